/*
 * Builds endpoint URLs from an API root that is read from shared preferences once, when the class
 * loads; later changes to that preference do not change these constants.
 */
package com.brinonia.kalingaplus;

import android.content.Context;

import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

public class EndPoints {



    static Context context;
    public static AppSharedPreferences appSharedPreferences = AppSharedPreferences.getsharedprefInstances(context);

    private static final String ROOT_URL = appSharedPreferences.getApi();
    public static final String UPLOAD_URL = ROOT_URL
            +"";

    public static final String GET_PICS_URL = ROOT_URL + "getpics";




}
