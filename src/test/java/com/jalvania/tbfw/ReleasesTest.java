/*
 * Robolectric tests drive the app's release-management screens against a local HTTP server that is
 * seeded with users, listings and an order before each test. Each test logs in through Steps,
 * reaches the releases screen with releases(), switches tabs with tab(), and finds list rows with
 * item() and press(). It then checks both the text the app shows and the records the server holds.
 * The server field is the only state the tests share: it is rebuilt in a fresh temporary folder
 * for every test and stopped afterwards. Tests that need an applicant sign up as another account
 * first, then switch back to the owner with asOwner().
 */
package com.jalvania.tbfw;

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
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvania.tbfw.activity.LoginActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.category.BiddingCoopListActivity;
import com.jalvania.tbfw.activity.category.LeaveordActivity;
import com.jalvania.tbfw.activity.category.SealedBidsInfoActivity;
import com.jalvania.tbfw.activity.category.SealedBidsListActivity;
import com.jalvania.tbfw.activity.input.ReSingleTextActivity;
import com.jalvania.tbfw.activity.my.MyEnrollActivity;
import com.jalvania.tbfw.activity.my.release.BuyRecordsActivity;
import com.jalvania.tbfw.activity.my.release.CheckUpActivity;
import com.jalvania.tbfw.activity.my.release.ExportEntryActivity;
import com.jalvania.tbfw.activity.my.release.LookMsgActivity;
import com.jalvania.tbfw.activity.my.release.MyReleaseActivity;
import com.jalvania.tbfw.activity.my.release.SendSmsActivity;
import com.jalvania.tbfw.activity.my.release.ViewMessagesActivity;
import com.jalvania.tbfw.activity.release.ReBiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.release.ReBudgetServiceActivity;
import com.jalvania.tbfw.activity.release.ReleaseCircleActivity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.fragment.IReleaseInfoFragment;
import com.jalvania.tbfw.fragment.IReleaseServiceFragment;
import com.jalvania.tbfw.fragment.MyFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** 我的发布 from the 我的 tab: the user's listings and services, their applicants, buyers and messages; and their rules. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceTest.Microphone.class)
public class ReleasesTest {
    /**
     * Three accounts: the owner holds most seeded listings, the second account signs up and buys,
     * and the third is a second applicant in the multipart SMS test.
     */
    private static final String OWNER = "13800000001";
    private static final String USER = "13800000002";
    private static final String THIRD = "13800000003";
    /**
     * Format with three placeholders, filled in order with owner login, title and end time; setup
     * uses it three times so one owner listing ends in the future, one has already ended, and one
     * belongs to another account.
     */
    private static final String TENDER = "{\"kind\":\"tender\",\"owner\":\"%s\",\"title\":\"%s\",\"item_category\":\"1\",\"area\":\"3701\","
            + "\"description\":\"寻找合作单位\",\"qual\":\"1\",\"app_re\":\"1\",\"end_time\":\"%s\"}";
    /**
     * A new folder per test holds the server's data, so no test sees the records another test
     * changed.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    /** the device's telephony provider: the thread id of the numbers texted */
    public static class Telephony extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers every query, whatever its URI or selection, with a one-row cursor whose _id is
         * 7, so a conversation thread-id lookup under the mms-sms authority always finds a thread.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor thread = new MatrixCursor(new String[]{"_id"});
            thread.addRow(new Object[]{7L});
            return thread;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are accepted and ignored: nothing is stored, so only the query answer matters to
         * the app.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Area 3701 points to area 37 through pid, so city and province names can both be resolved;
     * the budget service uses the city code and the sealed-bid service the province code. The
     * single seeded order belongs to the second account, targets the service with uuid s1 and has
     * status 1, which later tests treat as paid.
     */
    @Before
    public void serverWithTheOwnersListingsAndServices() throws Exception {
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"}],"
                + "\"params\":{\"tender/item_category\":[{\"id\":\"1\",\"title\":\"房屋建筑\"}],\"tender/app_re\":[{\"id\":\"1\",\"title\":\"不限\"}],"
                + "\"budget/quca\":[{\"id\":\"1\",\"title\":\"造价工程师\"}],\"budget/good_at\":[{\"id\":\"1\",\"title\":\"土建\"}]},"
                + "\"companies\":[{\"id\":1,\"title\":\"某某建设有限公司\"}],"
                + "\"users\":[{\"login_name\":\"" + OWNER + "\",\"password\":\"secret1\",\"username\":\"wang\",\"realname\":\"王工\",\"company_id\":1},"
                + "{\"login_name\":\"" + USER + "\",\"password\":\"secret2\",\"username\":\"li\",\"realname\":\"李工\",\"area\":\"山东省\"},"
                + "{\"login_name\":\"" + THIRD + "\",\"password\":\"secret3\",\"username\":\"zhao\",\"realname\":\"赵工\"}],"
                + "\"listings\":["
                + String.format(TENDER, OWNER, "济南某住宅楼投标合作", "2099-12-31") + ","
                + String.format(TENDER, OWNER, "已截止的投标合作", "2020-01-01") + ","
                + String.format(TENDER, USER, "别人的投标合作", "2099-12-31") + ","
                + "{\"kind\":\"budget\",\"owner\":\"" + OWNER + "\",\"quca\":\"1\",\"cerno\":\"ZJ001\",\"work_years\":\"8\",\"good_at\":\"1\","
                + "\"area\":\"3701\",\"description\":\"十年造价经验\"},"
                + "{\"kind\":\"seale\",\"owner\":\"" + OWNER + "\",\"uuid\":\"s1\",\"work_years\":\"2\",\"area\":\"37\",\"description\":\"专业封标，按时送达\"}],"
                + "\"orders\":[{\"user\":\"" + USER + "\",\"uuid\":\"s1\",\"order_sn\":\"2024050101\",\"price\":\"500\",\"status\":1}]}");
    }

    /**
     * Stopping the server after each test frees its port and thread before the next test's setup
     * starts a new one.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /** 我的 → 发布: my releases */
    private static ActivityController<MyReleaseActivity> releases(Activity main) {
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.btn_release).performClick();
        AppHost.idle();
        return Steps.started(MyReleaseActivity.class);
    }

    /** the tab that shows the text chosen: its list, once it shows the text */
    private static View tab(Activity releases, String tab, Class<? extends android.app.Fragment> list, String shown) throws Exception {
        Steps.clickText(releases.findViewById(R.id.tl_TabLayout), tab);
        View view = Steps.tab(releases, list);
        assertTrue(shown + " not in " + texts(view), AppHost.waitUntil(() -> texts(view).contains(shown), 5000));
        return view;
    }

    /** the item of the list that shows the text */
    private static View item(View root, String text) {
        RecyclerView list = recycler(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows " + text + " in " + texts(root));
    }

    /**
     * Depth-first search in child order: returns the first RecyclerView met, the view itself if it
     * is one, or null when the subtree holds none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** clicks the button of the list's item that shows the text */
    private static void press(View list, String item, int button) {
        assertTrue(item(list, item).findViewById(button).performClick());
        AppHost.idle();
    }

    /**
     * Finds the uid the server assigned to a login name; String.valueOf makes the comparison work
     * whether the record stores the uid as a number or a string.
     */
    private String uid(String mobile) {
        for (Map<String, Object> user : server.records("users")) {
            if (mobile.equals(user.get("login_name"))) {
                return String.valueOf(user.get("uid"));
            }
        }
        throw new AssertionError("no user " + mobile);
    }

    /**
     * Compares through String.valueOf on both sides, so a numeric id or a string state both match,
     * and returns the first matching record; e.g. listing("kind", "seale") yields the one
     * sealed-bid service.
     */
    private Map<String, Object> listing(String key, Object value) {
        for (Map<String, Object> record : server.records("listings")) {
            if (String.valueOf(value).equals(String.valueOf(record.get(key)))) {
                return record;
            }
        }
        throw new AssertionError("no listing " + key + " " + value);
    }

    /** what the form's option shows */
    private static String shown(Activity form, int option) {
        AppHost.idle();
        return ((TextView) form.findViewById(option).findViewById(R.id.content)).getText().toString();
    }

    /** the user signs up in the app for the owner's bidding cooperation */
    private static void signUp(Activity main) throws Exception {
        Steps.circle(main, "投标合作");
        View list = open(BiddingCoopListActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("济南某住宅楼投标合作"), 5000));
        Steps.clickText(list, "济南某住宅楼投标合作");
        BiddingCoopInfoActivity info = open(BiddingCoopInfoActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(info.getWindow().getDecorView()).contains("济南市"), 5000));
        Steps.click(info, R.id.btn_sign);
        toast("报名成功");
        info.finish();
    }

    /** the user logs out, the owner logs in through the login screen */
    private static void asOwner() throws Exception {
        x.user().logOut(true);
        Steps.login(open(LoginActivity.class), OWNER, "secret1");
    }

    /** the owner's home screen after the user signed up for the bidding cooperation in the app */
    private Activity signedUpThenOwner() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        signUp(main);
        asOwner();
        return main;
    }

    /** 我的发布 → 发布的信息 → the bidding cooperation's 查看: its applicants */
    private static CheckUpActivity applicants(Activity main) throws Exception {
        View list = tab(releases(main).get(), "发布的信息", IReleaseInfoFragment.class, "济南某住宅楼投标合作");
        press(list, "济南某住宅楼投标合作", R.id.tv_check);
        return open(CheckUpActivity.class);
    }

    /** the applicants' tab of the position (最新, 同意, 不同意, 对方撤回) chosen: its list */
    private static View applicantsTab(CheckUpActivity checkUp, int position, String title) {
        Steps.clickText(checkUp.findViewById(R.id.tl_TabLayout), title);
        AppHost.idle();
        return checkUp.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPage + ":" + position).getView();
    }

    /** the file the app saved and offered to open (its path in the toast) */
    private static String saved() throws Exception {
        assertTrue(AppHost.waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        }, 10000));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.ms-excel", view.getType());
        assertEquals("文件保存到" + view.getData().getPath(), ShadowToast.getTextOfLatestToast());
        return new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void anInformationListingIsExtendedEditedAndDeleted() throws Exception {
        Activity main = Steps.loggedIn(server, OWNER, "secret1");
        ActivityController<MyReleaseActivity> releases = releases(main);
        View list = tab(releases.get(), "发布的信息", IReleaseInfoFragment.class, "已截止的投标合作");
        assertEquals(List.of("投标合作", "进行中", "济南某住宅楼投标合作", "房屋建筑", "删除", "编辑", "导出", "查看"),
                texts(item(list, "济南某住宅楼投标合作")));
        assertFalse(texts(list).contains("别人的投标合作"));
        assertTrue(texts(item(list, "已截止的投标合作")).containsAll(List.of("已截至", "延期")));

        // The extend button opens a date picker; DatePicker months are zero-based, so month index
        // 5 is the sixth month, and the server record must then hold that end date while the row
        // loses its extend button.
        press(list, "已截止的投标合作", R.id.tv_yanqi);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择延期时间", shadowOf(picker).getTitle().toString());
        picker.getDatePicker().updateDate(2099, 5, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("延期成功");
        assertEquals("2099-06-30", listing("title", "已截止的投标合作").get("end_time"));
        assertFalse(texts(item(list, "已截止的投标合作")).contains("延期"));

        // The edit form must receive the listing's uuid and load its saved title before the title
        // is changed through the single-text screen.
        press(list, "已截止的投标合作", R.id.tv_edit);
        ActivityController<ReBiddingCoopInfoActivity> form = Steps.started(ReBiddingCoopInfoActivity.class);
        assertEquals(listing("title", "已截止的投标合作").get("uuid"), form.get().getIntent().getStringExtra("uuid"));
        assertTrue(AppHost.waitUntil(() -> "已截止的投标合作".equals(shown(form.get(), R.id.btn_xmmc)), 5000));
        Steps.click(form.get(), R.id.btn_xmmc);
        ReSingleTextActivity title = open(ReSingleTextActivity.class);
        ((TextView) title.findViewById(R.id.mEdit)).setText("延期后的投标合作");
        Steps.click(title, R.id.btn_right);
        // The form is paused and resumed, as it would be when the text screen closes, before it is
        // submitted.
        form.pause().resume();
        Steps.click(form.get(), R.id.submit);
        toast("修改成功");
        // Pausing and resuming the releases screen is what lets its list show the renamed listing.
        releases.pause().resume();
        assertTrue(AppHost.waitUntil(() -> texts(list).contains("延期后的投标合作"), 5000));

        // Deleting asks for confirmation first; the server keeps the record and marks its state as
        // deleted, and the public list then shows the renamed listing but not the deleted one.
        press(list, "济南某住宅楼投标合作", R.id.tv_delete);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该条信息", ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        ask.findViewById(R.id.bt_sure).performClick();
        toast("删除成功");
        assertFalse(texts(list).contains("济南某住宅楼投标合作"));
        assertEquals("deleted", listing("title", "济南某住宅楼投标合作").get("state"));
        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "投标合作");
        View browse = open(BiddingCoopListActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(browse).contains("延期后的投标合作"), 5000));
        assertFalse(texts(browse).contains("济南某住宅楼投标合作"));
    }

    @Test
    public void aServiceIsHiddenFromThePublicListAndOpensItsFormToEdit() throws Exception {
        Activity main = Steps.loggedIn(server, OWNER, "secret1");
        View list = tab(releases(main).get(), "发布的服务", IReleaseServiceFragment.class, "封标书服务");
        assertEquals(List.of("王工", "造价工程师", "济南市", "从业8年", "编预算服务", "隐藏", "编辑", "留言", "购买记录"),
                texts(item(list, "编预算服务")));

        // Hiding marks the server record hidden and removes the hide button from its row; since
        // the only sealed-bid service is now hidden, the public list shows its empty text.
        press(list, "封标书服务", R.id.bt_yicang);
        toast("已隐藏");
        assertFalse(texts(item(list, "封标书服务")).contains("隐藏"));
        assertEquals("hidden", listing("kind", "seale").get("state"));
        main.findViewById(R.id.tab_sq).performClick();
        Steps.circle(main, "封标书");
        View browse = open(SealedBidsListActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(browse).contains("暂无数据"), 5000));

        // The budget service's edit button opens its form with the record's uuid, and the form
        // loads the certificate number stored for it.
        press(list, "编预算服务", R.id.bt_edit);
        ReBudgetServiceActivity form = open(ReBudgetServiceActivity.class);
        assertEquals(listing("kind", "budget").get("uuid"), form.getIntent().getStringExtra("uuid"));
        assertTrue(AppHost.waitUntil(() -> "ZJ001".equals(shown(form, R.id.btn_zyzgh)), 5000));
    }

    @Test
    public void theOwnerAgreesToAnApplicantRatesAndCallsThem() throws Exception {
        Activity main = signedUpThenOwner();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CheckUpActivity checkUp = applicants(main);
        View newest = applicantsTab(checkUp, 0, "最新");
        assertTrue(AppHost.waitUntil(() -> texts(newest).contains("李工"), 5000));
        assertTrue(texts(newest).containsAll(List.of("山东省", "个人", "评价", "不同意", "同意")));

        // Agreeing updates the row, stores agree as the string 1 on the sign-up record, and adds a
        // system message to the applicant, which is the second sysmsgs record here. The applicant
        // then moves to the agreed tab at index 1 and stays out of the declined tab at index 2.
        press(newest, "李工", R.id.tv_agree);
        assertTrue(AppHost.waitUntil(() -> texts(item(newest, "李工")).contains("已同意"), 5000));
        Map<String, Object> sign = server.records("signs").get(0);
        assertEquals("1", sign.get("agree"));
        Map<String, Object> told = server.records("sysmsgs").get(1);
        assertEquals(uid(USER), String.valueOf(told.get("uid")));
        assertEquals("您报名的「济南某住宅楼投标合作」发布者已同意", told.get("content"));
        View agreed = applicantsTab(checkUp, 1, "同意");
        assertTrue(AppHost.waitUntil(() -> texts(agreed).contains("李工"), 5000));
        View declined = applicantsTab(checkUp, 2, "不同意");
        assertTrue(AppHost.waitUntil(() -> texts(declined).contains("这里什么都没有！"), 5000));

        // The rating dialog is opened three times: first cancelled after a choice, then confirmed
        // with nothing chosen, which gives a choose-a-rating toast, then confirmed after choosing
        // good. The good choice is stored as the integer 5.
        press(newest, "李工", R.id.tv_pingjia);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        ((RadioButton) cancelled.findViewById(R.id.rb_good)).performClick();
        cancelled.findViewById(R.id.bt_cancel).performClick();
        press(newest, "李工", R.id.tv_pingjia);//a new dialog keeps none of the last one's stars
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        toast("请选择评价");
        press(newest, "李工", R.id.tv_pingjia);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RadioButton) rating.findViewById(R.id.rb_good)).performClick();
        rating.findViewById(R.id.bt_sure).performClick();
        toast("评价成功");
        assertEquals(5, server.records("signs").get(0).get("app_review"));
        assertTrue(texts(item(newest, "李工")).contains("已评价"));

        press(newest, "李工", R.id.iv_call);
        Intent call = shadowOf(checkUp).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + USER, call.getDataString());
    }

    @Test
    public void theApplicantsChosenAreTextedThroughTheDevicesSms() throws Exception {
        Activity main = signedUpThenOwner();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS);
        Robolectric.setupContentProvider(Telephony.class, "mms-sms");
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);//its SIM (the sandbox's SmsManager has no subscription)
        CheckUpActivity checkUp = applicants(main);
        Steps.click(checkUp, R.id.btn_right);
        SendSmsActivity send = open(SendSmsActivity.class);
        View contacts = send.findViewById(R.id.mXRecyclerView);
        assertTrue(AppHost.waitUntil(() -> texts(contacts).contains("李工  " + USER), 5000));

        // Sending with text but no recipient chosen only gives a choose-applicants toast; after
        // one recipient is ticked, the shadow SmsManager records a single-part message to that
        // number.
        Steps.type(send, "请输入短信内容", "请明天上午来公司面谈");
        Steps.click(send, R.id.btn_right);
        toast("请选择报名者");
        item(contacts, "李工  " + USER).performClick();
        Steps.click(send, R.id.btn_right);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(USER, sms.getDestinationAddress());
        assertEquals("请明天上午来公司面谈", sms.getText());

        // Firing the sent intent with RESULT_OK stands for the radio's delivery report; the
        // success toast follows and the send screen finishes.
        sms.getSentIntent().send(Activity.RESULT_OK);//the radio reports it sent
        toast("发送成功!");
        assertTrue(send.isFinishing());
    }

    @Test
    public void aLongTextToTwoApplicantsGoesInPartsAndIsReportedOnceEachPartIsSent() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        signUp(main);
        x.user().logOut(true);
        Steps.login(open(LoginActivity.class), THIRD, "secret3");
        signUp(main);
        asOwner();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS);
        Robolectric.setupContentProvider(Telephony.class, "mms-sms");
        ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);//its SIM (the sandbox's SmsManager has no subscription)
        Steps.click(applicants(main), R.id.btn_right);
        SendSmsActivity send = open(SendSmsActivity.class);
        View contacts = send.findViewById(R.id.mXRecyclerView);
        assertTrue(AppHost.waitUntil(() -> texts(contacts).contains("赵工  " + THIRD), 5000));
        // Twenty characters repeated five times; non-Latin text is sent as UCS-2, whose
        // single-message limit of 70 characters is below 100, so the message is split.
        String text = "请明天上午来公司面谈，带齐资质证书原件。".repeat(5);//100 characters: two parts
        Steps.type(send, "请输入短信内容", text);
        item(contacts, "李工  " + USER).performClick();
        item(contacts, "赵工  " + THIRD).performClick();
        Steps.click(send, R.id.btn_right);
        ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals(2, sms.getParts().size());
        assertEquals(text, String.join("", sms.getParts()));

        // Two parts to two recipients make four part reports. The same first-part intent is fired
        // for all four, so the app is expected to count reports rather than tell parts apart.
        // After three successes the screen is still open; the failed fourth gives the failure
        // toast and the screen still stays open.
        PendingIntent sent = sms.getSentIntents().get(0);
        for (int part = 0; part < 3; part++) {
            sent.send(Activity.RESULT_OK);
        }
        AppHost.idle();
        assertFalse(send.isFinishing());
        sent.send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);//the radio fails the last part
        toast("发送失败!");
        assertFalse(send.isFinishing());
    }

    @Test
    public void theApplicantsAndTheUsersOwnSignUpsAreExported() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        signUp(main);
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.btn_sign).performClick();
        AppHost.idle();
        MyEnrollActivity enrolments = open(MyEnrollActivity.class);
        Steps.click(enrolments, R.id.btn_right);
        String own = saved();
        assertTrue(own, own.contains("<td>济南某住宅楼投标合作</td><td>房屋建筑</td><td>王工</td>"));
        assertTrue(own, own.contains("<td>待处理</td>"));

        asOwner();
        View list = tab(releases(main).get(), "发布的信息", IReleaseInfoFragment.class, "济南某住宅楼投标合作");
        // The owner's export screen loads a server page whose URL carries type=1 and the listing's
        // id. The test fetches that URL directly to check it lists the applicant, then saves the
        // file and checks the applicant's row, including its empty third cell.
        press(list, "济南某住宅楼投标合作", R.id.tv_export);
        ExportEntryActivity export = open(ExportEntryActivity.class);
        String page = shadowOf((WebView) export.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.getUrl() + "user/sign/exportview?type=1&id=" + listing("title", "济南某住宅楼投标合作").get("id")));
        try (InputStream shown = new URL(page).openStream()) {
            String html = new String(shown.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("<td>李工</td><td>" + USER + "</td>"));
        }
        Steps.click(export, R.id.btn_right);
        String applicants = saved();
        assertTrue(applicants, applicants.contains("<td>李工</td><td>" + USER + "</td><td></td>"));
    }

    @Test
    public void theBuyersAndTheMessagesOfAServiceAreShown() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Steps.circle(main, "封标书");
        View sealers = open(SealedBidsListActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(sealers).contains("王工"), 5000));
        Steps.clickText(sealers, "王工");
        SealedBidsInfoActivity info = open(SealedBidsInfoActivity.class);
        assertTrue(AppHost.waitUntil(() -> texts(info.getWindow().getDecorView()).contains("专业封标，按时送达"), 5000));
        // Buying at 300 creates a second order on the server but leaves it unpaid, which is why
        // the buyer list later shows only the seeded paid order.
        Steps.type(info, "请输入金额", "300");
        Steps.click(info, R.id.btn_goumai);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(AppHost.waitUntil(() -> server.records("orders").size() == 2, 5000));
        Steps.click(info, R.id.btn_gtly);
        LeaveordActivity leave = open(LeaveordActivity.class);
        Steps.hold(leave.findViewById(R.id.mSoundRecordingView), 2500);
        assertTrue(AppHost.waitUntil(() -> leave.findViewById(R.id.ll_voicePlay).getVisibility() == View.VISIBLE, 5000));
        Steps.type(leave, "请输入留言内容", "周末可以加急吗？");
        Steps.click(leave, R.id.btn_right);
        toast("留言成功");

        asOwner();
        View list = tab(releases(main).get(), "发布的服务", IReleaseServiceFragment.class, "封标书服务");
        press(list, "封标书服务", R.id.bt_buy);
        View buyers = open(BuyRecordsActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(buyers).contains("支付费用：¥500"), 5000));//李工's paid order of the data file
        assertFalse(texts(buyers).contains("支付费用：¥300"));//the order just made, which WeChat did not pay

        // The message left with a voice note reaches the owner's message list; opening it shows
        // the sender's name, the text and a visible audio view.
        press(list, "封标书服务", R.id.bt_liuyan);
        ViewMessagesActivity messages = open(ViewMessagesActivity.class);
        View received = messages.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(received).contains("周末可以加急吗？"), 5000));
        item(received, "周末可以加急吗？").performClick();
        LookMsgActivity look = open(LookMsgActivity.class);
        assertEquals("李工", ((TextView) look.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("周末可以加急吗？", ((TextView) look.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, look.findViewById(R.id.mItemAudioView).getVisibility());
    }

    @Test
    public void anotherUsersListingIsNotTheOwnersToManage() throws Exception {
        Activity main = Steps.loggedIn(server, OWNER, "secret1");
        MyReleaseActivity releases = releases(main).get();
        tab(releases, "发布的信息", IReleaseInfoFragment.class, "济南某住宅楼投标合作");
        MyFactory.releaseDelete(releases, String.valueOf(listing("title", "别人的投标合作").get("uuid")), "1", new Api.Callback() {
            @Override
            public void onSuccess(Object data) {
                throw new AssertionError("deleted");
            }

            @Override
            public void onFinished() {
            }
        });
        toast("不能操作他人发布的信息");
        assertEquals("shown", listing("title", "别人的投标合作").get("state"));
    }

    @Test
    public void aUserWithoutServicesIsOfferedToPublishOne() throws Exception {
        Activity main = Steps.loggedIn(server, USER, "secret2");
        View services = tab(releases(main).get(), "发布的服务", IReleaseServiceFragment.class, "您还没有发布信息");
        Steps.clickText(services, "去发布");
        Steps.started(ReleaseCircleActivity.class);
    }

    @Test
    public void theOwnerStartsTheWorkOfAPaidOrderFromItsBuyersOnce() throws Exception {
        Activity main = Steps.loggedIn(server, OWNER, "secret1");
        View list = tab(releases(main).get(), "发布的服务", IReleaseServiceFragment.class, "封标书服务");
        press(list, "封标书服务", R.id.bt_buy);
        View buyers = open(BuyRecordsActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(buyers).contains("开始工作"), 5000));
        for (int tap = 0; tap < 2; tap++) {//the second before the first answer
            Steps.clickText(buyers, "开始工作");
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        }
        assertTrue(AppHost.waitUntil(() -> ShadowToast.showedToast("已开始工作") && ShadowToast.showedToast("该订单当前不能开始工作"), 5000));
        assertTrue(texts(buyers).contains("工作中"));
        assertEquals(2, server.records("orders").get(0).get("status"));//the paid order of the data file
    }

    @Test
    public void withoutApplicantsBuyersOrMessagesTheirListsShowTheirEmptyViews() throws Exception {
        Activity main = Steps.loggedIn(server, OWNER, "secret1");
        ActivityController<MyReleaseActivity> releases = releases(main);
        View services = tab(releases.get(), "发布的服务", IReleaseServiceFragment.class, "编预算服务");
        press(services, "编预算服务", R.id.bt_buy);
        View buyers = open(BuyRecordsActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(buyers).contains("暂时还没有人购买哦！"), 5000));
        press(services, "编预算服务", R.id.bt_liuyan);
        View messages = open(ViewMessagesActivity.class).getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(messages).contains("暂无留言信息！"), 5000));

        View information = tab(releases.get(), "发布的信息", IReleaseInfoFragment.class, "济南某住宅楼投标合作");
        press(information, "济南某住宅楼投标合作", R.id.tv_check);
        View applicants = applicantsTab(open(CheckUpActivity.class), 0, "最新");
        assertTrue(AppHost.waitUntil(() -> texts(applicants).contains("这里什么都没有！"), 5000));
    }
}
