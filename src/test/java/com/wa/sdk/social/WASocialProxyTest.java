/*
 * Robolectric tests that drive the static calls of WASocialProxy from a resumed MainActivity and
 * read what each call left in a Recorder. Each assertion comes right after its call with no looper
 * idling, so the tests expect every callback here to have fired before the call returns. Within a
 * test the calls build on each other: requests sent earlier show up in friend, gift and graph
 * queries, deletions take them out again, game sign-in follows a WAUserProxy login, and a repeated
 * claim or delete answers an error code. The platform "VIVO" stands for one that is not listed and
 * checks the 400 answer and the logged failure.
 */
package com.wa.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralnemex.apiplay.MainActivity;
import com.wa.sdk.Recorder;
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
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WASocialProxyTest {

    /**
     * Rebuilt before every test by start, so no test sees a view or window left by another.
     */
    private Activity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so each proxy call gets a
        // resumed activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Maps each request in the result to its request id and keeps the list order, so tests compare
     * plain id lists rather than result objects; an empty request list gives an empty id list.
     */
    private static List<String> ids(WAFBGameRequestResult requests) {
        List<String> ids = new java.util.ArrayList<>();
        for (WAGiftingResult request : requests.getRequests()) {
            ids.add(request.getRequestId());
        }
        return ids;
    }

    @Test
    public void shareAnswersThePost() {
        // The share result echoes both the platform and the post id passed as the fourth argument.
        Recorder<WAShareResult> shared = new Recorder<>();
        WASocialProxy.share(activity, "FACEBOOK", new WAShareContent("Level 5", "https://example.org/l5"), "post-1", shared);
        assertEquals("FACEBOOK", shared.result.getPlatform());
        assertEquals("post-1", shared.result.getPostId());
    }

    @Test
    public void invitesAndRewards() {
        Recorder<WAInviteResult> invite = new Recorder<>();
        // The recipients given to gameInvite come back unchanged and in order in the invite
        // result; the null argument is left as it is.
        WASocialProxy.gameInvite(activity, "GOOGLE", "https://example.org/i", null, Arrays.asList("inv-a", "inv-b"), invite);
        assertEquals(Arrays.asList("inv-a", "inv-b"), invite.result.getRecipients());
        // A throwaway recorder is enough here: only the side effect of sending to "inv-c" matters
        // for the query below.
        WASocialProxy.sendRequest(activity, "GOOGLE", "lives?", "req-a", null, "1", Collections.singletonList("inv-c"),
                new Recorder<WARequestSendResult>(), null);
        Recorder<WAFriendsResult> invitable = new Recorder<>();
        WASocialProxy.queryInvitableFriends(activity, "GOOGLE", 10, invitable);
        // The test expects a recipient of sendRequest to be listed as invitable while a recipient
        // of gameInvite is not.
        assertTrue(invitable.result.getFriends().contains("inv-c"));
        assertFalse(invitable.result.getFriends().contains("inv-a"));

        Recorder<WAResult> reward = new Recorder<>();
        // Claiming before any invite record exists answers 404.
        WASocialProxy.inviteEventReward("GOOGLE", "event-1", reward);
        assertEquals(404, reward.code);
        // The same reward recorder is reused, so each following assertion reads only the latest
        // callback.
        WASocialProxy.createInviteRecord("GOOGLE", "event-1", invite.result.getRecipients(), reward);
        // The overload that takes the activity is used for the one claim that succeeds; the
        // overload without it gives both error codes.
        WASocialProxy.inviteEventReward(activity, "GOOGLE", "event-1", reward);
        assertEquals("success", reward.outcome);
        // A second claim for the same event answers 409, so a reward can be claimed once: 404,
        // then success, then 409.
        WASocialProxy.inviteEventReward("GOOGLE", "event-1", reward);
        assertEquals(409, reward.code);
    }

    @Test
    public void requestsAndFriends() {
        Recorder<WARequestSendResult> sent = new Recorder<>();
        // The returned request id is the one passed in ("req-b"), and its recipient then shows up
        // in queryFriends.
        WASocialProxy.sendRequest(activity, "FACEBOOK", "help", "req-b", null, "2", Collections.singletonList("friend-b"), sent, null);
        assertEquals("req-b", sent.result.getRequestId());
        Recorder<WAFriendsResult> friends = new Recorder<>();
        WASocialProxy.queryFriends(activity, "FACEBOOK", friends);
        assertTrue(friends.result.getFriends().contains("friend-b"));
    }

    @Test
    public void facebookGiftsAndGraph() {
        Recorder<WAGiftingResult> gift = new Recorder<>();
        WASocialProxy.fbSendGift(activity, "Gift", "a life", "life", Collections.singletonList("friend-g"), gift);
        // Kept before the next call because fbAskForGift overwrites gift.result with the ask's own
        // request id.
        String sentId = gift.result.getRequestId();
        WASocialProxy.fbAskForGift(activity, "Ask", "a life?", "life", Collections.singletonList("friend-g"), gift);
        Recorder<WAFBGameRequestResult> listed = new Recorder<>();
        WASocialProxy.fbQueryAskForGiftRequests(activity, listed);
        // The ask list must hold exactly the ask's id, so the sent gift is expected not to appear
        // among ask requests.
        assertEquals(Collections.singletonList(gift.result.getRequestId()), ids(listed.result));
        WASocialProxy.fbQueryReceivedGifts(activity, listed);
        // The sent gift is expected among received gifts, which is what the delete below is
        // checked against.
        assertTrue(ids(listed.result).contains(sentId));

        Recorder<WAFBGraphObjectResult> graph = new Recorder<>();
        // The "me/apprequests" path lists the sent request's id; a path such as "me/photos"
        // answers 404 instead.
        WASocialProxy.queryFBGraphObjects(activity, "me/apprequests", graph);
        assertTrue(graph.result.getObjects().contains(sentId));
        WASocialProxy.queryFBGraphObjects(activity, "me/photos", graph);
        assertEquals(404, graph.code);

        Recorder<WAResult> deleted = new Recorder<>();
        // After one delete the id leaves the received gifts; deleting the same id again answers
        // 404.
        WASocialProxy.fbDeleteRequest(activity, sentId, deleted);
        WASocialProxy.fbQueryReceivedGifts(activity, listed);
        assertFalse(ids(listed.result).contains(sentId));
        WASocialProxy.fbDeleteRequest(activity, sentId, deleted);
        assertEquals(404, deleted.code);
    }

    @Test
    public void gameSignInAndAchievements() {
        Recorder<WALoginResult> login = new Recorder<>();
        // Game sign-in is checked against this login: the player id must equal the logged-in user
        // id.
        WAUserProxy.login(activity, "GOOGLE", login, null);
        Recorder<WAPlayer> player = new Recorder<>();
        WASocialProxy.signInGame(activity, "GOOGLE", player);
        assertEquals(login.result.getUserId(), player.result.getId());
        assertTrue(WASocialProxy.isGameSignedIn(activity, "GOOGLE"));

        Recorder<WAUpdateAchievementResult> update = new Recorder<>();
        WASocialProxy.unlockAchievement(activity, "GOOGLE", "first", update);
        // Increasing "steps" by 3 and then setting it to 2 leaves 3, so the test expects a step
        // count never to go down through setStepsAchievement.
        WASocialProxy.increaseAchievement(activity, "GOOGLE", "steps", 3, update);
        WASocialProxy.setStepsAchievement(activity, "GOOGLE", "steps", 2, update);
        assertEquals(3, update.result.getSteps());
        WASocialProxy.revealAchievement(activity, "GOOGLE", "hidden", update);
        Recorder<WALoadAchievementResult> loaded = new Recorder<>();
        // The indices below assume the list keeps the order in which achievements were first
        // touched: "first" at 0, "steps" at 1, "hidden" at 2; "hidden" is revealed but not
        // unlocked.
        WASocialProxy.loadAchievements(activity, "GOOGLE", true, loaded);
        List<WAUpdateAchievementResult> all = loaded.result.getAchievements();
        assertTrue(all.get(0).isUnlocked());
        assertFalse(all.get(2).isUnlocked());
        assertTrue(all.get(2).isRevealed());
        // displayAchievement returns its code directly rather than through a callback; 0 here, 400
        // for an unlisted platform.
        assertEquals(0, WASocialProxy.displayAchievement(activity, "GOOGLE"));

        // After sign-out, achievement updates answer 401 and isGameSignedIn turns false.
        WASocialProxy.signOutGame("GOOGLE");
        assertFalse(WASocialProxy.isGameSignedIn(activity, "GOOGLE"));
        WASocialProxy.increaseAchievement(activity, "GOOGLE", "steps", 1, update);
        assertEquals(401, update.code);
        // Game sign-in on FACEBOOK answers 401 as well.
        WASocialProxy.signInGame(activity, "FACEBOOK", player);
        assertEquals(401, player.code);
    }

    @Test
    public void groups() {
        // The client id passed here matters: a membership check below with a different client id
        // changes what the current user's group list holds.
        WASocialProxy.joinGroup(activity, "FACEBOOK", "g1", "client-1", new Recorder<WAResult>());
        Recorder<WAGroupResult> groups = new Recorder<>();
        WASocialProxy.getCurrentUserGroup(activity, "FACEBOOK", null, groups);
        assertEquals(Collections.singletonList("g1"), groups.result.getGroupIds());
        // Of the ids asked for, only the joined "g1" comes back; the unknown "g9" is dropped
        // rather than answering an error.
        WASocialProxy.getGroupByGid(activity, "FACEBOOK", new String[]{"g1", "g9"}, null, groups);
        assertEquals(Collections.singletonList("g1"), groups.result.getGroupIds());

        Recorder<Boolean> member = new Recorder<>();
        // With "client-2" instead of "client-1" the check answers false, and afterwards the user's
        // group list is empty while the app-linked list still holds "g1".
        WASocialProxy.isCurrentUserGroupMember(activity, "FACEBOOK", "g1", "client-2", member);
        assertFalse(member.result);
        WASocialProxy.getCurrentUserGroup(activity, "FACEBOOK", null, groups);
        assertTrue(groups.result.getGroupIds().isEmpty());
        WASocialProxy.getCurrentAppLinkedGroup(activity, "FACEBOOK", null, groups);
        assertEquals(Collections.singletonList("g1"), groups.result.getGroupIds());
    }

    @Test
    public void rankingOrdersUploadedScores() {
        Recorder<Integer> rank = new Recorder<>();
        // Uploads 50; the two queries below rank a further score against it.
        WASocialProxy.uploadScore(activity, "FACEBOOK", 50, "{}", rank);
        Recorder<WARankResult> list = new Recorder<>();
        // With the flag true the passed score is added to the list: scores run 70, 50 and 70 ranks
        // 1.
        WASocialProxy.queryRankFriend(activity, "FACEBOOK", 70, true, list);
        assertEquals(1, list.result.getRank());
        assertEquals(Arrays.asList(70, 50), list.result.getScores().subList(0, 2));
        // With the flag false, 60 is ranked among 70 and 50, giving rank 2, but is not added to
        // the list.
        WASocialProxy.queryGlobalRankList(activity, "FACEBOOK", 60, false, list);
        assertEquals(2, list.result.getRank());
        assertFalse(list.result.getScores().contains(60));
    }

    @Test
    public void entryShareInitReachesEverySocialModule() {
        // One entry intent is expected to reach every social module: each platform's
        // queryInitInfoIntent must contain the intent's URI.
        WASocialProxy.entryShareInit(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("game://invite/7")));
        for (String platform : new String[]{"FACEBOOK", "GOOGLE"}) {
            Recorder<String> info = new Recorder<>();
            WASocialProxy.queryInitInfoIntent(activity, platform, info);
            assertTrue(info.result.contains("game://invite/7"));
        }
    }

    @Test
    public void availabilityAndCurrentChannel() {
        // The social proxy's current channel is FACEBOOK, unlike the user proxy, whose current
        // channel is GOOGLE.
        assertEquals("FACEBOOK", WASocialProxy.getCurrChannel());
        assertTrue(WASocialProxy.isAvailable("GOOGLE"));
        assertFalse(WASocialProxy.isAvailable("VIVO"));
    }

    @Test
    public void unlistedPlatformAnswers400OrLogs() {
        Recorder<WAShareResult> shared = new Recorder<>();
        // Null content and post id are fine here because the unlisted platform answers 400 before
        // they are used.
        WASocialProxy.share(activity, "VIVO", null, null, shared);
        assertEquals(400, shared.code);
        assertEquals(400, WASocialProxy.displayAchievement(activity, "VIVO"));
        Recorder<String> detail = new Recorder<>();
        // This call gives no callback for an unlisted platform; it only logs, so the test reads
        // the last log entry under the SDK's tag.
        WASocialProxy.queryUserDetail(activity, "VIVO", "line-1", detail);
        assertEquals(null, detail.outcome);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WA_INTERFACE_3.9.1");
        assertEquals("Query User Detail failed: Platform \"VIVO\" not found", logs.get(logs.size() - 1).msg);
    }
}
