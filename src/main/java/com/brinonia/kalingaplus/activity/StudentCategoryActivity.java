/*
 * Fetches categories once when the screen opens and shows them in a list. studentCategoryApi posts
 * an empty JSON object to the endpoint under the stored API base. It turns each element of
 * "STUDENTS_CATEGORY_COUNT" into a StudentCategoryBean numbered by position and hands the list to
 * StudentCategoryAdapter. A non-cancelable progress dialog covers the wait.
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
import com.brinonia.kalingaplus.adapter.StudentCategoryAdapter;
import com.brinonia.kalingaplus.adapter.StudentCategoryBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists student categories with their student counts from the API's apistudentcat.
 */
public class StudentCategoryActivity extends AppCompatActivity {

    ListView lvStudentCategory;
    /**
     * Filled only by the single request made in onCreate and never cleared, so it starts empty for
     * that load.
     */
    ArrayList<StudentCategoryBean> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        lvStudentCategory = findViewById(R.id.lv_student_category);

        studentCategoryApi();
    }

    private void studentCategoryApi() {
        final ProgressDialog pDialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        JSONObject jsonpost = new JSONObject();

        RequestQueue queue = AppUtils.getRequestQueue(this);

        // No retry policy or headers are set, so Volley's defaults apply; both listeners run on
        // the main thread.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST,  com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences.getsharedprefInstances(this).getApi() + "apistudentcat", jsonpost,
                response -> {
            try {
                JSONArray jArray = response.getJSONArray("STUDENTS_CATEGORY_COUNT");

                // getString returns the array's text form, so "[]" means the array is empty. That
                // case shows the "Internet Error" toast and sets no adapter, which leaves the list
                // blank.
                String numOfData = response.getString("STUDENTS_CATEGORY_COUNT");
                if (numOfData.equals("[]")) {
                    pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        StudentCategoryBean bean = new StudentCategoryBean();
                        // A missing key in any element throws and skips the adapter; the catch
                        // closes the dialog without a toast.
                        bean.setId(jsonObject.getString("id"));
                        bean.setName(jsonObject.getString("name"));
                        bean.setIs_deleted(jsonObject.getString("is_deleted"));
                        bean.setCompany_id(jsonObject.getString("company_id"));
                        bean.setStudent_count(jsonObject.getString("student_count"));
                        bean.setStu_cat(jsonObject.getString("stu_cat"));
                        bean.setNo(i);
                        arrayList.add(bean);
                        // Runs for every element, and calls after the first find the dialog
                        // already closed; with no elements this branch is never reached.
                        pDialog.dismiss();
                    }
                    lvStudentCategory.setAdapter(new StudentCategoryAdapter(this, arrayList));
                }
            } catch (JSONException e) {
                pDialog.dismiss();
                e.printStackTrace();
            }
        }, error -> {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            pDialog.dismiss();
        });
        queue.add(req);
    }
}
