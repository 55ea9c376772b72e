/*
 * Routes the SDK's social features to the WAISocial implementation registered for a platform:
 * sharing, invites, game requests, Facebook gifts, game-service achievements, groups and score
 * ranks. Each static method asks WAComponentFactory for the component of the given plaf under
 * MODULE_SOCIAL, casts it and forwards its arguments unchanged. Nothing is cached, so every call
 * repeats the lookup. When no component is found, the method reports code 400 through the
 * callback, logs under WAConstants.TAG, returns a fallback value, or combines these, depending on
 * the method. getCurrChannel and entryShareInit instead walk the social components listed in
 * WASdkProperties.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.Collection;
import java.util.List;

/**
 * The class holds no fields and every method is static, so callers never need an instance and no
 * call order between methods is enforced here. The same lookup, cast and null check opens almost
 * every method, and changing the failure code or message means editing each copy.
 */
public class WASocialProxy {

    /**
     * Returns true exactly when the factory yields a component for plaf under the social module;
     * the component is used only for this test and then dropped. The cast means a registered
     * component that does not implement WAISocial throws ClassCastException here instead of
     * returning false.
     */
    public static boolean isAvailable(String plaf) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);

        return (target != null);
    }

    // 优先返回第一个非WINGA的渠道
    public static String getCurrChannel() {
        // With no social components registered, the loop never runs and this initial value is what
        // the method returns.
        String plaf = "";
        // Each pass overwrites plaf before testing it, so the loop stops on the first component
        // whose plaf differs from CHANNEL_WA. If every component is the WA channel, the last one
        // seen is kept, which is CHANNEL_WA itself. Example: values WA then FACEBOOK give
        // FACEBOOK, and WA alone gives WA. Which non-WA channel wins depends on the iteration
        // order of the map returned by getComponentsByModule.
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_SOCIAL).values()) {
            plaf = component.getPlaf();
            // Calling equals on plaf means a component whose getPlaf returns null throws
            // NullPointerException here.
            if(!plaf.equals(WAConstants.CHANNEL_WA)){
                break;
            }
        }
        return plaf;
    }

    /**
     * This is the full share entry: the boolean share flag and requestId are handed to the
     * platform's share method together with the callback, in the same order as they arrive.
     */
    public static void share(Activity activity, String plaf, WAShareContent shareContent, boolean share, String requestId,
                             WACallback<WAShareResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        // A missing component ends the call here. The callback, if given, receives code 400 and a
        // message naming plaf, with the two trailing arguments passed as null. With a null
        // callback the failure is silent, because this method writes no log line.
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.share(activity, shareContent, share, requestId, callback);
    }

    /**
     * This convenience overload always passes false for the share flag, so a caller that needs
     * true must use the six-argument form.
     */
    public static void share(Activity activity, String plaf, WAShareContent shareContent, String requestId,
                             WACallback<WAShareResult> callback) {
        WASocialProxy.share(activity, plaf, shareContent, false, requestId, callback);
    }

    /**
     * The app link and preview image URLs are forwarded untouched. Any check on empty or null URLs
     * is left to the platform's appInvite.
     */
    public static void appInvite(Activity activity, String plaf, String appLinkUrl, String previewImageUrl,
                                 WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.appInvite(activity, appLinkUrl, previewImageUrl, callback);
    }

    /**
     * pageSize is a long passed straight through. Its range, and what zero or a negative value
     * means, are decided by the platform component.
     */
    public static void queryInvitableFriends(Activity activity, String plaf, long pageSize, WACallback<WAFriendsResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.queryInvitableFriends(activity, pageSize, callback);
    }

    /**
     * This is the fuller game-request overload. The callback sits before scope in this parameter
     * list, and the forwarded call keeps the same order, so positions must stay aligned with
     * WAISocial.sendRequest whenever either signature changes.
     */
    public static void sendRequest(Activity activity, String plaf, String requestMessage, String requestId, String suggestions,
                                   String data, List<String> users, WACallback<WARequestSendResult> callback,
                                   String scope) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.sendRequest(activity, requestMessage, requestId, suggestions, data, users, callback, scope);
    }

    /**
     * This shorter overload resolves to a different WAISocial.sendRequest that takes no requestId,
     * suggestions or user list. Its last String is forwarded after the callback, in the slot where
     * the longer overload puts scope.
     */
    public static void sendRequest(Activity activity, String plaf, String requestMessage, String data,
                                   WACallback<WARequestSendResult> callback, String request) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.sendRequest(activity, requestMessage, data, callback, request);
    }

    /**
     * Like appInvite, this forwards two URLs, but it also passes an explicit user list, and its
     * result arrives as a WAInviteResult rather than a plain WAResult.
     */
    public static void gameInvite(Activity activity, String plaf, String url, String previewUrl, List<String> users,
                                  WACallback<WAInviteResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.gameInvite(activity, url, previewUrl, users, callback);
    }

    /**
     * 发送邀请记录
     *
     * @param plaf       第三方渠道
     * @param activityId 活动ID
     * @param users      被邀请的用户ID
     */
    public static void createInviteRecord(Context context, String plaf, String activityId, Collection<String> users,
                                          WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.createInviteRecord(activityId, users, callback);
    }

    /**
     * This overload takes no Context, and its lookup, 400 failure path and forwarded call match
     * the overload above.
     */
    public static void createInviteRecord(String plaf, String activityId, Collection<String> users,
                                          WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.createInviteRecord(activityId, users, callback);
    }

    /**
     * 领取新用户安装奖励
     */
    public static void inviteInstallReward(Activity context, String plaf, WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.inviteInstallReward(context, callback);
    }

    /**
     * 领取活动奖励
     *
     * @param eventId  活动ID
     */
    public static void inviteEventReward(Activity activity, String plaf, String eventId, WACallback<WAResult> callback) {
        // Only the event id and the callback reach the platform call below.
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.inviteEventReward(eventId, callback);
    }

    /**
     * This overload takes no Activity, and its activityId reaches the same platform method that
     * receives eventId in the overload above.
     */
    public static void inviteEventReward(String plaf, String activityId, WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.inviteEventReward(activityId, callback);
    }

    /**
     * Friends come back through the callback as a WAFriendsResult, the same type
     * queryInvitableFriends uses, but no page size is passed.
     */
    public static void queryFriends(Activity activity, String plaf, WACallback<WAFriendsResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.queryFriends(activity, callback);
    }

    /**
     * Unlike the plaf-based methods, the Facebook-specific methods from here to fbDeleteRequest
     * always resolve WAConstants.CHANNEL_FACEBOOK. They therefore fail with 400 whenever no
     * Facebook social component is registered, whatever channel the caller uses elsewhere. path is
     * forwarded unchanged.
     */
    public static void queryFBGraphObjects(Activity activity, String path, WACallback<WAFBGraphObjectResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK,
                WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                // The message spells out the channel as literal text instead of building it from
                // plaf, because this method has no plaf argument.
                String errorMsg = "Platform \"FACEBOOK\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.queryFBGraphObjects(activity, path, callback);
    }

    /**
     * Facebook赠送礼物
     */
    public static void fbSendGift(Activity activity, String title, String message, String data, List<String> users
            , WACallback<WAGiftingResult> callback) {
        // This uses the same fixed Facebook lookup as queryFBGraphObjects. Title, message, data
        // and the recipient list go through unchanged, and the outcome arrives as a
        // WAGiftingResult.
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"FACEBOOK\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.fbSendGift(activity, title, message, data, users, callback);
    }

    /**
     * This mirrors fbSendGift, with the same parameters, failure path and result type, but it
     * forwards to fbAskForGift.
     */
    public static void fbAskForGift(Activity activity, String title, String message, String data, List<String> users,
                                    WACallback<WAGiftingResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"FACEBOOK\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.fbAskForGift(activity, title, message, data, users, callback);
    }

    /**
     * Received gifts arrive as a WAFBGameRequestResult, the result type it shares with
     * fbQueryAskForGiftRequests. No filter or paging argument is passed.
     */
    public static void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"FACEBOOK\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.fbQueryReceivedGifts(activity, callback);
    }

    /**
     * Only the Activity and the callback reach the platform. The failure path is the same fixed
     * Facebook 400 report used by the gift methods above.
     */
    public static void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"FACEBOOK\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.fbQueryAskForGiftRequests(activity, callback);
    }

    /**
     * requestId is forwarded as given, so a null or empty id reaches the platform unchanged, and
     * the reply is a plain WAResult.
     */
    public static void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(WAConstants.CHANNEL_FACEBOOK, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"FACEBOOK\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            return;
        }
        target.fbDeleteRequest(activity, requestId, callback);
    }


    /**
     * From here on, a missing platform is also logged under WAConstants.TAG as well as
     * reported to the callback.
     */
    public static void signInGame(Activity activity, String plaf, WACallback<WAPlayer> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        // The callback is notified before the log line is written, so a callback that throws skips
        // the log.
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Sign in game service failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.signInGame(activity, callback);
    }

    /**
     * This method takes no callback. A missing platform is therefore reported only in the log, and
     * the caller cannot tell whether sign-out ran.
     */
    public static void signOutGame(String plaf) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Sign out game service failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.signOutGame();
    }

    /**
     * Like the other achievement updates below, this accepts a Context rather than an Activity.
     * achievementId is forwarded as given.
     */
    public static void unlockAchievement(Context context, String plaf, String achievementId,
                                         WACallback<WAUpdateAchievementResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Unlock achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.unlockAchievement(context, achievementId, callback);
    }

    /**
     * numSteps is an int passed through as is. Whether zero or negative steps are accepted is up
     * to the platform's increaseAchievement.
     */
    public static void increaseAchievement(Context context, String plaf, String achievementId, int numSteps,
                                           WACallback<WAUpdateAchievementResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Increase achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.increaseAchievement(context, achievementId, numSteps, callback);
    }

    /**
     * The outcome is a return value instead of a callback: the platform's int result on success,
     * or 400 when plaf has no social component, the same code other methods pass to onError.
     * Example: an unregistered plaf returns 400 after one log line.
     */
    public static int displayAchievement(Activity activity, String plaf) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Display achievement failed: Platform \"" + plaf + "\" not found");
            return 400;
        }
        return target.displayAchievement(activity);
    }

    /**
     * This uses the same 400 fallback as the overload above. When the component is missing, the
     * supplied callback is never invoked, so only the return value and the log signal the failure.
     */
    public static int displayAchievement(Activity activity, String plaf, WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Display achievement failed: Platform \"" + plaf + "\" not found");
            return 400;
        }
        return target.displayAchievement(activity, callback);
    }

    /**
     * A missing component yields false, which a caller cannot tell apart from a platform that is
     * present but reports no sign-in. The log line is the only difference.
     */
    public static boolean isGameSignedIn(Context context, String plaf) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Display achievement failed: Platform \"" + plaf + "\" not found");
            return false;
        }
        return target.isGameSignedIn(context);
    }

    /**
     * This has the same shape and failure path as increaseAchievement, but it forwards to
     * setStepsAchievement. numSteps goes through unchanged in both.
     */
    public static void setStepsAchievement(Context context, String plaf, String achievementId, int numSteps,
                                           WACallback<WAUpdateAchievementResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Set achievement steps failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.setStepsAchievement(context, achievementId, numSteps, callback);
    }

    /**
     * Only the Context, achievementId and callback reach the platform. The failure path notifies
     * the callback first and then logs, as in the other achievement methods.
     */
    public static void revealAchievement(Context context, String plaf, String achievementId,
                                         WACallback<WAUpdateAchievementResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Reveal achievement failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.revealAchievement(context, achievementId, callback);
    }

    /**
     * forceReload is forwarded unchanged, so whether cached data is reused is decided by the
     * platform. Results arrive as a WALoadAchievementResult.
     */
    public static void loadAchievements(Context context, String plaf, boolean forceReload,
                                        WACallback<WALoadAchievementResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Load achievements failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.loadAchievements(context, forceReload, callback);
    }

    /**
     * 按群组ID获取群组
     *
     * @param plaf     渠道名称
     * @param gids     群组ID列表
     * @param scopeId  参数
     */
    public static void getGroupByGid(Activity activity, String plaf, String[] gids, String scopeId,
                                     WACallback<WAGroupResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get group by id failed: Platform \"" + plaf + "\" not found");
            return;
        }

        // gids is passed as the same array reference, so the platform sees any later changes the
        // caller makes to that array.
        target.getGroupByGid(activity, gids, scopeId, callback);
    }

    /**
     * 获取当前应用关联的群组
     *
     * @param plaf     渠道名称
     * @param scopeId  参数
     */
    public static void getCurrentAppLinkedGroup(Activity activity, String plaf, String scopeId,
                                                WACallback<WAGroupResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get Current app linked group failed: Platform \"" + plaf + "\" not found");
            return;
        }

        // scopeId is forwarded unchanged. This call, like getCurrentUserGroup below, needs no
        // group id.
        target.getCurrentAppLinkedGroup(activity, scopeId, callback);
    }

    /**
     * 获取当前用户的群组
     *
     * @param scopeId  参数
     */
    public static void getCurrentUserGroup(Activity activity, String plaf, String scopeId, WACallback<WAGroupResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get current user group failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.getCurrentUserGroup(activity, scopeId, callback);
    }

    /**
     * 判断当前用户是否是群组成员
     *
     * @param plaf     渠道名称
     * @param gid      群组ID
     * @param clientId 当前登陆用户ID
     */
    public static void isCurrentUserGroupMember(Activity activity, String plaf, String gid, String clientId,
                                                WACallback<Boolean> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        // Membership arrives as a Boolean through the callback. On the failure path onError is
        // called instead, so a caller never receives false just because the platform is missing.
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Get current user if member of group failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.isCurrentUserGroupMember(activity, gid, clientId, callback);

    }

    /**
     * 加入群组
     *
     * @param plaf     渠道名称
     * @param gid      群组ID
     * @param clientId 当前登陆用户ID
     */
    public static void joinGroup(Activity activity, String plaf, String gid, String clientId,
                                 WACallback<WAResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            if (null != callback) {
                String errorMsg = "Platform \"" + plaf + "\" not found module named \"SOC\"";
                callback.onError(400, errorMsg, null, null);
            }
            LogUtil.e(WAConstants.TAG, "Join group failed: Platform \"" + plaf + "\" not found");
            return;
        }

        // gid and clientId go through unchanged, and the outcome is a plain WAResult through the
        // callback.
        target.joinGroup(activity, gid, clientId, callback);
    }

    /**
     * 打开群组页面
     *
     * @param plaf     渠道名称
     * @param gid      群组ID
     * @param from     来源
     */
    public static void openGroupPage(Activity activity, String plaf, String gid, String from) {
        // This method takes no callback, so a missing platform only produces a log line and the
        // page is simply not opened.
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Open group page failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.openGroupPage(activity, gid, from);
    }

    /**
     * A callback is accepted, but a missing platform only logs and returns, and the callback is
     * never invoked. Callers waiting on it get no reply. Every remaining method through
     * queryGlobalRankListUI handles a missing platform the same way.
     */
    public static void queryInitInfoIntent(Activity activity, String plaf, WACallback<String> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Query Init Info Intent failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.queryInitInfoIntent(activity, callback);
    }

    /**
     * lineId is forwarded as given, and the reply comes back as a String through the callback.
     */
    public static void queryUserDetail(Activity activity, String plaf, String lineId, WACallback<String> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Query User Detail failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.queryUserDetail(activity, lineId, callback);
    }

    /**
     * lineId and the callback go straight to the platform's inviteFriendUI, and the result is a
     * WARequestSendResult like the sendRequest methods use.
     */
    public static void inviteFriendUI(Activity activity, String plaf, String lineId, WACallback<WARequestSendResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Invite Friend UI failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.inviteFriendUI(activity, lineId, callback);
    }

    /**
     * clientScore and jsonData go through unchanged, and jsonData is not parsed or checked here.
     * The callback carries an Integer.
     */
    public static void uploadScore(Activity activity, String plaf, int clientScore, String jsonData,
                                   WACallback<Integer> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Upload Score failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.uploadScore(activity, clientScore, jsonData, callback);
    }

    /**
     * clientScore and needUpdate are forwarded as is, and the ranking comes back as a
     * WARankResult.
     */
    public static void queryRankFriend(Activity activity, String plaf, int clientScore, boolean needUpdate,
                                       WACallback<WARankResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Query Rank Friend failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.queryRankFriend(activity, clientScore, needUpdate, callback);
    }

    /**
     * This takes the same arguments and uses the same failure path as queryRankFriend, but it
     * forwards to queryGlobalRankList.
     */
    public static void queryGlobalRankList(Activity activity, String plaf, int clientScore, boolean needUpdate,
                                           WACallback<WARankResult> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Query Global Rank List failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.queryGlobalRankList(activity, clientScore, needUpdate, callback);
    }

    /**
     * This variant takes no needUpdate flag, and its callback carries an Integer instead of a
     * WARankResult.
     */
    public static void queryGlobalRankListUI(Activity activity, String plaf, int clientScore,
                                             WACallback<Integer> callback) {
        WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf, WAConstants.MODULE_SOCIAL);
        if (target == null) {
            LogUtil.e(WAConstants.TAG, "Query Global Rank List UI failed: Platform \"" + plaf + "\" not found");
            return;
        }

        target.queryGlobalRankListUI(activity, clientScore, callback);
    }

   
    /**
     * Unlike the other methods, this takes no plaf. It offers the incoming Intent to every
     * registered social component, in the map's iteration order. Each component is looked up by
     * its own plaf and getModule() value. A null lookup is skipped without a log or error, so one
     * missing component does not stop the rest.
     */
    public static void entryShareInit(Activity activity, Intent data) {
        // 遍历所有社交模块，调用分享入口初始化接口
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_SOCIAL).values()) {
            String plaf = component.getPlaf();
            WAISocial target = (WAISocial) WAComponentFactory.createComponent(plaf,
                    component.getModule());
            if (null != target) {
                // Each component receives the same Intent object in turn, so a component that
                // modifies it affects those handled after it.
                target.entryShareInit(activity, data);
            }
        }
    }
}
