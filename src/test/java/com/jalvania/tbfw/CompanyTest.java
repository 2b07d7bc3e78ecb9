package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.peekStarted;
import static com.jalvania.tbfw.Steps.back;
import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.clickText;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static com.jalvania.tbfw.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.activity.category.QualiActivity;
import com.jalvania.tbfw.activity.category.QualiGradeActivity;
import com.jalvania.tbfw.activity.category.QualiResultsListActivity;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.input.ReSingleTextActivity;
import com.jalvania.tbfw.activity.my.company.AddCompanyActivity;
import com.jalvania.tbfw.activity.my.company.BusinessInfoActivity;
import com.jalvania.tbfw.activity.my.company.EnterpriseActivity;
import com.jalvania.tbfw.activity.my.company.EnterpriseListActivity;
import com.jalvania.tbfw.activity.other.QualiTypeActivity;
import com.jalvania.tbfw.activity.other.ScoreGradeActivity;
import com.jalvania.tbfw.activity.other.ScoreListActivity;
import com.jalvania.tbfw.entity.quali.QualiListEntity;
import com.jalvania.tbfw.fragment.MyFragment;
import com.jalvania.tbfw.view.XRecyclerEntityView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** 所在企业 from the 我的 tab: adding the user's company or binding to a known one, its information and editing it. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    /** areas, qualification types and grades, score kinds and bands, two users and one company (济南甲, with a contact) */
    @Before
    public void serverWithTwoUsersAndACompany() throws Exception {
        // Types and grades share one list. An entry with pid "0" is a qualification type, and any
        // other pid names its type, so grade 12 is 二级 under 建筑工程施工总承包. The seeded company's
        // aptitude {id 11, pid 1} and score {id 101, pid 1} point into these lists. Its area 3701
        // sits under province 37, so a search by 山东省 finds it.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"},"
                + "{\"area_id\":\"44\",\"area_name\":\"广东省\",\"pid\":\"0\"}],"
                + "\"quali_types\":[{\"id\":\"1\",\"name\":\"建筑工程施工总承包\",\"pid\":\"0\"},{\"id\":\"2\",\"name\":\"市政公用工程施工总承包\",\"pid\":\"0\"},"
                + "{\"id\":\"11\",\"name\":\"一级\",\"pid\":\"1\"},{\"id\":\"12\",\"name\":\"二级\",\"pid\":\"1\"},{\"id\":\"21\",\"name\":\"一级\",\"pid\":\"2\"}],"
                + "\"scores\":{\"building\":{\"id\":\"1\",\"name\":\"建筑\",\"child\":[{\"id\":\"101\",\"name\":\"90分以上\"},{\"id\":\"102\",\"name\":\"80-89分\"}]},"
                + "\"water\":{\"id\":\"2\",\"name\":\"水利\",\"child\":[{\"id\":\"201\",\"name\":\"90分以上\"}]}},"
                + "\"companies\":[{\"title\":\"济南甲建设有限公司\",\"area\":\"3701\",\"operate\":\"3701\",\"aptitude\":[{\"id\":\"11\",\"pid\":\"1\"}],"
                + "\"score\":[{\"id\":\"101\",\"pid\":\"1\"}],\"contacts\":[{\"name\":\"王经理\",\"mobile\":\"13905310001\",\"area\":\"济南市\"}]}],"
                + "\"users\":[{\"login_name\":\"13800000001\",\"password\":\"secret1\",\"username\":\"zhang\",\"realname\":\"张工\"},"
                + "{\"login_name\":\"13800000002\",\"password\":\"secret2\",\"username\":\"li\",\"realname\":\"李工\"}]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void addMyCompanyThroughTheFormThenMyTabAndTheQualificationSearchShowIt() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        ActivityController<EnterpriseActivity> mine = myCompany(main);
        View screen = mine.get().getWindow().getDecorView();
        // The first user has no company yet, so the screen shows its empty message with the add
        // button.
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("您还没有添加所在企业"), 5000));
        click(mine.get(), R.id.bt_goAdd);
        ActivityController<AddCompanyActivity> add = Steps.started(AddCompanyActivity.class);
        name(add, "泉城新建工程有限公司");
        area(add, R.id.io_zcd, "山东省");
        qualification(add, "建筑工程施工总承包", "二级");
        area(add, R.id.io_jyqy, "广东省");
        score(add, "建筑", "80-89分");
        List<String> form = texts(add.get().getWindow().getDecorView());
        // 已选择1项 is the form's count of the qualifications picked, one here.
        assertTrue(form.toString(), form.containsAll(Arrays.asList("泉城新建工程有限公司", "山东省", "广东省", "已选择1项")));
        click(add.get(), R.id.btn_right);
        toast("保存成功");
        // A successful save closes the form by itself.
        assertTrue(add.get().isFinishing());

        back(mine);
        // Back on the company screen, the saved name must now show.
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("泉城新建工程有限公司"), 5000));
        mine.get().onBackPressed();
        // The home activity is paused and resumed before the 我的 tab is looked up again, so the tab
        // is read as it stands after the user comes back to it.
        AppHost.home.pause().resume();
        View my = Steps.tab(main, MyFragment.class);
        TextView company = (TextView) my.findViewById(R.id.btn_szqy).findViewById(R.id.content);
        // The company row shows the name as its hint, not as its text.
        assertTrue(AppHost.waitUntil(() -> "泉城新建工程有限公司".equals(String.valueOf(company.getHint())), 5000));
        assertEquals("泉城新建工程有限公司", x.user().getUserInfo().getConpamy_name());

        // The new company must also be found by the qualification search.
        ActivityController<QualiActivity> search = Steps.qualiSearch(main);
        click(search.get(), R.id.btn_xzsq);
        AreaActivity areas = open(AreaActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(areas.getWindow().getDecorView()).contains("山东省"), 5000));
        // Choosing 山东省 narrows the search to the province that holds both the seeded company (area
        // 3701 under 37) and the new one registered there.
        clickText(areas.getWindow().getDecorView(), "山东省");
        back(search);
        click(search.get(), R.id.btn_Submit);
        QualiResultsListActivity results = open(QualiResultsListActivity.class);
        assertTrue(AppHost.waitUntil(() -> titles(results).size() == 2, 5000));
        // Read from the adapter's data, the titles give the seeded company first and the new one
        // second.
        assertEquals(Arrays.asList("济南甲建设有限公司", "泉城新建工程有限公司"), titles(results));
    }

    @Test
    public void bindToTheCompanyTheNameFindsThenItsInformationAndEditIt() throws Exception {
        // The second user, who also starts without a company, binds to the seeded one instead of
        // creating one.
        Activity main = Steps.loggedIn(server, "13800000002", "secret2");
        ActivityController<EnterpriseActivity> mine = myCompany(main);
        View screen = mine.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("您还没有添加所在企业"), 5000));
        // On this screen btn_right leads to the same add form as bt_goAdd.
        click(mine.get(), R.id.btn_right);
        ActivityController<AddCompanyActivity> add = Steps.started(AddCompanyActivity.class);
        // A partial name that matches a known company: the form searches for it when it shows
        // again and opens the list of matches.
        name(add, "济南甲建设");
        // peekStarted is polled because the search answer arrives later, and only then is the list
        // activity started.
        assertTrue(AppHost.waitUntil(() -> EnterpriseListActivity.class.getName().equals(peekStarted()), 5000));
        ActivityController<EnterpriseListActivity> found = Steps.started(EnterpriseListActivity.class);
        View list = found.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("济南甲建设有限公司"), 5000));
        clickText(list, "济南甲建设有限公司");
        AreaActivity areas = open(AreaActivity.class);
        // Picking a company asks for an area next, on the area screen titled 选择地区.
        assertEquals("选择地区", ((TextView) areas.findViewById(R.id.title)).getText().toString());
        assertTrue(AppHost.waitUntil(() -> texts(areas.getWindow().getDecorView()).contains("山东省"), 5000));
        clickText(areas.getWindow().getDecorView(), "山东省");
        back(found);
        toast("绑定成功");
        assertTrue(found.get().isFinishing());
        // A successful bind closes both the list and the add form.
        assertTrue(add.get().isFinishing());

        back(mine);
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("济南甲建设有限公司"), 5000));
        click(mine.get(), R.id.btn_name);
        ActivityController<BusinessInfoActivity> info = Steps.started(BusinessInfoActivity.class);
        View details = info.get().findViewById(R.id.view);
        // The details view stays hidden until the company's information is loaded, so its
        // visibility marks the data's arrival.
        assertTrue(AppHost.waitUntil(() -> details.getVisibility() == View.VISIBLE, 5000));
        List<String> shown = texts(details);
        // Each expected text traces to the seed or to the bind. Aptitude 11 under type 1 gives
        // 建筑工程施工总承包 一级, score 101 under kind 1 gives 建筑:90分以上, and area 3701 gives 济南市. The
        // binding user's real name and the area picked while binding show beside the stored
        // contact.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("济南甲建设有限公司", "建筑工程施工总承包 一级", "建筑:90分以上",
                "王经理", "济南市", "李工", "山东省")));

        click(info.get(), R.id.btn_right);
        ActivityController<AddCompanyActivity> edit = Steps.started(AddCompanyActivity.class);
        View form = edit.get().getWindow().getDecorView();
        // Opened from the information screen, the form is titled 修改企业信息 and preloaded with the
        // name, the registration area and one picked qualification.
        assertTrue(AppHost.waitUntil(() -> texts(form).containsAll(Arrays.asList("修改企业信息", "济南甲建设有限公司", "济南市", "已选择1项")), 5000));
        score(edit, "水利", "90分以上");
        click(edit.get(), R.id.btn_right);
        toast("保存成功");
        assertTrue(edit.get().isFinishing());
        back(info);
        assertTrue(AppHost.waitUntil(() -> texts(details).contains("水利:90分以上"), 5000));
        // Adding a score keeps the qualification already saved.
        assertTrue(texts(details).contains("建筑工程施工总承包 一级"));
        // Binding and editing change the seeded record in place, so the server still holds just
        // one company.
        assertEquals(1, server.records("companies").size());
    }

    @Test
    public void qualificationsAddedLaterShowAndEditingWaitsForTheInformation() throws Exception {
        ActivityController<EnterpriseActivity> mine = myCompany(Steps.loggedIn(server, "13800000001", "secret1"));
        click(mine.get(), R.id.bt_goAdd);
        ActivityController<AddCompanyActivity> add = Steps.started(AddCompanyActivity.class);
        name(add, "泉城新建工程有限公司");
        click(add.get(), R.id.btn_right);
        toast("保存成功");
        back(mine);
        View screen = mine.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("泉城新建工程有限公司"), 5000));
        click(mine.get(), R.id.btn_name);
        ActivityController<BusinessInfoActivity> info = Steps.started(BusinessInfoActivity.class);
        View details = info.get().findViewById(R.id.view);
        assertTrue(AppHost.waitUntil(() -> details.getVisibility() == View.VISIBLE, 5000));
        // The company was saved with a name only, so its qualification row is hidden.
        assertEquals(View.GONE, info.get().findViewById(R.id.zzdj).getVisibility());//none yet

        click(info.get(), R.id.btn_right);
        ActivityController<AddCompanyActivity> edit = Steps.started(AddCompanyActivity.class);
        View form = edit.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(form).containsAll(Arrays.asList("修改企业信息", "泉城新建工程有限公司")), 5000));
        qualification(edit, "建筑工程施工总承包", "二级");
        click(edit.get(), R.id.btn_right);
        toast("保存成功");
        back(info);
        // The qualification added by editing shows once the information screen is back.
        assertTrue(AppHost.waitUntil(() -> texts(details).contains("建筑工程施工总承包 二级"), 5000));

        // Emptying the queue of started activities leaves peekStarted to see only what the final
        // clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();//the contacts' call permission asked
        server.stop();//the network is lost: the information doesn't come
        click(mine.get(), R.id.btn_name);
        click(Steps.open(BusinessInfoActivity.class), R.id.btn_right);
        // With no information loaded, the edit button starts nothing.
        assertEquals(null, peekStarted());
    }

    @Test
    public void theFormTakesNoNameShorterThanSixCharacters() throws Exception {
        ActivityController<EnterpriseActivity> mine = myCompany(Steps.loggedIn(server, "13800000001", "secret1"));
        click(mine.get(), R.id.btn_right);
        ActivityController<AddCompanyActivity> add = Steps.started(AddCompanyActivity.class);
        // The name has four characters, below the six the form requires.
        name(add, "泉城建工");
        click(add.get(), R.id.btn_right);
        toast("企业名称字数不能少于6个");
        assertTrue(!add.get().isFinishing());
        // Nothing is saved, so the server keeps only the seeded company.
        assertEquals(1, server.records("companies").size());
    }

    /** from the 我的 tab: 所在企业 */
    private static ActivityController<EnterpriseActivity> myCompany(Activity main) {
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.btn_szqy).performClick();
        // Runs pending work so that the started company screen is queued before Steps.started
        // picks it up.
        AppHost.idle();
        return Steps.started(EnterpriseActivity.class);
    }

    /** the company's name, typed on the input screen; the form searches it when it shows again */
    private static void name(ActivityController<AddCompanyActivity> add, String name) throws Exception {
        click(add.get(), R.id.io_qymc);
        ReSingleTextActivity input = open(ReSingleTextActivity.class);
        // The input screen's field is found by its hint before the name is typed into it.
        Steps.type(input, "请输入工企业名称", name);
        click(input, R.id.btn_right);
        // Confirming closes the input screen; back then resumes the form, which takes the typed
        // value.
        assertTrue(input.isFinishing());
        back(add);
    }

    /**
     * Picks an area for the given form field (io_zcd or io_jyqy here). It waits for the area list
     * to load before clicking the name, and that click alone closes the area screen.
     */
    private static void area(ActivityController<AddCompanyActivity> add, int field, String area) throws Exception {
        click(add.get(), field);
        AreaActivity areas = open(AreaActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(areas.getWindow().getDecorView()).contains(area), 5000));
        clickText(areas.getWindow().getDecorView(), area);
        assertTrue(areas.isFinishing());
        back(add);
    }

    /** a qualification: its type on the type list, its grade on the grade list, then 完成 */
    private static void qualification(ActivityController<AddCompanyActivity> add, String type, String grade) throws Exception {
        click(add.get(), R.id.io_qyzz);
        ActivityController<QualiTypeActivity> types = Steps.started(QualiTypeActivity.class);
        View typeList = types.get().getWindow().getDecorView();
        // The type list loads from the server, so the test waits for the wanted type before
        // clicking it.
        assertTrue(AppHost.waitUntil(() -> texts(typeList).contains(type), 5000));
        clickText(typeList, type);
        QualiGradeActivity grades = open(QualiGradeActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(grades.getWindow().getDecorView()).contains(grade), 5000));
        clickText(grades.getWindow().getDecorView(), grade);
        // After the grade is picked the type list comes back, where btn_right confirms the choice
        // and closes it.
        back(types);
        click(types.get(), R.id.btn_right);
        assertTrue(types.get().isFinishing());
        back(add);
    }

    /** a credit score: its kind on the score list, its band on the band list, then 确定 */
    private static void score(ActivityController<AddCompanyActivity> add, String kind, String band) throws Exception {
        click(add.get(), R.id.io_cxdf);
        ActivityController<ScoreListActivity> scores = Steps.started(ScoreListActivity.class);
        View scoreList = scores.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(scoreList).contains(kind), 5000));
        clickText(scoreList, kind);
        ScoreGradeActivity bands = open(ScoreGradeActivity.class);
        clickText(bands.getWindow().getDecorView(), band);
        back(scores);
        // btn_right confirms the picked band and closes the score list before the form resumes.
        click(scores.get(), R.id.btn_right);
        back(add);
    }

    /**
     * Collects the titles from the result list's adapter data rather than from its views, so rows
     * not laid out on screen count too; each item is cast to QualiListEntity.
     */
    private static List<String> titles(QualiResultsListActivity results) {
        List<String> titles = new ArrayList<>();
        for (Object company : ((XRecyclerEntityView) results.findViewById(R.id.XRecyclerEntityView)).getXRecyclerViewAdapter().getData()) {
            titles.add(((QualiListEntity) company).getTitle());
        }
        return titles;
    }
}
