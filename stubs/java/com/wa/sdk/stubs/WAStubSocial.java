/*
 * STAND-IN, not the real service: a plain replacement for a social network and game service.
 * Every call answers from its arguments and from what earlier calls told this object; where the
 * service would open a screen, it answers without one.
 */
package com.wa.sdk.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.social.WAISocial;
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
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class WAStubSocial extends WAComponent implements WAISocial {

    private static final int OK = 200;
    private static final int NOT_SIGNED_IN = 401;
    private static final int NOT_FOUND = 404;
    private static final int CLAIMED = 409;
    private static final String INSTALL_REWARD = "install";

    /** Sent requests and gifts, by request id. */
    private final Map<String, WAGiftingResult> requests = new LinkedHashMap<>();
    /** Everyone a request, gift or invite went to. */
    private final Set<String> knownUsers = new LinkedHashSet<>();
    private final Set<String> invitedUsers = new LinkedHashSet<>();
    private final Map<String, Set<String>> inviteRecords = new HashMap<>();
    private final Set<String> claimedRewards = new HashSet<>();
    private final Map<String, WAUpdateAchievementResult> achievements = new LinkedHashMap<>();
    private final Map<String, Set<String>> groupMembers = new LinkedHashMap<>();
    private String currentClientId;
    private final List<Integer> scores = new ArrayList<>();
    private WAPlayer player;
    private Intent entryIntent;

    private WAGiftingResult record(String requestId, List<String> users, String type, String message, String data) {
        List<String> recipients = users == null ? new ArrayList<String>() : new ArrayList<>(users);
        String id = StringUtil.isEmpty(requestId) ? UUID.randomUUID().toString() : requestId;
        WAGiftingResult request = new WAGiftingResult(OK, "OK", id, recipients, type, message, data);
        requests.put(id, request);
        knownUsers.addAll(recipients);
        return request;
    }

    private WAFBGameRequestResult requestsOfType(String type) {
        List<WAGiftingResult> found = new ArrayList<>();
        for (WAGiftingResult request : requests.values()) {
            if (type.equals(request.getType())) {
                found.add(request);
            }
        }
        return new WAFBGameRequestResult(OK, "OK", found);
    }

    private static WAResult ok(String message) {
        return new WAResult(OK, message);
    }

    @Override
    public void share(Activity activity, WAShareContent shareContent, boolean share, String requestId,
                      WACallback<WAShareResult> callback) {
        String postId = StringUtil.isEmpty(requestId) ? UUID.randomUUID().toString() : requestId;
        callback.onSuccess(OK, "Shared " + shareContent.getLink(), new WAShareResult(OK, "OK", getPlaf(), postId));
    }

    @Override
    public void appInvite(Activity activity, String appLinkUrl, String previewImageUrl, WACallback<WAResult> callback) {
        callback.onSuccess(OK, "Invited to " + appLinkUrl, ok(appLinkUrl));
    }

    @Override
    public void queryInvitableFriends(Activity activity, long pageSize, WACallback<WAFriendsResult> callback) {
        List<String> friends = new ArrayList<>();
        for (String user : knownUsers) {
            if (friends.size() < pageSize && !invitedUsers.contains(user)) {
                friends.add(user);
            }
        }
        callback.onSuccess(OK, "OK", new WAFriendsResult(OK, "OK", friends));
    }

    @Override
    public void sendRequest(Activity activity, String requestMessage, String requestId, String suggestions,
                            String data, List<String> users, WACallback<WARequestSendResult> callback, String scope) {
        callback.onSuccess(OK, "OK", record(requestId, users, WAConstants.REQUEST_REQUEST, requestMessage, data));
    }

    @Override
    public void sendRequest(Activity activity, String requestMessage, String data,
                            WACallback<WARequestSendResult> callback, String request) {
        callback.onSuccess(OK, "OK", record(null, null, request, requestMessage, data));
    }

    @Override
    public void gameInvite(Activity activity, String url, String previewUrl, List<String> users,
                           WACallback<WAInviteResult> callback) {
        WAGiftingResult invite = record(null, users, WAConstants.REQUEST_INVITE, url, previewUrl);
        invitedUsers.addAll(invite.getRecipients());
        callback.onSuccess(OK, "OK", new WAInviteResult(OK, "OK", invite.getRequestId(), invite.getRecipients()));
    }

    @Override
    public void createInviteRecord(String activityId, Collection<String> users, WACallback<WAResult> callback) {
        Set<String> invited = inviteRecords.get(activityId);
        if (invited == null) {
            invited = new LinkedHashSet<>();
            inviteRecords.put(activityId, invited);
        }
        invited.addAll(users);
        callback.onSuccess(OK, "OK", ok(invited.size() + " invited for " + activityId));
    }

    @Override
    public void inviteInstallReward(Activity activity, WACallback<WAResult> callback) {
        claimReward(INSTALL_REWARD, callback);
    }

    @Override
    public void inviteEventReward(String eventId, WACallback<WAResult> callback) {
        if (!inviteRecords.containsKey(eventId)) {
            callback.onError(NOT_FOUND, "No invite record for " + eventId, null, null);
            return;
        }
        claimReward(eventId, callback);
    }

    private void claimReward(String reward, WACallback<WAResult> callback) {
        if (!claimedRewards.add(reward)) {
            callback.onError(CLAIMED, "Reward " + reward + " already claimed", null, null);
            return;
        }
        callback.onSuccess(OK, "OK", ok("Reward " + reward + " claimed"));
    }

    @Override
    public void queryFriends(Activity activity, WACallback<WAFriendsResult> callback) {
        callback.onSuccess(OK, "OK", new WAFriendsResult(OK, "OK", new ArrayList<>(knownUsers)));
    }

    /**
     * The last segment of the path names what is listed: friends, apprequests, achievements or
     * groups.
     */
    @Override
    public void queryFBGraphObjects(Activity activity, String path, WACallback<WAFBGraphObjectResult> callback) {
        String edge = path.substring(path.lastIndexOf('/') + 1);
        Collection<String> objects = "friends".equals(edge) ? knownUsers
                : "apprequests".equals(edge) ? requests.keySet()
                : "achievements".equals(edge) ? achievements.keySet()
                : "groups".equals(edge) ? groupMembers.keySet() : null;
        if (objects == null) {
            callback.onError(NOT_FOUND, "Unknown path " + path, null, null);
            return;
        }
        callback.onSuccess(OK, "OK", new WAFBGraphObjectResult(OK, "OK", path, new ArrayList<>(objects)));
    }

    @Override
    public void fbSendGift(Activity activity, String title, String message, String data, List<String> users,
                           WACallback<WAGiftingResult> callback) {
        callback.onSuccess(OK, title, record(null, users, WAConstants.REQUEST_GIFT_SEND, message, data));
    }

    @Override
    public void fbAskForGift(Activity activity, String title, String message, String data, List<String> users,
                             WACallback<WAGiftingResult> callback) {
        callback.onSuccess(OK, title, record(null, users, WAConstants.REQUEST_GIFT_ASK, message, data));
    }

    @Override
    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        callback.onSuccess(OK, "OK", requestsOfType(WAConstants.REQUEST_GIFT_SEND));
    }

    @Override
    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        callback.onSuccess(OK, "OK", requestsOfType(WAConstants.REQUEST_GIFT_ASK));
    }

    @Override
    public void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback) {
        if (requests.remove(requestId) == null) {
            callback.onError(NOT_FOUND, "No request " + requestId, null, null);
            return;
        }
        callback.onSuccess(OK, "OK", ok("Deleted " + requestId));
    }

    /**
     * Signs in the account that the same platform's user module has signed in.
     */
    @Override
    public void signInGame(Activity activity, final WACallback<WAPlayer> callback) {
        WAIUser user = (WAIUser) WAComponentFactory.createComponent(getPlaf(), WAConstants.MODULE_USER);
        if (user == null) {
            callback.onError(NOT_SIGNED_IN, "No " + getPlaf() + " account", null, null);
            return;
        }
        user.getAccountInfo(activity, new WACallback<WAUser>() {
            @Override
            public void onSuccess(int code, String message, WAUser result) {
                player = new WAPlayer(result.getId(), result.getName());
                callback.onSuccess(OK, "OK", player);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(int code, String message, WAUser result, Throwable throwable) {
                callback.onError(code, message, null, throwable);
            }
        });
    }

    @Override
    public void signOutGame() {
        player = null;
    }

    @Override
    public boolean isGameSignedIn(Context context) {
        return player != null;
    }

    private WAUpdateAchievementResult achievement(String achievementId) {
        WAUpdateAchievementResult achievement = achievements.get(achievementId);
        return achievement != null ? achievement : new WAUpdateAchievementResult(OK, "OK", achievementId, 0, false, false);
    }

    private void updateAchievement(String achievementId, int steps, boolean unlocked, boolean revealed,
                                   WACallback<WAUpdateAchievementResult> callback) {
        if (player == null) {
            callback.onError(NOT_SIGNED_IN, "Not signed in to the game service", null, null);
            return;
        }
        WAUpdateAchievementResult achievement = new WAUpdateAchievementResult(OK, "OK", achievementId, steps,
                unlocked, revealed);
        achievements.put(achievementId, achievement);
        callback.onSuccess(OK, "OK", achievement);
    }

    @Override
    public void unlockAchievement(Context context, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
        updateAchievement(achievementId, achievement(achievementId).getSteps(), true, true, callback);
    }

    @Override
    public void increaseAchievement(Context context, String achievementId, int numSteps,
                                    WACallback<WAUpdateAchievementResult> callback) {
        WAUpdateAchievementResult achievement = achievement(achievementId);
        updateAchievement(achievementId, achievement.getSteps() + numSteps, achievement.isUnlocked(),
                achievement.isRevealed(), callback);
    }

    @Override
    public void setStepsAchievement(Context context, String achievementId, int numSteps,
                                    WACallback<WAUpdateAchievementResult> callback) {
        WAUpdateAchievementResult achievement = achievement(achievementId);
        updateAchievement(achievementId, Math.max(achievement.getSteps(), numSteps), achievement.isUnlocked(),
                achievement.isRevealed(), callback);
    }

    @Override
    public void revealAchievement(Context context, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
        WAUpdateAchievementResult achievement = achievement(achievementId);
        updateAchievement(achievementId, achievement.getSteps(), achievement.isUnlocked(), true, callback);
    }

    @Override
    public int displayAchievement(Activity activity) {
        return player == null ? NOT_SIGNED_IN : 0;
    }

    @Override
    public int displayAchievement(Activity activity, WACallback<WAResult> callback) {
        int code = displayAchievement(activity);
        if (code == 0) {
            callback.onSuccess(OK, "OK", ok(achievements.size() + " achievements"));
        } else {
            callback.onError(code, "Not signed in to the game service", null, null);
        }
        return code;
    }

    @Override
    public void loadAchievements(Context context, boolean forceReload, WACallback<WALoadAchievementResult> callback) {
        callback.onSuccess(OK, "OK", new WALoadAchievementResult(OK, "OK", new ArrayList<>(achievements.values())));
    }

    private WAGroupResult groups(Collection<String> gids, String member) {
        List<String> found = new ArrayList<>();
        for (String gid : gids) {
            Set<String> members = groupMembers.get(gid);
            if (members != null && (member == null || members.contains(member))) {
                found.add(gid);
            }
        }
        return new WAGroupResult(OK, "OK", found);
    }

    @Override
    public void getGroupByGid(Activity activity, String[] gids, String scopeId, WACallback<WAGroupResult> callback) {
        callback.onSuccess(OK, "OK", groups(Arrays.asList(gids), null));
    }

    @Override
    public void getCurrentAppLinkedGroup(Activity activity, String scopeId, WACallback<WAGroupResult> callback) {
        callback.onSuccess(OK, "OK", groups(groupMembers.keySet(), null));
    }

    @Override
    public void getCurrentUserGroup(Activity activity, String scopeId, WACallback<WAGroupResult> callback) {
        callback.onSuccess(OK, "OK", groups(groupMembers.keySet(), String.valueOf(currentClientId)));
    }

    @Override
    public void isCurrentUserGroupMember(Activity activity, String gid, String clientId, WACallback<Boolean> callback) {
        currentClientId = clientId;
        Set<String> members = groupMembers.get(gid);
        callback.onSuccess(OK, "OK", members != null && members.contains(clientId));
    }

    @Override
    public void joinGroup(Activity activity, String gid, String clientId, WACallback<WAResult> callback) {
        currentClientId = clientId;
        Set<String> members = groupMembers.get(gid);
        if (members == null) {
            members = new LinkedHashSet<>();
            groupMembers.put(gid, members);
        }
        members.add(clientId);
        callback.onSuccess(OK, "OK", ok(clientId + " joined " + gid));
    }

    @Override
    public void openGroupPage(Activity activity, String gid, String from) {
        LogUtil.i(WAConstants.TAG, getPlaf() + " group page " + gid + " from " + from);
    }

    @Override
    public void queryInitInfoIntent(Activity activity, WACallback<String> callback) {
        if (entryIntent == null) {
            callback.onError(NOT_FOUND, "No entry intent", null, null);
            return;
        }
        callback.onSuccess(OK, "OK", entryIntent.toUri(0));
    }

    @Override
    public void queryUserDetail(Activity activity, String lineId, WACallback<String> callback) {
        callback.onSuccess(OK, "OK", "{\"id\":\"" + lineId + "\",\"friend\":" + knownUsers.contains(lineId)
                + ",\"invited\":" + invitedUsers.contains(lineId) + "}");
    }

    @Override
    public void inviteFriendUI(Activity activity, String lineId, WACallback<WARequestSendResult> callback) {
        WAGiftingResult invite = record(null, Collections.singletonList(lineId), WAConstants.REQUEST_INVITE, null, null);
        invitedUsers.add(lineId);
        callback.onSuccess(OK, "OK", invite);
    }

    private int rank(int score) {
        int rank = 1;
        for (int other : scores) {
            if (other > score) {
                rank++;
            }
        }
        return rank;
    }

    @Override
    public void uploadScore(Activity activity, int clientScore, String jsonData, WACallback<Integer> callback) {
        scores.add(clientScore);
        callback.onSuccess(OK, "OK", rank(clientScore));
    }

    private void rankList(int clientScore, boolean needUpdate, WACallback<WARankResult> callback) {
        if (needUpdate) {
            scores.add(clientScore);
        }
        List<Integer> sorted = new ArrayList<>(scores);
        Collections.sort(sorted, Collections.<Integer>reverseOrder());
        callback.onSuccess(OK, "OK", new WARankResult(OK, "OK", sorted, rank(clientScore)));
    }

    @Override
    public void queryRankFriend(Activity activity, int clientScore, boolean needUpdate, WACallback<WARankResult> callback) {
        rankList(clientScore, needUpdate, callback);
    }

    @Override
    public void queryGlobalRankList(Activity activity, int clientScore, boolean needUpdate,
                                    WACallback<WARankResult> callback) {
        rankList(clientScore, needUpdate, callback);
    }

    @Override
    public void queryGlobalRankListUI(Activity activity, int clientScore, WACallback<Integer> callback) {
        callback.onSuccess(OK, "OK", rank(clientScore));
    }

    @Override
    public void entryShareInit(Activity activity, Intent data) {
        entryIntent = data;
    }
}
