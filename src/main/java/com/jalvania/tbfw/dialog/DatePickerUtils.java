/*
 * Static helpers that open a themed DatePickerDialog and hand the chosen day back as a
 * "yyyy-MM-dd" string through OnResult. The entry overloads only work out the first day shown
 * (today, a parsed date string or a millisecond time) and any min or max limits. They then pass
 * the built dialog to one of the two showTimeDialog overloads that take a DatePickerDialog. Those
 * overloads replace the dialog's buttons: the positive one formats the picker's current date and
 * calls onTime, and the negative one does nothing beyond the dialog's own dismissal.
 */
package com.jalvania.tbfw.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.utils.XDateUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DatePickerUtils{

    /**
     * Starts on today. Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed
     * unchanged; the date-set listener is null because the result comes from the replaced positive
     * button.
     */
    public static void showTimeDialog(Context context, OnResult onResult) {
        Calendar calendar = Calendar.getInstance();
        showTimeDialog(context, onResult, new DatePickerDialog(context, R.style.DateDialogTheme, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)));
    }

    /**
     * Same as the overload above, but with a title supplied by the caller.
     */
    public static void showTimeDialog(Context context, String title, OnResult onResult) {
        Calendar calendar = Calendar.getInstance();
        showTimeDialog(context, title, onResult, new DatePickerDialog(context, R.style.DateDialogTheme, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)));
    }

    /**
     * Starts on the day parsed from datastr in "yyyy-MM-dd" form; any exception while parsing is
     * swallowed, and a null result leaves the calendar on today.
     */
    public static void showTimeDialog(Context context, OnResult onResult, String datastr) {
        Date serverTime = null;
        try {
            serverTime = XDateUtil.getDateByFormat(datastr, "yyyy-MM-dd");
        } catch (Exception e) {
        }
        Calendar calendar = Calendar.getInstance();
        if (serverTime != null) {
            calendar.setTime(serverTime);
        }
        showTimeDialog(context, onResult, new DatePickerDialog(context, R.style.DateDialogTheme, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)));
    }
    /**
     * 出生日期选择控件
     */
    public static void showTimeDialogBirthday(Context context, OnResult onResult, long time) {

        // Same start-day rule as the millisecond overload below, plus a maximum of the current
        // moment so no future day can be picked.
        Date showDate = new Date(time);
        Calendar calendar = Calendar.getInstance();
        // A time of zero or less means no preset and leaves the calendar on today.
        if (time > 0) {
            calendar.setTime(showDate);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DateDialogTheme, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        showTimeDialog(context, onResult, datePickerDialog);
    }
    /**
     * Starts on the given epoch-millisecond time, or on today when time is not positive; no range
     * limits are set.
     */
    public static void showTimeDialog(Context context, OnResult onResult, long time) {

        Date showDate = new Date(time);
        Calendar calendar = Calendar.getInstance();
        if (time > 0) {
            calendar.setTime(showDate);
        }
        showTimeDialog(context, onResult, new DatePickerDialog(context, R.style.DateDialogTheme, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)));
    }

    /**
     * start and end are epoch-millisecond bounds applied to the picker; time only picks the first
     * day shown.
     */
    public static void showTimeDialog(Context context, OnResult onResult, long time, long start, long end) {

        Date showDate = new Date(time);
        Calendar calendar = Calendar.getInstance();
        if (time > 0) {
            calendar.setTime(showDate);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DateDialogTheme, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMinDate(start);
        datePickerDialog.getDatePicker().setMaxDate(end);
        showTimeDialog(context, onResult, datePickerDialog);
    }

    /**
     * Only a lower bound is set, so every later day stays selectable.
     */
    public static void showTimeDialog(Context context, OnResult onResult, long time, long start) {
        Date showDate = new Date(time);
        Calendar calendar = Calendar.getInstance();
        if (time > 0) {
            calendar.setTime(showDate);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DateDialogTheme, null,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        datePickerDialog.getDatePicker().setMinDate(start);
        showTimeDialog(context, onResult, datePickerDialog);
    }

    /**
     * Shared by most overloads; it overwrites the title and both buttons on the dialog passed in.
     */
    public static void showTimeDialog(Context context, OnResult onResult, final DatePickerDialog pickerDialog) {
        pickerDialog.setTitle("选择时间");
        pickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The picker is read at click time, so the day the user last scrolled to is the
                // one reported.
                DatePicker datePicker = pickerDialog.getDatePicker();

                try {
                    // A ParseException thrown by the callback is caught and printed here, so it
                    // does not escape the click handler.
                    onResult.onTime(getdatePickertoDate(datePicker));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // No-op listener; the button still closes the dialog through AlertDialog's default button
        // handling.
        pickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        pickerDialog.show();
    }

    /**
     * Identical to the overload above except that the title comes from the caller.
     */
    public static void showTimeDialog(Context context, String title, OnResult onResult, final DatePickerDialog pickerDialog) {
        pickerDialog.setTitle(title);
        pickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = pickerDialog.getDatePicker();

                try {
                    onResult.onTime(getdatePickertoDate(datePicker));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        pickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        pickerDialog.show();
    }


    /**
     * Builds "yyyy-MM-dd" by hand: the picker's month is zero-based, so one is added, and a month
     * or day below 10 gets a leading zero. Example: year Y, month index 2, day 5 gives "Y-03-05".
     */
    public static String getdatePickertoDate(DatePicker datePicker) {

        String data = datePicker.getYear() + "";
        if ((datePicker.getMonth() + 1) < 10) {
            data += "-0" + (datePicker.getMonth() + 1);
        } else {
            data += "-" + (datePicker.getMonth() + 1);
        }
        if (datePicker.getDayOfMonth() < 10) {
            data += "-0" + datePicker.getDayOfMonth();
        } else {
            data += "-" + datePicker.getDayOfMonth();
        }
        return data;
    }

    /**
     * Receives the formatted date; it may throw ParseException, which the positive button handlers
     * catch and print.
     */
    public interface OnResult {
        public void onTime(String time) throws ParseException;
    }
}
