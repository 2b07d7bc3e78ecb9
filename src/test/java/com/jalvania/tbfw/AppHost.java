package com.jalvania.tbfw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.view.sample.XSlidingPlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The host's part of starting the app (there is no device): the stand-in server, then the manifest's launcher
 * activity started as a launcher would, until the home tab shows what the server sent; a screenshot in
 * target/start.png and the screen's texts. Run: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // Port and data file come from system properties, defaulting to 8080 and the stubs data
        // file.
        StandInServer server = StandInServer.start(Integer.getInteger(StandInServer.PORT_SETTING, 8080),
                new File(System.getProperty(StandInServer.DATA_SETTING, "stubs/standin/data.json")));
        try {
            Activity home = launch(server);
            // The condition is never true, so this only runs the looper for about one second.
            waitUntil(() -> false, 1000);//the screen settles
            View screen = home.getWindow().getDecorView();
            // The decor view must already be laid out; createBitmap throws on a zero width or
            // height.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            // The target directory must already exist.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start.png; on the screen:");
            printTexts(screen);
        } finally {
            // The server stops even if the launch or the screenshot fails.
            server.stop();
        }
    }

    /** the launcher activity last started, to return to it (pause and resume) when a screen above it closes */
    static org.robolectric.android.controller.ActivityController<? extends Activity> home;

    /** starts the launcher activity against the server and waits until the home tab shows the server's ads */
    static Activity launch(StandInServer server) throws Exception {
        newProcess();
        // Set before the activity is built, so the app's first requests already go to this server.
        System.setProperty(ConstHost.HOST_SETTING, server.getUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest, as a launcher would resolve it.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        home = Robolectric.buildActivity(main, launcher).setup();
        final Activity activity = home.get();
        // Waits up to 10 s for the ads; the result is not checked here.
        waitUntil(() -> ((XSlidingPlayView) activity.findViewById(R.id.xSlidingPlayView)).getViewPager().getAdapter().getCount() > 0, 10000);
        return activity;
    }

    /**
     * the app starts in a new process, as on a device: the JVM keeps the statics of the test before (the application
     * xUtils holds, the login, the event bus and its subscribers, the login dialog), so they are dropped first
     */
    private static void newProcess() throws Exception {
        // Cleared first, so init binds this test's application instead of the one kept from the
        // test before.
        clear(org.xutils.x.Ext.class, "app");
        org.xutils.x.Ext.init(RuntimeEnvironment.getApplication());
        clear(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clear(com.jalvania.tbfw.manager.member.MemberManagerImpl.class, "instance");
        clear(com.jalvania.tbfw.dialog.ToLoginDialog.class, "alertDialog");
        // Must follow clearing the instance, or the previous test's manager would stay.
        com.jalvania.tbfw.manager.member.MemberManagerImpl.registerInstance();//reads the saved login
    }

    private static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // Static fields only: the null target is ignored for statics.
        f.set(null, null);
    }

    /** lets the main looper run what it holds */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** lets the main looper run until the condition holds or the time is up */
    static boolean waitUntil(Callable<Boolean> condition, long millis) throws Exception {
        // The condition is checked after each idle, so it runs at least once even when millis is
        // 0.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
