/*
 * Fetches student counts grouped by status and shows them in a ListView. onCreate binds the list
 * view and calls studentDataApi once. That method shows a blocking progress dialog and posts an
 * empty JSON body to apistudentstatus. It maps each element of the STUDENTS_STATUS_COUNT array to
 * a StudentDataBean in arrayList, then attaches a StudentDataAdapter built over that list.
 */
package com.brinonia.kalingaplus.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.adapter.StudentDataAdapter;
import com.brinonia.kalingaplus.adapter.StudentDataBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentDataActivity extends AppCompatActivity {

    ListView lvStudentData;

    /**
     * This list is shared with the adapter built in studentDataApi. Items are only ever appended,
     * never removed.
     */
    ArrayList<StudentDataBean> arrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_data);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        lvStudentData = findViewById(R.id.lv_student_data);

        studentDataApi();

    }

    private void studentDataApi() {

        // The user cannot dismiss this dialog. Only the response and error handlers below close
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences.getsharedprefInstances(this).getApi() + "apistudentstatus", jsonObject, response -> {

            try {
                // getJSONArray throws if the key is missing or is not an array, which skips to the
                // catch without any toast.
                JSONArray jsonArray = response.getJSONArray("STUDENTS_STATUS_COUNT");

                // Comparing the array's text form with "[]" detects an empty array. That case
                // shows a toast and sets no adapter.
                if (response.getString("STUDENTS_STATUS_COUNT").equals("[]")) {
                    Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();


                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {


                        JSONObject object = jsonArray.getJSONObject(i);

                        StudentDataBean studentBean = new StudentDataBean();

                        String id = object.getString("id");
                        // The response capitalises this key as "Name", unlike the other keys.
                        // Reading "name" would throw a JSONException.
                        String name = object.getString("Name");
                        String student_count = object.getString("student_count");
                        String company_id = object.getString("company_id");
                        String stu_status = object.getString("stu_status");

                        studentBean.setId(id);
                        studentBean.setName(name);
                        studentBean.setStudent_count(student_count);
                        studentBean.setCompany_id(company_id);
                        studentBean.setStu_status(stu_status);
                        // The row number comes from the loop index, starting at 0.
                        studentBean.setNo(i);

                        arrayList.add(studentBean);

                        progressDialog.dismiss();

                    }


                    // The adapter is built after the loop, so a parse failure on any element
                    // leaves the list view with no adapter.
                    StudentDataAdapter studentDataAdapter = new StudentDataAdapter(this, arrayList);
                    lvStudentData.setAdapter(studentDataAdapter);

                }
            } catch (JSONException e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }

        }, error -> {
            Toast.makeText(StudentDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();

        });
        requestQueue.add(jsonObjectRequest);
    }
}
