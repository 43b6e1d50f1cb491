/*
 * Shows student types with their counts, fetched once from onCreate by a POST with an empty JSON
 * body. The "STUDENTS_TYPE_COUNT" array in the response becomes a list of StudentTypeBean objects,
 * numbered by position, which StudentTypeAdapter renders in the ListView. A non-cancelable
 * progress dialog covers the request and is dismissed in both the success and error callbacks.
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
import com.brinonia.kalingaplus.adapter.StudentTypeAdapter;
import com.brinonia.kalingaplus.adapter.StudentTypeBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentTypeActivity extends AppCompatActivity {

    ListView lvStudentType;
    /**
     * Only appended to, never cleared; studentTypeApi is called only from onCreate.
     */
    ArrayList<StudentTypeBean> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_type);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        lvStudentType = findViewById(R.id.lv_student_type);
        studentTypeApi();
    }

    private void studentTypeApi() {
        // Cancelable and touch-outside are both off, so the dialog stays until a callback
        // dismisses it.
        ProgressDialog progress = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        JSONObject jsonBody = new JSONObject();
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        // The endpoint name is appended to the API base URL from AppSharedPreferences.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences.getsharedprefInstances(this).getApi() + "apistudenttype", jsonBody, response -> {
            try {
                // Throws JSONException when the key is missing or not an array, which lands in the
                // catch that dismisses the dialog.
                JSONArray ja = response.getJSONArray("STUDENTS_TYPE_COUNT");
                // The string form of an empty JSONArray is "[]", so this detects an empty result
                // and shows a toast instead of a list.
                if (response.getString("STUDENTS_TYPE_COUNT").equals("[]")){
                    Toast.makeText(getApplicationContext(),"Internet Error",Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                } else {
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject student = ja.getJSONObject(i);
                        StudentTypeBean bean = new StudentTypeBean();
                        bean.setId(student.getString("id"));
                        bean.setName(student.getString("name"));
                        bean.setAdd_date(student.getString("add_date"));
                        bean.setMod_date(student.getString("mod_date"));
                        bean.setStatus(student.getString("status"));
                        bean.setIs_deleted(student.getString("is_deleted"));
                        bean.setCompany_id(student.getString("company_id"));
                        bean.setStudent_count(student.getString("student_count"));
                        bean.setStu_type(student.getString("stu_type"));
                        // Zero-based position of the row in the response.
                        bean.setNo(i);
                        arrayList.add(bean);
                        progress.dismiss();
                    }
                    // The adapter is built once, after every bean has been added.
                    lvStudentType.setAdapter(new StudentTypeAdapter(this, arrayList));
                }

            } catch (JSONException e) {
                progress.dismiss();
                e.printStackTrace();
            }

        }, error -> {
            Toast.makeText(this,"Error", Toast.LENGTH_SHORT).show();
            progress.dismiss();
        });
        requestQueue.add(jsonObjectRequest);
    }
}
