/*
 * Robolectric tests that drive the app's assistant, feedback, help, customer-service and about
 * screens against a server started for each test from JSON data. The Microphone shadow makes every
 * stopped recording hold the fixed VOICE bytes, so an uploaded voice note can be read back from
 * the server and compared. Each test either launches the home screen or logs in first through
 * Steps. It then moves through the home menu or tabs and checks the started intents, toasts,
 * dialogs and the records the server kept. The menu, idleFor and page helpers at the end carry the
 * steps the tests share.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.hold;
import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.texts;
import static com.jalvania.tbfw.Steps.toast;
import static com.jalvania.tbfw.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.activity.home.AssistantActivity;
import com.jalvania.tbfw.activity.home.FeedbackActivity;
import com.jalvania.tbfw.activity.home.FeedbackTextActivity;
import com.jalvania.tbfw.activity.home.HelpActivity;
import com.jalvania.tbfw.activity.my.AboutActivity;
import com.jalvania.tbfw.fragment.MyFragment;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import standin.StandInServer;

/** The assistant, feedback, help, the home menu, and about with the update check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceTest.Microphone.class)
public class ServiceTest {
    /**
     * The content of every recording the shadowed recorder stops, whatever its length; the voice
     * feedback test fetches the uploaded file and compares it with these bytes.
     */
    private static final byte[] VOICE = "a voice note".getBytes(StandardCharsets.UTF_8);
    /**
     * Holds the data file the server reads; JUnit gives each test a new folder, so Steps.server
     * can create data.json again without a clash.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    /** the device's microphone: what it recorded is in the recorder's file when it stops */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * super.stop() runs first so the shadow's recorder state still changes, then VOICE is
         * written to the path the app gave the recorder; the IOException is rethrown unchecked
         * because stop() declares none.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                Files.write(Paths.get(getOutputPath()), VOICE);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Seeds one user, four businesses each with a title and two assistants, the customer-service
     * number, and two help entries, one whose content is HTML and one whose content is a URL.
     */
    @Before
    public void serverWithAUserAssistantsAndHelp() throws Exception {
        // The five placeholders take the business title, then the name and tel of each of its two
        // assistants, in that order.
        String business = "{\"title\":\"%s\",\"assistant\":[{\"name\":\"%s\",\"tel\":\"%s\"},{\"name\":\"%s\",\"tel\":\"%s\"}]}";
        // The four business keys are kept as the app reads them; the last one, seale, is the
        // business whose second assistant the assistant test calls.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},\"server_phone\":\"4000000001\","
                + "\"users\":[{\"login_name\":\"13800000001\",\"password\":\"secret1\",\"username\":\"zhang\",\"realname\":\"张工\"}],"
                + "\"assistant\":{\"tender\":" + String.format(business, "投标合作顾问", "王助理", "4000000011", "赵助理", "4000000012")
                + ",\"budget\":" + String.format(business, "编预算顾问", "孙助理", "4000000021", "周助理", "4000000022")
                + ",\"project\":" + String.format(business, "项目合作顾问", "吴助理", "4000000031", "郑助理", "4000000032")
                + ",\"seale\":" + String.format(business, "封标书顾问", "冯助理", "4000000041", "陈助理", "4000000042") + "},"
                + "\"help\":[{\"title\":\"如何发布需求？\",\"content\":\"<p>点击发布按钮</p>\"},"
                + "{\"title\":\"常见问题\",\"content\":\"https://example.com/faq\"}]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The assistant tab needs a login (see theAssistantNeedsALogin), and CALL_PHONE is granted up
     * front, so the call starts without a permission request.
     */
    @Test
    public void theAssistantTabShowsEachBusinesssContactsAndCallsOne() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.tab_zl);
        AssistantActivity assistant = open(AssistantActivity.class);
        View screen = assistant.getWindow().getDecorView();
        // Contacts load from the server asynchronously; the first assistant's name showing is the
        // sign that all four businesses have arrived.
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains("王助理"), 5000));
        assertTrue(texts(screen).containsAll(List.of("投标合作顾问", "编预算顾问", "项目合作顾问", "封标书顾问", "赵助理")));

        // bt_fbs switches the pager to the seale business, and page() picks the fragment now
        // shown, so tv_tel_two is that business's second assistant.
        click(assistant, R.id.bt_fbs);
        TextView second = (TextView) page(assistant).findViewById(R.id.tv_tel_two);
        assertEquals("陈助理", second.getText().toString());
        ((View) second.getParent()).performClick();
        Intent call = shadowOf(assistant).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000042", call.getDataString());
    }

    @Test
    public void voiceFeedbackFromTheHomeMenuIsKeptWithTheNameAndNumber() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        menu(main, R.id.bt_advice);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        hold(feedback.findViewById(R.id.mSoundRecordingView), 2500);
        assertTrue(AppHost.waitUntil(() -> texts(feedback.findViewById(R.id.mRecyclerView)).contains("2\""), 5000));

        // Submitting the voice closes this screen with a prompt to leave contact details, then
        // opens the contact form.
        click(feedback, R.id.btn_right);
        toast("语音已提交，请留下您的联系方式");
        assertTrue(feedback.isFinishing());
        FeedbackTextActivity contact = open(FeedbackTextActivity.class);
        // A logged-in user's form is prefilled with the realname and login_name from the seeded
        // user; the number is then replaced before sending.
        assertEquals("张工", ((TextView) contact.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800000001", ((TextView) contact.findViewById(R.id.et_mobile)).getText().toString());
        type(contact, "请输入联系电话", "13900000009");
        click(contact, R.id.btn_right);
        toast("感谢您的反馈");
        assertTrue(contact.isFinishing());

        // Exactly one feedback record holds the typed contact number, the user's uid (compared as
        // a string) and one audio path relative to the server URL, which is fetched to prove the
        // shadow's bytes were uploaded.
        List<Map<String, Object>> kept = server.records("feedback");
        assertEquals(1, kept.size());
        assertEquals("张工", kept.get(0).get("name"));
        assertEquals("13900000009", kept.get(0).get("contacts"));
        assertEquals(String.valueOf(x.user().getUserInfo().uid), kept.get(0).get("uid"));
        List<?> audio = (List<?>) kept.get(0).get("audio");
        assertEquals(1, audio.size());
        try (java.io.InputStream in = new URL(server.getUrl() + audio.get(0)).openStream()) {
            assertEquals(new String(VOICE, StandardCharsets.UTF_8), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void helpFromTheHomeMenuOpensTheEntrysPage() throws Exception {
        // Help needs no login, so the app is launched without one.
        Activity main = AppHost.launch(server);
        menu(main, R.id.bt_help);
        HelpActivity help = open(HelpActivity.class);
        View screen = help.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(screen).containsAll(List.of("如何发布需求？", "常见问题")), 5000));

        // The entry whose content is HTML opens the web screen titled with the entry's title, and
        // its HTML is passed to loadDataWithBaseURL rather than to loadUrl.
        Steps.clickText(screen, "如何发布需求？");
        WebActivity page = open(WebActivity.class);
        assertEquals("如何发布需求？", page.getTitle().toString());
        assertEquals("<p>点击发布按钮</p>", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theHomeMenusCustomerServiceAsksForThePhonePermissionThenCallsTheServersNumber() throws Exception {
        // Without the CALL_PHONE permission the first menu click only requests it; Robolectric
        // records the request as a started activity with the REQUEST_PERMISSIONS action, and the
        // null after it shows that no call followed.
        Activity main = AppHost.launch(server);
        menu(main, R.id.bt_kf);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once the permission is granted, the same menu item dials server_phone from the seeded
        // data.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        menu(main, R.id.bt_kf);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000001", call.getDataString());
    }

    @Test
    public void aboutFromTheMyTabShowsTheVersionAndFindsNoNewerOne() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        main.findViewById(R.id.tab_wd).performClick();
        Steps.tab(main, MyFragment.class).findViewById(R.id.bt_guanyu).performClick();
        AboutActivity about = open(AboutActivity.class);
        assertEquals("当前版本:1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        // Taken before the check, so that assertSame below fails if the update check creates any
        // new alert dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(about, R.id.btn_check);
        Dialog checking = ShadowDialog.getLatestDialog();
        assertEquals("正在检查更新...", ((TextView) checking.findViewById(R.id.message)).getText().toString());
        // The progress dialog is already closed once click() has idled; with no newer version,
        // neither a dialog nor a screen follows.
        assertFalse(checking.isShowing());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void aNoteTooShortOrCancelledIsNotKeptAndWithoutANoteNothingIsSent() throws Exception {
        Activity main = AppHost.launch(server);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        menu(main, R.id.bt_advice);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        View button = feedback.findViewById(R.id.mSoundRecordingView);

        // A 500 ms hold is too short to keep and only raises a toast.
        hold(button, 500);
        toast("录音时间太短");
        // The touch events are sent by hand because hold() lets go at the press point; here the
        // finger moves up by 500 px before it lets go.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleFor(2000);
        // All events share the down time, and their event times follow the 2000 ms the clock was
        // moved on; moving above the button switches its label to the cancel prompt.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_MOVE, 10, -500, 0));
        assertEquals("松开手指，取消发送", ((TextView) button).getText().toString());
        // Letting go while in the cancel state puts the label back and keeps no note.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 2100, MotionEvent.ACTION_UP, 10, -500, 0));
        assertEquals("按住 说话", ((TextView) button).getText().toString());

        hold(button, 1500);
        assertTrue(AppHost.waitUntil(() -> texts(feedback.findViewById(R.id.mRecyclerView)).contains("1\""), 5000));
        // The one kept 1" note is deleted, so submitting with an empty list shows the prompt, the
        // screen stays open and the server has no feedback.
        feedback.findViewById(R.id.btnDel).performClick();
        AppHost.idle();
        assertFalse(texts(feedback.findViewById(R.id.mRecyclerView)).contains("1\""));
        click(feedback, R.id.btn_right);
        toast("请说出您的宝贵意见！");
        assertFalse(feedback.isFinishing());
        assertTrue(server.records("feedback").isEmpty());
    }

    @Test
    public void theContactFormWithoutALoginNeedsANameAndANumber() throws Exception {
        Activity main = AppHost.launch(server);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        menu(main, R.id.bt_advice);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        hold(feedback.findViewById(R.id.mSoundRecordingView), 1500);
        assertTrue(AppHost.waitUntil(() -> texts(feedback.findViewById(R.id.mRecyclerView)).contains("1\""), 5000));
        click(feedback, R.id.btn_right);
        // Without a login the wait is on the screen finishing, not on a toast.
        assertTrue(AppHost.waitUntil(feedback::isFinishing, 5000));
        FeedbackTextActivity contact = open(FeedbackTextActivity.class);

        // The form checks the name first and the number only after a name is typed; each missing
        // field keeps the screen open.
        click(contact, R.id.btn_right);
        toast("请输入用户名称");
        type(contact, "请输入用户名称", "李工");
        click(contact, R.id.btn_right);
        toast("请输入联系电话");
        assertFalse(contact.isFinishing());
        // The voice was already sent by the first screen's submit: its record has uid "0" and no
        // name, because nobody is logged in and the form was never sent.
        assertEquals("0", server.records("feedback").get(0).get("uid"));
        assertNull(server.records("feedback").get(0).get("name"));
    }

    @Test
    public void theAssistantNeedsALogin() throws Exception {
        // Launched without a login, so the assistant tab shows the login question and nothing
        // starts.
        Activity main = AppHost.launch(server);
        main.findViewById(R.id.tab_zl).performClick();
        AlertDialog toLogin = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(toLogin.isShowing());
        assertEquals("是否现在去登录?", shadowOf(toLogin).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** the home screen's menu (title bar), its item clicked */
    private static void menu(Activity main, int item) {
        // The menu button opens a popup window; the item is looked up in the latest popup's
        // content, and idling runs the work the click posted.
        main.findViewById(R.id.btn_menu).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        AppHost.idle();
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock on by the time given and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** the assistant page the pager shows */
    private static View page(AssistantActivity assistant) {
        // The pager's fragments can have views at once, so the fragment whose num equals the
        // current item is the one shown; fragments without a view are skipped, and an
        // AssertionError is thrown when none matches.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) assistant.findViewById(R.id.mViewPage);
        for (android.app.Fragment fragment : assistant.getFragmentManager().getFragments()) {
            if (fragment.getView() != null && ((com.jalvania.tbfw.fragment.AssistantFragment) fragment).num == pager.getCurrentItem()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + pager.getCurrentItem());
    }
}
