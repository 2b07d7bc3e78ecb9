/*
 * Robolectric tests of the app's start from the launcher against a server started from JSON that
 * holds one ad, share details and a service number. They check the home screen's ad carousel and
 * click-through, the login question on the tabs that need it, and that a saved login the server
 * does not know is dropped. They also check that the home screen leaves the default EventBus once
 * destroyed and that the menu's share item builds a chooser from the server's share details.
 */
package com.jalvania.tbfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvania.tbfw.activity.WebActivity;
import com.jalvania.tbfw.view.sample.XSlidingPlayView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** The start, from the launcher against the stand-in server, and the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void serverWithAnAd() throws Exception {
        File data = folder.newFile("data.json");
        // share supplies the subject, link and invite code the share test expects in the send
        // intent; the ad's url is what a click on the ad opens.
        Files.write(data.toPath(), ("{\"adv\":{\"adv\":[{\"adv_path\":\"files/zb.png\",\"url\":\"https://example.com/zb/1\"}]},"
                + "\"share\":{\"title\":\"招投标服务\",\"url\":\"https://example.com/app\",\"img\":\"\",\"invite_code\":\"A1B2\"},"
                + "\"server_phone\":\"4000000001\"}").getBytes(StandardCharsets.UTF_8));
        // Written as the file data.json in this test's folder, so each test reads the same data on
        // a new server.
        server = StandInServer.start(0, data);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeShowsTheServersAdAndTheOtherTabsAskForALogin() throws Exception {
        Activity main = AppHost.launch(server);

        XSlidingPlayView ads = (XSlidingPlayView) main.findViewById(R.id.xSlidingPlayView);
        assertEquals(1, ads.getViewPager().getAdapter().getCount());
        SimpleDraweeView ad = (SimpleDraweeView) ads.getViewPager().getChildAt(0);
        // The ad image is loaded from adv_path resolved against the server URL, and clicking it
        // opens the web screen with the ad's url as the url extra.
        assertTrue(ad.getController().toString().contains(server.getUrl() + "files/zb.png"));
        ad.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/zb/1", page.getStringExtra("url"));

        // Each tab's login question is dismissed before the next tab is clicked, so the latest
        // alert dialog is always the one that tab raised.
        for (int tab : new int[]{R.id.tab_xx, R.id.tab_wd}) {
            main.findViewById(tab).performClick();
            AlertDialog toLogin = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(toLogin.isShowing());
            assertEquals("是否现在去登录?", shadowOf(toLogin).getMessage().toString());
            toLogin.dismiss();
        }
    }

    @Test
    public void withoutAShareTheHomeStillShowsTheServersAd() throws Exception {
        // Data with no share or server_phone must still let the ad load; this server runs next to
        // the one from @Before and is stopped in finally.
        File data = folder.newFile("noshare.json");
        Files.write(data.toPath(), "{\"adv\":{\"adv\":[{\"adv_path\":\"files/zb.png\",\"url\":\"\"}]}}".getBytes(StandardCharsets.UTF_8));
        StandInServer noShare = StandInServer.start(0, data);
        try {
            Activity main = AppHost.launch(noShare);
            assertEquals(1, ((XSlidingPlayView) main.findViewById(R.id.xSlidingPlayView)).getViewPager().getAdapter().getCount());
        } finally {
            noShare.stop();
        }
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsDropped() throws Exception {
        // Saves a login with uid 7 and a made-up token before launch; the server knows no such
        // user, so within 5000 ms the app must reset uid to 0.
        x.user().getUserInfo().uid = 7;
        x.user().getUserInfo().token = "from-before";
        x.user().save();

        AppHost.launch(server);

        assertTrue(AppHost.waitUntil(() -> x.user().getUserInfo().uid == 0, 5000));
    }

    @Test
    public void theHomeScreenOnceClosedNoLongerTakesTheAppsEvents() throws Exception {
        Activity main = AppHost.launch(server);
        assertTrue(EventBus.getDefault().isRegistered(main));

        // The home controller is driven through pause, stop and destroy, and registration must be
        // gone after destroy.
        AppHost.home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void theHomeMenuSharesTheServersShareTextOnTheChosenPlatform() throws Exception {
        Activity main = AppHost.launch(server);

        // The share dialog lists platforms; choosing the first yields a chooser whose inner send
        // intent carries the share title as subject and, as text, the share url, a line break, the
        // invite-code label and A1B2.
        main.findViewById(R.id.btn_menu).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_share).performClick();
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享", shadowOf(platforms).getTitle().toString());
        assertEquals("微信", shadowOf(platforms).getItems()[0].toString());
        shadowOf(platforms).clickOnItem(0);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("招投标服务", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://example.com/app\n邀请码:A1B2", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
