/*
 * Publishes each of the six kinds of listing through the form that the bottom bar's + menu opens,
 * filling every option through its own input screen. It then checks the record the server kept and
 * finds the listing in its circle's list and detail. loggedIn builds a server for each test from
 * the shared JSON fragments for areas, parameter lists and qualification types, plus the test's
 * own listings. line, longText, choose, qualification and area each open an input screen, complete
 * it, then pause and resume the form so it shows the returned value; submit presses the form's
 * button and resumes the home screen. Further tests cover refused input, editing, pictures,
 * multi-mode areas and input surviving recreation.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.picture;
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elvatra.widget.ImageEntity;
import com.elvatra.widget.MultipleChoiceView;
import com.jalvania.tbfw.activity.category.BiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopListActivity;
import com.jalvania.tbfw.activity.category.BondGuaranteeInfoActivity;
import com.jalvania.tbfw.activity.category.BondGuaranteeListActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRInfoActivity;
import com.jalvania.tbfw.activity.category.BudgetBCRListActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetInfoActivity;
import com.jalvania.tbfw.activity.category.CompiledBudgetListActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopInfoActivity;
import com.jalvania.tbfw.activity.category.QualiGradeActivity;
import com.jalvania.tbfw.activity.category.ProjectCoopListActivity;
import com.jalvania.tbfw.activity.category.SealedBidsInfoActivity;
import com.jalvania.tbfw.activity.category.SealedBidsListActivity;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.my.company.EnterpriseActivity;
import com.jalvania.tbfw.activity.other.QualiTypeActivity;
import com.jalvania.tbfw.activity.input.ReMultiChoiceListActivity;
import com.jalvania.tbfw.activity.input.ReSingleTextActivity;
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.activity.release.ReBiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.release.ReBondGuaranteeActivity;
import com.jalvania.tbfw.activity.release.ReBudgetServiceActivity;
import com.jalvania.tbfw.activity.release.ReProjectCooperationActivity;
import com.jalvania.tbfw.activity.release.ReSealedBidServiceActivity;
import com.jalvania.tbfw.activity.release.ReleaseCircleActivity;
import com.jalvania.tbfw.activity.release.ReleaseRequirementsActivity;
import com.jalvania.tbfw.view.ItemSwitchView;
import com.jalvania.tbfw.view.MyGridView;
import com.jalvania.tbfw.view.adapter.ImageGridViewAdapter;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Publishing (发布) from the bottom bar's +: the six forms, filled through their input screens, then browsed. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Two provinces, both top-level with pid 0; the area screen lists them by name.
     */
    private static final String AREAS = "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},"
            + "{\"area_id\":\"44\",\"area_name\":\"广东省\",\"pid\":\"0\"}]";
    /**
     * Built once at class load through param. Each entry maps a home/getparam list name to its
     * id/title items. For example, demand/d_type gives 2 for 封标书, and budget/good_at gives 1 and 3
     * for 土建 and 市政: the ids that the assertions below expect.
     */
    private static final String PARAMS = "\"params\":{"
            + param("tender/item_category", "1", "房屋建筑", "2", "市政公用") + "," + param("tender/guar_re", "1", "需要", "2", "不需要") + ","
            + param("tender/budget_re", "1", "需要", "2", "不需要") + "," + param("tender/seale_re", "1", "需要", "2", "不需要") + ","
            + param("tender/app_re", "1", "不限", "2", "本地企业", "3", "外地企业") + ","
            + param("project_coo/item_category", "1", "房屋建筑", "2", "市政公用") + "," + param("project_coo/app_re", "1", "不限", "2", "本地企业", "3", "外地企业") + ","
            + param("demand/d_type", "1", "编预算", "2", "封标书", "3", "保证金保函") + "," + param("demand/item_category", "1", "房屋建筑", "2", "市政公用") + ","
            + param("demand/app_re", "1", "不限", "2", "本地企业", "3", "外地企业") + ","
            + param("guar/bus_type", "1", "保证金", "2", "保函") + "," + param("guar/nature", "1", "银行", "2", "担保公司", "3", "保险公司") + ","
            + param("budget/quca", "1", "造价工程师", "2", "造价员", "3", "其他") + ","
            + param("budget/good_at", "1", "土建", "2", "安装", "3", "市政") + "}";
    /**
     * Two qualification types with pid 0, each with its grades under it by pid. A chosen
     * qualification is stored as type id,grade id, so 建筑工程施工总承包 二级 becomes 1,12 and 市政公用工程施工总承包 一级
     * becomes 2,21.
     */
    private static final String QUALI_TYPES = "\"quali_types\":[{\"id\":\"1\",\"name\":\"建筑工程施工总承包\",\"pid\":\"0\"},"
            + "{\"id\":\"2\",\"name\":\"市政公用工程施工总承包\",\"pid\":\"0\"},{\"id\":\"11\",\"name\":\"一级\",\"pid\":\"1\"},"
            + "{\"id\":\"12\",\"name\":\"二级\",\"pid\":\"1\"},{\"id\":\"21\",\"name\":\"一级\",\"pid\":\"2\"}]";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by loggedIn, so it stays null until a test builds its server.
     */
    private StandInServer server;

    /** the server, with the listings (JSON objects) besides two users, the first in a company; the user logged in */
    private Activity loggedIn(String mobile, String password, String... listings) throws Exception {
        // The first user belongs to company 1 and the second to none, which decides whether the
        // service forms open. The listings are joined with commas into the seed's listings array,
        // so passing none gives an empty array.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + AREAS + "," + PARAMS + "," + QUALI_TYPES + ",\"companies\":[{\"id\":1,\"title\":\"某某建设有限公司\"}],"
                + "\"users\":[{\"login_name\":\"13800000001\",\"password\":\"secret1\",\"username\":\"wang\",\"realname\":\"王工\",\"company_id\":1},"
                + "{\"login_name\":\"13800000002\",\"password\":\"secret2\",\"username\":\"li\",\"realname\":\"李工\"}],"
                + "\"listings\":[" + String.join(",", listings) + "]}");
        return Steps.loggedIn(server, mobile, password);
    }

    @After
    public void stopServer() {
        // Nothing is stopped when no server was built.
        if (server != null) {
            server.stop();
        }
    }

    /** a parameter list of home/getparam: id, title, id, title, ... */
    private static String param(String name, String... items) {
        // Items come in id, title pairs, so param("guar/bus_type", "1", "保证金", "2", "保函") gives a
        // guar/bus_type array of two objects. An odd count throws at items[i + 1].
        StringBuilder list = new StringBuilder("\"" + name + "\":[");
        for (int i = 0; i < items.length; i += 2) {
            // A comma goes before every object except the first.
            list.append(i > 0 ? "," : "").append("{\"id\":\"").append(items[i]).append("\",\"title\":\"").append(items[i + 1]).append("\"}");
        }
        return list.append("]").toString();
    }

    /** the bottom bar's +, then the entry of the publish menu: the form it opens */
    private static <T extends Activity> ActivityController<T> publish(Activity main, String entry, Class<T> form) {
        // The publish menu must close itself once an entry is chosen. The form it started is then
        // driven through its controller, so the helpers below can pause and resume it.
        click(main, R.id.tab_fb);
        ReleaseCircleActivity circle = open(ReleaseCircleActivity.class);
        Steps.clickText(circle.getWindow().getDecorView(), entry);
        assertTrue(circle.isFinishing());
        return Steps.started(form);
    }

    /** a one-line option: ReSingleTextActivity takes the text, and the form shows it on return */
    private static void line(ActivityController<? extends Activity> form, int option, String text) {
        click(form.get(), option);
        enter(open(ReSingleTextActivity.class), text);
        // Pausing and resuming the form acts as the return to it, and the form shows the new text
        // only after that.
        form.pause().resume();
    }

    /** a long-text option: SendInputActivity takes the text (and the pictures), and the form shows it on return */
    private static void longText(ActivityController<? extends Activity> form, int option, String text, File... pictures) throws Exception {
        click(form.get(), option);
        SendInputActivity input = open(SendInputActivity.class);
        // Pictures are added before the text is entered, because entering the text closes the
        // input screen.
        for (File picture : pictures) {
            addPicture(input, picture);
        }
        enter(input, text);
        form.pause().resume();
    }

    private static void enter(Activity input, String text) {
        ((TextView) input.findViewById(R.id.mEdit)).setText(text);
        click(input, R.id.btn_right);
        assertTrue(input.isFinishing());
    }

    /** the picture grid's + offers the device's pictures; the one chosen is uploaded */
    private static void addPicture(SendInputActivity input, File picture) throws Exception {
        MultipleChoiceView grid = (MultipleChoiceView) input.findViewById(R.id.mMultipleChoiceView);
        // before counts the pictures already held. The add cell sits right after them at that
        // adapter position, and the new picture is expected at that same index.
        int before = grid.getData().size();
        // Idling first lets the grid lay out, so that the view holder at position before exists.
        AppHost.idle();
        grid.findViewHolderForAdapterPosition(before).itemView.performClick();
        AlertDialog gallery = ShadowAlertDialog.getLatestAlertDialog();
        int item = 0;
        // Scans the gallery dialog's items for the file's name, so the file must be listed there.
        while (!picture.getName().equals(gallery.getListView().getAdapter().getItem(item))) {
            item++;
        }
        shadowOf(gallery).clickOnItem(item);
        gallery.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 10000 ms for the upload, which is done only once the new entry carries a
        // URL.
        assertTrue(AppHost.waitUntil(() -> grid.getData().size() == before + 1
                && ((ImageEntity) grid.getData().get(before)).getUrl() != null, 10000));
    }

    /** a parameter list (home/getparam): the items chosen in ReMultiChoiceListActivity */
    private static void choose(ActivityController<? extends Activity> form, int option, String... items) throws Exception {
        click(form.get(), option);
        ReMultiChoiceListActivity list = open(ReMultiChoiceListActivity.class);
        View root = list.getWindow().getDecorView();
        // The list loads from the server, so the first item is awaited before any click.
        assertTrue(AppHost.waitUntil(() -> texts(root).contains(items[0]), 5000));
        for (String item : items) {
            Steps.clickText(root, item);
        }
        click(list, R.id.btn_right);
        form.pause().resume();
    }

    /** a qualification (资质一, 二, 三): its type in QualiTypeActivity, then its grade in QualiGradeActivity */
    private static void qualification(ActivityController<? extends Activity> form, int which, String type, String grade) throws Exception {
        click(form.get(), which);
        // The type screen is kept as a controller because it stays open under the grade screen. It
        // must finish once it is resumed after the grade was picked, and only then is the form
        // resumed.
        ActivityController<QualiTypeActivity> types = Steps.started(QualiTypeActivity.class);
        View typeList = types.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(typeList).contains(type), 5000));
        Steps.clickText(typeList, type);
        QualiGradeActivity grades = open(QualiGradeActivity.class);
        View gradeList = grades.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(gradeList).contains(grade), 5000));
        Steps.clickText(gradeList, grade);
        assertTrue(grades.isFinishing());
        types.pause().resume();
        assertTrue(types.get().isFinishing());
        form.pause().resume();
    }

    /** the project area chosen in AreaActivity */
    private static void area(ActivityController<? extends Activity> form, String name) throws Exception {
        // Always the project-area option btn_xmqy. Choosing a name must close the area screen.
        click(form.get(), R.id.btn_xmqy);
        AreaActivity area = open(AreaActivity.class);
        View root = area.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(root).contains(name), 5000));
        Steps.clickText(root, name);
        assertTrue(area.isFinishing());
        form.pause().resume();
    }

    /** the end date chosen in the date dialog */
    private static void date(Activity form, int year, int month, int day) {
        click(form, R.id.btn_jzsj);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so date(screen, 2099, 6, 30) sets month 5 and the form
        // then shows 2099-06-30.
        picker.getDatePicker().updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date confirmed by the positive button reach the option.
        AppHost.idle();
    }

    /** checks a radio button of one of the form's groups */
    private static void radio(Activity form, int id) {
        RadioButton button = (RadioButton) form.findViewById(id);
        button.performClick();
        // The check proves the click selected the button.
        assertTrue(button.isChecked());
    }

    /** turns a switch on */
    private static void switchOn(Activity form, int id) {
        ItemSwitchView view = (ItemSwitchView) form.findViewById(id);
        // The click goes to the inner mSwitch, while isChecked is read from the ItemSwitchView
        // that holds it.
        view.findViewById(R.id.mSwitch).performClick();
        assertTrue(view.isChecked());
    }

    /** what an option of the form shows */
    private static String shown(Activity form, int option) {
        // Idles first so pending updates reach the option; the option's text is its content child.
        AppHost.idle();
        return ((TextView) form.findViewById(option).findViewById(R.id.content)).getText().toString();
    }

    /** the detail's picture grid that shows (the description's pictures) */
    private static MyGridView shownPictures(View view) {
        // Searches depth-first and returns the first visible MyGridView; a hidden one is never
        // returned, and null means no grid shows.
        if (view instanceof MyGridView && view.getVisibility() == View.VISIBLE) {
            return (MyGridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                MyGridView found = shownPictures(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** waits until the screen shows the text */
    private static List<String> shows(Activity screen, String text) throws Exception {
        // Returns the texts as they stood once the wanted one appeared, so assertShows can check
        // the rest. The failure message lists what the screen showed.
        View root = screen.getWindow().getDecorView();
        assertTrue("no " + text + " in " + texts(root), AppHost.waitUntil(() -> texts(root).contains(text), 5000));
        return texts(root);
    }

    private static void assertShows(List<String> shown, String... texts) {
        // Texts are checked one at a time, so the message names the first one missing.
        for (String text : texts) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    /** submits the form: the server's message, and the form closes */
    private static void submit(Activity form, String message) throws Exception {
        // The server's message must appear as a toast and the form must close. Resuming the home
        // screen afterwards lets it reload once the form is gone.
        click(form, R.id.submit);
        toast(message);
        assertTrue(form.isFinishing());
        AppHost.home.pause().resume();
    }

    /** the listings the server keeps */
    private List<Map<String, Object>> listings() {
        return server.records("listings");
    }

    @Test
    public void biddingCooperation() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        // site.png is the one picture attached to the description.
        File site = picture("site.png");
        ActivityController<ReBiddingCoopInfoActivity> form = publish(main, "投标合作", ReBiddingCoopInfoActivity.class);
        Activity screen = form.get();
        line(form, R.id.btn_xmmc, "济南商务中心投标合作");
        choose(form, R.id.btn_xmlb, "市政公用");
        area(form, "山东省");
        longText(form, R.id.btn_xmms, "寻找市政资质的合作单位", site);
        // rb_zzyq2 is the qualification choice that the detail later shows as 任意资质均可.
        radio(screen, R.id.rb_zzyq2);
        qualification(form, R.id.btn_zz1, "建筑工程施工总承包", "二级");
        qualification(form, R.id.btn_zz2, "市政公用工程施工总承包", "一级");
        longText(form, R.id.btn_yjyq, "近三年两项市政业绩");
        longText(form, R.id.btn_ryyq, "项目经理一名");
        radio(screen, R.id.rb_bzj2);
        radio(screen, R.id.rb_fbsxq2);
        radio(screen, R.id.rb_bmyq2);
        line(form, R.id.btn_bmrs, "6");
        // An end date in 2099 passes the form's check that the end lies after the current time.
        date(screen, 2099, 6, 30);
        longText(form, R.id.btn_qtyq, "需现场踏勘");
        switchOn(screen, R.id.is_contacts);
        switchOn(screen, R.id.is_push);
        assertEquals("济南商务中心投标合作", shown(screen, R.id.btn_xmmc));
        assertEquals("市政公用", shown(screen, R.id.btn_xmlb));
        assertEquals("山东省", shown(screen, R.id.btn_xmqy));
        assertEquals("寻找市政资质的合作单位", shown(screen, R.id.btn_xmms));
        assertEquals("2099-06-30", shown(screen, R.id.btn_jzsj));
        assertEquals("建筑工程施工总承包 二级", shown(screen, R.id.btn_zz1));
        submit(screen, "发布成功");

        // This test seeds no listings, so index 0 is the one just published. qual_one 1,12 is type
        // 1 with grade 12 and qual_two 2,21 is type 2 with grade 21, as laid out in QUALI_TYPES.
        Map<String, Object> kept = listings().get(0);
        assertEquals(String.valueOf(x.user().getUserInfo().uid), String.valueOf(kept.get("uid")));
        assertEquals("tender", kept.get("kind"));
        assertEquals("1", kept.get("is_contacts"));
        assertEquals("1,12", kept.get("qual_one"));
        assertEquals("2,21", kept.get("qual_two"));
        // description is stored as a JSON string whose image field holds the uploaded picture's
        // URL, under the server's uploads path.
        String image = new JSONObject((String) kept.get("description")).getString("image");
        assertTrue(image, image.startsWith(server.getUrl() + "uploads/"));

        // The community tab's circle leads to the list, where the listing shows with its category
        // and 进行中, and from there to its detail.
        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "投标合作");
        Activity list = open(BiddingCoopListActivity.class);
        assertShows(shows(list, "济南商务中心投标合作"), "市政公用", "进行中");
        Steps.clickText(list.getWindow().getDecorView(), "济南商务中心投标合作");
        BiddingCoopInfoActivity info = open(BiddingCoopInfoActivity.class);
        assertShows(shows(info, "寻找市政资质的合作单位"), "济南商务中心投标合作", "市政公用", "山东省", "任意资质均可", "建筑工程施工总承包 二级", "市政公用工程施工总承包 一级",
                "近三年两项市政业绩", "项目经理一名", "不需要", "需要", "本地企业", "6家", "2099-06-30", "需现场踏勘");
        // The detail's visible picture grid must hold the very URL that was stored.
        MyGridView pictures = shownPictures(info.getWindow().getDecorView());
        assertEquals(image, ((ImageGridViewAdapter) pictures.getAdapter()).getList().get(0).getUrl());
    }

    @Test
    public void projectCooperation() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        ActivityController<ReProjectCooperationActivity> form = publish(main, "项目合作", ReProjectCooperationActivity.class);
        Activity screen = form.get();
        line(form, R.id.btn_xmmc, "历城区道路改造项目合作");
        choose(form, R.id.btn_xmlb, "市政公用");
        area(form, "广东省");
        longText(form, R.id.btn_xmms, "道路改造寻求施工合作");
        line(form, R.id.btn_zbje, "1500000");
        line(form, R.id.btn_gq, "240");
        longText(form, R.id.btn_ryyq, "施工员两名");
        longText(form, R.id.btn_sbyq, "压路机一台");
        longText(form, R.id.btn_fkfs, "按月进度付款");
        longText(form, R.id.btn_dwfs, "财政拨款");
        // rb_wdqy comes back on the detail as 外地企业.
        radio(screen, R.id.rb_wdqy);
        line(form, R.id.btn_bmrs, "3");
        date(screen, 2099, 1, 15);
        longText(form, R.id.btn_qtyq, "须有市政业绩");
        switchOn(screen, R.id.is_contacts);
        switchOn(screen, R.id.is_push);
        assertEquals("1500000", shown(screen, R.id.btn_zbje));
        submit(screen, "发布成功");
        assertEquals("1", listings().get(0).get("is_push"));

        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "项目合作");
        Activity list = open(ProjectCoopListActivity.class);
        assertShows(shows(list, "历城区道路改造项目合作"), "市政公用", "进行中");
        Steps.clickText(list.getWindow().getDecorView(), "历城区道路改造项目合作");
        List<String> detail = shows(open(ProjectCoopInfoActivity.class), "道路改造寻求施工合作");
        assertShows(detail, "市政公用", "广东省", "施工员两名", "压路机一台", "按月进度付款", "财政拨款", "外地企业", "2099-01-15", "须有市政业绩");
        // 1500000 and 240 are matched by prefix because the detail shows them with more text after
        // them.
        assertTrue(detail.toString(), detail.stream().anyMatch(t -> t.startsWith("1500000")) && detail.stream().anyMatch(t -> t.startsWith("240")));
    }

    @Test
    public void requirement() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        ActivityController<ReleaseRequirementsActivity> form = publish(main, "发布需求", ReleaseRequirementsActivity.class);
        Activity screen = form.get();
        // r2 selects demand type 2, which PARAMS names 封标书, so both the stored d_type and the
        // list's label follow from it.
        radio(screen, R.id.r2);
        // The fee entered as 8000 shows on the detail as ¥8000.
        line(form, R.id.btn_fwfys, "8000");
        line(form, R.id.btn_xmmc, "综合楼封标书需求");
        choose(form, R.id.btn_xmlb, "房屋建筑");
        area(form, "山东省");
        longText(form, R.id.btn_xmms, "综合楼投标文件封装");
        radio(screen, R.id.app_re2);
        line(form, R.id.btn_bmrs, "2");
        date(screen, 2099, 3, 1);
        longText(form, R.id.btn_qtyq, "三日内完成");
        switchOn(screen, R.id.is_contacts);
        switchOn(screen, R.id.is_push);
        submit(screen, "发布成功");
        assertEquals("2", listings().get(0).get("d_type"));
        assertEquals("1", listings().get(0).get("is_contacts"));

        main.findViewById(R.id.tab_sq).performClick();
        // The circle's label contains a line break, so it is matched with the \n included.
        Steps.circle(main, "预算/标书/\n保证金需求");
        Activity list = open(BudgetBCRListActivity.class);
        assertShows(shows(list, "综合楼封标书需求"), "封标书", "房屋建筑", "进行中");
        Steps.clickText(list.getWindow().getDecorView(), "综合楼封标书需求");
        assertShows(shows(open(BudgetBCRInfoActivity.class), "综合楼投标文件封装"), "封标书", "¥8000", "房屋建筑", "山东省",
                "本地企业", "2家", "2099-03-01", "三日内完成");
    }

    @Test
    public void bondGuaranteeService() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        ActivityController<ReBondGuaranteeActivity> form = publish(main, "保证金代办", ReBondGuaranteeActivity.class);
        Activity screen = form.get();
        // bh and xz2 pick the 保函 business type and the 担保公司 nature that the list row shows.
        radio(screen, R.id.bh);
        radio(screen, R.id.xz2);
        area(form, "广东省");
        // Service listings carry no title, so the list row is found by the owner's real name from
        // the seed.
        longText(form, R.id.btn_zwjs, "代办投标保函，当天出函");
        switchOn(screen, R.id.buy_online);
        switchOn(screen, R.id.is_push);
        submit(screen, "发布成功");
        Map<String, Object> kept = listings().get(0);
        assertEquals("guar", kept.get("kind"));
        // buy_online is stored as 1 after its switch was turned on.
        assertEquals("1", kept.get("buy_online"));

        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "保证金保函");
        Activity list = open(BondGuaranteeListActivity.class);
        assertShows(shows(list, "王工"), "保函", "担保公司", "广东省");
        Steps.clickText(list.getWindow().getDecorView(), "王工");
        assertShows(shows(open(BondGuaranteeInfoActivity.class), "代办投标保函，当天出函"), "王工", "广东省", "保函");
    }

    @Test
    public void budgetService() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        ActivityController<ReBudgetServiceActivity> form = publish(main, "预算编审", ReBudgetServiceActivity.class);
        Activity screen = form.get();
        // zyzg2 is the qualification that the list and detail show as 造价员.
        radio(screen, R.id.zyzg2);
        area(form, "山东省");
        line(form, R.id.btn_zyzgh, "ZJY2021008");
        line(form, R.id.btn_cyjy, "6");
        longText(form, R.id.btn_zwjs, "六年土建市政造价经验");
        // Two picks from budget/good_at, ids 1 and 3. They are stored as 1,3 and summed up on the
        // form as 已选择2项.
        choose(form, R.id.btn_sczy, "土建", "市政");
        switchOn(screen, R.id.buy_online);
        switchOn(screen, R.id.is_push);
        assertEquals("已选择2项", shown(screen, R.id.btn_sczy));
        submit(screen, "发布成功");
        assertEquals("1,3", listings().get(0).get("good_at"));

        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "编预算");
        Activity list = open(CompiledBudgetListActivity.class);
        assertShows(shows(list, "王工"), "造价员", "从业6年", "山东省", "企业");
        Steps.clickText(list.getWindow().getDecorView(), "王工");
        assertShows(shows(open(CompiledBudgetInfoActivity.class), "六年土建市政造价经验"), "王工", "山东省", "造价员", "ZJY2021008",
                "6年", "土建,市政");
    }

    @Test
    public void sealedBidService() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        ActivityController<ReSealedBidServiceActivity> form = publish(main, "标书代制", ReSealedBidServiceActivity.class);
        Activity screen = form.get();
        line(form, R.id.btn_cyjy, "3");
        area(form, "广东省");
        longText(form, R.id.btn_zwjs, "专业封标，按时送达");
        switchOn(screen, R.id.buy_online);
        switchOn(screen, R.id.is_push);
        submit(screen, "发布成功");
        // The sealed-bid form stores its listing with kind seale.
        assertEquals("seale", listings().get(0).get("kind"));

        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "封标书");
        Activity list = open(SealedBidsListActivity.class);
        assertShows(shows(list, "王工"), "从业3年", "广东省", "企业");
        Steps.clickText(list.getWindow().getDecorView(), "王工");
        assertShows(shows(open(SealedBidsInfoActivity.class), "专业封标，按时送达"), "王工", "广东省");
    }

    @Test
    public void aRequirementsFormRefusesWhatIsMissingWithItsMessages() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        ActivityController<ReBiddingCoopInfoActivity> form = publish(main, "投标合作", ReBiddingCoopInfoActivity.class);
        Activity screen = form.get();
        // Each press stops at the first missing piece. The description is checked first, then the
        // end time, and only then does the request reach the server, whose answer names the
        // missing title. The form stays open and nothing is stored.
        click(screen, R.id.submit);
        toast("请填写项目描述");
        longText(form, R.id.btn_xmms, "只写了描述");
        click(screen, R.id.submit);
        toast("结束时间必须大于当前时间");
        date(screen, 2099, 12, 31);
        click(screen, R.id.submit);
        toast("请输入项目名称");//the server's
        assertFalse(screen.isFinishing());
        assertTrue(listings().isEmpty());
    }

    @Test
    public void theServicesAskForTheUsersCompanyTheRequirementsDoNot() throws Exception {
        // The second user has no company, so the + asks for confirmation before the publish menu
        // opens.
        Activity main = loggedIn("13800000002", "secret2");
        click(main, R.id.tab_fb);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您未绑定企业是否继续发布？", ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        ask.findViewById(R.id.bt_sure).performClick();
        ReleaseCircleActivity circle = open(ReleaseCircleActivity.class);
        // A service entry then closes the menu with a toast and starts EnterpriseActivity. On the
        // second try the requirements entry opens its form with no company asked for.
        Steps.clickText(circle.getWindow().getDecorView(), "保证金代办");
        toast("请添所在企业");
        assertTrue(circle.isFinishing());
        Intent next = shadowOf(circle.getApplication()).getNextStartedActivity();
        assertEquals(EnterpriseActivity.class.getName(), next.getComponent().getClassName());

        click(main, R.id.tab_fb);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        circle = open(ReleaseCircleActivity.class);
        Steps.clickText(circle.getWindow().getDecorView(), "发布需求");
        Steps.started(ReleaseRequirementsActivity.class);
    }

    @Test
    public void theLongTextsUploadedPicturesStayThroughACancelledGalleryAndThePicksKeepToTheMaximum() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        // Three picture files: the first is uploaded with the description, and all three are
        // offered again once the input screen is reopened.
        File[] pictures = {picture("site.png"), picture("plan.png"), picture("wall.png")};
        ActivityController<ReBiddingCoopInfoActivity> form = publish(main, "投标合作", ReBiddingCoopInfoActivity.class);
        longText(form, R.id.btn_xmms, "寻找合作单位", pictures[0]);
        click(form.get(), R.id.btn_xmms);
        MultipleChoiceView grid = (MultipleChoiceView) open(SendInputActivity.class).findViewById(R.id.mMultipleChoiceView);
        AppHost.idle();
        String uploaded = grid.getData().get(0).getUrl();
        // Position 1 is the add cell right after the one uploaded picture; the gallery's negative
        // button cancels it.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertEquals(1, grid.getData().size());//the gallery cancelled: the uploaded picture stays
        assertEquals(uploaded, grid.getData().get(0).getUrl());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog gallery = ShadowAlertDialog.getLatestAlertDialog();
        // All three files are ticked in one visit to the gallery.
        for (int item = 0; item < pictures.length; item++) {
            shadowOf(gallery).clickOnItem(item);
        }
        gallery.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(3, grid.getData().size());//at most three: the uploaded one and two of the three chosen
        // The two new pictures upload as well, within 10000 ms.
        assertTrue(AppHost.waitUntil(() -> grid.getData().stream().allMatch(e -> e.getUrl() != null), 10000));
    }

    @Test
    public void anAreaTappedInMultiModeOpensItsOwnSubAreas() throws Exception {
        loggedIn("13800000001", "secret1");
        // Built directly with isMulti true, outside any form. Tapping a province here opens
        // another area screen for its sub-areas, with the province's id 37 as its extra.
        AreaActivity areas = Robolectric.buildActivity(AreaActivity.class, new Intent().putExtra("isMulti", true)).setup().get();
        View root = areas.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(root).contains("山东省"), 5000));
        Steps.clickText(root, "山东省");
        assertEquals("37", Steps.started(AreaActivity.class).get().getIntent().getStringExtra("id"));
    }

    @Test
    public void theFormOpenedWithAListingsUuidChangesThatListing() throws Exception {
        // A tender listing template: String.format fills in the owner, uuid and title, and
        // qual_onehint gives the text the form shows for the first qualification.
        String listing = "{\"kind\":\"tender\",\"owner\":\"%s\",\"uuid\":\"%s\",\"title\":\"%s\",\"item_category\":\"1\","
                + "\"area\":\"37\",\"area_str\":\"山东省\",\"description\":\"寻找合作单位\",\"qual\":\"1\",\"qual_one\":\"3,12\","
                + "\"qual_onehint\":\"建筑工程施工总承包 二级\",\"app_re\":\"1\",\"end_time\":\"2099-12-31\"}";
        Activity main = loggedIn("13800000001", "secret1", String.format(listing, "13800000001", "mine", "原来的投标合作"),
                String.format(listing, "13800000002", "theirs", "别人的投标合作"));

        // Opening another user's listing is refused with a toast.
        Robolectric.buildActivity(ReBiddingCoopInfoActivity.class, new Intent().putExtra("uuid", "theirs")).setup();
        toast("不能编辑他人发布的信息");

        ActivityController<ReBiddingCoopInfoActivity> form = Robolectric.buildActivity(ReBiddingCoopInfoActivity.class,
                new Intent().putExtra("uuid", "mine")).setup();
        Activity screen = form.get();
        // The own listing loads asynchronously into a form titled for editing, hence the wait on
        // its name.
        assertTrue(AppHost.waitUntil(() -> "原来的投标合作".equals(shown(screen, R.id.btn_xmmc)), 5000));
        assertEquals("编辑投标合作", screen.getTitle().toString());
        assertEquals("房屋建筑", shown(screen, R.id.btn_xmlb));
        assertEquals("山东省", shown(screen, R.id.btn_xmqy));
        assertEquals("建筑工程施工总承包 二级", shown(screen, R.id.btn_zz1));
        line(form, R.id.btn_xmmc, "改过的投标合作");
        radio(screen, R.id.rb_zzyq2);
        submit(screen, "修改成功");

        // There are still two listings, because the edit changed the own one in place. qual moved
        // to 2 through rb_zzyq2, while qual_one kept the 3,12 it was loaded with.
        assertEquals(2, listings().size());
        Map<String, Object> mine = listings().get(0);
        assertEquals("改过的投标合作", mine.get("title"));
        assertEquals("2", mine.get("qual"));
        assertEquals("3,12", mine.get("qual_one"));
        assertEquals(String.valueOf(x.user().getUserInfo().uid), String.valueOf(mine.get("uid")));
        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "投标合作");
        Activity list = open(BiddingCoopListActivity.class);
        // The list shows the new title next to the other user's listing, and the old title
        // nowhere.
        assertShows(shows(list, "改过的投标合作"), "别人的投标合作");
        assertFalse(texts(list.getWindow().getDecorView()).contains("原来的投标合作"));
        Steps.clickText(list.getWindow().getDecorView(), "改过的投标合作");
        assertShows(shows(open(BiddingCoopInfoActivity.class), "寻找合作单位"), "任意资质均可", "建筑工程施工总承包 二级");
    }

    @Test
    @Config(shadows = ServiceTest.Microphone.class)
    public void theInputScreensKeepTheirInputWhenRebuiltOrResumedAndDropADeletedVoice() throws Exception {
        Activity main = loggedIn("13800000001", "secret1");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<ReBiddingCoopInfoActivity> form = publish(main, "投标合作", ReBiddingCoopInfoActivity.class);
        click(form.get(), R.id.btn_xmmc);
        // Each input screen is recreated before its input is finished, and whatever was typed or
        // picked must survive it.
        ActivityController<ReSingleTextActivity> line = Steps.started(ReSingleTextActivity.class);
        line.recreate();//e.g. turned
        enter(line.get(), "济南商务中心投标合作");
        form.pause().resume();

        click(form.get(), R.id.btn_xmlb);
        ActivityController<ReMultiChoiceListActivity> list = Steps.started(ReMultiChoiceListActivity.class);
        View root = list.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(root).contains("市政公用"), 5000));
        Steps.clickText(root, "市政公用");
        // The pick made before recreate must show again in the rebuilt list. Steps.back then
        // leaves the screen and returns to it.
        list.recreate();
        View rebuilt = list.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(rebuilt).contains("市政公用"), 5000));
        Steps.back(list);//back from another app
        click(list.get(), R.id.btn_right);
        form.pause().resume();

        click(form.get(), R.id.btn_qtyq);
        ActivityController<SendInputActivity> input = Steps.started(SendInputActivity.class);
        input.recreate();
        // Holding the record view for 2500 ms records a voice, which brings up the play panel;
        // btnDel deletes the voice before the text is entered.
        Steps.hold(input.get().findViewById(R.id.mSoundRecordingView), 2500);
        assertTrue(AppHost.waitUntil(() -> input.get().findViewById(R.id.ll_voicePlay).getVisibility() == View.VISIBLE, 5000));
        click(input.get(), R.id.btnDel);
        enter(input.get(), "需现场踏勘");
        form.pause().resume();
        assertEquals("济南商务中心投标合作", shown(form.get(), R.id.btn_xmmc));
        assertEquals("市政公用", shown(form.get(), R.id.btn_xmlb));
        assertEquals("需现场踏勘", shown(form.get(), R.id.btn_qtyq));
        // Reopening the option shows no voice panel, so the deleted voice was not kept along with
        // the text.
        click(form.get(), R.id.btn_qtyq);
        assertEquals(View.GONE, open(SendInputActivity.class).findViewById(R.id.ll_voicePlay).getVisibility());
    }
}
