package com.brinonia.kalingaplus;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Small formatting helpers shared by several screens.
 */
public class PUtils {

    /**
     * Pads single-digit values with a leading zero: 5 becomes "05" and 12 stays "12".
     */
    public static String getFormat(int in) {
        return in < 10 ? "0" + in : in + "";
    }

    /**
     * Re-formats a date string; an unparsable one is returned unchanged. Only the leading part that
     * matches the pattern is read, so trailing text such as a time is ignored.
     */
    private static String format(String timeStamp, String from, String to) {
        try {
            return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(timeStamp));
        } catch (ParseException e) {
            return timeStamp;
        }
    }

    /**
     * "yyyy-MM-dd..." to day name, day and "MMM - yyyy" joined by ",,", e.g. "Mon,,05,,Feb - 2024".
     */
    public static String timeStampFormatShow(String timeStamp) {
        return format(timeStamp, "yyyy-MM-dd", "EEE,,dd,,MMM - yyyy");
    }

    /**
     * "yyyy-MM-dd..." to e.g. "Mon, 05 Feb 2024".
     */
    public static String timeStampFormatShow1(String timeStamp) {
        return format(timeStamp, "yyyy-MM-dd", "EEE, dd MMM yyyy");
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" to e.g. "05 Feb 2024, 02:30 PM" (plain text, safe for Html.fromHtml).
     */
    public static String timeStampFormatShow2(String timeStamp) {
        return format(timeStamp, "yyyy-MM-dd HH:mm", "dd MMM yyyy, hh:mm a");
    }

    /**
     * A 10-digit mobile number as "+91 98765 43210"; anything else is returned as it is.
     */
    public static String mobileFormatter(String mobile) {
        if (mobile == null || !mobile.matches("\\d{10}"))
            return mobile;
        return "+91 " + mobile.substring(0, 5) + " " + mobile.substring(5);
    }

    /**
     * Hides the soft keyboard; with no focused view the window's decor view supplies the token.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
