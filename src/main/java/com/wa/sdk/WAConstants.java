/*
 * Shared constants for the SDK: a stored type code for its two variants, a log tag that carries
 * the interface build string, module and channel codes, and integer codes for ad close timing,
 * real-name status and switches, login flow, gender, anti-addiction state, payment method and
 * payment channel status. The proxies in this document pass a channel code and a module code
 * together to WAComponentFactory.createComponent, so those two string groups act as a two-part key
 * for finding a component.
 */
package com.wa.sdk;

public class WAConstants {

    /**
     * Private so the class serves only as a namespace for its static constants.
     */
    private WAConstants() {}

    /**
     * 海外版：0
     * 国内版：1
     */
    public static final String SP_KEY_WA_SDK_TYPE = "wa_sdk_type";
    public static final int WA_SDK_TYPE_FR = 0;
    public static final int WA_SDK_TYPE_CN = 1;

    /**
     * Both parts are compile-time constants, so the tag is joined at compile time: "WA_INTERFACE_"
     * plus a BUILD of "3.9.1" gives "WA_INTERFACE_3.9.1". Like any inlined constant, classes that
     * read TAG keep the old text until they are recompiled after BUILD changes.
     */
    public static final String TAG = "WA_INTERFACE_" + WASdkInterfaceVersion.BUILD;

    /**
     * Module codes are the second half of the component key. The same text can also be a channel
     * code, as "CSC" and "AD" are, without clashing, because the lookup keeps channel and module
     * apart.
     */
    public static final String MODULE_CORE = "CORE";
    public static final String MODULE_USER = "USR";
    public static final String MODULE_PAY = "PAY";
    public static final String MODULE_TRACK = "TRA";
    public static final String MODULE_CSC = "CSC";
    public static final String MODULE_APP_WALL = "APW";
    public static final String MODULE_PUSH = "PUSH";
    public static final String MODULE_SOCIAL = "SOC";
    public static final String MODULE_HUP = "HUP";
    public static final String MODULE_AD = "AD";
    public static final String MODULE_COMMON = "CMN";
    public static final String MODULE_LOGIN_TRACK = "LOGINCSC";

    /**
     * 渠道
     */
    public static final String CHANNEL_WA = "WINGA";
    /**
     * Channel codes are the first half of the component key. WACommonProxy also walks them as the
     * keys of the map it gets for a module.
     */
    public static final String CHANNEL_GOOGLE = "GOOGLE";
    public static final String CHANNEL_APPLE = "APPLE";
    public static final String CHANNEL_HUAWEI = "HUAWEI";
    public static final String CHANNEL_HUAWEI_HMS = "HUAWEI_HMS";
    public static final String CHANNEL_QQ = "QQ";
    public static final String CHANNEL_WECHAT = "WECHAT";
    public static final String CHANNEL_FACEBOOK = "FACEBOOK";
    public static final String CHANNEL_INSTAGRAM = "INSTAGRAM";
    public static final String CHANNEL_TWITTER = "TWITTER";
    public static final String CHANNEL_XIAOMI = "XIAOMI";
    public static final String CHANNEL_VIVO = "VIVO";
    public static final String CHANNEL_OPPO = "OPPO";
    /**
     * 渠道配置标记
     */
    public static final String CHANNEL_CONFIG_MARK = "com.wa.sdk.CHANNEL_CONFIG_MARK";

    public static final String CHANNEL_QIHU360 = "QIHU360";

    public static final String CHANNEL_BAIDU = "BAIDU";
    public static final String CHANNEL_MEIZU = "MEIZU";
    public static final String CHANNEL_UC = "UC";

    /**
     * 国内版渠道标识
     */
    public static final String CHANNEL_YSDK = "YSDK";
    /**
     * Built by concatenation into the constants "YSDK_QQ" and "YSDK_WECHAT", so editing
     * CHANNEL_YSDK, CHANNEL_QQ or CHANNEL_WECHAT changes these too.
     */
    public static final String CHANNEL_YSDK_QQ = CHANNEL_YSDK + "_" + CHANNEL_QQ;
    public static final String CHANNEL_YSDK_WX = CHANNEL_YSDK + "_" + CHANNEL_WECHAT;

    /**
     * 增值渠道
     */
    public static final String CHANNEL_VK = "VK";
    public static final String CHANNEL_CSC = "CSC";
    public static final String CHANNEL_CHARTBOOST = "CHARTBOOST";
    public static final String CHANNEL_APPSFLYER = "APPSFLYER";
    public static final String CHANNEL_PUSH = "PUSH";
    /**
     * WAApwProxy pairs this channel with MODULE_APP_WALL; the channel text "WAAPW" differs from
     * the module text "APW".
     */
    public static final String CHANNEL_APW = "WAAPW";/* WA APW 渠道标识 */
    public static final String CHANNEL_HUP = "WAHUP";/* WA HUP 渠道标识 */
    public static final String CHANNEL_WEBPAY = "WEBPAY";/* WebPay 充值渠道标识 */
    /**
     * 广告渠道标记
     */
    public static final String CHANNEL_AD = "AD";

