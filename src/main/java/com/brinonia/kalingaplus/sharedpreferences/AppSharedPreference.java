/*
 * Persists login state and user profile strings in the app's private "sharedpref" preferences
 * file, reached through one lazily created shared instance. Each setter opens a fresh editor,
 * stores it in the shared prefsEditor field, writes one key and commits synchronously, and each
 * getter reads the same key back with an empty-string or false default. createLoginSession instead
 * writes through whatever editor is currently held and stores the password as a SHA-256 hex
 * digest. AppSharedPreferences opens the same file name, so both classes see each other's keys.
 */
package com.brinonia.kalingaplus.sharedpreferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSharedPreference {
    private static final String IS_LOGIN = "";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    /**
     * Cached instance handed to every getsharedprefInstance caller.
     */
    private static AppSharedPreference appSharedPrefrence;
    private Context context;
    /**
     * Each setter replaces this with a new editor, and Commit, clearallSharedPrefernce and
     * createLoginSession act on whichever editor it holds at that moment.
     */
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences appSharedPrefs;

    /**
     * The annotation silences the lint warning about an edit() whose changes are not committed
     * here, since the editor is kept for later calls.
     */
    @SuppressLint("CommitPrefEdits")
    public AppSharedPreference(Context context) {

        this.appSharedPrefs = context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();

    }

    /**
     * The context of the first call builds the instance; contexts passed on later calls are
     * ignored because the cached object is returned.
     */
    public static AppSharedPreference getsharedprefInstance(Context context) {
        if (appSharedPrefrence == null) {
            appSharedPrefrence = new AppSharedPreference(context);
        }
        return appSharedPrefrence;
    }

    /**
     * Edits made through the returned editor are written only when that same editor is committed,
     * and a later setter swaps the field to a new editor, leaving those edits out of later
     * commits.
     */
    public SharedPreferences.Editor getPrefsEditor() {
        return prefsEditor;
    }

    public void Commit() {
        prefsEditor.commit();
    }

    public void clearallSharedPrefernce() {
        // On commit, clear() is applied before this editor's own puts, so every key in the file is
        // removed, including keys written by other editors.
        prefsEditor.clear();
        prefsEditor.commit();
    }

    public Boolean getLogin() {

        // Reads LoginVal, which setLogin sets; the result is false when the key is absent, for
        // example after clearallSharedPrefernce.
        return appSharedPrefs.getBoolean("LoginVal", false);
    }

    public void setLogin() {
        // Taking a fresh editor for each write keeps this commit from also flushing edits left
        // pending in the previously held editor.
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putBoolean("LoginVal", true);
        prefsEditor.commit();
    }

    public String getDate() {
        return appSharedPrefs.getString("Date", "");
    }

    public void setDate(String date) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Date", date);
        prefsEditor.commit();
    }

    public String getAll() {

        return appSharedPrefs.getString("All", "");
    }

    public void setAll(String all) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("All", all);
        prefsEditor.commit();
    }


    public String getMobile_no() {
        return appSharedPrefs.getString("Mobile_no", "");
    }

    public void setMobile_no(String mobile_no) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Mobile_no", mobile_no);
        prefsEditor.commit();
    }

    public String getEmpName() {
        return appSharedPrefs.getString("EmpName", "");
    }

    public void setEmpName(String empName) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("EmpName", empName);
        prefsEditor.commit();
    }

    public String getCompName() {
        return appSharedPrefs.getString("CompName", "");
    }

    public void setCompName(String compName) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("CompName", compName);
        prefsEditor.commit();
    }


    public void setCurDate(String curDate) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("CurDate", curDate);
        prefsEditor.commit();
    }

    public String getOtp() {
        return appSharedPrefs.getString("Otp", "");
    }

    public void setOtp(String Otp) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Otp", Otp);
        prefsEditor.commit();
    }

    public String getUserId() {
        return appSharedPrefs.getString("UserId", "");
    }

    public void setUserId(String UserId) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("UserId", UserId);
        prefsEditor.commit();
    }

    public String getEmpId() {
        return appSharedPrefs.getString("EmpId", "");
    }

    public void setEmpId(String empId) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("EmpId", empId);
        prefsEditor.commit();
    }

    public String getsave() {
        return appSharedPrefs.getString("save", "");
    }

    public void setsave(String save) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("save", save);
        prefsEditor.commit();
    }

    public String getsavearray() {
        return appSharedPrefs.getString("savearray", "");
    }

    public void setsavearray(String idname) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("savearray", idname);
        prefsEditor.commit();
    }

    public String getsavearrayObserver() {
        return appSharedPrefs.getString("savearrayObserver", "");
    }

    public void setsavearrayObserver(String idname) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("savearrayObserver", idname);
        prefsEditor.commit();
    }

    public String getfirebase_id() {
        return appSharedPrefs.getString("firebase_id", "");
    }

    public void setfirebase_id(String idname) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("firebase_id", idname);
        prefsEditor.commit();
    }

    public String getEmpNo() {
        return appSharedPrefs.getString("EmpNo", "");
    }

    public void setEmpNo(String empNo) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("EmpNo", empNo);
        prefsEditor.commit();
    }


    /**
     * Userid differs from UserId only in case, and preference keys are case-sensitive, so the two
     * accessor pairs keep separate values.
     */
    public String getUserid() {
        return appSharedPrefs.getString("Userid", "");
    }

    public void setUserid(String userid) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Userid", userid);
        prefsEditor.commit();
    }

    public String getBioid() {
        return appSharedPrefs.getString("Bioid", "");
    }

    public void setBioid(String bioid) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Bioid", bioid);
        prefsEditor.commit();
    }

    /**
     * Unlike the setters, this writes through the currently held editor without calling edit(), so
     * any edits still pending in that editor are committed along with the login values.
     */
    public void createLoginSession(String email, String password) {
        // Storing login value as TRUE
        prefsEditor.putBoolean(IS_LOGIN, true);

        // Storing email in pref
        prefsEditor.putString(KEY_EMAIL, email);

        // Storing a SHA-256 hex digest of the password in pref, never the password itself
        try {
            StringBuilder digest = new StringBuilder();
            // Hashes the UTF-8 bytes and appends each byte as two lowercase hex digits, so the
            // stored value is 64 characters; the %02x padding writes a byte such as 0x0a as "0a"
            // rather than "a".
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                digest.append(String.format("%02x", b));
            }
            prefsEditor.putString(KEY_PASSWORD, digest.toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // commit changes
        prefsEditor.commit();

    }

    public String getDate1() {
        return appSharedPrefs.getString("Date1", "");
    }

    public void setDate1(String date1) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("Date1", date1);
        prefsEditor.commit();
    }

    public String getSubjectDetails() {
        return appSharedPrefs.getString("SubjectDetails", "");
    }

    public void setSubjectDetails(String subjectDetails) {
        prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("SubjectDetails", subjectDetails);
        prefsEditor.commit();
    }
}
