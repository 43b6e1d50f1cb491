/*
 * Holds server and document-update strings in the same private "sharedpref" file used by
 * AppSharedPreference, through one lazily cached instance. Setters take a fresh editor and call
 * apply(), which updates the in-memory values at once and writes to disk in the background, so a
 * getter called right after a setter already sees the new value.
 */
package com.brinonia.kalingaplus.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferences {

    private static AppSharedPreferences appSharedPrefrences;
    private Context context;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences appSharedPrefs;

    public AppSharedPreferences(Context context) {

        this.appSharedPrefs = context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();

    }

    /**
     * Only the first call's context is used; later calls return the cached object.
     */
    public static AppSharedPreferences getsharedprefInstances(Context context) {
        if (appSharedPrefrences == null) {
            appSharedPrefrences = new AppSharedPreferences(context);
        }
        return appSharedPrefrences;
    }

    public String getImageUrl2() {
        return appSharedPrefs.getString("ImageUrl2", "");
    }


    /**
     * This key starts with a lowercase i, while getImageUrl2 reads ImageUrl2; keys are
     * case-sensitive, so a writer must match each spelling exactly.
     */
    public String getImageUrl3() {
        return appSharedPrefs.getString("imageUrl3", "");
    }

    public String getApi() {
        return appSharedPrefs.getString("Api", "");
    }

    public void setApi(String api) {
        // A new editor for each write keeps pending changes from an earlier editor out of this
        // apply.
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Api", api);
        prefsEditor.apply();
    }
    public String getDomainName() {
        return appSharedPrefs.getString("DomainName", "");
    }

    public void setDomainName(String domainName) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("DomainName", domainName);
        prefsEditor.apply();
    }
    public String getCode() {
        return appSharedPrefs.getString("Code", "");
    }
    public void setCode(String code) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Code", code);
        prefsEditor.apply();
    }
    public String getPancardUpdate() {
        return appSharedPrefs.getString("PancardUpdate", "");
    }
    public void setPancardUpdate(String pancardUpdate) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("PancardUpdate", pancardUpdate);
        prefsEditor.apply();
    }
    public String getAdharUpdate() {
        return appSharedPrefs.getString("AdharUpdate", "");
    }
    public void setAdharUpdate(String adharUpdate) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("AdharUpdate", adharUpdate);
        prefsEditor.apply();
    }
}
