/*
 * Hides an activity's soft keyboard by passing the call to PUtils.hideKeyboard.
 */
package com.brinonia.kalingaplus;

import android.app.Activity;

public class Url_Support {

    public static void hideSoftKeyboard(Activity activity) {
        PUtils.hideKeyboard(activity);
    }
}
