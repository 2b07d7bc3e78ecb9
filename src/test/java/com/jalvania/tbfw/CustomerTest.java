package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.back;
import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.clickText;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static com.jalvania.tbfw.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.activity.LoginActivity;
import com.jalvania.tbfw.activity.category.QualiGradeActivity;
import com.jalvania.tbfw.activity.input.ReSingleTextActivity;
import com.jalvania.tbfw.activity.input.SendInputActivity;
import com.jalvania.tbfw.activity.my.customer.AddCustomerActivity;
import com.jalvania.tbfw.activity.my.customer.AddProjectActivity;
import com.jalvania.tbfw.activity.my.customer.CoopEnterShowInfoActivity;
import com.jalvania.tbfw.activity.my.customer.CooperationSituationActivity;
import com.jalvania.tbfw.activity.my.customer.CustomerManagementActivity;
import com.jalvania.tbfw.activity.my.customer.ImportContactsActivity;
import com.jalvania.tbfw.activity.my.customer.ProjectRecordInfoActivity;
import com.jalvania.tbfw.activity.other.QualiTypeActivity;
import com.jalvania.tbfw.fragment.CooperativeEnterpriseFragment;
import com.jalvania.tbfw.fragment.MyFragment;
import com.jalvania.tbfw.fragment.ProjectRecordListFragment;
import com.jalvania.tbfw.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** 客户管理 from the 我的 tab: customers (合作企业) and project records (项目记录), each their owner's. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    /**
     * Registered on the first deviceContact call and kept for the rest of the test, so later
     * inserts reach the same provider.
     */
    private DeviceContacts deviceContacts;

    /** the qualification types and grades, two users */
    @Before
    public void serverWithTwoUsers() throws Exception {
        // Only qualification types, grades and users are seeded, so customers and records start
        // empty for both users.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"quali_types\":[{\"id\":\"1\",\"name\":\"建筑工程施工总承包\",\"pid\":\"0\"},{\"id\":\"2\",\"name\":\"市政公用工程施工总承包\",\"pid\":\"0\"},"
                + "{\"id\":\"11\",\"name\":\"一级\",\"pid\":\"1\"},{\"id\":\"21\",\"name\":\"一级\",\"pid\":\"2\"},{\"id\":\"22\",\"name\":\"二级\",\"pid\":\"2\"}],"
                + "\"users\":[{\"login_name\":\"13800000001\",\"password\":\"secret1\",\"username\":\"zhang\",\"realname\":\"张工\"},"
                + "{\"login_name\":\"13800000002\",\"password\":\"secret2\",\"username\":\"li\",\"realname\":\"李工\"}]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void addACustomerWithAnImportedContactThenShowEditAndDeleteIt() throws Exception {
        // This is the one contact the list must reach through the side bar; its name sorts under
        // W.
        deviceContact("王小明", "13905320001");
        for (String name : new String[]{"张三", "阿明", "王经理", "陈工", "孙经理", "白雪", "吴工", "李工", "艾工", "马工", "丁一", "高工", "徐工"}) {
            // Gives each filler contact an eleven-digit number: the remainder of the name's hash
            // by 10000 is padded to four digits, so a remainder of 42 yields 1390000 followed by
            // 0042. The thirteen fillers push the W entries below the rows first laid out.
            deviceContact(name, "1390000" + String.format("%04d", Math.abs(name.hashCode()) % 10000));
        }
        ActivityController<CustomerManagementActivity> manage = customers(Steps.loggedIn(server, "13800000001", "secret1"));
        View list = Steps.tab(manage.get(), CooperativeEnterpriseFragment.class);
        // A new user's customer tab shows its empty message with an add link.
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("您还没有添加合作企业"), 5000));
        clickText(list, "添加企业");
        ActivityController<AddCustomerActivity> add = Steps.started(AddCustomerActivity.class);
        // The customer's name is typed on the input screen whose hint reads 请输入项目名称.
        type(add, R.id.io_project, "请输入项目名称", "青岛乙路桥有限公司");
        click(add.get(), R.id.io_qyzz);
        ActivityController<QualiTypeActivity> types = Steps.started(QualiTypeActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(types.get().getWindow().getDecorView()).contains("市政公用工程施工总承包"), 5000));
        clickText(types.get().getWindow().getDecorView(), "市政公用工程施工总承包");
        QualiGradeActivity grades = open(QualiGradeActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(grades.getWindow().getDecorView()).contains("二级"), 5000));
        clickText(grades.getWindow().getDecorView(), "二级");
        back(types);
        // Confirming the grade brings back the type list, which has closed by itself by then.
        assertTrue(types.get().isFinishing());
        back(add);

        // On this form btn_right opens the contact import screen.
        click(add.get(), R.id.btn_right);
        ImportContactsActivity contacts = open(ImportContactsActivity.class);
        RecyclerView people = contacts.findViewById(R.id.contact_member);
        AppHost.waitUntil(() -> people.getChildCount() > 0, 2000);
        // Rows sort by the pinyin initials of the names, so the A names come first, then B and C,
        // and the W contact is not yet laid out.
        assertEquals(Arrays.asList("阿明", "艾工", "白雪", "陈工"), shown(people).subList(0, 4));
        assertFalse(shown(people).contains("王小明"));
        RecyclerView.LayoutManager rows = people.getLayoutManager();
        // The first row of the A group carries a letter header as its top decoration, and the next
        // row in the same group has none.
        assertTrue(rows.getTopDecorationHeight(row(people, "阿明")) > 0);
        assertEquals(0, rows.getTopDecorationHeight(row(people, "艾工")));
        SideBar letters = contacts.findViewById(R.id.contact_sidebar);
        // 'W' is at index 22 of the 27 letters, so the touch lands at 22.5/27 of the bar's height,
        // the middle of the W slot. Pressing there shows the letter in the dialog.
        touch(letters, "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf('W') + 0.5f, MotionEvent.ACTION_DOWN);
        assertEquals("W", ((TextView) contacts.findViewById(R.id.contact_dialog)).getText().toString());
        touch(letters, "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf('W') + 0.5f, MotionEvent.ACTION_UP);
        // Releasing scrolls the list to the W group, which brings the wanted contact into the
        // laid-out rows.
        assertTrue(AppHost.waitUntil(() -> shown(people).contains("王小明"), 2000));
        clickText(people, "王小明");
        // Picking a contact closes the import screen, and its name and number then fill the form.
        assertTrue(AppHost.waitUntil(contacts::isFinishing, 2000));
        back(add);

        type(add, R.id.io_address, "请输入企业通讯地址", "青岛市市南区香港中路1号");
        click(add.get(), R.id.io_hzqk);
        CooperationSituationActivity cooperation = open(CooperationSituationActivity.class);
        // Choosing rl_good closes the cooperation screen at once, and the form then shows 良.
        click(cooperation, R.id.rl_good);
        assertTrue(cooperation.isFinishing());
        back(add);
        type(add, R.id.io_zyqk, "请输入专业人员情况", "一级建造师3名");
        remark(add, R.id.io_other, "按期完工，配合良好");
        List<String> form = texts(add.get().getWindow().getDecorView());
        // Every field shows on the form before saving, including the picked contact's number.
        assertTrue(form.toString(), form.containsAll(Arrays.asList("青岛乙路桥有限公司", "市政公用工程施工总承包 二级", "王小明", "13905320001",
                "青岛市市南区香港中路1号", "良", "一级建造师3名", "按期完工，配合良好")));
        click(add.get(), R.id.btn_sumbit);
        toast("保存成功");
        assertTrue(add.get().isFinishing());

        back(manage);
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("青岛乙路桥有限公司"), 5000));
        clickText(list, "青岛乙路桥有限公司");
        ActivityController<CoopEnterShowInfoActivity> show = Steps.started(CoopEnterShowInfoActivity.class);
        View details = show.get().getWindow().getDecorView();
        List<String> saved = Arrays.asList("青岛乙路桥有限公司", "市政公用工程施工总承包 二级", "王小明", "13905320001", "青岛市市南区香港中路1号", "良",
                "一级建造师3名");
        assertTrue(AppHost.waitUntil(() -> texts(details).containsAll(saved) && texts(details).contains("按期完工，配合良好"), 5000));

        click(show.get(), R.id.bt_edit);
        ActivityController<AddCustomerActivity> edit = Steps.started(AddCustomerActivity.class);
        // Opened from the details, the form is titled 编辑客户 and keeps the saved values.
        assertTrue(AppHost.waitUntil(() -> texts(edit.get().getWindow().getDecorView()).containsAll(Arrays.asList("编辑客户", "青岛乙路桥有限公司", "良")), 5000));
        remark(edit, R.id.io_other, "二期继续合作");
        assertTrue(texts(edit.get().getWindow().getDecorView()).containsAll(Arrays.asList("市政公用工程施工总承包 二级", "良", "二期继续合作")));
        click(edit.get(), R.id.btn_sumbit);
        toast("保存成功");
        back(show);
        assertTrue(texts(details).toString(), AppHost.waitUntil(() -> texts(details).contains("二期继续合作"), 5000));
        // Changing the remark leaves every other saved field as it was.
        assertTrue(texts(details).toString(), texts(details).containsAll(saved));

        click(show.get(), R.id.bt_delete);
        toast("删除成功");
        assertTrue(show.get().isFinishing());
        back(manage);
        // After the delete, the list falls back to its empty message.
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("您还没有添加合作企业"), 5000));
    }

    @Test
    public void addAProjectRecordThenShowEditAndDeleteIt() throws Exception {
        ActivityController<CustomerManagementActivity> manage = customers(Steps.loggedIn(server, "13800000001", "secret1"));
        // Project records sit on the second tab of the same screen.
        clickText(manage.get().getWindow().getDecorView(), "项目记录");
        View list = Steps.tab(manage.get(), ProjectRecordListFragment.class);
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("您还没有项目记录"), 5000));
        clickText(list, "添加项目");
        ActivityController<AddProjectActivity> add = Steps.started(AddProjectActivity.class);
        type(add, R.id.io_project_num, "请输入项目编号", "20240017");
        type(add, R.id.io_project_name, "请输入项目名称", "济南东站配套道路工程");
        type(add, R.id.io_gaishu, "请输入项目概述", "道路及管网施工");
        type(add, R.id.io_tell_name, "请输入联系人", "赵工");
        type(add, R.id.io_tell, "请输入联系电话", "13905310002");
        click(add.get(), R.id.io_time);
        // The time field opens a date dialog, taken here as the latest dialog shown.
        DatePickerDialog date = (DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Months count from zero here, so month 4 is May and the field reads 2024-05-20.
        date.updateDate(2024, 4, 20);
        Steps.answer(DialogInterface.BUTTON_POSITIVE);
        type(add, R.id.io_money, "请输入保证金金额", "50000");
        remark(add, R.id.io_other, "已开具发票");
        List<String> entered = Arrays.asList("20240017", "济南东站配套道路工程", "道路及管网施工", "赵工", "13905310002", "2024-05-20", "50000", "已开具发票");
        assertTrue(texts(add.get().getWindow().getDecorView()).containsAll(entered));
        // bt_save is this form's save button.
        click(add.get(), R.id.bt_save);
        toast("保存成功");
        assertTrue(add.get().isFinishing());

        back(manage);
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("济南东站配套道路工程"), 5000));
        clickText(list, "济南东站配套道路工程");
        ActivityController<ProjectRecordInfoActivity> info = Steps.started(ProjectRecordInfoActivity.class);
        View details = info.get().getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(details).containsAll(entered), 5000));

        click(info.get(), R.id.bt_edit);
        ActivityController<AddProjectActivity> edit = Steps.started(AddProjectActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(edit.get().getWindow().getDecorView()).containsAll(entered), 5000));
        type(edit, R.id.io_money, "请输入保证金金额", "60000");
        click(edit.get(), R.id.bt_save);
        toast("保存成功");
        back(info);
        // The new deposit shows while the other fields keep their values.
        assertTrue(AppHost.waitUntil(() -> texts(details).contains("60000"), 5000));
        assertTrue(texts(details).containsAll(Arrays.asList("济南东站配套道路工程", "赵工", "2024-05-20")));

        click(info.get(), R.id.bt_delete);
        toast("删除成功");
        assertTrue(info.get().isFinishing());
        back(manage);
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("您还没有项目记录"), 5000));
    }

    @Test
    public void aRecordWhoseDetailsDidNotComeIsNeitherCalledTextedNorEdited() throws Exception {
        ActivityController<CustomerManagementActivity> manage = customers(Steps.loggedIn(server, "13800000001", "secret1"));
        // The record is added while the server is still up.
        View list = recordAdded(manage);

        server.stop();//the network is lost: the details don't come
        clickText(list, "济南东站配套道路工程");
        ProjectRecordInfoActivity info = open(ProjectRecordInfoActivity.class);
        // None of these three buttons may start an activity, because the record's details are
        // missing.
        for (int button : new int[]{R.id.bt_tell, R.id.iv_duanxin, R.id.bt_edit}) {
            click(info, button);
        }
        // A null here means none of the clicks started an activity.
        assertEquals(null, Steps.peekStarted());
    }

    @Test
    public void aCustomerNeedsItsNameAndAnotherUserSeesNeitherMyCustomersNorMyRecords() throws Exception {
        ActivityController<CustomerManagementActivity> manage = customers(Steps.loggedIn(server, "13800000001", "secret1"));
        View customers = Steps.tab(manage.get(), CooperativeEnterpriseFragment.class);
        assertTrue(AppHost.waitUntil(() -> texts(customers).contains("您还没有添加合作企业"), 5000));
        clickText(customers, "添加企业");
        ActivityController<AddCustomerActivity> add = Steps.started(AddCustomerActivity.class);
        // An empty name is refused with a toast, and the form stays open.
        click(add.get(), R.id.btn_sumbit);
        toast("请输入项目名称");
        assertFalse(add.get().isFinishing());
        type(add, R.id.io_project, "请输入项目名称", "青岛乙路桥有限公司");
        click(add.get(), R.id.btn_sumbit);
        toast("保存成功");
        back(manage);
        assertTrue(AppHost.waitUntil(() -> texts(customers).contains("青岛乙路桥有限公司"), 5000));
        recordAdded(manage);

        x.user().logOut(true);
        // Logs in as the second user through the login screen.
        Steps.login(open(LoginActivity.class), "13800000002", "secret2");
        // The home activity is paused and resumed before it is used again, so its tabs are read as
        // the second user comes back to them.
        AppHost.home.pause().resume();
        ActivityController<CustomerManagementActivity> theirs = customers(AppHost.home.get());
        View theirCustomers = Steps.tab(theirs.get(), CooperativeEnterpriseFragment.class);
        assertTrue(AppHost.waitUntil(() -> texts(theirCustomers).contains("您还没有添加合作企业"), 5000));
        View theirRecords = Steps.tab(theirs.get(), ProjectRecordListFragment.class);
        assertTrue(AppHost.waitUntil(() -> texts(theirRecords).contains("您还没有项目记录"), 5000));
        // The server still holds the first user's customer and record, yet the second user's tabs
        // show neither.
        assertEquals(1, server.records("customers").size());
        assertEquals(1, server.records("notes").size());
    }

    /** from the 我的 tab: 客户管理 */
    private static ActivityController<CustomerManagementActivity> customers(Activity main) {
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.btn_manage).performClick();
        // Runs pending work so that the started management screen is queued before Steps.started
        // picks it up.
        AppHost.idle();
        return Steps.started(CustomerManagementActivity.class);
    }

    /** a one-line field, typed on its input screen */
    /** the 项目记录 tab, once the record 济南东站配套道路工程 is added to it */
    private static View recordAdded(ActivityController<CustomerManagementActivity> manage) throws Exception {
        clickText(manage.get().getWindow().getDecorView(), "项目记录");
        View records = Steps.tab(manage.get(), ProjectRecordListFragment.class);
        assertTrue(AppHost.waitUntil(() -> texts(records).contains("您还没有项目记录"), 5000));
        clickText(records, "添加项目");
        ActivityController<AddProjectActivity> record = Steps.started(AddProjectActivity.class);
        // A name alone is enough for the record to save.
        type(record, R.id.io_project_name, "请输入项目名称", "济南东站配套道路工程");
        click(record.get(), R.id.bt_save);
        toast("保存成功");
        back(manage);
        assertTrue(AppHost.waitUntil(() -> texts(records).contains("济南东站配套道路工程"), 5000));
        return records;
    }

    /**
     * Fills a one-line field: it opens the field's input screen, types the text where the hint
     * matches, confirms, and returns to the form, which then shows the value.
     */
    private static void type(ActivityController<? extends Activity> form, int field, String hint, String text) {
        click(form.get(), field);
        ReSingleTextActivity input = open(ReSingleTextActivity.class);
        Steps.type(input, hint, text);
        click(input, R.id.btn_right);
        assertTrue(input.isFinishing());
        back(form);
    }

    /** 备注, typed on the long text screen */
    private static void remark(ActivityController<? extends Activity> form, int field, String text) {
        // A remark uses the long-text screen, whose hint is 请输入备注.
        click(form.get(), field);
        SendInputActivity input = open(SendInputActivity.class);
        Steps.type(input, "请输入备注", text);
        click(input, R.id.btn_right);
        assertTrue(input.isFinishing());
        back(form);
    }

    /** a contact on the device (its phone number), where ImportContactsActivity reads them */
    private void deviceContact(String name, String mobile) {
        if (deviceContacts == null) {
            // Registers the provider under the contacts authority, so queries for phone numbers
            // reach it instead of the platform's provider.
            deviceContacts = Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
            // The import screen needs READ_CONTACTS to read the contacts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, mobile);
        // Goes through the content resolver, which hands the values to DeviceContacts.insert.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /** the names the contact list shows now, top down */
    private static List<String> shown(RecyclerView people) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < people.getChildCount(); i++) {
            // Only rows attached as children are read, so names scrolled out of view are not
            // listed.
            names.add(((TextView) people.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView people, String name) {
        // Maps the name to the child view at the same position in the shown list.
        return people.getChildAt(shown(people).indexOf(name));
    }

    /** a touch on the side bar at the letter's row (its index, from A) */
    private static void touch(SideBar letters, float row, int action) {
        long now = SystemClock.uptimeMillis();
        // The bar is split into 27 equal slots, A to Z then #. The touch's x is the bar's middle
        // and its y is row/27 of the bar's height.
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, action, letters.getWidth() / 2f, row / 27 * letters.getHeight(), 0));
        // Lets the bar's listeners and the list's scroll run before the test checks them.
        AppHost.idle();
    }

    /** the device's contacts provider: the phone numbers (name and number) a test inserts */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Rows kept in insertion order, each holding a name and a number.
         */
        private final List<Object[]> phones = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns all rows in these two columns, whatever projection, selection or
            // order is asked for, so any sorting seen on screen comes from the app.
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            for (Object[] phone : phones) {
                cursor.addRow(phone);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            phones.add(new Object[]{values.getAsString(Phone.DISPLAY_NAME), values.getAsString(Phone.NUMBER)});
            // The returned id is the new row count, so contacts get ids 1, 2, 3 and so on.
            return ContentUris.withAppendedId(uri, phones.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Contacts are never removed or changed here, and both this call and update report
            // zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
