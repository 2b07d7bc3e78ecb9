/*
 * Robolectric tests for browsing the six kinds of listings that the home screen's circle menu
 * opens. Each test seeds a local server with areas, option lists, one account and the given
 * listings, then launches the app. It walks from the circle menu to a list screen and on to a
 * detail screen, waiting for server replies on the main looper. Small builders assemble the seed
 * JSON as strings. Helpers wait for texts on screen, pick filter values in popups, and compare the
 * titles a list shows.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.activity.category.BiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopListActivity;
import com.jalvania.tbfw.activity.category.BondGuaranteeInfoActivity;
import com.jalvania.tbfw.activity.category.BondGuaranteeListActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRInfoActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRListActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetInfoActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetListActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopInfoActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopListActivity;
import com.jalvania.tbfw.activity.category.SealedBidsInfoActivity;
import com.jalvania.tbfw.activity.category.SealedBidsListActivity;
import com.jalvania.tbfw.entity.list.BiddingCoopEntity;
import com.jalvania.tbfw.view.XRecyclerEntityView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Browsing the six kinds of listings from the home screen's circle menu: lists, filters, paging and details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Two provinces with pid 0 and one city under province 37. Listings name areas by these ids,
     * so area 3701 shows as the city's name and 44 as the second province.
     */
    private static final String AREAS = "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},"
            + "{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"},{\"area_id\":\"44\",\"area_name\":\"广东省\",\"pid\":\"0\"}]";
    /**
     * Option lists keyed by kind and field. The screens turn a listing's stored ids into these
     * titles; for example, item_category 1,2 under tender shows as both titles joined by a comma.
     */
    private static final String PARAMS = "\"params\":{"
            + param("tender/item_category", "1", "房屋建筑", "2", "市政公用") + "," + param("tender/guar_re", "1", "需要", "2", "不需要") + ","
            + param("tender/app_re", "1", "不限", "2", "本地企业", "3", "外地企业") + "," + param("project_coo/item_category", "2", "市政公用") + ","
            + param("project_coo/app_re", "1", "不限") + "," + param("demand/d_type", "1", "编预算", "2", "封标书") + ","
            + param("demand/item_category", "1", "房屋建筑") + "," + param("demand/app_re", "1", "不限") + ","
            + param("guar/bus_type", "1", "保证金", "2", "保函") + "," + param("guar/nature", "1", "银行") + ","
            + param("budget/quca", "1", "造价工程师") + "," + param("budget/good_at", "1", "土建", "2", "安装") + "}";
    /**
     * Holds the server's files for one test; JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** the home screen against a server holding the listings (JSON objects, comma-separated) */
    private Activity home(String listings) throws Exception {
        // Stored in the field so stopServer can stop it after the test.
        server = server(listings);
        return AppHost.launch(server);
    }

    /** the server holding the listings */
    private StandInServer server(String listings) throws Exception {
        // Also seeds one account with an area and an avatar path relative to the server. Listings
        // naming this login as owner show its display name and that avatar, which the tests expect
        // prefixed with the server's URL.
        return Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + AREAS + "," + PARAMS + ","
                + "\"users\":[" + json("login_name", "13800000001", "password", "secret1", "username", "wang", "realname", "王工",
                "area", "山东省", "avatar", "files/wang.png") + "],"
                + "\"listings\":[" + listings + "]}");
    }

    /** waits until the screen shows the text */
    private static List<String> shows(Activity screen, String text) throws Exception {
        View root = screen.getWindow().getDecorView();
        // On timeout the message lists the texts actually shown, revealing what arrived instead.
        assertTrue("no " + text + " in " + texts(root), AppHost.waitUntil(() -> texts(root).contains(text), 5000));
        // Read again after the wait so the returned list includes everything shown by then.
        return texts(root);
    }

    /** a parameter list of home/getparam: id, title, id, title, ... */
    private static String param(String name, String... items) {
        StringBuilder list = new StringBuilder("\"" + name + "\":[");
        // Steps two at a time over id, title pairs. For example, param("guar/nature", "1", "X")
        // yields "guar/nature":[{"id":"1","title":"X"}], and an odd trailing item would throw out
        // of bounds.
        for (int i = 0; i < items.length; i += 2) {
            list.append(i > 0 ? "," : "").append(json("id", items[i], "title", items[i + 1]));
        }
        return list.append("]").toString();
    }

    /** a JSON object of the keys and texts */
    private static String json(String... pairs) {
        StringBuilder object = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            // Backslashes are escaped before quotes. Escaping quotes first would let the backslash
            // pass double the backslashes just added for the quotes.
            object.append(i > 0 ? "," : "").append('"').append(pairs[i]).append("\":\"")
                    .append(pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return object.append("}").toString();
    }

    /** a text field as the publish forms send it (InputText) */
    private static String content(String text) {
        // Nothing is escaped here. When this object is passed to json as a field value, its quotes
        // are escaped there, so the listing holds the object as a JSON string.
        return "{\"content\":\"" + text + "\",\"voice\":\"\",\"duration\":\"0\",\"image\":\"\"}";
    }

    private static void assertShows(List<String> shown, String... texts) {
        for (String text : texts) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    /** a bidding cooperation listing: its title, area, category and more keys and texts */
    private static String tender(String title, String area, String category, String... more) {
        // These five pairs come first. An end_time far ahead keeps the listing shown as ongoing
        // unless a test overrides it.
        String[] pairs = {"kind", "tender", "title", title, "area", area, "item_category", category, "end_time", "2099-12-31"};
        // The extra pairs are appended after the defaults. For example, two extra entries make
        // twelve, and json then reads them as six key and text pairs.
        String[] all = Arrays.copyOf(pairs, pairs.length + more.length);
        System.arraycopy(more, 0, all, pairs.length, more.length);
        return json(all);
    }

    /** chooses the item in the filter's popup (clicking its button) and confirms */
    private static void choose(Activity list, int button, String item) throws Exception {
        Steps.click(list, button);
        // Each filter opens in a popup window, taken as the latest one the application showed.
        View popup = shadowOf(list.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's items come from the server, so they are awaited before the tap.
        assertTrue(AppHost.waitUntil(() -> texts(popup).contains(item), 5000));
        Steps.clickText(popup, item);
        // The choice takes effect only when the confirm button is pressed.
        Steps.clickText(popup, "确定");
    }

    /** waits until the list shows just these titles */
    private static void listed(Activity list, String... titles) throws Exception {
        View root = list.findViewById(R.id.XRecyclerEntityView);
        List<String> wanted = Arrays.asList(titles);
        // Keeps only texts containing the cooperation word, which here are just the titles. The
        // comparison is ordered, and the tests list titles newest add_time first, as the list
        // shows them.
        AppHost.waitUntil(() -> texts(root).stream().filter(t -> t.contains("合作")).collect(Collectors.toList()).equals(wanted), 5000);
        // The wait's result is ignored so that this assertion reports the expected and actual
        // titles when they differ.
        assertEquals(wanted, texts(root).stream().filter(t -> t.contains("合作")).collect(Collectors.toList()));
    }

    @Test
    public void biddingCooperationListThenDetail() throws Exception {
        // item_category 1,2 must appear as the two category titles joined, and area 3701 as the
        // city. The add_time date must appear after the publish prefix.
        Activity main = home(json("kind", "tender", "owner", "13800000001", "title", "济南某住宅楼投标合作", "item_category", "1,2",
                "area", "3701", "area_str", "济南市", "description", content("寻找有房建资质的合作单位"), "qual", "2", "qual_one", "3,12",
                "qual_onehint", "建筑工程施工总承包 二级", "guar_re", "1", "app_re", "2", "app_limit", "5", "end_time", "2099-12-31",
                "add_time", "2024-05-01 09:00:00"));
        Steps.circle(main, "投标合作");
        Activity list = Steps.open(BiddingCoopListActivity.class);
        // An end_time in 2099 makes the list mark the listing as ongoing.
        assertShows(shows(list, "济南某住宅楼投标合作"), "房屋建筑,市政公用", "发布于2024-05-01", "进行中");

        Steps.clickText(list.getWindow().getDecorView(), "济南某住宅楼投标合作");
        assertShows(shows(Steps.open(BiddingCoopInfoActivity.class), "寻找有房建资质的合作单位"), "济南某住宅楼投标合作",
                "房屋建筑,市政公用", "济南市", "任意资质均可", "建筑工程施工总承包 二级", "需要", "本地企业", "5家", "2099-12-31");
    }

    @Test
    public void projectCooperationListThenDetail() throws Exception {
        Activity main = home(json("kind", "project", "owner", "13800000001", "title", "历下区道路改造项目合作", "item_category", "2",
                "area", "3701", "description", content("道路改造，寻求施工合作"), "bid_amount", "1200", "duration", "180",
                "eng_pay_terms", "按月进度付款", "funds_manner", "财政拨款", "app_re", "1", "end_time", "2000-01-01"));
        Steps.circle(main, "项目合作");
        Activity list = Steps.open(ProjectCoopListActivity.class);
        // An end_time in 2000 makes the list mark the listing as ended.
        assertShows(shows(list, "历下区道路改造项目合作"), "市政公用", "已结束");
        Steps.clickText(list.getWindow().getDecorView(), "历下区道路改造项目合作");
        List<String> shown = shows(Steps.open(ProjectCoopInfoActivity.class), "道路改造，寻求施工合作");
        assertShows(shown, "市政公用", "济南市", "按月进度付款", "财政拨款", "不限", "2000-01-01");
        // The amount and duration are shown with text after the numbers, so only their starts are
        // checked.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("1200")) && shown.stream().anyMatch(t -> t.startsWith("180")));
    }

    @Test
    public void demandListThenDetail() throws Exception {
        Activity main = home(json("kind", "demand", "owner", "13800000001", "d_type", "1", "title", "办公楼预算编制需求",
                "item_category", "1", "area", "44", "description", content("办公楼土建预算"), "budget", "5000", "app_re", "1",
                "end_time", "2099-01-01"));
        // The circle label contains a line break and is matched exactly.
        Steps.circle(main, "预算/标书/\n保证金需求");
        Activity list = Steps.open(BudgetBCRListActivity.class);
        assertShows(shows(list, "办公楼预算编制需求"), "编预算", "房屋建筑", "进行中");
        Steps.clickText(list.getWindow().getDecorView(), "办公楼预算编制需求");
        // budget 5000 shows with a currency sign, and area 44 as the second province.
        assertShows(shows(Steps.open(BudgetBCRInfoActivity.class), "办公楼土建预算"), "预算需求详情", "编预算", "¥5000", "房屋建筑",
                "广东省", "不限", "2099-01-01");
    }

    @Test
    public void bondGuaranteeListThenDetail() throws Exception {
        // This listing has no title, so the list row is found by the owner's display name instead.
        Activity main = home(json("kind", "guar", "owner", "13800000001", "bus_type", "2", "nature", "1", "area", "37",
                "description", "代办投标保函，当天出函"));
        Steps.circle(main, "保证金保函");
        Activity list = Steps.open(BondGuaranteeListActivity.class);
        assertShows(shows(list, "王工"), "保函", "银行", "山东省");
        Steps.clickText(list.getWindow().getDecorView(), "王工");
        BondGuaranteeInfoActivity info = Steps.open(BondGuaranteeInfoActivity.class);
        assertShows(shows(info, "代办投标保函，当天出函"), "王工", "山东省", "保函", "好评", "0");
        // The avatar is found by layout position, as the first child of the name view's
        // grandparent.
        SimpleDraweeView avatar = (SimpleDraweeView) ((ViewGroup) info.findViewById(R.id.tv_name).getParent().getParent()).getChildAt(0);
        // The controller's string form includes the image URI, which proves the owner's avatar was
        // requested.
        assertTrue(avatar.getController().toString().contains(server.getUrl() + "files/wang.png"));
    }

    @Test
    public void aRowBoundToAListingWithoutAnAvatarDropsTheOneBefore() throws Exception {
        // The newer listing has an owner with an avatar. The older one has no owner and sits in
        // area 44, so only it survives the area filter below.
        Activity main = home(json("kind", "guar", "owner", "13800000001", "bus_type", "2", "nature", "1", "area", "37",
                "add_time", "2024-05-02 00:00:00") + "," + json("kind", "guar", "bus_type", "1", "nature", "1", "area", "44",
                "add_time", "2024-05-01 00:00:00"));
        Steps.circle(main, "保证金保函");
        Activity list = Steps.open(BondGuaranteeListActivity.class);
        View rows = list.findViewById(R.id.XRecyclerEntityView);
        assertTrue(AppHost.waitUntil(() -> texts(rows).contains("王工") && texts(rows).contains("广东省"), 5000));
        SimpleDraweeView avatar = rows.findViewById(R.id.iv_header);
        assertTrue(avatar.getController().toString().contains(server.getUrl() + "files/wang.png"));

        choose(list, R.id.btn_area, "广东省");//the same row now shows the listing whose owner has no avatar
        // Waits until the owner's name is gone and the deposit type shows, proving the row was
        // rebound to the other listing.
        assertTrue(AppHost.waitUntil(() -> !texts(rows).contains("王工") && texts(rows).contains("保证金"), 5000));
        SimpleDraweeView shown = rows.findViewById(R.id.iv_header);
        // String.valueOf handles a row whose view has no controller at all.
        assertFalse(String.valueOf(shown.getController()).contains("files/wang.png"));
    }

    @Test
    public void compiledBudgetListThenDetail() throws Exception {
        Activity main = home(json("kind", "budget", "owner", "13800000001", "quca", "1", "cerno", "ZJ2020123", "work_years", "8",
                "good_at", "1,2", "area", "3701", "description", "十年造价经验"));
        Steps.circle(main, "编预算");
        Activity list = Steps.open(CompiledBudgetListActivity.class);
        // work_years 8 appears inside a years-of-practice phrase, and area 3701 as the city.
        assertShows(shows(list, "王工"), "造价工程师", "从业8年", "济南市", "个人");
        Steps.clickText(list.getWindow().getDecorView(), "王工");
        // good_at 1,2 shows as both skill titles joined by a comma.
        assertShows(shows(Steps.open(CompiledBudgetInfoActivity.class), "十年造价经验"), "王工", "济南市", "造价工程师", "ZJ2020123", "8年", "土建,安装");
    }

    @Test
    public void sealedBidsListThenDetail() throws Exception {
        Activity main = home(json("kind", "seale", "owner", "13800000001", "cerno", "FB001", "work_years", "2", "area", "44",
                "description", "专业封标，按时送达"));
        Steps.circle(main, "封标书");
        Activity list = Steps.open(SealedBidsListActivity.class);
        assertShows(shows(list, "王工"), "从业2年", "广东省", "个人");
        Steps.clickText(list.getWindow().getDecorView(), "王工");
        assertShows(shows(Steps.open(SealedBidsInfoActivity.class), "专业封标，按时送达"), "王工", "广东省");
    }

    @Test
    public void theAreaAndTheTypeChosenLeaveOnlyTheListingsInThem() throws Exception {
        // Three tenders with distinct add_time values, so the list order is known. They cover a
        // city under province 37, province 44, and province 37 itself with a different category.
        Activity main = home(tender("济南房建合作", "3701", "1", "add_time", "2024-05-03 00:00:00") + ","
                + tender("广州房建合作", "44", "1", "add_time", "2024-05-02 00:00:00") + ","
                + tender("山东市政合作", "37", "2", "add_time", "2024-05-01 00:00:00"));
        Steps.circle(main, "投标合作");
        Activity list = Steps.open(BiddingCoopListActivity.class);
        listed(list, "济南房建合作", "广州房建合作", "山东市政合作");

        choose(list, R.id.btn_area, "山东省");
        // The province filter keeps the listing in its city 3701 as well as the one at province
        // level, and drops area 44.
        listed(list, "济南房建合作", "山东市政合作");
        assertEquals("山东省", ((TextView) list.findViewById(R.id.tv_area)).getText().toString());

        choose(list, R.id.btn_type, "房屋建筑");
        // The type filter applies on top of the area already chosen, leaving only category 1
        // within province 37.
        listed(list, "济南房建合作");
        assertEquals("房屋建筑", ((TextView) list.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void suitableForMeLeavesTheListingsWhoseSignUpTermsTheUserMeets() throws Exception {
        // The server is built first because Steps.loggedIn needs it to start the app logged in.
        server = server(tender("本地企业可报合作", "3701", "1", "app_re", "2", "add_time", "2024-05-03 00:00:00") + ","
                + tender("外地企业可报合作", "3701", "1", "app_re", "3", "add_time", "2024-05-02 00:00:00") + ","
                + tender("不限企业合作", "44", "1", "app_re", "1", "add_time", "2024-05-01 00:00:00"));
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "投标合作");
        Activity list = Steps.open(BiddingCoopListActivity.class);
        listed(list, "本地企业可报合作", "外地企业可报合作", "不限企业合作");

        ((CheckBox) list.findViewById(R.id.mCheckBox)).setChecked(true);
        // The seeded user's area is province 37. The local-only listing in 3701 stays, the
        // non-local-only one goes, and the unrestricted one stays even though it is in area 44.
        listed(list, "本地企业可报合作", "不限企业合作");
    }

    @Test
    public void scrollingToTheEndOfAPageLoadsTheNextOne() throws Exception {
        StringBuilder listings = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            // Dates from 05-01 to 05-12 make the twelfth listing the newest; %02d keeps the day
            // two digits.
            listings.append(i > 1 ? "," : "").append(tender("第" + i + "个合作", "37", "1", "add_time", String.format("2024-05-%02d 00:00:00", i)));
        }
        Steps.circle(home(listings.toString()), "投标合作");
        Activity list = Steps.open(BiddingCoopListActivity.class);
        XRecyclerEntityView view = (XRecyclerEntityView) list.findViewById(R.id.XRecyclerEntityView);
        // The first page holds ten listings.
        assertTrue(AppHost.waitUntil(() -> view.getXRecyclerViewAdapter().getData().size() == 10, 5000));
        // Newest first, so the listing dated 05-12 leads.
        assertEquals("第12个合作", ((BiddingCoopEntity) view.getXRecyclerViewAdapter().getData().get(0)).getTitle());

        // Scrolls far past the end of the first page, which triggers loading the next one.
        view.getRecyclerView().scrollBy(0, 100000);
        // The second page adds the remaining two, making twelve in all.
        assertTrue(AppHost.waitUntil(() -> view.getXRecyclerViewAdapter().getData().size() == 12, 5000));
        view.getRecyclerView().scrollBy(0, 100000);
        AppHost.idle();
        assertTrue(texts(view).contains("第1个合作"));
        // After a page shorter than ten, no further load is pending.
        assertFalse(view.getXRecyclerViewAdapter().isLoadMore());
    }

    @Test
    public void aKindWithNothingToShowShowsTheEmptyView() throws Exception {
        // Only a tender exists, so the sealed bids list gets nothing and must show its empty view.
        Steps.circle(home(tender("只有投标合作", "37", "1")), "封标书");
        shows(Steps.open(SealedBidsListActivity.class), "暂无数据");
    }

    @Test
    public void aHiddenListingIsInNoListAndItsDetailIsRefused() throws Exception {
        // The hidden listing carries uuid h1 so that the detail screen below can be opened by it.
        Steps.circle(home(tender("公开的合作", "37", "1") + "," + tender("隐藏的合作", "37", "1", "uuid", "h1", "state", "hidden")), "投标合作");
        listed(Steps.open(BiddingCoopListActivity.class), "公开的合作");

        //as a link to it opens it (a shared or a collected listing)
        Robolectric.buildActivity(BiddingCoopInfoActivity.class, new Intent().putExtra("uuid", "h1")).setup();
        // The detail screen looks the uuid up on the server and shows the refusal as a toast.
        Steps.toast("该信息不存在或已下架");
    }
}
