/*
 * Checks MultiEntitiy's choice handling: select returns true when the value ends up chosen, and
 * false when it was removed or refused. Without a limit it keeps one choice. With setMaxCount it
 * keeps up to that many, starting from setVal's comma-separated values, and getSubmit joins them.
 */
package com.jalvania.tbfw.entity.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The choices of a release form's parameter list: one, or up to a limit, and what goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class MultiEntitiyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSingleChoiceReplacesTheLastOne() {
        MultiEntitiy category = new MultiEntitiy();
        assertTrue(category.select(context, "3", "房建"));
        assertTrue(category.select(context, "5", "市政"));
        assertEquals("5", category.getSubmit());
        assertEquals("市政", category.getHint());
        // Selecting the chosen value again removes it, leaving nothing to submit.
        assertFalse(category.select(context, "5", "市政"));
        assertEquals("", category.getSubmit());
    }

    @Test
    public void aMultipleChoiceStopsAtItsLimitAndKeepsWhatWasSubmittedBefore() {
        MultiEntitiy goodAt = new MultiEntitiy();
        goodAt.setMaxCount(2);
        goodAt.setVal("1,4");
        assertTrue(goodAt.checkSelected("4"));
        // 1 and 4 fill both slots, so a third value is refused with a toast.
        assertFalse(goodAt.select(context, "7", "园林"));
        assertEquals("最多选择2项", ShadowToast.getTextOfLatestToast());
        // Selecting 1 again removes it, which frees a slot for 7.
        assertFalse(goodAt.select(context, "1", ""));
        assertTrue(goodAt.select(context, "7", "园林"));
        // The kept order is 4 then 7, and for a multiple choice the hint is the count.
        assertEquals("4,7", goodAt.getSubmit());
        assertEquals("2", goodAt.getHint());
    }
}
