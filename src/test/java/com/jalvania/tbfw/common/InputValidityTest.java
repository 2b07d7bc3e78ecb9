/*
 * Checks InputValidity's two publish checks on a ParamsMap; each returns true when it refuses the
 * input and shows the reason as a toast, and false when the input passes. Dates are built relative
 * to today, so the tests hold on whatever day they run.
 */
package com.jalvania.tbfw.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvania.tbfw.manager.http.ParamsMap;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks a requirement passes before it is published: a description, and an end date still to come. */
@RunWith(RobolectricTestRunner.class)
public class InputValidityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A date the given number of days from now, as yyyy-MM-dd; the L keeps the milliseconds in
     * long arithmetic.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    @Test
    public void aRequirementNeedsADescriptionAndAnEndDateAfterToday() {
        ParamsMap data = new ParamsMap();
        data.put("end_time", day(2));
        // A future end date alone still fails, on the missing description.
        assertTrue(InputValidity.checkfbxq(context, data));
        assertEquals("请填写项目描述", ShadowToast.getTextOfLatestToast());

        // A description holding only an image counts as filled.
        data.put("description", "{\"content\":\"\",\"voice\":\"\",\"image\":\"a.jpg\"}");
        assertFalse(InputValidity.checkfbxq(context, data));

        // An end date of today is refused, since it must lie after today.
        data.put("end_time", day(0));
        assertTrue(InputValidity.checkfbxq(context, data));
        assertEquals("结束时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProjectWithoutEndDateIsRefused() {
        ParamsMap data = new ParamsMap();
        // With no end_time at all, the project check refuses with the date message.
        assertTrue(InputValidity.checkProject(context, data));
        assertEquals("结束时间必须大于当前时间", ShadowToast.getTextOfLatestToast());
        data.put("end_time", day(1));
        assertFalse(InputValidity.checkProject(context, data));
    }
}
