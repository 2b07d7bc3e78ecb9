/*
 * Drives the 我的 screens under Robolectric against a local server that is seeded before each test
 * with one owner's six listings and with what two other users collected, signed up for and ordered
 * on them. Each test logs a user in and reaches a screen from the MyFragment tab through mine. It
 * picks a ViewPager page with page, then acts on rows and dialogs. Finally it checks both what the
 * page shows and the records the server keeps. shows and gone poll the view tree for up to five
 * seconds because pages load asynchronously, and record finds a row in one of the server's tables
 * by one field.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.clickText;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static com.jalvania.tbfw.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.activity.category.CompiledBudgetInfoActivity;
import com.jalvania.tbfw.activity.category.SealedBidsInfoActivity;
import com.jalvania.tbfw.activity.category.SealedBidsListActivity;
import com.jalvania.tbfw.activity.my.CollectionActivity;
import com.jalvania.tbfw.activity.my.MyEnrollActivity;
import com.jalvania.tbfw.activity.my.MyTradeActivity;
import com.jalvania.tbfw.activity.my.measure.PayRecordActivity;
import com.jalvania.tbfw.activity.my.measure.PaymentsMangerActivity;
import com.jalvania.tbfw.activity.my.release.CollectQualiInfoActivity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.fragment.MyFragment;
import com.jalvania.tbfw.view.XRecyclerEntityView;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The 我的 tab's 收藏, 报名 and 交易: what the user collected, signed up for and bought, what they do on each; paying. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The three logins are used as keys throughout the seed. The first owns every listing and
     * starts with a balance of 500; the other two collect, sign up and buy.
     */
    private static final String OWNER = "13800000001";
    private static final String USER = "13800000002";
    private static final String BUYER = "13800000003";
    /**
     * Steps.server gets a new folder from this rule for every test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    /**
     * The seed is rebuilt before each test. USER collected b1, d1 and one company (three
     * collects), signed up to t1 with the owner's agreement and to p1 without it, and ordered g1
     * at 100 and b1 at 300. BUYER holds b1 paid (status 1, 300) and s1 in work (status 2, 200).
     * Balance checks start from the owner's 500.
     */
    @Before
    public void serverWithTheOwnersListingsAndWhatTheOthersDidOnThem() throws Exception {
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"}],"
                + "\"users\":[{\"login_name\":\"" + OWNER + "\",\"password\":\"secret1\",\"username\":\"wang\",\"realname\":\"王工\",\"balance\":500},"
                + "{\"login_name\":\"" + USER + "\",\"password\":\"secret2\",\"username\":\"li\",\"realname\":\"李工\"},"
                + "{\"login_name\":\"" + BUYER + "\",\"password\":\"secret3\",\"username\":\"zhang\",\"realname\":\"张工\"}],"
                + "\"listings\":["
                + "{\"kind\":\"tender\",\"uuid\":\"t1\",\"owner\":\"" + OWNER + "\",\"title\":\"济南某住宅楼投标合作\",\"area\":\"3701\",\"end_time\":\"2099-12-31\"},"
                + "{\"kind\":\"project\",\"uuid\":\"p1\",\"owner\":\"" + OWNER + "\",\"title\":\"历下区道路改造项目合作\",\"area\":\"3701\",\"end_time\":\"2099-12-31\"},"
                + "{\"kind\":\"demand\",\"uuid\":\"d1\",\"owner\":\"" + OWNER + "\",\"title\":\"办公楼预算编制需求\",\"area\":\"37\",\"end_time\":\"2099-12-31\"},"
                + "{\"kind\":\"budget\",\"uuid\":\"b1\",\"owner\":\"" + OWNER + "\",\"work_years\":\"8\",\"area\":\"3701\",\"description\":\"十年造价经验\"},"
                + "{\"kind\":\"seale\",\"uuid\":\"s1\",\"owner\":\"" + OWNER + "\",\"work_years\":\"2\",\"area\":\"37\",\"description\":\"专业封标，按时送达\"},"
                + "{\"kind\":\"guar\",\"uuid\":\"g1\",\"owner\":\"" + OWNER + "\",\"area\":\"37\"}],"
                + "\"scores\":{\"building\":{\"id\":\"1\",\"name\":\"建筑\",\"child\":[{\"id\":\"11\",\"name\":\"90分以上\"}]}},"
                + "\"companies\":[{\"title\":\"济南甲建设有限公司\",\"area\":\"3701\",\"operate\":\"3701\",\"score\":[{\"id\":\"11\",\"pid\":\"1\"}]}],"
                + "\"collects\":[{\"user\":\"" + USER + "\",\"uuid\":\"b1\"},{\"user\":\"" + USER + "\",\"uuid\":\"d1\"},"
                + "{\"user\":\"" + USER + "\",\"company\":\"济南甲建设有限公司\"}],"
                + "\"signs\":[{\"user\":\"" + USER + "\",\"uuid\":\"t1\",\"agree\":\"1\"},{\"user\":\"" + USER + "\",\"uuid\":\"p1\"}],"
                + "\"orders\":[{\"user\":\"" + BUYER + "\",\"uuid\":\"b1\",\"order_sn\":\"2024050101\",\"price\":\"300\",\"status\":1,\"add_time\":\"2024-05-01 10:00\"},"
                + "{\"user\":\"" + BUYER + "\",\"uuid\":\"s1\",\"order_sn\":\"2024050202\",\"price\":\"200\",\"status\":2,\"add_time\":\"2024-05-02 10:00\"},"
                + "{\"user\":\"" + USER + "\",\"uuid\":\"g1\",\"price\":\"100\",\"status\":1},{\"user\":\"" + USER + "\",\"uuid\":\"b1\",\"price\":\"300\",\"status\":1}]}");
    }

    /**
     * The payment test switches WeChat paying on, so it is turned back off here and later tests
     * start without it.
     */
    @After
    public void stopServer() {
        server.stop();
        WXAPIFactory.setPaying(false);
    }

    /** from the 我的 tab: the button's screen */
    private static <T extends Activity> T mine(Activity main, int button, Class<T> screen) {
        // The 我的 tab is selected first so that Steps.tab finds MyFragment; open then returns the
        // screen the button started, typed as the class asked for.
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(button).performClick();
        return open(screen);
    }

    /** the screen's tab (a page of its ViewPager) at the position, chosen by the name the tab bar shows */
    private static View page(Activity screen, String tab, int position) {
        // The page fragment is looked up by a tag built from the pager's id and the position, so
        // the position must be the index of the named tab. On the collections screen 收藏的人员 is 0
        // and 收藏的信息 is 1.
        clickText(screen.findViewById(R.id.tl_TabLayout), tab);
        ViewPager pager = screen.findViewById(R.id.mViewPage);
        return screen.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    private static void shows(View page, String... texts) throws Exception {
        // Polls for up to 5000 ms until every given text is shown somewhere under the page, in any
        // order and any row. On timeout the message lists what the page did show.
        assertTrue(texts(page).toString(), AppHost.waitUntil(() -> texts(page).containsAll(Arrays.asList(texts)), 5000));
    }

    private static void gone(View page, String text) throws Exception {
        // Passes as soon as no view under the page shows exactly this text, within 5000 ms.
        assertTrue(texts(page).toString(), AppHost.waitUntil(() -> !texts(page).contains(text), 5000));
    }

    /** the dialog showing now, its 提交/确定 pressed (a rating dialog: 好评 first) */
    private static void sure(boolean rating) {
        // The most recently created dialog must still be showing. 好评 is clicked before the confirm
        // button so that the good rating is the one sent, and idling afterwards lets what the
        // click posted run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (rating) {
            dialog.findViewById(R.id.rb_good).performClick();
        }
        dialog.findViewById(R.id.bt_sure).performClick();
        AppHost.idle();
    }

    /** the list's row that shows the text */
    private static View row(View page, String text) {
        // Only the rows the RecyclerView has laid out as children are searched, so a text further
        // down an unscrolled list is not found and ends in the AssertionError below.
        RecyclerView list = ((XRecyclerEntityView) page.findViewById(R.id.mXRecyclerEntityView)).getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private Map<String, Object> record(String table, String key, Object value) {
        // Both sides go through String.valueOf, so a seed value "1" matches a stored 1 and the
        // other way round. The first match wins, and null means none; several tests assert null to
        // prove a deletion.
        for (Map<String, Object> record : server.records(table)) {
            if (String.valueOf(value).equals(String.valueOf(record.get(key)))) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void theCollectionsShowWhatTheUserCollectedAndOpenTheirDetails() throws Exception {
        // USER collected b1, a budget service of the owner's, which lands on the people tab, and
        // collected d1 plus a company, which land on the info tab. Tapping each row must open the
        // matching detail, and the budget detail receives uuid b1 as its extra.
        Activity main = Steps.loggedIn(server, USER, "secret2");
        CollectionActivity collections = mine(main, R.id.btn_collect, CollectionActivity.class);
        View people = page(collections, "收藏的人员", 0);
        shows(people, "王工", "济南市", "编预算服务", "从业8年");
        clickText(people, "王工");
        CompiledBudgetInfoActivity budget = open(CompiledBudgetInfoActivity.class);
        assertEquals("b1", budget.getIntent().getStringExtra("uuid"));
        shows(budget.getWindow().getDecorView(), "十年造价经验");

        View info = page(collections, "收藏的信息", 1);
        // The company row shows its score as parent name:child name from the seeded scores tree,
        // child id 11 under parent id 1.
        shows(info, "办公楼预算编制需求", "报名中", "济南甲建设有限公司", "济南市", "建筑:90分以上");
        clickText(info, "济南甲建设有限公司");
        CollectQualiInfoActivity company = open(CollectQualiInfoActivity.class);
        shows(company.getWindow().getDecorView(), "济南甲建设有限公司");
    }

    @Test
    public void aSwipeShowsDeleteWhichLetsTheCollectionGo() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        View people = page(mine(main, R.id.btn_collect, CollectionActivity.class), "收藏的人员", 0);
        shows(people, "王工");
        // mSwipeLayout is the first row's swipe container; its scrollX grows as it opens and
        // uncovers tv_delete.
        View item = people.findViewById(R.id.mSwipeLayout);
        // Sends DOWN at x 600, then MOVEs to 500, 300 and 100 at y 20, each 20 ms apart, then UP
        // at 100: a 500 px drag.
        long now = SystemClock.uptimeMillis();
        for (int x : new int[]{600, 500, 300, 100}) {//a swipe to the left
            item.dispatchTouchEvent(MotionEvent.obtain(now, now, x == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 20, 0));
            now += 20;
        }
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 20, 0));
        // The row may still be settling, so the wait allows 2000 ms for it to open fully, which is
        // when scrollX equals the delete button's width. The wait's result is ignored, and the
        // assertEquals below gives the failure message.
        AppHost.waitUntil(() -> item.getScrollX() > 0 && item.getScrollX() == item.findViewById(R.id.tv_delete).getWidth(), 2000);
        assertEquals(item.findViewById(R.id.tv_delete).getWidth(), item.getScrollX());

        item.findViewById(R.id.tv_delete).performClick();
        toast("删除成功");
        shows(people, "您还没有收藏任何人员哦！");
        // Two of the three seeded collects remain and none of them is of kind budget, so the
        // removed one is b1.
        assertEquals(2, server.records("collects").size());
        assertTrue(record("collects", "kind", "budget") == null);
    }

    @Test
    public void aRowThatTakesTheNextItemAfterADeletionShowsOnlyThatItem() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        View info = page(mine(main, R.id.btn_collect, CollectionActivity.class), "收藏的信息", 1);
        shows(info, "济南甲建设有限公司", "建筑:90分以上", "办公楼预算编制需求");
        // The company row is found by its title and deleted. If the next item, d1, takes over that
        // row view, it has no scores, so 建筑:90分以上 must disappear.
        row(info, "济南甲建设有限公司").findViewById(R.id.tv_delete).performClick();
        toast("删除成功");
        gone(info, "建筑:90分以上");//the company's scores leave with it

        // USER's 已支付 page shows the 300 budget order b1 with 从业8年 and the 100 guarantee g1 with no
        // years. Refunding b1 can leave g1 in the reused row, and the years must not linger there.
        View paid = page(mine(main, R.id.btn_trade, MyTradeActivity.class), "已支付", 0);
        shows(paid, "从业8年", "¥300", "¥100");
        row(paid, "¥300").findViewById(R.id.bt_pay_operation).performClick();
        sure(false);
        toast("退款成功");
        gone(paid, "从业8年");//the guarantee below it has no years
        shows(paid, "¥100");
    }

    @Test
    public void withNothingEachScreenShowsItsEmptyView() throws Exception {
        // OWNER collected, signed up to and bought nothing, so each list shows only its own empty
        // text.
        Activity main = Steps.loggedIn(server, OWNER, "secret1");
        CollectionActivity collections = mine(main, R.id.btn_collect, CollectionActivity.class);
        shows(page(collections, "收藏的人员", 0), "您还没有收藏任何人员哦！");
        shows(page(collections, "收藏的信息", 1), "您还没有收藏任何信息哦！");
        shows(page(mine(main, R.id.btn_sign, MyEnrollActivity.class), "进行中", 0), "目前没有报名！");
        shows(page(mine(main, R.id.btn_trade, MyTradeActivity.class), "已支付", 0), "这里什么都没有！");
    }

    @Test
    public void theSignUpsAndTradesComeBackWhenTheSystemRecreatesTheirScreens() throws Exception {
        // BUYER signed up for nothing and has the paid 300 order on b1. recreate rebuilds each
        // screen as the system would, and the new instance must load its pages again.
        Activity main = Steps.loggedIn(server, BUYER, "secret3");
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.btn_sign).performClick();
        ActivityController<MyEnrollActivity> enrolments = Steps.started(MyEnrollActivity.class).recreate();
        shows(page(enrolments.get(), "进行中", 0), "目前没有报名！");
        Steps.tab(main, MyFragment.class).findViewById(R.id.btn_trade).performClick();
        ActivityController<MyTradeActivity> trades = Steps.started(MyTradeActivity.class).recreate();
        shows(page(trades.get(), "已支付", 0), "编预算服务", "¥300");
    }

    @Test
    public void anAgreedSignUpIsCommunicatedCarriedOutAndRated() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        MyEnrollActivity enrolments = mine(main, R.id.btn_sign, MyEnrollActivity.class);
        // USER's 进行中 page holds t1, whose sign-up the owner agreed to, and p1, which still waits
        // for agreement.
        View going = page(enrolments, "进行中", 0);
        shows(going, "投标合作", "进行中", "济南某住宅楼投标合作", "历下区道路改造项目合作");
        View row = row(going, "济南某住宅楼投标合作");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_phone).getVisibility());//the owner agreed: the number

        // Communicating asks for confirmation first, and the button text changes to 沟通完成 only
        // later, hence the wait of up to 5000 ms.
        row.findViewById(R.id.tv_gtwc).performClick();
        sure(false);
        assertTrue(AppHost.waitUntil(() -> "沟通完成".equals(((TextView) row.findViewById(R.id.tv_gtwc)).getText().toString()), 5000));
        // Finishing takes the sign-up off 进行中; it reappears on 已完成 at position 2.
        row.findViewById(R.id.tv_finish).performClick();
        gone(going, "济南某住宅楼投标合作");

        View done = page(enrolments, "已完成", 2);
        shows(done, "济南某住宅楼投标合作", "已完成", "评价");
        done.findViewById(R.id.tv_pingjia).performClick();
        // The good rating ends up as review 5 on the server.
        sure(true);
        toast("评价成功");
        shows(done, "已评价");
        // Sign-ups point at the listing's server id through s_id rather than its uuid, so listing
        // t1 is looked up first. Status "3" and communication "1" record a finished sign-up that
        // was communicated.
        Map<String, Object> sign = record("signs", "s_id", record("listings", "uuid", "t1").get("id"));
        assertEquals("3", sign.get("status"));
        assertEquals("1", sign.get("communication"));
        assertEquals(5, sign.get("review"));
    }

    @Test
    public void aSignUpInProgressIsNeitherDeletedNorCarriedOutBeforeTheOwnerAgreesButWithdrawnItIsDeleted() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        MyEnrollActivity enrolments = mine(main, R.id.btn_sign, MyEnrollActivity.class);
        View going = page(enrolments, "进行中", 0);
        shows(going, "历下区道路改造项目合作");
        View project = row(going, "历下区道路改造项目合作");
        // p1's owner has not agreed, so no phone number is offered.
        assertEquals(View.GONE, project.findViewById(R.id.iv_phone).getVisibility());

        // While the sign-up is in progress, finishing is refused at once and deleting is refused
        // after its confirmation, and the record keeps status "1".
        project.findViewById(R.id.tv_finish).performClick();
        toast("发布者同意您的报名后才能完成");
        project.findViewById(R.id.tv_delete).performClick();
        sure(false);
        toast("进行中的报名请先撤回");
        assertEquals("1", record("signs", "s_id", record("listings", "uuid", "p1").get("id")).get("status"));

        // Withdrawing moves the row to 已撤回 at position 1. Deleting is allowed there, and it
        // removes the record from the server.
        project.findViewById(R.id.tv_chehui).performClick();
        gone(going, "历下区道路改造项目合作");
        View withdrawn = page(enrolments, "已撤回", 1);
        shows(withdrawn, "历下区道路改造项目合作", "已撤回");
        withdrawn.findViewById(R.id.tv_delete).performClick();
        sure(false);
        shows(withdrawn, "目前没有报名！");
        assertTrue(record("signs", "s_id", record("listings", "uuid", "p1").get("id")) == null);
    }

    @Test
    public void aServiceBoughtAndPaidThroughWeChatIsAPaidTradeAndAPayRecord() throws Exception {
        // USER finds the owner's sealed-bid service s1 through the 封标书 circle and buys it for 300
        // from its detail screen.
        Activity main = Steps.loggedIn(server, USER, "secret2");
        Steps.circle(main, "封标书");
        View sealers = open(SealedBidsListActivity.class).getWindow().getDecorView();
        shows(sealers, "王工");
        clickText(sealers, "王工");
        SealedBidsInfoActivity info = open(SealedBidsInfoActivity.class);
        shows(info.getWindow().getDecorView(), "专业封标，按时送达");
        Steps.type(info, "请输入金额", "300");
        // Paying is switched on before the buy button is pressed and off again in stopServer.
        // paidPrepayId is polled for up to 5000 ms until the purchase has gone through.
        WXAPIFactory.setPaying(true);
        click(info, R.id.btn_goumai);
        sure(false);
        assertTrue(AppHost.waitUntil(() -> WXAPIFactory.paidPrepayId() != null, 5000));
        server.paid(WXAPIFactory.paidPrepayId());//WeChat tells the server

        View paid = page(mine(main, R.id.btn_trade, MyTradeActivity.class), "已支付", 0);
        shows(paid, "王工", "封标书人士", "山东省", "从业2年", "封标书服务", "已支付", "¥300", "退款");
        Map<String, Object> owner = record("users", "login_name", OWNER);
        // The owner's balance grows from the seeded 500 by the 300 paid, to 800.0. The owner also
        // gets a system message naming the buyer, the service and the amount.
        assertEquals(800.0, owner.get("balance"));
        assertEquals("李工购买了您的封标书服务，￥300已转入您的余额", record("sysmsgs", "uid", owner.get("uid")).get("content"));

        // The pay records, reached through the payments manager, list the order as an outgoing
        // 300.00.
        Steps.tab(main, MyFragment.class).findViewById(R.id.bt_manger).performClick();
        click(open(PaymentsMangerActivity.class), R.id.bt_pay);
        View records = open(PayRecordActivity.class).getWindow().getDecorView();
        shows(records, "订单支付", "-￥300.00");
    }

    @Test
    public void aPaidTradeIsRefundedThenDeleted() throws Exception {
        Activity main = Steps.loggedIn(server, BUYER, "secret3");
        MyTradeActivity trades = mine(main, R.id.btn_trade, MyTradeActivity.class);
        View paid = page(trades, "已支付", 0);
        // BUYER's paid 300 order on b1 (order_sn 2024050101) is refunded after the dialog's
        // question, which leaves 已支付 empty.
        shows(paid, "造价员", "编预算服务", "¥300", "退款");
        clickText(paid, "退款");
        assertEquals("确定要申请退款吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        sure(false);
        toast("退款成功");
        shows(paid, "这里什么都没有！");
        // The refund takes the 300 back from the owner: 500 - 300 = 200.0.
        assertEquals(200.0, record("users", "login_name", OWNER).get("balance"));

        // 已退款 is position 3. Deleting there removes the order record itself.
        View refunded = page(trades, "已退款", 3);
        shows(refunded, "编预算服务", "已退款", "删除");
        clickText(refunded, "删除");
        toast("删除成功");
        shows(refunded, "这里什么都没有！");
        assertTrue(record("orders", "order_sn", "2024050101") == null);
    }

    @Test
    public void aTradeInWorkIsFinishedThenRatedOnce() throws Exception {
        Activity main = Steps.loggedIn(server, BUYER, "secret3");
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.btn_trade).performClick();
        // The controller is kept so that the screen can be paused and resumed further down.
        ActivityController<MyTradeActivity> screen = Steps.started(MyTradeActivity.class);
        MyTradeActivity trades = screen.get();
        // BUYER's s1 order (status 2, 200) waits on 工作中 at position 1 until the buyer confirms it
        // done; it then moves to 交易成功 at position 2.
        View working = page(trades, "工作中", 1);
        shows(working, "封标书人士", "工作中", "¥200", "确认完成");
        clickText(working, "确认完成");
        sure(false);
        toast("交易成功");
        shows(working, "这里什么都没有！");

        screen.pause().resume();//back on the screen, its lists load again
        View done = page(trades, "交易成功", 2);
        shows(done, "交易成功", "评价");
        clickText(done, "评价");
        Dialog rating = ShadowDialog.getLatestDialog();
        // 差评 becomes score 1. Only the reasons still ticked at the end are sent, so bwz, ticked
        // and unticked, leaves review_items with the one reason from bcx.
        rating.findViewById(R.id.rb_cha).performClick();
        rating.findViewById(R.id.checkbox_bcx).performClick();//ticked once 差评 shows its reasons
        rating.findViewById(R.id.checkbox_bwz).performClick();
        rating.findViewById(R.id.checkbox_bwz).performClick();//ticked, then unticked: not sent
        rating.findViewById(R.id.bt_sure).performClick();
        toast("评价成功");
        // The operation button hides once the trade is rated, so it cannot be rated a second time.
        assertEquals(View.GONE, done.findViewById(R.id.bt_pay_operation).getVisibility());
        assertEquals(1, record("orders", "order_sn", "2024050202").get("score"));
        assertEquals("不诚信", record("orders", "order_sn", "2024050202").get("review_items"));
    }

    @Test
    public void aRefundTappedTwiceRefundsOnceAndTheSecondIsRefused() throws Exception {
        Activity main = Steps.loggedIn(server, BUYER, "secret3");
        View paid = page(mine(main, R.id.btn_trade, MyTradeActivity.class), "已支付", 0);
        shows(paid, "退款");
        // The same button is pressed twice, and both confirmations go in before either answer
        // arrives. One refund must succeed and the second must be refused with the server's
        // message.
        View refund = paid.findViewById(R.id.bt_pay_operation);
        refund.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        refund.performClick();//before the first answer
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowToast.showedToast("退款成功") && ShadowToast.showedToast("该订单当前不能退款"), 5000));
        // The refunded order holds status 4, and the balance drops only once: 500 - 300 = 200.0.
        assertEquals(4, record("orders", "order_sn", "2024050101").get("status"));
        assertEquals(200.0, record("users", "login_name", OWNER).get("balance"));
    }
}
