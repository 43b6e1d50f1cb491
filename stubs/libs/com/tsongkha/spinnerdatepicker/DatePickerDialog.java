// Stand-in for the com.tsongkha.spinnerdatepicker library, written for this app: a dialog around
// the spinner DatePicker that reports the date set (month 0-based) when OK is pressed.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Wraps the platform spinner picker and keeps the title on the long-format date as the spinners
 * move. It hides the day spinner by looking up the platform id "day" and reports the date only on
 * OK.
 */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int spinnerTheme, OnDateSetListener listener, boolean showTitle,
                     boolean showDaySpinner, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        DatePicker picker = new DatePicker(new ContextThemeWrapper(context, spinnerTheme));
        picker.init(year, monthOfYear, dayOfMonth, (view, y, m, d) -> {
            if (showTitle) setTitleDate(y, m, d);
        });
        if (showTitle) setTitleDate(year, monthOfYear, dayOfMonth);
        if (!showDaySpinner) {
            View day = picker.findViewById(context.getResources().getIdentifier("day", "id", "android"));
            if (day != null) day.setVisibility(View.GONE);
        }
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            picker.clearFocus();
            if (listener != null)
                listener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    private void setTitleDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(calendar.getTime()));
    }
}
