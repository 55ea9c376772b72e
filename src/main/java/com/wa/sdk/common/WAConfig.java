/*
 * Holds fixed string keys, two request paths and a few numeric defaults for SDK configuration,
 * login state, account switches, anonymous login, real-name switches and payment reporting. The
 * values are plain literals with no logic, and the private constructor makes the class a namespace
 * only.
 */
package com.wa.sdk.common;

public final class WAConfig {

    private WAConfig() {}

    /**
     * These are property names; no key material is held in this class.
     */
    public static final String PROPERTY_HW_GAME_PUBLIC_KEY = "hwGamePublicKey";
    public static final String PROPERTY_HW_PAY_PUBLIC_KEY = "hwPayRsaPublic";

    /**
     * A saved value is found only under its exact key text, so editing any of these literals stops
     * code from reading what was saved under the old text.
     */
    public static final String SP_KEY_LOGIN_FLOW = "wa_sdk_login_flow";
    public static final String SHARE_PRE_CONFIG = "wa_sdk_config";
    public static final String SHARE_PRE_LOGIN_CONFIG = "wa_sdk_login_config";
    public static final String SP_KEY_CLIENT_ID = "wa_sdk_client_id";
    public static final String SP_KEY_FB_SECRET_KEY = "wa_sdk_fb_secret_key";
    public static final String SP_KEY_ENABLE_EXTEND = "wa_sdk_enable_extend";
    public static final String SP_KEY_ENABLE_PATCH = "wa_sdk_enable_patch";
    public static final String SP_KEY_PATCH_ID = "wa_sdk_patch_id";
    public static final String SP_KEY_PATCH_VERSION = "wa_sdk_patch_version";
    public static final String SP_KEY_CUSTOMER_SERVICE_SWITCH = "wa_sdk_customer_service_switch";
    public static final String SP_KEY_ENABLE_BIND_ACCOUNT = "wa_sdk_enable_bind_account";
    public static final String SP_KEY_ENABLE_UNBIND_ACCOUNT = "wa_sdk_enable_unbind_account";
    public static final String SP_KEY_PAY_REORDER_DELAY = "wa_sdk_pay_order_delay";
    /**
     * Relative request paths that start with "/" and are versioned v1 and v3; they carry no host.
     */
    public static final String URL_YSDK_QUERY_PAY = "/v1/pay/ysdk_query_pay.do";
    public static final String URL_CREATE_ORDER = "/v3/pay/create_order.do";
    public static final String SP_KEY_USER_CENTER_STATUS = "wa_sdk_user_center_status";
    public static final String SP_KEY_AD_VIDEO_CACHE_COUNT = "wa_sdk_ad_video_cache_count";
    public static final String SP_KEY_AD_VIDEO_CACHE_EXPIRED_TIME = "wa_sdk_ad_video_cache_expired_time";
    /* 登录方式 */
    public static final String SP_KEY_LOGIN_PLATFORM = "wa_sdk_login_platform";
    public static final String SP_KEY_LOGIN_PLATFORM_TOKEN = "wa_sdk_login_platform_token";
    public static final String SP_KEY_LOGIN_PLATFORM_USER_ID = "wa_sdk_login_platform_user_id";
    public static final String SP_KEY_LOGIN_PLATFORM_REFRESH_TOKEN = "wa_sdk_login_platform_refresh_token";

    /* 匿名登录参数 */
    /*匿名登录绑定提示*/
    public static final String SP_KEY_ANONYMOUS_LOGIN_BIND_ALERT_SWITCH = "sp_key_anonymous_login_bind_alert_switch";
    /* 匿名自动登陆打开关闭 */
    public static final String SP_KEY_ANONYMOUS_AUTO_LOGIN_SWITCH = "sp_key_anonymous_auto_login_switch";
    /*累充中心开关*/
    public static final String SP_KEY_IS_RECHARGE_CENTER_PAY = "sp_key_is_recharge_center_pay";
    /*累充中心图标显示开关*/
    public static final String SP_KEY_RECHARGE_CENTER_ICON = "sp_key_recharge_center_icon";
    /**
     * These keys, like the others from the anonymous-login block on, use the "sp_key_" prefix
     * instead of "wa_sdk_", so both prefixes are in use side by side.
     */
    public static final String SP_KEY_LOGIN_REAL_NAME_AUTH_SWITCH = "sp_key_login_real_name_auth_switch";
    public static final String SP_KEY_PAYMENT_REAL_NAME_AUTH_SWITCH = "sp_key_payment_real_name_auth_switch";

    /* WA 账号登录字段缓存 */
    public static final String SP_KEY_LOGIN_WA_TOKEN = "wa_sdk_login_wa_token";
    public static final String SP_KEY_LOGIN_WA_USER_ID = "wa_sdk_login_wa_sdk_user_id";
    public static final String SP_KEY_LOGIN_WA_USER_NAME = "wa_sdk_login_wa_sdk_user_name";

    /* 异常订单上报 */
    public static final String SP_KEY_UNUSUAL_ORDER_REPORT = "sp_key_unusual_order_report";

    public static final String FB_OPEN_GRAPH_CREATE_OBJECT_KEY = "fbsdk:create_object";
    /**
     * Paired by name with SP_KEY_PAY_REORDER_DELAY; this class sets no unit for it.
     */
    public static final int PAY_REORDER_DELAY_DEFAULT = 3;
    /**
     * 防止重复点击的间隔时间
     */
    public static final int PREVENT_MULTIPLE_TAP_TIME = 1000;
    /**
     * 支付结果上报次数
     */
    public static final int PAYMENT_REPORT_TIME = 15;

}
