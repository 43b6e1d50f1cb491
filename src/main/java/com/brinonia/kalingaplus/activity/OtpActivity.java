/*
 * Checks a one-time code typed into a Pinview against the code held in AppSharedPreference. On a
 * match, it marks the user as logged in and opens MainActivity as the only activity in a new task.
 * The same check runs from the pin view's event listener and from the Next button. While the
 * screen is resumed, a local broadcast with action otp can fill the pin view with the code it
 * carries.
 */
package com.brinonia.kalingaplus.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinonia.kalingaplus.PUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.goodiebag.pinview.Pinview;

public class OtpActivity extends AppCompatActivity{

    Pinview otp;
    TextView resend;
    TextView mobile;
    Button next;
    AppSharedPreference appSharedPreference;
    SharedPreferences sharedpreferences;
    Activity thisActivity;

    /**
     * Keeps a reference to this activity for the hideKeyboard calls made inside listeners.
     */
    public OtpActivity() {
        this.thisActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        appSharedPreference=AppSharedPreference.getsharedprefInstance(getApplicationContext());
        sharedpreferences = getSharedPreferences("VERIFIED", Context.MODE_PRIVATE);
        otp=(Pinview)findViewById(R.id.otp);
        resend=(TextView)findViewById(R.id.resend);
        next=(Button)findViewById(R.id.next);

        mobile=(TextView)findViewById(R.id.mobile);
        mobile=(TextView)findViewById(R.id.mobile);
        // Shows the stored mobile number, formatted by mobileFormatter, under a "To" prefix.
        mobile.setText("To "+PUtils.mobileFormatter(appSharedPreference.getMobile_no()));


        otp.setPinViewEventListener((pinview, fromUser) -> {
            // getOtp must not return null here. On a mismatch the pin is cleared and a toast shown
            // so the user can type again.
            if (appSharedPreference.getOtp().equals(otp.getValue())){
                appSharedPreference.setLogin();
                PUtils.hideKeyboard(thisActivity);
                Intent intent = new Intent(OtpActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                // MainActivity does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }else {
                otp.setValue("");
                Toast.makeText(OtpActivity.this,"OTP not match",Toast.LENGTH_SHORT).show();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appSharedPreference.getOtp().equals(otp.getValue())){
                    appSharedPreference.setLogin();
                    PUtils.hideKeyboard(thisActivity);
                    Intent intent = new Intent(OtpActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }else {
                    otp.setValue("");
                    Toast.makeText(OtpActivity.this,"OTP not match",Toast.LENGTH_SHORT).show();
                }
            }
        });

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend only closes this screen, returning to whichever screen started it.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * On Android 6.0 and later, asks for RECEIVE_SMS with request code 1 when it is not already
     * granted. Earlier versions grant it at install.
     */
    public void isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECEIVE_SMS)
                    == PackageManager.PERMISSION_GRANTED) {

            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already restricts delivery to action otp; the case-insensitive check
            // repeats it.
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                otp.setValue(message);
            }
        }
    };
    @Override
    public void onResume() {
        // Registered here and unregistered in onPause, so codes are only put into the pin view
        // while this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

}
