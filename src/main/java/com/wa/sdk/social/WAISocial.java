/*
 * Declares the social calls a platform module answers: sharing, invites and requests, friend and
 * graph queries, gifts, game-service sign-in and achievements, groups and score ranking. Most
 * calls report through a typed WACallback whose result class carries the data. displayAchievement
 * and isGameSignedIn return at once, and signOutGame, openGroupPage and entryShareInit report
 * nothing.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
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
 * Social module of a platform, as WASocialProxy calls it.
 */
public interface WAISocial {

    void share(Activity activity, WAShareContent shareContent, boolean share, String requestId,
               WACallback<WAShareResult> callback);

    void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback);

    void queryInvitableFriends(Activity activity, long pageSize, WACallback<WAFriendsResult> callback);

    /**
     * This overload also takes a request id, suggestions, explicit users and a scope; the request
     * id and recipients come back in WARequestSendResult.
     */
    void sendRequest(Activity activity, String requestMessage, String requestId, String suggestions,
                     String data, List<String> users, WACallback<WARequestSendResult> callback, String scope);

    /**
     * Shorter overload without users or suggestions; its last parameter, request, follows the
     * callback.
     */
    void sendRequest(Activity activity, String requestMessage, String data,
                     WACallback<WARequestSendResult> callback, String request);

    void gameInvite(Activity activity, String url, String previewUrl, List<String> users,
                    WACallback<WAInviteResult> callback);

    /**
     * Takes no Activity, and users may be any Collection.
     */
    void createInviteRecord(String activityId, Collection<String> users, WACallback<WAResult> callback);

    void inviteInstallReward(Activity activity, WACallback<WAResult> callback);

    void inviteEventReward(String eventId, WACallback<WAResult> callback);

    void queryFriends(Activity activity, WACallback<WAFriendsResult> callback);

    void queryFBGraphObjects(Activity activity, String path, WACallback<WAFBGraphObjectResult> callback);

    /**
     * Sending and asking for gifts both answer a WAGiftingResult, which adds the request type,
     * message and data to the id and recipients.
     */
    void fbSendGift(Activity activity, String title, String message, String data, List<String> users,
                    WACallback<WAGiftingResult> callback);

    void fbAskForGift(Activity activity, String title, String message, String data, List<String> users,
                      WACallback<WAGiftingResult> callback);

    /**
     * Both gift queries answer a list of WAGiftingResult inside WAFBGameRequestResult.
     */
    void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback);

    /**
     * The signed-in player comes back as a WAPlayer, which holds only an id and a name.
     */
    void signInGame(Activity activity, WACallback<WAPlayer> callback);

    void signOutGame();

    /**
     * The achievement calls take a Context rather than an Activity, and each answers the
     * achievement's steps and its unlocked and revealed state.
     */
    void unlockAchievement(Context context, String achievementId, WACallback<WAUpdateAchievementResult> callback);

    void increaseAchievement(Context context, String achievementId, int numSteps,
                             WACallback<WAUpdateAchievementResult> callback);

    /**
     * Returns an int at once; the overload below also takes a WAResult callback.
     */
    int displayAchievement(Activity activity);

    int displayAchievement(Activity activity, WACallback<WAResult> callback);

    /**
     * Synchronous check with no callback.
     */
    boolean isGameSignedIn(Context context);

    void setStepsAchievement(Context context, String achievementId, int numSteps,
                             WACallback<WAUpdateAchievementResult> callback);

    void revealAchievement(Context context, String achievementId, WACallback<WAUpdateAchievementResult> callback);

    /**
     * The achievements come back as a list inside WALoadAchievementResult.
     */
    void loadAchievements(Context context, boolean forceReload, WACallback<WALoadAchievementResult> callback);

    /**
     * Takes several group ids at once; the ids found come back in WAGroupResult.
     */
    void getGroupByGid(Activity activity, String[] gids, String scopeId, WACallback<WAGroupResult> callback);

    void getCurrentAppLinkedGroup(Activity activity, String scopeId, WACallback<WAGroupResult> callback);

    void getCurrentUserGroup(Activity activity, String scopeId, WACallback<WAGroupResult> callback);

    /**
     * Membership comes back as a Boolean result, not as a WAResult.
     */
    void isCurrentUserGroupMember(Activity activity, String gid, String clientId, WACallback<Boolean> callback);

    void joinGroup(Activity activity, String gid, String clientId, WACallback<WAResult> callback);

    void openGroupPage(Activity activity, String gid, String from);

    void queryInitInfoIntent(Activity activity, WACallback<String> callback);

    void queryUserDetail(Activity activity, String lineId, WACallback<String> callback);

    void inviteFriendUI(Activity activity, String lineId, WACallback<WARequestSendResult> callback);

    void uploadScore(Activity activity, int clientScore, String jsonData, WACallback<Integer> callback);

    /**
     * Both ranking queries answer a WARankResult of scores in descending order with a 1-based
     * rank.
     */
    void queryRankFriend(Activity activity, int clientScore, boolean needUpdate, WACallback<WARankResult> callback);

    void queryGlobalRankList(Activity activity, int clientScore, boolean needUpdate,
                             WACallback<WARankResult> callback);

    /**
     * The UI variant answers only an Integer, not the score list.
     */
    void queryGlobalRankListUI(Activity activity, int clientScore, WACallback<Integer> callback);

    /**
     * Takes an Intent and no callback, so nothing is reported back.
     */
    void entryShareInit(Activity activity, Intent data);
}
