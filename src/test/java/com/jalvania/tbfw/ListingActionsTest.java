/*
 * Robolectric tests that drive the app's detail screens against a freshly seeded server, then
 * check what the screen shows and which rows the server kept. Before each test a new server is
 * built from one JSON seed: two users, two areas, one company, and one listing of each of six
 * kinds, all owned by OWNER. After each test the server is stopped. A test reaches a detail screen
 * through the Steps helpers and acts on it with clicks, typed text or raw touch events. It waits
 * for asynchronous answers with AppHost.waitUntil and reads server rows back through record and
 * uid.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.opened;
import static com.jalvania.tbfw.Steps.details;
import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static com.jalvania.tbfw.Steps.toast;
import static com.jalvania.tbfw.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.activity.category.BiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopListActivity;
import com.jalvania.tbfw.activity.category.BondGuaranteeInfoActivity;
import com.jalvania.tbfw.activity.category.BondGuaranteeListActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRInfoActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRListActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetInfoActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetListActivity;
import com.jalvania.tbfw.activity.category.LeaveordActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopInfoActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopListActivity;
import com.jalvania.tbfw.activity.category.QualiActivity;
import com.jalvania.tbfw.activity.category.QualiInfoActivity;
import com.jalvania.tbfw.activity.category.QualiResultsListActivity;
import com.jalvania.tbfw.activity.category.SealedBidsInfoActivity;
import com.jalvania.tbfw.activity.category.SealedBidsListActivity;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.view.XRecyclerEntityView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Acting on a listing's or a company's details: sign up, collect, share, leave a message, call, buy; and their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceTest.Microphone.class)
public class ListingActionsTest {
    /**
     * OWNER owns every seeded listing, so USER is the one who acts on them and OWNER is the one
     * who is told. The phone test also expects OWNER's login name to be the number that is
     * dialled.
     */
    private static final String OWNER = "13800000001";
    private static final String USER = "13800000002";
    /**
     * JUnit gives each test a new directory, which is handed to Steps.server.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Replaced before every test, so no rows carry over between tests.
     */
    private StandInServer server;

    @Before
    public void serverWithListingsOfEachKindAndACompany() throws Exception {
        // Area 3701 has pid 37, which puts 济南市 under 山东省. Listings in 3701 show 济南市, the text the
        // tests wait for on their details screens. The demand's budget 5000 is expected to appear
        // as "¥5000". The three service kinds have no title, so their lists are searched by the
        // owner's realname 王工.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"}],"
                + "\"users\":[{\"login_name\":\"" + OWNER + "\",\"password\":\"secret1\",\"username\":\"wang\",\"realname\":\"王工\"},"
                + "{\"login_name\":\"" + USER + "\",\"password\":\"secret2\",\"username\":\"li\",\"realname\":\"李工\"}],"
                + "\"listings\":["
                + "{\"kind\":\"tender\",\"owner\":\"" + OWNER + "\",\"title\":\"济南某住宅楼投标合作\",\"area\":\"3701\",\"end_time\":\"2099-12-31\"},"
                + "{\"kind\":\"project\",\"owner\":\"" + OWNER + "\",\"title\":\"历下区道路改造项目合作\",\"area\":\"3701\",\"end_time\":\"2099-12-31\"},"
                + "{\"kind\":\"demand\",\"owner\":\"" + OWNER + "\",\"title\":\"办公楼预算编制需求\",\"area\":\"37\",\"budget\":\"5000\",\"end_time\":\"2099-12-31\"},"
                + "{\"kind\":\"guar\",\"owner\":\"" + OWNER + "\",\"area\":\"37\",\"description\":\"代办投标保函，当天出函\"},"
                + "{\"kind\":\"budget\",\"owner\":\"" + OWNER + "\",\"work_years\":\"8\",\"area\":\"3701\",\"description\":\"十年造价经验\"},"
                + "{\"kind\":\"seale\",\"owner\":\"" + OWNER + "\",\"work_years\":\"2\",\"area\":\"37\",\"description\":\"专业封标，按时送达\"}],"
                + "\"companies\":[{\"title\":\"济南甲建设有限公司\",\"area\":\"3701\",\"operate\":\"3701\"}]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Scans the table and returns the first row whose column key equals value. Both sides go
     * through String.valueOf, so a number 3 matches a string "3". If nothing matches it throws an
     * AssertionError naming the table, key and value, so a missing row fails the test instead of
     * yielding null.
     */
    private Map<String, Object> record(String table, String key, Object value) {
        for (Map<String, Object> record : server.records(table)) {
            if (String.valueOf(value).equals(String.valueOf(record.get(key)))) {
                return record;
            }
        }
        throw new AssertionError("no " + key + " " + value + " in " + table);
    }

    /**
     * The uid the server assigned to the user with this login name, as a string. Comparisons
     * against row fields therefore also go through String.valueOf.
     */
    private String uid(String mobile) {
        return String.valueOf(record("users", "login_name", mobile).get("uid"));
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signingUpForABiddingCooperationIsKeptAndTheOwnerIsTold() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        BiddingCoopInfoActivity info = details(main, "投标合作", BiddingCoopListActivity.class, "济南某住宅楼投标合作",
                BiddingCoopInfoActivity.class, "济南市");
        // Before any tap, the label must read 报名.
        assertEquals("报名", text(info, R.id.btn_sign));

        click(info, R.id.btn_sign);
        toast("报名成功");
        // The label changes to 已报名 only after the server answers, hence the wait of up to 5 s. The
        // button must then also be disabled.
        assertTrue(AppHost.waitUntil(() -> "已报名".equals(text(info, R.id.btn_sign)), 5000));
        assertFalse(info.findViewById(R.id.btn_sign).isEnabled());

        Map<String, Object> listing = record("listings", "title", "济南某住宅楼投标合作");
        // The sign links to the listing through s_id. Type "1" and status "1" are compared as
        // strings.
        Map<String, Object> sign = record("signs", "s_id", listing.get("id"));
        assertEquals(uid(USER), String.valueOf(sign.get("uid")));
        assertEquals("1", sign.get("type"));
        assertEquals("1", sign.get("status"));
        Map<String, Object> told = record("sysmsgs", "uid", uid(OWNER));
        // The message names the signer by realname (李工) and quotes the listing's title.
        assertEquals("李工报名了您发布的「济南某住宅楼投标合作」", told.get("content"));
    }

    @Test
    public void aCollectedProjectShowsAsCollectedAgainWhenOpenedAgain() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        Steps.circle(main, "项目合作");
        Activity list = open(ProjectCoopListActivity.class);
        ProjectCoopInfoActivity info = opened(list, "历下区道路改造项目合作", ProjectCoopInfoActivity.class, "济南市");
        View button = info.findViewById(R.id.btn_addfavorites);
        // texts returns every text under the view, so this asserts the button shows exactly one
        // text.
        assertEquals(List.of("收藏"), texts(button));

        click(info, R.id.btn_addfavorites);
        toast("收藏成功");
        assertTrue(AppHost.waitUntil(() -> texts(button).equals(List.of("已收藏")), 5000));
        Map<String, Object> kept = record("collects", "uid", uid(USER));
        assertEquals("1", kept.get("type"));
        // Compared as raw objects, not as strings, so the id types must match too.
        assertEquals(record("listings", "title", "历下区道路改造项目合作").get("id"), kept.get("s_id"));

        // A second details screen opened from the same list has no local state. Its 已收藏 label must
        // therefore come from the server's collects row.
        ProjectCoopInfoActivity again = opened(list, "历下区道路改造项目合作", ProjectCoopInfoActivity.class, "济南市");
        View shown = again.findViewById(R.id.btn_addfavorites);
        assertTrue(AppHost.waitUntil(() -> texts(shown).equals(List.of("已收藏")), 5000));
    }

    @Test
    public void sharingADemandHandsItsTitleAndLinkToThePlatformAndConfirmsTheShare() throws Exception {
        // No login here, so sharing works for a guest.
        Activity main = AppHost.launch(server);
        BudgetBCRInfoActivity info = details(main, "预算/标书/\n保证金需求", BudgetBCRListActivity.class, "办公楼预算编制需求",
                BudgetBCRInfoActivity.class, "¥5000");

        click(info, R.id.btn_right);
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享", shadowOf(platforms).getTitle().toString());
        // Item index 2 is the third platform in the list. It must lead to the system chooser
        // rather than an app-specific share.
        shadowOf(platforms).clickOnItem(2);
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("办公楼预算编制需求", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String uuid = String.valueOf(record("listings", "title", "办公楼预算编制需求").get("uuid"));
        // The shared link is the server URL followed by home/demand/show?uuid= and the listing's
        // uuid. With uuid u it is getUrl() + "home/demand/show?uuid=u".
        assertEquals(server.getUrl() + "home/demand/show?uuid=" + uuid, send.getStringExtra(Intent.EXTRA_TEXT));

        toast("分享成功");
        // Status is compared with the Integer 1, unlike the string fields elsewhere.
        assertEquals(1, server.records("shares").get(0).get("status"));
    }

    @Test
    public void aVoiceMessageWithTextReachesTheServicesOwner() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        // The permission is granted before the recording view is held.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CompiledBudgetInfoActivity info = details(main, "编预算", CompiledBudgetListActivity.class, "王工",
                CompiledBudgetInfoActivity.class, "十年造价经验");
        click(info, R.id.btn_gtly);
        LeaveordActivity leave = open(LeaveordActivity.class);
        // A hold of 2500 ms is expected to be stored as duration "2" below, so the duration counts
        // whole seconds.
        Steps.hold(leave.findViewById(R.id.mSoundRecordingView), 2500);
        assertTrue(AppHost.waitUntil(() -> leave.findViewById(R.id.ll_voicePlay).getVisibility() == View.VISIBLE, 5000));
        type(leave, "请输入留言内容", "周末可以加急吗？");

        click(leave, R.id.btn_right);
        toast("留言成功");
        // A successful send closes the message screen.
        assertTrue(leave.isFinishing());
        Map<String, Object> message = record("lemess", "uid", uid(USER));
        assertEquals(uid(OWNER), String.valueOf(message.get("touid")));
        // Type "3" marks a message on this budget-service kind. It goes to the listing's owner
        // (touid), not to the sender.
        assertEquals(record("listings", "kind", "budget").get("id"), message.get("s_id"));
        assertEquals("3", message.get("type"));
        assertEquals("周末可以加急吗？", message.get("content"));
        assertEquals("2", String.valueOf(message.get("duration")));
        // The voice field holds a URL, and its body must match the recorded bytes exactly.
        try (InputStream voice = new URL(String.valueOf(message.get("voice"))).openStream()) {
            assertEquals("a voice note", new String(voice.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void thePhoneButtonCallsTheGuaranteesOwner() throws Exception {
        // No login is needed to call. CALL_PHONE is granted so that the tap starts ACTION_CALL
        // instead of asking for permission.
        Activity main = AppHost.launch(server);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        BondGuaranteeInfoActivity info = details(main, "保证金保函", BondGuaranteeListActivity.class, "王工",
                BondGuaranteeInfoActivity.class, "代办投标保函，当天出函");

        click(info, R.id.btn_bddh);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + OWNER, call.getDataString());
    }

    @Test
    public void buyingASealingServiceMakesAnUnpaidOrder() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        SealedBidsInfoActivity info = details(main, "封标书", SealedBidsListActivity.class, "王工",
                SealedBidsInfoActivity.class, "专业封标，按时送达");
        // The price is typed into the field hinted 请输入金额 before buying.
        type(info, "请输入金额", "300");

        click(info, R.id.btn_goumai);
        Dialog agree = ShadowDialog.getLatestDialog();
        // The first dialog asks the buyer to agree on the price first. Tapping bt_sure moves on to
        // a second, different dialog.
        assertEquals("请与TA协商好价格之后填写金额进行购买", ((TextView) agree.findViewById(R.id.tv_msg)).getText().toString());
        agree.findViewById(R.id.bt_sure).performClick();
        Dialog paying = ShadowDialog.getLatestDialog();
        assertNotEquals(agree, paying);
        // The paying dialog closes once the order answer arrives.
        assertTrue(AppHost.waitUntil(() -> !paying.isShowing(), 5000));

        Map<String, Object> order = record("orders", "uid", uid(USER));
        assertEquals(record("listings", "kind", "seale").get("id"), order.get("s_id"));
        assertEquals("2", order.get("type"));
        assertEquals("300", order.get("price"));
        // Type "2" and the string price "300" are kept, and status is the Integer 0, an unpaid
        // order.
        assertEquals(0, order.get("status"));
    }

    @Test
    public void aDoubleTapOnSignUpSignsUpOnceAndTheSecondIsRefused() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        BiddingCoopInfoActivity info = details(main, "投标合作", BiddingCoopListActivity.class, "济南某住宅楼投标合作",
                BiddingCoopInfoActivity.class, "济南市");
        View sign = info.findViewById(R.id.btn_sign);

        // Both clicks run before any server answer is handled, so the screen has not yet turned to
        // 已报名.
        sign.performClick();
        sign.performClick();//before the first answer
        assertTrue(AppHost.waitUntil(() -> ShadowToast.showedToast("报名成功") && ShadowToast.showedToast("您已报名过该信息"), 5000));
        // Exactly one sign is kept even though two requests went out. The second request gets the
        // 您已报名过该信息 answer.
        assertEquals(1, server.records("signs").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTapOnDetailsThatFailedToLoadSaysSoOnEachKind() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        // Each row holds the menu label, its list class, an item's text, the details class, and
        // the kind's own button (sign for the three listings, buy for the three services).
        Object[][] screens = {//the menu, its list, an item, its details, the button beside 收藏
                {"投标合作", BiddingCoopListActivity.class, "济南某住宅楼投标合作", BiddingCoopInfoActivity.class, R.id.btn_sign},
                {"项目合作", ProjectCoopListActivity.class, "历下区道路改造项目合作", ProjectCoopInfoActivity.class, R.id.btn_sign},
                {"预算/标书/\n保证金需求", BudgetBCRListActivity.class, "办公楼预算编制需求", BudgetBCRInfoActivity.class, R.id.btn_sign},
                {"保证金保函", BondGuaranteeListActivity.class, "王工", BondGuaranteeInfoActivity.class, R.id.btn_goumai},
                {"编预算", CompiledBudgetListActivity.class, "王工", CompiledBudgetInfoActivity.class, R.id.btn_goumai},
                {"封标书", SealedBidsListActivity.class, "王工", SealedBidsInfoActivity.class, R.id.btn_goumai}};
        View[] lists = new View[screens.length];
        for (int i = 0; i < screens.length; i++) {
            SystemClock.sleep(1000);//the menu takes a tap soon after the last one for a double tap
            Steps.circle(main, (String) screens[i][0]);
            // Each list's decor view is kept so the lists can still be tapped after the server
            // stops. The loop does not go on until the list shows its item.
            View items = lists[i] = open((Class<? extends Activity>) screens[i][1]).getWindow().getDecorView();
            Object item = screens[i][2];
            assertTrue(AppHost.waitUntil(() -> texts(items).contains(item), 5000));
        }
        server.stop();//the connection is lost once the lists show
        for (int i = 0; i < screens.length; i++) {
            Steps.clickText(lists[i], (String) screens[i][2]);
            // From here the details request fails, so the screen opens with its loading dialog and
            // no data.
            Activity info = open((Class<? extends Activity>) screens[i][3]);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(AppHost.waitUntil(() -> !loading.isShowing(), 5000));//the details didn't load
            // Both the collect button and the kind's own button must refuse with 没有获取到数据 instead
            // of acting on empty details.
            for (int button : new int[]{R.id.btn_addfavorites, (Integer) screens[i][4]}) {
                info.findViewById(button).performClick();
                toast("没有获取到数据");
            }
        }
    }

    @Test
    public void theOwnerCannotSignUpForTheirOwnListing() throws Exception {
        // The owner is logged in, so the sign-up is for their own listing.
        Activity main = Steps.loggedIn(server, OWNER, "secret1");
        BiddingCoopInfoActivity info = details(main, "投标合作", BiddingCoopListActivity.class, "济南某住宅楼投标合作",
                BiddingCoopInfoActivity.class, "济南市");

        click(info, R.id.btn_sign);
        toast("不能报名自己发布的信息");
        // After the refusal the label stays 报名, and neither a sign nor a system message is stored.
        assertEquals("报名", text(info, R.id.btn_sign));
        assertTrue(server.records("signs").isEmpty());
        assertTrue(server.records("sysmsgs").isEmpty());
    }

    @Test
    public void withoutALoginCollectingAsksForOne() throws Exception {
        Activity main = AppHost.launch(server);
        BiddingCoopInfoActivity info = details(main, "投标合作", BiddingCoopListActivity.class, "济南某住宅楼投标合作",
                BiddingCoopInfoActivity.class, "济南市");

        click(info, R.id.btn_addfavorites);
        // A guest's collect tap asks for a login and leaves the label and the collects table
        // unchanged.
        toast("请先登录");
        assertEquals(List.of("收藏"), texts(info.findViewById(R.id.btn_addfavorites)));
        assertTrue(server.records("collects").isEmpty());
    }

    @Test
    public void anEmptyMessageIsNotSentNorAVoiceDeletedBeforeSending() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SealedBidsInfoActivity info = details(main, "封标书", SealedBidsListActivity.class, "王工",
                SealedBidsInfoActivity.class, "专业封标，按时送达");
        click(info, R.id.btn_gtly);
        LeaveordActivity leave = open(LeaveordActivity.class);

        // The first send has neither text nor voice and is refused.
        click(leave, R.id.btn_right);
        toast("请输入内容，或语音留言");

        Steps.hold(leave.findViewById(R.id.mSoundRecordingView), 2500);
        assertTrue(AppHost.waitUntil(() -> leave.findViewById(R.id.ll_voicePlay).getVisibility() == View.VISIBLE, 5000));
        // Deleting the recorded voice returns the screen to the empty case, so the second send is
        // refused the same way and the screen stays open.
        click(leave, R.id.btnDel);
        click(leave, R.id.btn_right);
        toast("请输入内容，或语音留言");
        assertFalse(leave.isFinishing());
        assertTrue(server.records("lemess").isEmpty());
    }

    @Test
    public void buyingWithoutAPriceAsksForOne() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        BondGuaranteeInfoActivity info = details(main, "保证金保函", BondGuaranteeListActivity.class, "王工",
                BondGuaranteeInfoActivity.class, "代办投标保函，当天出函");
        // The latest dialog before the tap, possibly the details' loading dialog or null. An
        // unchanged value afterwards shows that the buy tap opened no dialog.
        Dialog before = ShadowDialog.getLatestDialog();

        click(info, R.id.btn_goumai);
        toast("请输入价格");
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertTrue(server.records("orders").isEmpty());
    }

    @Test
    public void aCompanyIsCollectedFromItsDetailsAndLetGoOnASecondTap() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        // Down and up at the exact centre of the circle layout, 50 ms apart, count as a tap on its
        // middle.
        View circle = main.findViewById(R.id.main_circle_layout);//资质查询, the centre of the circle
        long now = SystemClock.uptimeMillis();
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, circle.getWidth() / 2f, circle.getHeight() / 2f, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, circle.getWidth() / 2f, circle.getHeight() / 2f, 0));
        AppHost.idle();
        // A controller rather than an activity, so the search screen can be paused and resumed
        // below.
        ActivityController<QualiActivity> search = Steps.started(QualiActivity.class);
        click(search.get(), R.id.btn_xzsq);
        AreaActivity areas = open(AreaActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(areas.getWindow().getDecorView()).contains("山东省"), 5000));
        Steps.clickText(areas.getWindow().getDecorView(), "山东省");
        // The search screen is paused and resumed, as returning from the area screen would, before
        // the search is submitted.
        search.pause().resume();
        click(search.get(), R.id.btn_Submit);
        XRecyclerEntityView results = (XRecyclerEntityView) open(QualiResultsListActivity.class).findViewById(R.id.XRecyclerEntityView);
        assertTrue(AppHost.waitUntil(() -> texts(results).contains("济南甲建设有限公司"), 5000));
        // The first row of the results list is the only seeded company.
        results.getRecyclerView().getChildAt(0).performClick();
        QualiInfoActivity info = open(QualiInfoActivity.class);
        // R.id.view becomes visible once the company details have loaded.
        assertTrue(AppHost.waitUntil(() -> info.findViewById(R.id.view).getVisibility() == View.VISIBLE, 5000));
        TextView collect = (TextView) info.findViewById(R.id.tv_sc);
        // The collect state shows only as the left compound drawable: bnt_sc2_n when not
        // collected, bnt_sc2_h when collected. It is checked by the resource id it was created
        // from.
        assertEquals(R.mipmap.bnt_sc2_n, shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId());

        click(info, R.id.btnSc);
        toast("收藏成功");
        assertEquals(R.mipmap.bnt_sc2_h, shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId());
        // A company collect is kept with type "5".
        assertEquals("5", record("collects", "uid", uid(USER)).get("type"));

        // A second tap on the same button removes the collect. The icon goes back and the table
        // empties.
        click(info, R.id.btnSc);
        toast("已取消收藏");
        assertEquals(R.mipmap.bnt_sc2_n, shadowOf(collect.getCompoundDrawables()[0]).getCreatedFromResId());
        assertTrue(server.records("collects").isEmpty());
    }
}