    /**
     * 插屏广告类型
     */
    public static final int CLOSE_AD_BEFORE_PLAY_VIDEO = 0; /* 合作方播放视频前关闭 */
    /**
     * The three codes rise with playback progress: 0 before the video starts, 1 part way through,
     * 2 after it ends.
     */
    public static final int CLOSE_AD_IN_PLAYING_VIDEO = 1; /* 合作方播放视频途中关闭 */
    public static final int CLOSE_AD_AFTER_PLAY_VIDEO = 2; /* 合作方播放视频完毕后关闭 */

    /**
     * 未知实名认证状态
     */
    public static final int REAL_NAME_STATUS_UNKNOWN = -1;
    /**
     * 已实名认证是已成年
     */
    public static final int REAL_NAME_STATUS_YES = 0;
    /**
     * 未实名认证
     */
    public static final int REAL_NAME_STATUS_NO = 1;
    /**
     * 已实名认证是未成年
     */
    public static final int REAL_NAME_STATUS_YES_MINOR = 2;
    /**
     * 未知年龄段
     */
    public static final int REAL_NAME_AGE_UNKNOWN = -1;
    /**
     * 无实名认证信息
     */
    public static final int REAL_NAME_TYPE_NONE = 0;

    /**
     * 登录实名认证开关：0 关闭，1 强制认证，2 提示认证
     */
    public static final int LOGIN_REAL_NAME_AUTH_OFF = 0;
    public static final int LOGIN_REAL_NAME_AUTH_ON_FORCE = 1;
    public static final int LOGIN_REAL_NAME_AUTH_ON_TIP = 2;
    /**
     * 支付前不需要进行实名认证
     */
    public static final int PAYMENT_REAL_NAME_AUTH_OFF = 0;
    /**
     * 支付前需要进行实名认证
     */
    public static final int PAYMENT_REAL_NAME_AUTH_ON = 1;

    /**
     * 登录流程类型：
     * 1：默认登录流程
     * 2：重新绑定登录流程
     */
    public static final int LOGIN_FLOW_TYPE_DEFAULT = 1;
    public static final int LOGIN_FLOW_TYPE_REBIND = 2;

    /**
     * Here the unknown case is 2, while the real-name, age and anti-addiction unknown codes in
     * this class use -1.
     */
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_UNKNOWN = 2;

    /**
     * 游戏防沉迷状态：
     * 1:开启防沉迷；
     * -1:未知
     */
    public static final int GAME_ADDICTION_OPEN = 1;
    /**
     * Only an open state and an unknown state have codes; this class defines no value for a closed
     * state.
     */
    public static final int GAME_ADDICTION_UNKNOWN = -1;

    public static final String ACTION_NOTIFICATION_OPENED = "com.wa.sdk.push.intent.NOTIFICATION_OPENED";

    public static final String COM_WA_SDK_INTERFACE_ENABLE_AND = "com.wa.sdk.interface.ENABLE_AND";
    public static final String COM_WA_SDK_INTERFACE_ENABLE_IM = "com.wa.sdk.interface.ENABLE_IM";

    public static final String FB_PERMISSION_PUBLIC_PROFILE = "public_profile";
    public static final String FB_PERMISSION_USER_FRIENDS = "user_friends";
    public static final String FB_PERMISSION_PUBLISH_ACTIONS = "publish_actions";

    /**
     * 货币代码
     */
    public static final String TWD = "TWD";
    /**
     * This constant lacks the CURRENCY_ prefix the others carry, so a search for CURRENCY_ misses
     * it. All the values are three-letter ISO 4217 codes.
     */
    public static final String CURRENCY_USD = "USD";
    public static final String CURRENCY_CNY = "CNY";
    public static final String CURRENCY_JPY = "JPY";
    public static final String CURRENCY_KRW = "KRW";
    public static final String CURRENCY_KPW = "KPW";
    public static final String CURRENCY_EUR = "EUR";
    public static final String CURRENCY_GBP = "GBP";
    public static final String CURRENCY_CAD = "CAD";
    public static final String CURRENCY_BRL = "BRL";
    public static final String CURRENCY_HKD = "HKD";
    public static final String CURRENCY_VND = "VND";

    /**
     * Facebook 请求参数
     */
    public static final String REQUEST_INVITE = "INVITE"; //邀请好友
    public static final String REQUEST_REQUEST = "REQUEST"; //玩家请求资源（求生命）
    public static final String REQUEST_GIFT_SEND = "GIFT_SEND"; //玩家赠送资源（送生命）
    public static final String REQUEST_GIFT_ASK = "GIFT_ASK"; //玩家以资源应答（接生命）

    /**
     * 支付方式
     * 1 原生支付(Android) 2 跳转到web端(webView)  3 拉起支付中心服务
     */
    public static final int PAY_METHOD_NATIVE = 1;
    /**
     * Payment method codes start at 1, and 0 is not assigned to any method.
     */
    public static final int PAY_METHOD_WEBVIEW = 2;
    public static final int PAY_METHOD_WS_PAYMENT_CENTER = 3;

    /**
     * 支付接口开关
     */
    public static final int PAY_CHANNEL_STATUS_CLOSED = -1; //关闭
    /**
     * The switch uses -1 for closed and 1 for open, so 0 matches neither state.
     */
    public static final int PAY_CHANNEL_STATUS_OPEN = 1;    //开启、打开
}
