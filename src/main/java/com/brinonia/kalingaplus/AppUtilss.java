package com.brinonia.kalingaplus;

import android.os.Build;

public class AppUtilss {

    public static  boolean hasM(){

        // True on Android 6.0 (API 23) and later.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
