/*
 * Robolectric tests that drive the account screens against a local server, seeded afresh before
 * each test. Each test checks what the screens show and also what the server then holds. Each test
 * launches the app through AppHost, which resets the process-wide state first. Tests wait on the
 * main looper wherever a server reply must arrive. The helpers at the end play the device's crop
 * screen, read an option row's value, and ask the server directly whether a uid and token still
 * form a login.
 */
package com.jalvania.tbfw;

import static com.jalvania.tbfw.Steps.peekStarted;
import static com.jalvania.tbfw.Steps.picture;
import static com.jalvania.tbfw.Steps.click;
import static com.jalvania.tbfw.Steps.open;
import static com.jalvania.tbfw.Steps.toast;
import static com.jalvania.tbfw.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.jalvania.tbfw.activity.FindPasswordActivity;
import com.jalvania.tbfw.activity.LoginActivity;
import com.jalvania.tbfw.activity.MainActivity;
import com.jalvania.tbfw.activity.RegisterActivity;
import com.jalvania.tbfw.activity.UserInfoActivity;
import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.activity.home.AuthActivity;
import com.jalvania.tbfw.activity.home.BindNumActivity;
import com.jalvania.tbfw.activity.input.AreaActivity;
import com.jalvania.tbfw.activity.input.ReSingleTextActivity;
import com.jalvania.tbfw.fragment.MsgFragment;
import com.jalvania.tbfw.fragment.MyFragment;
import com.jalvania.tbfw.view.ItemOptionView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The account jobs: log in and out, register, find the password, the profile, third-party login, certification. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Holds the server's files for one test; JUnit deletes it afterwards, so no test sees
     * another's uploads or accounts.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void serverWithAUser() throws Exception {
        // Seeds one ad so that AppHost.launch can return, since it waits for the home slider to
        // show an ad. It also seeds the agreement, a province with one city for the area picker,
        // and the single account used by every login in this class.
        server = Steps.server(folder, "{\"adv\":{\"adv\":[{\"adv_path\":\"files/a.png\",\"url\":\"\"}]},\"share\":{\"title\":\"招投标服务\"},"
                + "\"agreement\":\"<p>用户协议正文</p>\","
                + "\"areas\":[{\"area_id\":\"37\",\"area_name\":\"山东省\",\"pid\":\"0\"},{\"area_id\":\"3701\",\"area_name\":\"济南市\",\"pid\":\"37\"}],"
                + "\"users\":[{\"login_name\":\"13800000001\",\"password\":\"secret1\",\"username\":\"zhang\",\"realname\":\"张工\"}]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void logInFromTheMyTabThenLogOutFromTheProfile() throws Exception {
        Activity main = AppHost.launch(server);
        Activity login = Steps.toLogin(main);
        type(login, "请输入手机号", "13800000001");
        // A wrong password comes first, so the refusal must surface as a toast while the login
        // screen stays open for the retry.
        type(login, "请输入不少于6位的密码", "wrong-1");
        click(login, R.id.btn_login);
        toast("密码错误");
        Steps.login(login, "13800000001", "secret1");
        assertTrue(login.isFinishing());

        click(main, R.id.tab_xx);
        assertTrue(Steps.tab(main, MsgFragment.class).isShown());
        main.findViewById(R.id.tab_wd).performClick();
        TextView name = (TextView) Steps.tab(main, MyFragment.class).findViewById(R.id.tv_name);
        // The name reaches the My tab only after the profile call returns, hence the wait instead
        // of a direct read.
        assertTrue(AppHost.waitUntil(() -> "张工".equals(name.getText().toString()), 5000));
        // uid and token are read while still logged in, because logging out resets the user info
        // (uid becomes 0, as checked below).
        int uid = x.user().getUserInfo().uid;
        String token = x.user().getUserInfo().token;
        assertEquals(0, member(uid, token));

        main.findViewById(R.id.img_icon).performClick();
        UserInfoActivity profile = open(UserInfoActivity.class);
        click(profile, R.id.btn_exit);
        // The exit button only asks for confirmation; the dialog's confirm button does the log
        // out.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.bt_sure).performClick();
        // Polled because the log out reaches the server asynchronously.
        assertTrue(AppHost.waitUntil(() -> member(uid, token) == 5, 5000));
        assertEquals(0, x.user().getUserInfo().uid);
        assertTrue(main.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeThenLogInAgain() throws Exception {
        Activity login = Steps.toLogin(AppHost.launch(server));
        click(login, R.id.btn_register);
        RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.btn_agreement);
        // The start is awaited because the web screen opens only after the agreement arrives from
        // the server.
        assertTrue(AppHost.waitUntil(() -> WebActivity.class.getName().equals(peekStarted()), 5000));
        // The web screen receives the agreement's HTML itself in its url extra, exactly as seeded.
        assertEquals("<p>用户协议正文</p>", open(WebActivity.class).getIntent().getStringExtra("url"));

        type(register, "请输入用户名", "李工");
        type(register, "请输入不少于6位的密码", "newpass1");
        type(register, "请输入手机号", "13800000001");
        // The seeded number is already registered, so the code request is refused before any code
        // is recorded.
        click(register, R.id.getcode);
        toast("该手机号已注册");

        type(register, "请输入手机号", "13900000002");
        click(register, R.id.getcode);
        assertTrue(AppHost.waitUntil(() -> server.sentCode("reg", "13900000002") != null, 5000));
        // Types a code sure to differ from the sent one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000. This makes the wrong-code toast certain.
        type(register, "请输入验证码", "000000".equals(server.sentCode("reg", "13900000002")) ? "111111" : "000000");
        ((android.widget.CheckBox) register.findViewById(R.id.isAgree)).setChecked(true);
        click(register, R.id.btn_register);
        toast("验证码错误");

        // The same form passes once the code the server recorded is typed.
        type(register, "请输入验证码", server.sentCode("reg", "13900000002"));
        click(register, R.id.btn_register);
        toast("注册成功");
        assertTrue(register.isFinishing());
        // Registration leaves the new account logged in, with a uid from the server and a token
        // the server accepts.
        assertTrue(x.user().getUserInfo().uid > 0);
        assertEquals(0, member(x.user().getUserInfo().uid, x.user().getUserInfo().token));

        x.user().logOut(true);
        Steps.login(open(LoginActivity.class), "13900000002", "newpass1");
        // The user name typed at registration comes back from the server at this login.
        assertEquals("李工", x.user().getUserInfo().getUsername());
    }

    @Test
    public void findThePasswordWithTheSmsCode() throws Exception {
        Activity login = Steps.toLogin(AppHost.launch(server));
        // The number is typed only here; the find screen requests a code without it being typed
        // there. The server's record for this number shows the number was carried over.
        type(login, "请输入手机号", "13800000001");
        click(login, R.id.btn_forget);
        FindPasswordActivity find = open(FindPasswordActivity.class);
        click(find, R.id.btn_GetCode);
        assertTrue(AppHost.waitUntil(() -> server.sentCode("forgot", "13800000001") != null, 5000));
        type(find, "请输入验证码", server.sentCode("forgot", "13800000001"));
        type(find, "请输入不少于6位的密码", "changed2");
        click(find, R.id.btn_Submit);
        toast("密码修改成功");
        assertTrue(find.isFinishing());

        // The login screen was never closed. On it, the old password is now refused and the new
        // one accepted.
        type(login, "请输入手机号", "13800000001");
        type(login, "请输入不少于6位的密码", "secret1");
        click(login, R.id.btn_login);
        toast("密码错误");
        Steps.login(login, "13800000001", "changed2");
    }

    @Test
    public void editTheNameAreaAndAvatarInTheProfile() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        main.findViewById(R.id.tab_wd).performClick();
        main.findViewById(R.id.img_icon).performClick();
        // Kept as a controller so the test can pause and resume the profile screen when a screen
        // above it closes.
        ActivityController<UserInfoActivity> profile = Steps.started(UserInfoActivity.class);

        click(profile.get(), R.id.btn_name);
        ReSingleTextActivity input = open(ReSingleTextActivity.class);
        ((TextView) input.findViewById(R.id.mEdit)).setText("张三丰");
        click(input, R.id.btn_right);
        // Returning the profile to the front is when the test expects the save toast.
        profile.pause().resume();
        toast("修改成功");

        click(profile.get(), R.id.btn_area);
        AreaActivity area = open(AreaActivity.class);
        // The provinces come from the server, so the list is awaited before the tap.
        assertTrue(AppHost.waitUntil(() -> Steps.texts(area.getWindow().getDecorView()).contains("山东省"), 5000));
        Steps.clickText(area.getWindow().getDecorView(), "山东省");
        assertTrue(area.isFinishing());
        profile.pause().resume();
        toast("修改成功");

        File picture = picture("head.png");
        click(profile.get(), R.id.rv_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        // Takes the photo option, then the first entry of the source list. The app then starts the
        // crop request that cropInto answers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        cropInto(profile.get(), picture);
        toast("头像上传成功");

        // Closing the profile and resuming home is what the test relies on to refresh the user, so
        // the avatar URL is awaited afterwards.
        profile.pause().stop().destroy();
        AppHost.home.pause().resume();
        assertTrue(AppHost.waitUntil(() -> x.user().getUserInfo().getAvatar() != null, 5000));
        main.findViewById(R.id.img_icon).performClick();
        UserInfoActivity reopened = open(UserInfoActivity.class);
        // A freshly opened profile shows the saved name and province, read back from the user info
        // instead of left over from the edits.
        assertEquals("张三丰", content(reopened, R.id.btn_name));
        assertEquals("山东省", content(reopened, R.id.btn_area));
        String avatar = x.user().getUserInfo().getAvatar();
        assertTrue(avatar, avatar.startsWith(server.getUrl() + "uploads/"));
        // Equal byte counts show that the picture reached the server's uploads whole.
        assertEquals(picture.length(), new URL(avatar).openStream().readAllBytes().length);
        assertEquals("张三丰", ((TextView) Steps.tab(main, MyFragment.class).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void logInThroughQqAfterBindingItToARegisteredNumber() throws Exception {
        Activity login = Steps.toLogin(AppHost.launch(server));
        click(login, R.id.btn_qq);
        // A QQ login with no account bound leads to the bind screen, so its start is awaited.
        assertTrue(AppHost.waitUntil(() -> BindNumActivity.class.getName().equals(peekStarted()), 5000));
        BindNumActivity bind = open(BindNumActivity.class);
        assertEquals("4", bind.getIntent().getStringExtra("type"));
        ((TextView) bind.findViewById(R.id.et_mobile)).setText("13800000001");
        click(bind, R.id.tv_getCode);
        assertTrue(AppHost.waitUntil(() -> server.sentCode("bind", "13800000001") != null, 5000));
        ((TextView) bind.findViewById(R.id.et_code)).setText(server.sentCode("bind", "13800000001"));
        // Binding with a code sent to the registered number logs that account in and closes the
        // bind screen.
        click(bind, R.id.btn_bind);
        toast("绑定成功");
        assertTrue(bind.isFinishing());
        int uid = x.user().getUserInfo().uid;
        assertTrue(uid > 0);

        x.user().logOut(true);
        login = open(LoginActivity.class);
        // Once bound, QQ logs straight into the same uid and starts the main screen instead of the
        // bind screen.
        click(login, R.id.btn_qq);
        toast("登录成功");
        assertEquals(uid, x.user().getUserInfo().uid);
        assertEquals(MainActivity.class.getName(), peekStarted());
    }

    @Test
    public void certifyWithBothSidesOfTheIdCard() throws Exception {
        Activity main = Steps.loggedIn(server, "13800000001", "secret1");
        main.findViewById(R.id.tab_wd).performClick();
        TextView certified = (TextView) Steps.tab(main, MyFragment.class).findViewById(R.id.tv_certified);
        assertEquals("未认证", certified.getText().toString());
        main.findViewById(R.id.btn_certified).performClick();
        AuthActivity auth = open(AuthActivity.class);
        // Submitting before any picture is chosen is refused with a toast.
        click(auth, R.id.btn_sumbit);
        toast("请选择上传证件图片");

        picture("front.png");
        picture("back.png");
        for (int side : new int[]{R.id.iv_one, R.id.iv_two}) {
            click(auth, side);
            ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
            // The front side takes the second entry of the source list and the back side the
            // first, so each entry is used once.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(side == R.id.iv_one ? 1 : 0);
        }
        click(auth, R.id.btn_sumbit);
        toast("认证信息已提交");
        assertTrue(auth.isFinishing());

        // The certified label changes only after the user info is fetched again.
        x.user().refreshUserInfo();
        assertTrue(AppHost.waitUntil(() -> "已认证".equals(certified.getText().toString()), 5000));
    }

    /** the device's crop screen: writes the picture where the app asked and returns */
    private static void cropInto(Activity activity, File picture) throws Exception {
        // The crop request is the next activity the screen started for a result.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the picture to the output path the app asked for; Files.copy throws if that file
        // already exists.
        java.nio.file.Files.copy(picture.toPath(), new File(out.getPath()).toPath());
        // Returns RESULT_OK with an empty intent, so the app must read the picture from its own
        // output path.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static String content(Activity activity, int option) {
        ItemOptionView view = (ItemOptionView) activity.findViewById(option);
        // The value sits in the row's content child, not in the row itself.
        return ((TextView) view.findViewById(R.id.content)).getText().toString();
    }

    /** the server's answer code to the profile call with this login: 0, or 5 once the token is unknown */
    private int member(int uid, String token) throws Exception {
        // Calls the server directly, bypassing the app, so the answer reflects the server's own
        // view of the login.
        HttpURLConnection call = (HttpURLConnection) new URL(server.getUrl() + "member?uid=" + uid + "&token=" + token).openConnection();
        String reply = new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new org.json.JSONObject(reply).getInt("code");
    }
}
