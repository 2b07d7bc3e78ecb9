package com.jalvania.tbfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** What a user does on the screens, for the job tests: open what a click started, type, click, log in. */
public final class Steps {
    private Steps() {
    }

    /** the stand-in server on a data file the test writes (JSON) */
    public static StandInServer server(TemporaryFolder folder, String json) throws Exception {
        // Fails if the folder already has data.json, so this can be called only once per test.
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return StandInServer.start(0, data);
    }

    /** the activity that the last step started, started in turn (its controller, to return to it later) */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // This removes the intent from the queue, so a second started() for the same start fails
        // with "nothing was started".
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the very intent that was started, so its extras reach the activity. setup()
        // takes it through to resumed and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** the activity that the last step started, started in turn */
    public static <T extends Activity> T open(Class<T> type) {
        // The controller is dropped here. Use started() to come back to the screen later.
        return started(type).get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick returns false when the view has no click listener, so a click that did
        // nothing fails here.
        assertTrue(view.performClick());
        AppHost.idle();
    }

    /** types into the text field that shows the hint */
    public static void type(Activity activity, String hint, String text) {
        // A hint matches only on an EditText, and the field's text is ignored, so a field that
        // already has text is still found.
        EditText field = (EditText) find(activity.getWindow().getDecorView(), hint, true);
        assertNotNull("no field " + hint, field);
        field.setText(text);
    }

    /** clicks the view that shows the text */
    public static void clickText(View root, String text) {
        View view = find(root, text, false);
        assertNotNull("no view shows " + text, view);
        // Climbs to the first clickable ancestor, because rows take the click rather than their
        // text. If none is clickable, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    /** the texts shown under the view */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped along with all its children. Empty texts are left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Searches depth first and returns the first match in child order, or null.
     */
    private static View find(View view, String text, boolean hint) {
        if (view instanceof TextView) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && text.equals(shown.toString()) && (!hint || view instanceof EditText)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** toasts shown in this test's app by the time of the last toast(text): a toast asked for is one shown after it */
    private static int toastsSeen;
    private static Object toastsOf;

    /** waits until a new toast shows the text */
    public static void toast(String text) throws Exception {
        // The static fields outlive a test. A new application means a new test, so the count
        // starts again at zero.
        if (toastsOf != RuntimeEnvironment.getApplication()) {//a new test
            toastsOf = RuntimeEnvironment.getApplication();
            toastsSeen = 0;
        }
        // Only a toast newer than the last matched one counts, so an earlier toast with the same
        // text cannot satisfy a later step.
        AppHost.waitUntil(() -> ShadowToast.shownToastCount() > toastsSeen && text.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Recorded after the match, so the next toast() needs a newer toast.
        toastsSeen = ShadowToast.shownToastCount();
    }

    /** the alert dialog that shows now, its button pressed */
    public static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        AppHost.idle();
    }

    /** the view of the home screen's tab (fragment) of the type */
    public static View tab(Activity main, Class<? extends android.app.Fragment> type) {
        for (android.app.Fragment fragment : main.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // The first fragment of the type. Its view is null if it has not been created.
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** from the home screen: 我的 asks for a login, and the login screen opens */
    public static Activity toLogin(Activity main) {
        main.findViewById(R.id.tab_wd).performClick();
        // The positive answer is what goes on to the login screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        return open(com.jalvania.tbfw.activity.LoginActivity.class);
    }

    /** logs in on the login screen and waits until the app holds the login */
    public static void login(Activity login, String mobile, String password) throws Exception {
        type(login, "请输入手机号", mobile);
        type(login, "请输入不少于6位的密码", password);
        click(login, R.id.btn_login);
        assertTrue("no login", AppHost.waitUntil(() -> x.user().getUserInfo().uid > 0, 5000));
    }

    /** the home screen, with the user logged in through the app */
    public static Activity loggedIn(StandInServer server, String mobile, String password) throws Exception {
        Activity main = AppHost.launch(server);
        login(toLogin(main), mobile, password);
        return main;
    }

    /** presses the view, holds it for the time (the clock runs on) and lets go */
    public static void hold(View view, long millis) {
        // The up event's time is down plus millis, which matches the clock after idleFor moves it
        // on. The point (10, 10) lies inside the view.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** taps the home screen's circle menu item that shows the text */
    public static void circle(Activity main, String text) {
        ViewGroup circle = (ViewGroup) main.findViewById(R.id.main_circle_layout);
        for (int i = 0; i < circle.getChildCount(); i++) {
            View item = circle.getChildAt(i);
            if (text.equals(((TextView) item).getText().toString())) {
                // The events go to the circle layout, not to the item, so the item's centre is
                // taken in the layout's coordinates. The 50 ms between down and up makes a short
                // tap.
                float x = (item.getLeft() + item.getRight()) / 2f;
                float y = (item.getTop() + item.getBottom()) / 2f;
                long now = SystemClock.uptimeMillis();
                circle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                circle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** from the home tab: the centre of its circle menu opens the qualification search (资质查询) */
    public static ActivityController<com.jalvania.tbfw.activity.category.QualiActivity> qualiSearch(Activity main) {
        main.findViewById(R.id.tab_sq).performClick();
        AppHost.idle();
        View circle = main.findViewById(R.id.main_circle_layout);
        long now = android.os.SystemClock.uptimeMillis();
        // The centre of the layout itself, where its centre item is.
        float x = circle.getWidth() / 2f;
        float y = circle.getHeight() / 2f;
        circle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        circle.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
        return started(com.jalvania.tbfw.activity.category.QualiActivity.class);
    }

    /** a picture in the device's Pictures folder, where the picker finds it */
    public static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet. The result is not checked.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 PNG. The quality 100 has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** the activity the last step started, if any, without taking it */
    public static String peekStarted() {
        // Peeking leaves the intent in the queue, so a later open() or started() still gets it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** back on the screen from the one above it (it pauses and resumes) */
    public static void back(ActivityController<? extends Activity> screen) {
        // Pausing and then resuming is how the return from the screen above is played.
        screen.pause().resume();
        AppHost.idle();
    }

    /** from the home screen's circle menu item to its list, then the item that shows the text to its details, loaded */
    public static <T extends Activity> T details(Activity main, String menu, Class<? extends Activity> list, String item,
                                                  Class<T> info, String shown) throws Exception {
        circle(main, menu);
        return opened(open(list), item, info, shown);
    }

    /** the list's item that shows the text opened, its details loaded (they show the text shown) */
    public static <T extends Activity> T opened(Activity list, String item, Class<T> info, String shown) throws Exception {
        View items = list.getWindow().getDecorView();
        // Waits until the list has loaded before clicking in it.
        assertTrue(AppHost.waitUntil(() -> texts(items).contains(item), 5000));
        clickText(items, item);
        T details = open(info);
        View screen = details.getWindow().getDecorView();
        assertTrue(AppHost.waitUntil(() -> texts(screen).contains(shown), 5000));
        return details;
    }
}
