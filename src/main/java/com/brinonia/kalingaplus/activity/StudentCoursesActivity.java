/*
 * Loads student counts per course from the server and lists them in a ListView. onCreate binds the
 * list view and calls studentCoursesApi once. That method shows a blocking progress dialog and
 * posts an empty JSON body to apistudentcountcourse. It turns each element of the response array
 * into a StudentCoursesBean appended to arrayList, then hands that list to a new
 * StudentCoursesAdapter. Network and parse failures both close the dialog, but only the network
 * failure shows a toast.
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
import com.brinonia.kalingaplus.adapter.StudentCoursesAdapter;
import com.brinonia.kalingaplus.adapter.StudentCoursesBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentCoursesActivity extends AppCompatActivity {

    ListView lvStudentCourses;

    /**
     * studentCoursesApi fills this list and it is never cleared, so it keeps everything appended
     * to it. The adapter receives this same list object.
     */
    ArrayList<StudentCoursesBean> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_courses);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        lvStudentCourses = findViewById(R.id.lv_student_courses);

        studentCoursesApi();

    }

    private void studentCoursesApi() {


        // The user cannot dismiss this dialog. Only the response and error handlers below close
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences.getsharedprefInstances(this).getApi() + "apistudentcountcourse", jsonObject, response -> {

            try {
                // The array is read under STUDENTS_COUNTRY_COUNT, the same key the category report
                // uses. A missing key throws and jumps to the catch, which shows no toast.
                JSONArray jsonArray = response.getJSONArray("STUDENTS_COUNTRY_COUNT");

                // An empty array, whose JSON text is "[]", shows a toast and builds no adapter, so
                // the list stays blank.
                if (response.getString("STUDENTS_COUNTRY_COUNT").equals("[]")) {
                    Toast.makeText(getApplicationContext(), "Internet Error", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();


                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i);

                        // Every field is read with getString, which throws if a key is absent. One
                        // incomplete element therefore aborts the whole load: no adapter is set,
                        // and only the beans built before it remain in arrayList.
                        StudentCoursesBean courseBean = new StudentCoursesBean();

                        String stu_count = object.getString("stu_count");
                        String id = object.getString("id");
                        String course_name = object.getString("course_name");
                        String code = object.getString("code");
                        String section_name = object.getString("section_name");
                        String is_deleted = object.getString("is_deleted");
                        String created_at = object.getString("created_at");
                        String updated_at = object.getString("updated_at");
                        String grading_type = object.getString("grading_type");
                        String company_id = object.getString("company_id");

                        courseBean.setStu_count(stu_count);
                        courseBean.setId(id);
                        courseBean.setCourse_name(course_name);
                        courseBean.setCode(code);
                        courseBean.setSection_name(section_name);
                        courseBean.setIs_deleted(is_deleted);
                        courseBean.setCreated_at(created_at);
                        courseBean.setUpdated_at(updated_at);
                        courseBean.setGrading_type(grading_type);
                        courseBean.setCompany_id(company_id);
                        // The loop index becomes the row number, so the first course gets 0, the
                        // second 1, and so on.
                        courseBean.setNo(i);

                        arrayList.add(courseBean);

                        progressDialog.dismiss();

                    }

                    // The adapter is created only after the loop finishes, so the rows appear
                    // together once every element has parsed.
                    StudentCoursesAdapter adapter = new StudentCoursesAdapter(this, arrayList);
                    lvStudentCourses.setAdapter(adapter);

                }
            } catch (JSONException e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }

        }, error -> {
            Toast.makeText(StudentCoursesActivity.this, "Error", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();

        });
        requestQueue.add(jsonObjectRequest);
    }
}
