/*
 * Shared helpers: a lazily made singleton with logging that a static flag can turn off, fragment
 * replacement, one Volley request queue for the app, a connectivity check and an API level check.
 */
package com.brinonia.kalingaplus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class AppUtils  {
    public static AppUtils utilsInstance;
    private static boolean wantToShow = true;
    private static RequestQueue requestQueue;

    /**
     * synchronized, so two threads calling at the same moment cannot create two instances.
     */
    public static synchronized AppUtils getInstance() {
        if (utilsInstance == null) {
            utilsInstance = new AppUtils();
        }
        return utilsInstance;
    }

    /**
     * Logs at debug level under the class's full name; wantToShow starts true and nothing here
     * changes it.
     */
    public void showLog(String msg, Class clazz) {
        if (wantToShow) {
            String name=clazz.getName();

            Log.d(name, msg);
        }

    }

    /**
     * The back stack entry is added before the replace, so pressing back undoes the swap; tag
     * names both the back stack entry and the fragment, and commit only schedules the transaction.
     */
    public void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, boolean addToBack, int container) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (addToBack) {
            transaction.addToBackStack(tag);
        }
        transaction.replace(container, fragment, tag);

        transaction.commit();
    }

    /** The app's one request queue, made on first use with the application context. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        // Shares the class lock with getInstance, so only one queue is ever built.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        // False when there is no active network, or when one exists but is not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * The body is empty, so calling it does nothing.
     */
    public static void printNeteorkTransaction(String url,String input,JSONObject output) {
    }

    public static  boolean hasM(){

        // True on Android 6.0 (API 23) and later.
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
