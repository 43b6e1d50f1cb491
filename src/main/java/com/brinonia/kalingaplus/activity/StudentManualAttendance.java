/*
 * Fills five selection lists (programme, semester, batch, section, subject) and a set of timetable
 * rows for a chosen date, each from a POST request to the API base read from AppSharedPreferences.
 * The requests run as a chain: loading programmes fills the first spinner, and its selection
 * listener loads semesters, whose selection loads batches, then sections, then the timetable.
 * Every request reads the ids of the items selected in the spinners above it, so each ModelA list
 * must stay in the same order as its spinner's items. The date field re-queries the timetable, and
 * the assign views (header and per row) load the subject list.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.PUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.model.ModelA;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentManualAttendance extends AppCompatActivity {
    Toolbar toolbar;
    TextView date, startTime, endTime, assign;
    Activity thisActivity = this;
    /**
     * Holds the chosen date: it presets the picker dialog and is moved to each picked date, so
     * reopening the picker starts from the last choice.
     */
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    Spinner spinProgramme, spinSem, spinBatch, spinSection, spinSub;
    /**
     * Each list is parallel to its spinner, so element i is the item shown at spinner position i;
     * the requests use this to turn a selected position into an id through getItem1. Each response
     * replaces its list with a new one rather than clearing it.
     */
    ArrayList<ModelA> arrayListPro = new ArrayList<>();
    ArrayList<ModelA> arrayListSem = new ArrayList<>();
    ArrayList<ModelA> arrayListBatch = new ArrayList<>();
    ArrayList<ModelA> arrayListSec = new ArrayList<>();
    /**
     * Timetable rows as (id, start_time, end_time); rebuilt by get_timetable and read only by
     * setTimeTableView.
     */
    ArrayList<ModelA> arrayListTimeTbl = new ArrayList<>();
    ArrayList<ModelA> arrayListSub = new ArrayList<>();
    LoadingBox loadingBox;
    AppSharedPreferences appSharedPreferences;
    AppSharedPreference appSharedPreference;
    LinearLayout addView;
    /**
     * Date sent to the timetable request under "dates", as year-month-day.
     */
    String dateStr = "";
    Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_student_attendance);
        // Both preference singletons are needed: AppSharedPreferences supplies the API base URL
        // and AppSharedPreference supplies the user and employee ids in every request body.
        loadingBox = new LoadingBox(thisActivity);
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        date = findViewById(R.id.date);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        spinProgramme = findViewById(R.id.spinProgramme);
        spinSem = findViewById(R.id.spinSem);
        spinBatch = findViewById(R.id.spinBatch);
        spinSection = findViewById(R.id.spinSection);
        spinSub = findViewById(R.id.spinSub);
        assign = findViewById(R.id.assign);
        addView = findViewById(R.id.addView);
        // Starts the chain; everything after the programme list is fetched from spinner selection
        // callbacks.
        get_programes();

        // The header assign view loads subjects for the programme and semester currently selected.
        assign.setOnClickListener(v ->
                get_subjects()
        );
        // Calendar.MONTH is zero-based, so one is added for the text; on March 5 the month field
        // is 2 and the string gets 2+1=3 passed through PUtils.getFormat.
        dateStr = calendar.get(Calendar.YEAR) + "-" + PUtils.getFormat(calendar.get(Calendar.MONTH) + 1) + "-" + PUtils.getFormat(calendar.get(Calendar.DAY_OF_MONTH));
        date.setText(dateStr);
        date.setOnClickListener(v -> {
           datepicker();
        });
    }

    /**
     * Opens a spinner-style date dialog preset to calendar's date; on confirm it rebuilds dateStr,
     * moves calendar, shows the new text and refetches the timetable for that date.
     */
    private void datepicker() {
        new SpinnerDatePickerDialogBuilder()
                .context(thisActivity)
                .callback(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar, so the text uses monthOfYear+1
                        // while the calendar.set call below takes the raw value.
                        dateStr = PUtils.getFormat(year) + "-" + PUtils.getFormat(monthOfYear+1) + "-" + PUtils.getFormat(dayOfMonth);
                        calendar.set(year, monthOfYear, dayOfMonth);
                        date.setText(dateStr);
                        get_timetable();
                    }
                })
                .spinnerTheme(R.style.NumberPickerStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                .build()
                .show();
    }

    /**
     * Requests the programmes for the user and employee; on status 1 each "data" entry becomes
     * (course_id, particular_name). Any other status leaves the list empty and the spinner is set
     * with no items.
     */
    private void get_programes() {
        String URL = appSharedPreferences.getApi() + "get_programes";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("user_id", appSharedPreference.getUserId());
            jsonBody.accumulate("emp_id", appSharedPreference.getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request is queued; both the success and error callbacks hide it.
        loadingBox.show();
        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, response -> {
            loadingBox.hide();
            try {
                // A JSONException after this line skips setSpinner, so the spinner keeps its
                // previous adapter while the list is replaced.
                arrayListPro = new ArrayList<>();
                if (response.getInt("status") == 1) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        arrayListPro.add(new ModelA(object.getString("course_id"), object.getString("particular_name")));
                    }
                }
                setSpinner(spinProgramme, arrayListPro);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(thisActivity, "Error!", Toast.LENGTH_LONG).show();
            loadingBox.hide();
        });
        // 20 seconds per attempt, retried up to DefaultRetryPolicy.DEFAULT_MAX_RETRIES times with
        // the default backoff multiplier; the same policy is used by every request in this class.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Loads semesters for the selected programme; reached only from the programme spinner's
     * selection, so arrayListPro is filled by then. Entries become (semester_id, sem_name).
     */
    private void get_sem() {
        String URL = appSharedPreferences.getApi() + "get_sem";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("user_id", appSharedPreference.getUserId());
            jsonBody.accumulate("emp_id", appSharedPreference.getEmpId());
            jsonBody.accumulate("course_id", arrayListPro.get(spinProgramme.getSelectedItemPosition()).getItem1());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingBox.show();
        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, response -> {
            loadingBox.hide();
            try {
                arrayListSem = new ArrayList<>();
                if (response.getInt("status") == 1) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        arrayListSem.add(new ModelA(object.getString("semester_id"), object.getString("sem_name")));
                    }
                }
                setSpinner(spinSem, arrayListSem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(thisActivity, "Error!", Toast.LENGTH_LONG).show();
            loadingBox.hide();
        });
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Loads batches for the selected programme and semester, turning each entry into (id, name);
     * triggered by a semester selection.
     */
    private void get_batch() {
        String URL = appSharedPreferences.getApi() + "get_batch";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("user_id", appSharedPreference.getUserId());
            jsonBody.accumulate("emp_id", appSharedPreference.getEmpId());
            jsonBody.accumulate("course_id", arrayListPro.get(spinProgramme.getSelectedItemPosition()).getItem1());
            jsonBody.accumulate("semster_id", arrayListSem.get(spinSem.getSelectedItemPosition()).getItem1());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingBox.show();
        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, response -> {
            loadingBox.hide();
            try {
                arrayListBatch = new ArrayList<>();
                if (response.getInt("status") == 1) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        arrayListBatch.add(new ModelA(object.getString("id"), object.getString("name")));
                    }
                }
                setSpinner(spinBatch, arrayListBatch);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(thisActivity, "Error!", Toast.LENGTH_LONG).show();
            loadingBox.hide();
        });
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Loads sections for the selected programme and batch. Unlike the other requests it checks no
     * status and reads the "section" array, so a response without that array raises JSONException
     * and leaves the section spinner unchanged.
     */
    private void get_section() {
        String URL = appSharedPreferences.getApi() + "get_section";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("user_id", appSharedPreference.getUserId());
            jsonBody.accumulate("emp_id", appSharedPreference.getEmpId());
            jsonBody.accumulate("course_id", arrayListPro.get(spinProgramme.getSelectedItemPosition()).getItem1());
            jsonBody.accumulate("batch_id", arrayListBatch.get(spinBatch.getSelectedItemPosition()).getItem1());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingBox.show();
        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, response -> {
            loadingBox.hide();
            try {
                arrayListSec = new ArrayList<>();
                JSONArray jsonArray = response.getJSONArray("section");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // Each section becomes (section_id, sec).
                    arrayListSec.add(new ModelA(object.getString("section_id"), object.getString("sec")));
                }
                setSpinner(spinSection, arrayListSec);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(thisActivity, "Error!", Toast.LENGTH_LONG).show();
            loadingBox.hide();
        });
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Binds the strings ModelA.getArrayList returns for the list to the spinner, with separate
     * layouts for the closed view and the dropdown, then sets a selection listener that picks the
     * next request by comparing the spinner's identity. Setting the listener again replaces the
     * old one, so repeated fills do not stack callbacks.
     */
    private void setSpinner(Spinner spinner, ArrayList<ModelA> arrayList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(thisActivity, R.layout.spinlay12_title, ModelA.getArrayList(arrayList));
        adapter.setDropDownViewResource(R.layout.spinlay);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Android's Spinner reports its first item as selected once a non-empty adapter is
                // shown, which is what carries the chain from one fetch to the next without user
                // input.
                if (spinner == spinProgramme) {
                    get_sem();
                } else if (spinner == spinSem) {
                    get_batch();
                } else if (spinner == spinBatch) {
                    get_section();
                } else if (spinner == spinSection) {
                    // The subject spinner matches no branch, so choosing a subject starts no
                    // request.
                    get_timetable();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Loads the timetable for the selected programme, batch, semester and section on dateStr. It
     * runs after a section selection and after a date pick, so it may run before every list is
     * filled.
     */
    private void get_timetable() {
        String URL = appSharedPreferences.getApi() + "get_timetable";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("user_id", appSharedPreference.getUserId());
            jsonBody.accumulate("emp_id", appSharedPreference.getEmpId());
            jsonBody.accumulate("course_id", arrayListPro.get(spinProgramme.getSelectedItemPosition()).getItem1());
            jsonBody.accumulate("batch_id", arrayListBatch.get(spinBatch.getSelectedItemPosition()).getItem1());
            jsonBody.accumulate("semster_id", arrayListSem.get(spinSem.getSelectedItemPosition()).getItem1());
            jsonBody.accumulate("section_id", arrayListSec.get(spinSection.getSelectedItemPosition()).getItem1());
            jsonBody.accumulate("dates", dateStr);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            // a list above has nothing selected yet
            return;
        }
        // Reached only when all four selections produced an id.
        loadingBox.show();
        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, response -> {
            loadingBox.hide();
            try {
                arrayListTimeTbl = new ArrayList<>();
                if (response.getInt("status") == 1) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each row keeps its id plus start and end times as items 2 and 3, which
                        // setTimeTableView shows.
                        arrayListTimeTbl.add(new ModelA(object.getString("id"), object.getString("start_time"), object.getString("end_time")));
                    }
                }
                // Runs for any status, so a status other than 1 clears the rows.
                setTimeTableView();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(thisActivity, "Error!", Toast.LENGTH_LONG).show();
            loadingBox.hide();
        });
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }

    /**
     * Clears the container first so a refetch replaces the rows instead of appending to them, then
     * inflates one row per timetable entry. The locals startTime, endTime and assign hide the
     * fields of the same names within the loop.
     */
    private void setTimeTableView() {
        addView.removeAllViews();
        for (int i = 0; i < arrayListTimeTbl.size(); i++) {
            ModelA item = arrayListTimeTbl.get(i);
            LayoutInflater inflater = getLayoutInflater();
            View alertLayout = inflater.inflate(R.layout.sec_sem_time_list, null);
            TextView s_no = alertLayout.findViewById(R.id.s_no);
            TextView startTime = alertLayout.findViewById(R.id.startTime);
            TextView endTime = alertLayout.findViewById(R.id.endTime);
            TextView assign = alertLayout.findViewById(R.id.assign);
            // Serial numbers start at 1, so the entry at index 0 shows "1".
            s_no.setText(String.valueOf(i+1));
            startTime.setText(item.getItem2());
            endTime.setText(item.getItem3());

            // Every row's assign view makes the same subject request; the row's timetable id is
            // not passed.
            assign.setOnClickListener(v -> get_subjects());
            addView.addView(alertLayout);
        }
    }

    /**
     * Loads subjects for the selected programme and semester, turning each entry into (subject_id,
     * name) for the subject spinner.
     */
    private void get_subjects() {
        String URL = appSharedPreferences.getApi() + "get_subjects";
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("user_id", appSharedPreference.getUserId());
            jsonBody.accumulate("emp_id", appSharedPreference.getEmpId());
            jsonBody.accumulate("course_id", arrayListPro.get(spinProgramme.getSelectedItemPosition()).getItem1());
            jsonBody.accumulate("sem_id", arrayListSem.get(spinSem.getSelectedItemPosition()).getItem1());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            // no programme or semester is selected yet
            return;
        }
        loadingBox.show();
        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonBody, response -> {
            loadingBox.hide();
            try {
                arrayListSub = new ArrayList<>();
                if (response.getInt("status") == 1) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        arrayListSub.add(new ModelA(object.getString("subject_id"), object.getString("name")));
                    }
                }
                // setSpinner adds a listener to the subject spinner too, but it has no branch for
                // this spinner.
                setSpinner(spinSub, arrayListSub);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Toast.makeText(thisActivity, "Error!", Toast.LENGTH_LONG).show();
            loadingBox.hide();
        });
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }
}
