/*
 * onCreate runs in a fixed order. It stores the default API root, then checks the login flag, and
 * only then inflates the layout. A logged-in user therefore never sees this screen, and
 * MainActivity's screens already have a root. Tapping login checks the number locally and calls
 * makeJsonObjectRequest. That method posts the number under "mobile" and, on status 1, writes five
 * values to the user store before opening OtpActivity. This activity is not finished at that
 * point, so back returns to the number entry.
 */
package com.brinonia.kalingaplus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Stores the default API root when none is stored, goes straight to MainActivity
 * when logged in, else asks for the mobile number and sends it to "login"; the OTP and the ids the
 * server answers are stored for OtpActivity, which opens above this screen.
 */
public class LoginActivity extends AppCompatActivity {

    EditText mobile;
    Button login;
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());
        // getApi must return an empty string, not null, when nothing is stored, or this call
        // throws.
        if (appSharedPreferences.getApi().isEmpty()) {
            appSharedPreferences.setApi(getString(R.string.api_root));
        }
        // The return skips setContentView, so no layout is inflated for a screen that is already
        // closing.
        if (appSharedPreference.getLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        mobile = findViewById(R.id.mobile);
        login = findViewById(R.id.login);
        login.setOnClickListener(v -> {
            String number = mobile.getText().toString().trim();
            // Only the length is checked after trimming. "98765 43210" is 11 characters and is
            // sent, as are longer numbers, so the server decides whether a number is valid.
            if (number.length() < 10) {
                mobile.setError("Enter a 10 digit mobile number");
            } else {
                makeJsonObjectRequest(number);
            }
        });
    }

    private void makeJsonObjectRequest(String number) {
        String getApiUrl = appSharedPreferences.getApi() + "login";
        // The dialog cannot be cancelled, and both handlers dismiss it before doing anything else.
        final ProgressDialog dialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        JSONObject jsonPostData = new JSONObject();
        try {
            jsonPostData.accumulate("mobile", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, getApiUrl, jsonPostData,
                response -> {
                    dialog.dismiss();
                    try {
                        // A missing or non-numeric "status" throws and is caught. The dialog is
                        // already gone and no message is shown.
                        if (response.getInt("status") == 1) {
                            // The values are written in this order. A missing key stops the
                            // sequence, leaving the earlier values stored and OtpActivity not
                            // started.
                            appSharedPreference.setMobile_no(number);
                            appSharedPreference.setOtp(response.getString("otp"));
                            appSharedPreference.setUserId(response.getString("user_id"));
                            appSharedPreference.setEmpId(response.getString("emp_id"));
                            appSharedPreference.setEmpName(response.getString("emp_name"));
                            startActivity(new Intent(this, OtpActivity.class));
                        } else {
                            // Any status other than 1 shows the server's own "message" text.
                            Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    dialog.dismiss();
                    // Every Volley error, including an error status from the server, shows this
                    // same text.
                    Toast.makeText(this, "Internet Error", Toast.LENGTH_SHORT).show();
                });
        requestQueue.add(jsonObjectRequest);
    }
}
