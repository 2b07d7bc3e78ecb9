/*
 * Robolectric tests of the 消息 tab. USER first acts on one of OWNER's listings, which creates a
 * system message or a left message. Then asOwner logs USER out and OWNER in, and messagesOf opens
 * the tab. The test finds the new item, opens its details, and deletes it with swipeAway, checking
 * the list's empty text and the server table. A fresh server is seeded before each test with two
 * users and two OWNER listings, and stopped after each.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.details;
import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static com.jalvania.tbfw.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalvania.tbfw.activity.UserInfoActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopListActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetInfoActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetListActivity;
import com.jalvania.tbfw.activity.category.LeaveordActivity;
import com.jalvania.tbfw.activity.home.MsgInfoActivity;
import com.jalvania.tbfw.activity.home.SysMsgInfoActivity;
import com.jalvania.tbfw.fragment.LeaeMsgFragment;
import com.jalvania.tbfw.fragment.MsgFragment;
import com.jalvania.tbfw.fragment.SystemFragment;
import com.jalvania.tbfw.view.SwipeLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** The 消息 tab: the system messages and the messages others left on the user's listings; open, play, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceTest.Microphone.class)
public class MessagesTest {
    /**
     * USER acts on the listings, and OWNER receives the messages.
     */
    private static final String OWNER = "13800000001";
    private static final String USER = "13800000002";
    /**
     * Each test gets a new directory for its server.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Replaced before each test, so the message tables start empty.
     */
    private StandInServer server;

    @Before
    public void serverWithTheOwnersListings() throws Exception {
        // Only a tender and a budget-service listing are seeded, both owned by OWNER, and there
        // are no companies.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"}],"
                + "\"users\":[{\"login_name\":\"" + OWNER + "\",\"password\":\"secret1\",\"username\":\"wang\",\"realname\":\"王工\"},"
                + "{\"login_name\":\"" + USER + "\",\"password\":\"secret2\",\"username\":\"li\",\"realname\":\"李工\"}],"
                + "\"listings\":["
                + "{\"kind\":\"tender\",\"owner\":\"" + OWNER + "\",\"title\":\"济南某住宅楼投标合作\",\"area\":\"3701\",\"end_time\":\"2099-12-31\"},"
                + "{\"kind\":\"budget\",\"owner\":\"" + OWNER + "\",\"work_years\":\"8\",\"area\":\"3701\",\"description\":\"十年造价经验\"}]}");
    }

    /**
     * Each test's server is stopped after the test.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aSignUpToTheOwnersListingIsASystemMessageOpenedThenSwipedAway() throws Exception {
        Activity user = Steps.loggedIn(server, USER, "secret2");
        Activity details = details(user, "投标合作", BiddingCoopListActivity.class, "济南某住宅楼投标合作", BiddingCoopInfoActivity.class, "济南市");
        click(details, R.id.btn_sign);
        toast("报名成功");

        // The sign-up is made as USER, but the message is read as OWNER.
        Activity main = messagesOf(asOwner(user));
        View list = Steps.tab(main, SystemFragment.class);
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("新的报名"), 5000));
        assertTrue(texts(list).contains("李工报名了您发布的「济南某住宅楼投标合作」"));
        Steps.clickText(list, "新的报名");
        SysMsgInfoActivity info = open(SysMsgInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("李工报名了您发布的「济南某住宅楼投标合作」"), 5000));
        // The details screen shows the header 系统消息, the title, and the send_at text exactly as the
        // server stored it.
        assertTrue(texts(screen).containsAll(List.of("系统消息", "新的报名", (String) server.records("sysmsgs").get(0).get("send_at"))));

        swipeAway(list);
        toast("删除成功");
        // Once the only message is deleted, the list shows nothing but its empty text, and the
        // sysmsgs table is empty.
        assertEquals(List.of("目前没有消息！"), texts(list));
        assertTrue(server.records("sysmsgs").isEmpty());
    }

    @Test
    public void aVoiceMessageLeftOnTheOwnersServiceIsHeardThenSwipedAway() throws Exception {
        Activity user = Steps.loggedIn(server, USER, "secret2");
        shadowOf(user.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity details = details(user, "编预算", CompiledBudgetListActivity.class, "王工", CompiledBudgetInfoActivity.class, "十年造价经验");
        click(details, R.id.btn_gtly);
        LeaveordActivity leave = open(LeaveordActivity.class);
        // A hold of 3500 ms is expected to be shown as 3" on the details screen.
        Steps.hold(leave.findViewById(R.id.mSoundRecordingView), 3500);
        assertTrue(AppHost.waitUntil(() -> leave.findViewById(R.id.ll_voicePlay).getVisibility() == View.VISIBLE, 5000));
        Steps.type(leave, "请输入留言内容", "周末可以加急吗？");
        click(leave, R.id.btn_right);
        toast("留言成功");

        Activity main = messagesOf(asOwner(user));
        // Switching to the 留言消息 tab first is needed before its fragment's view is taken.
        Steps.clickText(main.findViewById(R.id.tl_TabLayout), "留言消息");
        View list = Steps.tab(main, LeaeMsgFragment.class);
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("周末可以加急吗？"), 5000));
        assertTrue(texts(list).contains("李工"));
        // tv_red marks the message as unread until it is opened.
        View unread = list.findViewById(R.id.tv_red);
        assertEquals(View.VISIBLE, unread.getVisibility());
        Steps.clickText(list, "李工");
        MsgInfoActivity info = open(MsgInfoActivity.class);
        View screen = info.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("周末可以加急吗？"), 5000));
        assertTrue(texts(screen).containsAll(List.of("李工", "给您留言：", "3\"")));

        String voice = (String) server.records("lemess").get(0).get("voice");
        // MediaInfo(3000, 0) gives the shadow player a 3000 ms duration and no preparation delay
        // for this voice URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AnimationDrawable playing = (AnimationDrawable) ((ImageView) info.findViewById(R.id.mImageView)).getDrawable();
        info.findViewById(R.id.btn).performClick();
        AppHost.idle();
        assertTrue(playing.isRunning());
        // Advancing the main looper 3100 ms passes the 3000 ms duration, so playback completes and
        // the animation must have stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse("the player played the voice to its end", playing.isRunning());

        AppHost.home.pause().resume();//back to the list, now read
        // The badge is gone once the message has been opened.
        assertTrue(AppHost.waitUntil(() -> list.findViewById(R.id.tv_red).getVisibility() == View.GONE, 5000));
        swipeAway(list);
        toast("删除成功");
        assertEquals(List.of("暂无留言信息！"), texts(list));
        assertTrue(server.records("lemess").isEmpty());
    }

    /** the user logs out from the profile, and the owner logs in */
    private Activity asOwner(Activity main) throws Exception {
        // The avatar opens the profile, and its exit button asks for confirmation.
        main.findViewById(R.id.img_icon).performClick();
        click(open(UserInfoActivity.class), R.id.btn_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        // The owner's login starts only after the uid read from getUserInfo() has dropped to 0.
        assertTrue(AppHost.waitUntil(() -> x.user().getUserInfo().uid == 0, 5000));
        return Steps.loggedIn(server, OWNER, "secret1");
    }

    /** back on the home screen from the login, the bottom bar's 消息 */
    private static Activity messagesOf(Activity main) {
        // The home activity is paused and resumed, as coming back from the login screen would, and
        // then the bottom bar's 消息 is tapped.
        AppHost.home.pause().resume();
        click(main, R.id.tab_xx);
        assertTrue(Steps.tab(main, MsgFragment.class).isShown());
        return main;
    }

    /** the list's first item swiped to the left, and its delete button that shows then, tapped */
    private static void swipeAway(View list) {
        // findViewById returns the first SwipeLayout found, so only the list's first item is
        // swiped.
        SwipeLayout item = (SwipeLayout) list.findViewById(R.id.mSwipeLayout);
        long now = SystemClock.uptimeMillis();
        int y = item.getHeight() / 2;
        // The drag starts at x 600, moves to 500, 400, 300, 200 and 100 at 50, 100, 150, 200 and
        // 250 ms ((600 − x) / 2), and lifts at x 100 at 300 ms. That is a 500 px drag to the left.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, y, 0));
        for (int x = 500; x >= 100; x -= 100) {
            item.dispatchTouchEvent(MotionEvent.obtain(now, now + (600 - x) / 2, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, y, 0));
        // The main looper is idled 300 ms so the item can settle after the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View delete = item.findViewById(R.id.tv_delete);
        // The item is fully open when it has scrolled left by exactly the delete button's width.
        assertEquals(delete.getWidth(), item.getScrollX());
        delete.performClick();
    }
}
