/*
 * Robolectric tests that drive the qualification search screens end to end and check which
 * companies the search returns. Each test first loads reference data into a local server with
 * serverWith, then launches the app through fromTheHomeScreen. It then walks the area,
 * qualification type, grade and score band screens with the helper methods, and submits with
 * query. Screens are held as ActivityController objects, and back pauses and resumes the lower
 * screen once the screen above it has finished. Results are judged by the adapter's data and the
 * header text, so rows that are off screen still count.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.clickText;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.activity.category.QualiActivity;
import com.jalvania.tbfw.activity.category.QualiGradeActivity;
import com.jalvania.tbfw.activity.category.QualiInfoActivity;
import com.jalvania.tbfw.activity.category.QualiResultsListActivity;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.other.QualiTypeActivity;
import com.jalvania.tbfw.activity.other.ScoreGradeActivity;
import com.jalvania.tbfw.activity.other.ScoreListActivity;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.view.XRecyclerEntityView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The qualification search (资质查询): the search from the home screen, a company's details, the rules of the search. */
@RunWith(RobolectricTestRunner.class)
public class QualiSearchTest {
    /**
     * Gives Steps.server a fresh directory for each test, which JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by serverWith, which every test calls before fromTheHomeScreen, because launching reads
     * this field and stopServer stops it.
     */
    private StandInServer server;

