/*
 * Builds the app's custom item views in code with hand-made attribute sets, on one plain activity
 * per test, and checks what they show and what they write into a ParamsMap. The radio group and
 * the switch take their parameter key from the id in their attributes, which attrs supplies along
 * with one of the view's own attributes. The audio test advances the main looper past the clip's
 * length, and the banner test sends raw touch events to the pager's interceptor.
 */
package com.jalvania.tbfw.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.manager.http.ParamsMap;
import com.jalvania.tbfw.view.sample.XSInnerViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The form's and the screens' small views, where no screen reaches what a caller may do with them. */
@RunWith(RobolectricTestRunner.class)
public class ItemViewsTest {
    /**
     * A new plain activity for each test, as JUnit creates a new instance of the class per test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * An attribute set holding an id plus one attribute of the view.
     */
    private static AttributeSet attrs(String id, int attr, String value) {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.id, id).addAttribute(attr, value).build();
    }

    @Test
    public void aRadioGroupMadeInCodeOrClearedKeepsItsParams() {
        // The code-only constructor must work without any attributes.
        new ItemRadioGroupView(activity);
        ItemRadioGroupView group = new ItemRadioGroupView(activity, attrs("@+id/d_type", R.attr.irg_Title, "需求类型"));
        RadioButton[] buttons = new RadioButton[2];
        for (int i = 0; i < 2; i++) {
            buttons[i] = new RadioButton(activity);
            buttons[i].setId(android.view.View.generateViewId());
            // The tag is the value written to the params when its button is checked.
            buttons[i].setTag(String.valueOf(i + 1));
            group.addView(buttons[i], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        group.getRadioGroup().check(buttons[0].getId());
        ParamsMap params = new ParamsMap();
        // Setting the map writes the checked button's tag at once, under the id name d_type.
        group.setParamsMap(params);
        assertEquals("1", params.get("d_type"));
        buttons[1].performClick();
        assertEquals("2", params.get("d_type"));

        // Clearing the check removes the key rather than leaving the old value.
        group.getRadioGroup().clearCheck();
        assertFalse(params.containsKey("d_type"));
    }

    @Test
    public void aSwitchShowsItsTitleAndTellsTheCallerWhileItsParamsFollow() {
        ItemSwitchView push = new ItemSwitchView(activity, attrs("@+id/is_push", R.attr.w_title, "推送给相关用户"));
        ParamsMap params = new ParamsMap();
        push.setParamsMap(params);
        // An unchecked switch writes 2 and a checked one writes 1.
        assertEquals("2", params.get("is_push"));
        List<Boolean> told = new ArrayList<>();
        // The caller's listener still runs alongside whatever keeps the params up to date.
        push.setOnCheckedChangeListener((button, checked) -> told.add(checked));
        push.setChecked(true);
        assertEquals("1", params.get("is_push"));
        assertEquals(List.of(true), told);

        push.setTitle("公开联系方式");
        assertEquals("公开联系方式", push.getTitle().toString());
        assertEquals("公开联系方式", ((TextView) push.findViewById(R.id.tv_text)).getText().toString());
        // The title sits in tv_text, not on the switch itself.
        assertEquals("", push.mSwitch.getText().toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textSizesFromTheLayoutAreScaledOnceOnADenseScreenAndTheNumberShows() {
        // At xhdpi (density 2), 20sp is 40 px; a size scaled a second time would read 80.
        CircularSelectionView tab = new CircularSelectionView(activity, attrs("@+id/bt_fbs", R.attr.cs_textSize, "20sp"));
        TextView title = (TextView) ((LinearLayout) tab.getChildAt(0)).getChildAt(1);
        assertEquals(40f, title.getTextSize(), 0.01f);

        TextImgView item = new TextImgView(activity, attrs("@+id/bt_bys", R.attr.tiv_contentSize, "20sp"));
        assertEquals(40f, ((TextView) item.findViewById(R.id.tv_content)).getTextSize(), 0.01f);
        item.setNum("3");
        assertEquals("3", ((TextView) item.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void anAudioItemTakenAwayLeavesAnotherItemsSoundPlaying() {
        LinearLayout screen = new LinearLayout(activity);
        activity.setContentView(screen);
        ItemAudioView playing = new ItemAudioView(activity);
        ItemAudioView other = new ItemAudioView(activity);
        screen.addView(playing);
        screen.addView(other);
        String voice = "http://127.0.0.1/uploads/a.amr";
        // The shadow player knows this source as 3000 ms long, so playback can run to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        playing.setUrl(voice);
        other.setUrl("http://127.0.0.1/uploads/b.amr");
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) playing.findViewById(R.id.mImageView)).getDrawable();
        // Starting playback runs the item's animation.
        playing.btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(animation.isRunning());

        // Removing the other item must not stop this one.
        screen.removeView(other);
        // 3100 ms passes the clip's 3000 ms, so completion stops the animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse("the player played the voice to its end", animation.isRunning());
    }

    @Test
    public void aMostlyVerticalDragInTheBannerGivesTheScrollBackToItsParent() {
        boolean[] disallowed = new boolean[1];
        // Records the last value the pager asked its parent for.
        ScrollView parent = new ScrollView(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed[0] = disallow;
                super.requestDisallowInterceptTouchEvent(disallow);
            }
        };
        XSInnerViewPager pager = new XSInnerViewPager(activity);
        pager.setParentScrollView(parent);
        long now = SystemClock.uptimeMillis();
        // A press makes the pager keep the touch from its parent.
        pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertTrue(disallowed[0]);
        // Moves to y 130, 160 and 190 while x shifts by only 2, a drag far more vertical than
        // horizontal, so the parent gets the scroll back.
        for (int y = 130; y <= 190; y += 30) {
            pager.onInterceptTouchEvent(MotionEvent.obtain(now, now + y - 100, MotionEvent.ACTION_MOVE, 102, y, 0));
        }
        assertFalse(disallowed[0]);
    }
}
