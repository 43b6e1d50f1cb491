/*
 * Wraps a separate private preferences file, SharedPreferenceLocal, as a generic key-value store
 * keyed by caller-supplied names. One editor made in the constructor serves every write, and each
 * write is committed at once. getKeyValues lists the whole file as ModelA key/value string pairs.
 */
package com.brinonia.kalingaplus.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brinonia.kalingaplus.model.ModelA;

import java.util.ArrayList;
import java.util.Map;

public class SharedPreferenceLocal {

    private Context context;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences appSharedPrefs;

    public SharedPreferenceLocal(Context context) {
        this.appSharedPrefs = context.getSharedPreferences("SharedPreferenceLocal", Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public void clearallSharedPrefernce() {
        prefsEditor.clear();
        prefsEditor.commit();
    }

    public Integer getIntger(String name) {
        // A missing key reads as 0 here, as an empty string in getString and as false in
        // getBoolean.
        return appSharedPrefs.getInt(name, 0);
    }
    public void putIntger(String name,Integer value) {
        prefsEditor.putInt(name, value);
        prefsEditor.commit();
    }

    public String getString(String name) {
        return appSharedPrefs.getString(name, "");
    }
    public void putString(String name,String value) {
        prefsEditor.putString(name,value);
        prefsEditor.commit();
    }

    public Boolean getBoolean(String name) {
        return appSharedPrefs.getBoolean(name, false);
    }

    public void putBoolean(String name,Boolean value) {
        prefsEditor.putBoolean(name,value);
        prefsEditor.commit();
    }

    public void remove(String name){
        prefsEditor.remove(name);
        prefsEditor.commit();
    }


    public ArrayList<ModelA> getKeyValues(){
        ArrayList<ModelA> list = new ArrayList<>();
        String tag = "TAG-MAP";
        // getAll gives no defined order, so the order of the list is not stable; each value,
        // whatever type it was stored as, is turned into text with toString.
        Map<String, ?> map = appSharedPrefs.getAll();
        for (java.util.Map.Entry<String, ?> entry : map.entrySet()) {
            list.add(new ModelA(entry.getKey(), entry.getValue().toString()));
            Log.d(tag, entry.getKey() + ": " + entry.getValue());
        }
        return list;
    }
}