    /** the reference data, with these companies (each: title, area, operate, aptitude, score) */
    private void serverWith(String companies) throws Exception {
        // Areas and qualification types are two-level trees linked by pid: provinces and types
        // have pid 0, and children point at their parent's id (for example 二级 id 12 sits under
        // type 1). Each score category lists its bands under child. The companies argument is
        // spliced in raw, so it must be comma-separated JSON objects, or empty for none.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"},"
                + "{\"area_id\":\"3702\",\"area_name\":\"青岛市\",\"pid\":\"37\"},{\"area_id\":\"44\",\"area_name\":\"广东省\",\"pid\":\"0\"},"
                + "{\"area_id\":\"4401\",\"area_name\":\"广州市\",\"pid\":\"44\"}],"
                + "\"quali_types\":[{\"id\":\"1\",\"name\":\"建筑工程施工总承包\",\"pid\":\"0\"},{\"id\":\"2\",\"name\":\"市政公用工程施工总承包\",\"pid\":\"0\"},"
                + "{\"id\":\"3\",\"name\":\"钢结构工程专业承包\",\"pid\":\"0\"},"
                + "{\"id\":\"11\",\"name\":\"一级\",\"pid\":\"1\"},{\"id\":\"12\",\"name\":\"二级\",\"pid\":\"1\"},{\"id\":\"13\",\"name\":\"三级\",\"pid\":\"1\"},"
                + "{\"id\":\"21\",\"name\":\"一级\",\"pid\":\"2\"},{\"id\":\"22\",\"name\":\"二级\",\"pid\":\"2\"}],"
                + "\"scores\":{\"building\":{\"id\":\"1\",\"name\":\"建筑\",\"child\":[{\"id\":\"101\",\"name\":\"90分以上\"},"
                + "{\"id\":\"102\",\"name\":\"80-89分\"},{\"id\":\"103\",\"name\":\"70-79分\"}]},"
                + "\"water\":{\"id\":\"2\",\"name\":\"水利\",\"child\":[{\"id\":\"201\",\"name\":\"90分以上\"}]},"
                + "\"gardens\":{\"id\":\"3\",\"name\":\"园林\",\"child\":[{\"id\":\"301\",\"name\":\"90分以上\"}]}},"
                + "\"companies\":[" + companies + "]}");
    }

    /**
     * Title, area and operate are quoted here, but aptitude and score are inserted as raw JSON
     * text, so callers pass arrays such as "[]" for a company with none.
     */
    private static String company(String title, String area, String operate, String aptitude, String score) {
        return "{\"title\":\"" + title + "\",\"area\":\"" + area + "\",\"operate\":\"" + operate + "\",\"aptitude\":" + aptitude
                + ",\"score\":" + score + "}";
    }

    /**
     * Runs after each test, so each test's server is shut down even when an assertion fails.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /** in 山东省: 甲 (济南, 建筑一级, 建筑90分以上), 乙 (青岛, 建筑二级 and 市政一级, 建筑80-89分), 丙 (of 广州, working in 山东), 丁 (建筑三级), 戊 (建筑70-79分); 己 in 广州 */
    private static final String COMPANIES = "{\"title\":\"济南甲建设有限公司\",\"area\":\"3701\",\"operate\":\"3701\","
            + "\"aptitude\":\"[{\\\"id\\\":\\\"11\\\",\\\"pid\\\":\\\"1\\\"}]\",\"score\":\"[{\\\"id\\\":\\\"101\\\",\\\"pid\\\":\\\"1\\\"}]\","
            + "\"contacts\":[{\"name\":\"王经理\",\"mobile\":\"13905310001\",\"area\":\"济南市\"}]},"
            + company("青岛乙建设有限公司", "3702", "3702", "[{\"id\":\"12\",\"pid\":\"1\"},{\"id\":\"21\",\"pid\":\"2\"}]", "[{\"id\":\"102\",\"pid\":\"1\"}]") + ","
            + company("广州丙路桥有限公司", "4401", "37", "[{\"id\":\"11\",\"pid\":\"1\"}]", "[{\"id\":\"101\",\"pid\":\"1\"}]") + ","
            + company("济南丁建设有限公司", "3701", "3701", "[{\"id\":\"13\",\"pid\":\"1\"}]", "[{\"id\":\"101\",\"pid\":\"1\"}]") + ","
            + company("济南戊建设有限公司", "3701", "3701", "[{\"id\":\"11\",\"pid\":\"1\"}]", "[{\"id\":\"103\",\"pid\":\"1\"}]") + ","
            + company("广州己建设有限公司", "4401", "4401", "[{\"id\":\"11\",\"pid\":\"1\"}]", "[{\"id\":\"101\",\"pid\":\"1\"}]");

    /**
     * The expected result is 甲, 乙 and 丙: 甲's 一级 and 90分以上 count for a search of 二级 and 80-89分. 丙
     * is in because it operates in 37. 丁 (三级) and 戊 (70-79分) drop out, and so does 己, which is
     * only in 广州.
     */
    @Test
    public void searchByAreaQualificationAndScoreFromTheHomeScreen() throws Exception {
        serverWith(COMPANIES);
        ActivityController<QualiActivity> search = fromTheHomeScreen();
        View top = search.get().findViewById(R.id.mTopAutoText);
        // Waits up to 5000 ms for the scrolling top text to name 己, the last company in COMPANIES.
        assertTrue(AppHost.waitUntil(() -> texts(top).contains("恭喜,广州己建设有限公司成功入驻~"), 5000));

        chooseArea(search, "山东省");
        chooseQualification(search, R.id.btn_zz1, null, "建筑工程施工总承包", "二级");
        click(search.get(), R.id.btn_cxdf);
        // The controller is kept, not just the activity, so back can resume this list after the
        // band screen closes.
        ActivityController<ScoreListActivity> scores = Steps.started(ScoreListActivity.class);
        View scoreList = scores.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(scoreList).containsAll(Arrays.asList("建筑", "水利")), 5000));
        clickText(scoreList, "建筑");
        ScoreGradeActivity bands = open(ScoreGradeActivity.class);
        clickText(bands.getWindow().getDecorView(), "80-89分");
        // Picking a band closes the band screen straight away.
        assertTrue(bands.isFinishing());
        back(scores);
        assertTrue(AppHost.waitUntil(() -> texts(scoreList).contains("80-89分"), 5000));
        // btn_right confirms the score choice; the search screen then reports one band chosen as
        // 已输入1项.
        click(scores.get(), R.id.btn_right);
        back(search);
        List<String> chosen = texts(search.get().getWindow().getDecorView());
        assertTrue(chosen.toString(), chosen.containsAll(Arrays.asList("山东省", "建筑工程施工总承包 二级", "已输入1项")));

        QualiResultsListActivity results = query(search);
        // The order of the titles follows the order of the companies in the server data.
        assertEquals(Arrays.asList("济南甲建设有限公司", "青岛乙建设有限公司", "广州丙路桥有限公司"), titles(results));
        assertEquals("为您查询到3家企业符合条件", text(results, R.id.top_text_view));
    }

    /**
     * The first row shows title, city and, for each of the three score categories, the band or 无.
     * Clicking the row opens the details screen.
     */
    @Test
    public void aResultOpensTheCompanysDetails() throws Exception {
        serverWith(COMPANIES);
        ActivityController<QualiActivity> search = fromTheHomeScreen();
        chooseArea(search, "山东省");
        QualiResultsListActivity results = query(search);
        // Five companies operate in 山东: 甲 to 戊, with 丙 counted through its operate value 37. 己 is
        // left out.
        assertEquals(5, titles(results).size());
        View first = ((XRecyclerEntityView) results.findViewById(R.id.XRecyclerEntityView)).getRecyclerView().getChildAt(0);
        assertEquals(Arrays.asList("济南甲建设有限公司", "济南市", "建筑90分以上", "水利无", "园林无"), texts(first));

        first.performClick();
        QualiInfoActivity info = open(QualiInfoActivity.class);
        View details = info.findViewById(R.id.view);
        // The details view becomes visible only once the company's data has loaded, so the texts
        // are read after this wait.
        assertTrue(AppHost.waitUntil(() -> details.getVisibility() == View.VISIBLE, 5000));
        List<String> shown = texts(details);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("企业名称", "济南甲建设有限公司", "建筑工程施工总承包 一级",
                "建筑:90分以上", "王经理", "济南市")));
    }

    /**
     * With 建筑 二级 and 市政 二级 both required, only 乙 (建筑二级, 市政一级) has both. With 任意资质均可 any one is
     * enough, so 甲, 乙, 丙 and 戊 match and 丁's 三级 does not. 外地企业 keeps only 丙, whose area 4401 lies
     * outside the chosen province while it operates there.
     */
    @Test
    public void aFirmLackingOneChosenQualificationIsLeftOutUnlessAnyWillDoAndTheFirmTypeSplitsLocalFromOther() throws Exception {
        serverWith(COMPANIES);
        ActivityController<QualiActivity> search = fromTheHomeScreen();
        chooseArea(search, "山东省");
        chooseQualification(search, R.id.btn_zz1, null, "建筑工程施工总承包", "二级");
        // The filter 市政 narrows the type list, which chooseQualification checks by waiting for
        // 钢结构工程专业承包 to disappear.
        chooseQualification(search, R.id.btn_zz2, "市政", "市政公用工程施工总承包", "二级");
        assertTrue(texts(search.get().getWindow().getDecorView()).containsAll(Arrays.asList("建筑工程施工总承包 二级", "市政公用工程施工总承包 二级")));
        assertEquals(Arrays.asList("青岛乙建设有限公司"), titles(query(search)));

        back(search);
        clickText(search.get().getWindow().getDecorView(), "任意资质均可");
        assertEquals(Arrays.asList("济南甲建设有限公司", "青岛乙建设有限公司", "广州丙路桥有限公司", "济南戊建设有限公司"), titles(query(search)));

        back(search);
        clickText(search.get().getWindow().getDecorView(), "外地企业");
        assertEquals(Arrays.asList("广州丙路桥有限公司"), titles(query(search)));
    }

    /**
     * Twelve companies in 济南 with no qualifications or scores, enough to need a second page.
     */
    @Test
    public void resultsComeInPagesAndNoneMatchingShowsTheEmptyView() throws Exception {
        StringBuilder companies = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            companies.append(i == 1 ? "" : ",").append(company("济南第" + i + "建设有限公司", "3701", "3701", "[]", "[]"));
        }
        serverWith(companies.toString());
        ActivityController<QualiActivity> search = fromTheHomeScreen();
        // 广东省 matches none of the twelve, since all are in 3701, so the header reads 0 and the
        // list shows its empty text.
        chooseArea(search, "广东省");
        QualiResultsListActivity none = query(search);
        assertEquals("为您查询到0家企业符合条件", text(none, R.id.top_text_view));
        assertTrue(AppHost.waitUntil(() -> texts(none.findViewById(R.id.XRecyclerEntityView)).contains("暂无数据"), 5000));

        back(search);
        chooseArea(search, "山东省");
        QualiResultsListActivity results = query(search);
        assertEquals("为您查询到12家企业符合条件", text(results, R.id.top_text_view));
        XRecyclerEntityView list = (XRecyclerEntityView) results.findViewById(R.id.XRecyclerEntityView);
        // The first page holds 10 rows. Scrolling to index 9, the last loaded row, loads the next
        // page, which brings the total to 12 with 济南第12 at index 11.
        assertEquals(10, list.getXRecyclerViewAdapter().getData().size());
        list.getRecyclerView().scrollToPosition(9);
        assertTrue(AppHost.waitUntil(() -> list.getXRecyclerViewAdapter().getData().size() == 12, 5000));
        assertEquals("济南第12建设有限公司", ((QualiListEntity) list.getXRecyclerViewAdapter().getData().get(11)).getTitle());
    }

    /**
     * recreate rebuilds the grade and band screens as a configuration change would. The choice
     * made afterwards must still reach the search screen's summary.
     */
    @Test
    public void theGradeAndScoreBandListsKeepTheirChoiceWhenRebuilt() throws Exception {
        serverWith(COMPANIES);
        ActivityController<QualiActivity> search = fromTheHomeScreen();
        click(search.get(), R.id.btn_zz1);
        ActivityController<QualiTypeActivity> types = Steps.started(QualiTypeActivity.class);
        View typeList = types.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(typeList).contains("建筑工程施工总承包"), 5000));
        clickText(typeList, "建筑工程施工总承包");
        ActivityController<QualiGradeActivity> grades = Steps.started(QualiGradeActivity.class);
        grades.recreate();//e.g. turned
        View gradeList = grades.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(gradeList).contains("二级"), 5000));
        clickText(gradeList, "二级");
        back(types);
        back(search);

        click(search.get(), R.id.btn_cxdf);
        ActivityController<ScoreListActivity> scores = Steps.started(ScoreListActivity.class);
        View scoreList = scores.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(scoreList).contains("建筑"), 5000));
        clickText(scoreList, "建筑");
        ActivityController<ScoreGradeActivity> bands = Steps.started(ScoreGradeActivity.class);
        bands.recreate();
        clickText(bands.get().getWindow().getDecorView(), "80-89分");
        back(scores);
        click(scores.get(), R.id.btn_right);
        back(search);
        List<String> chosen = texts(search.get().getWindow().getDecorView());
        assertTrue(chosen.toString(), chosen.containsAll(Arrays.asList("建筑工程施工总承包 二级", "已输入1项")));
    }

    /** the home screen's 资质查询, the centre of its circle menu */
    private ActivityController<QualiActivity> fromTheHomeScreen() throws Exception {
        // Launches the app against this test's server and opens the search from the home screen.
        return Steps.qualiSearch(AppHost.launch(server));
    }

    private static void chooseArea(ActivityController<QualiActivity> search, String area) throws Exception {
        // btn_xzsq opens the area list. The list must show the area before it can be clicked, and
        // picking it closes the list.
        click(search.get(), R.id.btn_xzsq);
        AreaActivity areas = open(AreaActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(areas.getWindow().getDecorView()).contains(area), 5000));
        clickText(areas.getWindow().getDecorView(), area);
        assertTrue(areas.isFinishing());
        back(search);
    }

    /** a qualification (资质一, 二, 三) of a type and grade through the type list (filtered by name if a filter is given) and the grade list */
    private static void chooseQualification(ActivityController<QualiActivity> search, int which, String filter, String type, String grade) throws Exception {
        // which is the button of the qualification slot. The type list and grade list are opened
        // in turn, and both must finish before control returns to the search screen.
        click(search.get(), which);
        ActivityController<QualiTypeActivity> types = Steps.started(QualiTypeActivity.class);
        View typeList = types.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(typeList).contains(type), 5000));
        if (filter != null) {
            // Typing into the field labelled 搜索 filters the types. The wait that follows assumes
            // the filter hides 钢结构工程专业承包, as 市政 does.
            Steps.type(types.get(), "搜索", filter);
            assertTrue(AppHost.waitUntil(() -> !texts(typeList).contains("钢结构工程专业承包"), 5000));
        }
        clickText(typeList, type);
        QualiGradeActivity grades = open(QualiGradeActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(grades.getWindow().getDecorView()).contains(grade), 5000));
        clickText(grades.getWindow().getDecorView(), grade);
        // Choosing a grade closes the grade screen. Resuming the type list then lets it close too,
        // which the next check confirms.
        assertTrue(grades.isFinishing());
        back(types);
        assertTrue(types.get().isFinishing());
        back(search);
    }

    /** back on the screen when the one above it closes */
    private static void back(ActivityController<? extends Activity> screen) {
        // Pausing then resuming replays the lifecycle the lower screen goes through when the
        // screen above it closes. AppHost.idle is called before the caller reads that screen.
        screen.pause().resume();
        AppHost.idle();
    }

    private static QualiResultsListActivity query(ActivityController<QualiActivity> search) throws Exception {
        // btn_Submit starts the results screen. The wait for any header text marks that the query
        // has been answered.
        click(search.get(), R.id.btn_Submit);
        QualiResultsListActivity results = open(QualiResultsListActivity.class);
        View top = results.findViewById(R.id.top_text_view);
        assertTrue(AppHost.waitUntil(() -> texts(top).size() > 0, 5000));
        return results;
    }

    private static String text(Activity activity, int id) {
        // Casts the view to TextView, so the id must belong to a TextView or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the companies the results list holds (the screen shows the first ones) */
    private static List<String> titles(QualiResultsListActivity results) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's loaded data rather than the rendered rows, casting each item to
        // QualiListEntity. The list therefore includes loaded rows that are scrolled off screen.
        for (Object company : ((XRecyclerEntityView) results.findViewById(R.id.XRecyclerEntityView)).getXRecyclerViewAdapter().getData()) {
            titles.add(((QualiListEntity) company).getTitle());
        }
        return titles;
    }
}
