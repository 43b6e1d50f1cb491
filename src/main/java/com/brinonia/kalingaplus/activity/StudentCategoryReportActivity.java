/*
 * Fetches national and international student counts from the server and shows them in two text
 * views. onCreate inflates the layout, wires the toolbar's back arrow to onBackPressed, then calls
 * studentCategoryApi once. That method shows a blocking progress dialog, posts an empty JSON body
 * to the apistudentcountry endpoint through the app's Volley queue, and fills the labels from the
 * response.
 */
package com.brinonia.kalingaplus.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentCategoryReportActivity extends AppCompatActivity {

    /**
     * These are looked up inside the response handler, not in onCreate, so they stay null until a
     * non-empty response arrives.
     */
    TextView tvNationalCount, tvInternationalCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_category_report);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        studentCategoryApi();

    }

    private void studentCategoryApi() {
        // The user cannot cancel this dialog with back or an outside touch, so it stays up until
        // one of the handlers below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences.getsharedprefInstances(this).getApi() + "apistudentcountry", jsonObject, response -> {

            try {
                JSONArray jsonArray = response.getJSONArray("STUDENTS_COUNTRY_COUNT");

                // getString on an array value returns its JSON text, so "[]" means the server sent
                // an empty array. That case shows a toast and leaves the labels unchanged.
                if (response.getString("STUDENTS_COUNTRY_COUNT").equals("[]")) {
                    Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();


                } else {

                    // Each element rewrites both labels, so if the array holds several objects,
                    // the last one's values are the ones left on screen.
                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject object = jsonArray.getJSONObject(i);

                        String nationCount= object.getString("stu_national");
                        String internationalCount = object.getString("stu_international");

                        tvNationalCount = findViewById(R.id.tv_national_count);
                        tvInternationalCount = findViewById(R.id.tv_international_count);

                        tvNationalCount.setText(nationCount);
                        tvInternationalCount.setText(internationalCount);

                        progressDialog.dismiss();

                    }
                }
            } catch (JSONException e) {
                // A missing key or a wrong type ends up here. The dialog closes but the user sees
                // no message.
                progressDialog.dismiss();
                e.printStackTrace();
            }

        }, error -> {
            Toast.makeText(StudentCategoryReportActivity.this, "Error", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();

        });
        requestQueue.add(jsonObjectRequest);
    }

}
