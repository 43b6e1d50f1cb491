/*
 * Lists the user's daily report entries for a date and lets the user view, edit and submit today's
 * report. onCreate loads the list using the fixed cal date, and the calendar icon reloads it for a
 * picked date; each load replaces the shared jsonArray that ReportAdapter reads. The add icon
 * fetches today's report into editText and shows lay2; submit checks that the text is non-empty,
 * posts it, and on status "1" hides lay2 and reloads the list for the cal date. Back first closes
 * lay2 and hides the keyboard before leaving the screen.
 */
package com.brinonia.kalingaplus.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.Url_Support;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalaryActivity extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar1,toolbar2;
    ListView listView;
    ImageView calender,add;
    EditText editText;
    LinearLayout lay2;
    Button submit;
    LoadingBox loadingBox;
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    ReportAdapter adapter = new ReportAdapter();
    /**
     * Shared with ReportAdapter, which reads this field directly; monthly_report reassigns it and
     * then calls notifyDataSetChanged.
     */
    JSONArray jsonArray = new JSONArray();
    /**
     * This is fixed when the screen is created. The initial load and the reload after a submit
     * both use this date, not the one picked in the dialog, and the label is set back to it.
     */
    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
    TextView date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary);

        loadingBox = new LoadingBox(this);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(this);
        appSharedPreferences= AppSharedPreferences.getsharedprefInstances(getApplicationContext());

        toolbar1 = findViewById(R.id.toolbar1);
        toolbar2 = findViewById(R.id.toolbar2);

        toolbar1.setNavigationOnClickListener(view -> onBackPressed());
        toolbar2.setNavigationOnClickListener(view -> onBackPressed());

        listView = findViewById(R.id.listView);
        calender = findViewById(R.id.calender);
        editText = findViewById(R.id.editText);
        lay2 = findViewById(R.id.lay2);
        submit = findViewById(R.id.submit);
        add = findViewById(R.id.add);
        date = findViewById(R.id.date);

        listView.setAdapter(adapter);

        // Month is zero-based in Calendar, hence the + 1; the request and the label are built from
        // the same yyyy-MM-dd parts.
        monthly_report(cal.get(Calendar.YEAR)+"-"+getFormat(cal.get(Calendar.MONTH) + 1)+"-"+getFormat(cal.get(Calendar.DATE)));
        date.setText(cal.get(Calendar.YEAR)+"-"+getFormat((cal.get(Calendar.MONTH) + 1))+"-"+getFormat((cal.get(Calendar.DATE))));

        calender.setOnClickListener(this);
        add.setOnClickListener(this);
        submit.setOnClickListener(this);

        // The report editor starts hidden and is shown only by today_daily_report_emp.
        lay2.setVisibility(View.GONE);


    }

    @Override
    public void onBackPressed() {
        if (lay2.getVisibility() == View.VISIBLE){
            lay2.setVisibility(View.GONE);
            Url_Support.hideSoftKeyboard(SalaryActivity.this);
        }
        else {
            super.onBackPressed();
        }

    }

    /**
     * POSTs user_id and the date (under the key "datee") and replaces the list with the reply's
     * DATA array.
     */
    private void monthly_report(String date) {

        String url = appSharedPreferences.getApi() + "monthly_report";

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", appSharedPreference.getUserId());
            jsonObject.put("datee",date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingBox.show();

        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            loadingBox.hide();

            try {

                jsonArray = response.getJSONArray("DATA");

                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                // A reply without DATA empties the list, so rows from an earlier date are not left
                // showing.
                jsonArray = new JSONArray();
                adapter.notifyDataSetChanged();
            }

        }, error -> {
            loadingBox.hide();

            Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
        });
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    private void datepicker(){
        // The dialog always opens on today's date, not on the last date picked.
        Calendar newCalendar = Calendar.getInstance(TimeZone.getDefault());
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear is zero-based, so + 1 gives the calendar month; getFormat pads it,
                // and a four-digit year passes through unchanged.
                monthly_report(getFormat(year) + "-" + getFormat(monthOfYear + 1) + "-" + getFormat(dayOfMonth));

                date.setText( getFormat(year) + "-" + getFormat(monthOfYear + 1) + "-" + getFormat(dayOfMonth));


            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // With cancelable off, the back key and touches outside the dialog do not close it.
        datePickerDialog.setCancelable(false);
        datePickerDialog.setTitle("Select the DATE");
        datePickerDialog.show();

    }

    /**
     * Pads values below 10 with a leading zero: 3 gives "03", while 12 gives "12".
     */
    private String getFormat(Integer in){


        if (in < 10){
            return "0"+in;
        }
        else{
            return in+"";
        }

    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields assigned in onCreate.
        if (view == calender){
            datepicker();
        }
        else if (view == add) {
            today_daily_report_emp();
        }
        else if (view == submit) {

            // An empty report is stopped here with a field error and never sent.
            if (editText.getText().toString().isEmpty()){
                editText.setError("Can't be blank!");
                editText.requestFocus();
            }
            else{
                insert_daily_report();
            }

        }
    }

    private void insert_daily_report() {

        String url = appSharedPreferences.getApi() + "insert_daily_report";

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", appSharedPreference.getUserId());
            // The text is sent exactly as typed; only emptiness is checked in onClick.
            jsonObject.put("report",editText.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingBox.show();

        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            loadingBox.hide();

            try {

                // The server message is shown whatever the status; only status "1" closes the
                // editor and reloads the list.
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_LONG).show();
                if (response.getString("status").equals("1")){

                    lay2.setVisibility(View.GONE);
                    monthly_report(cal.get(Calendar.YEAR)+"-"+getFormat(cal.get(Calendar.MONTH) + 1)+"-"+getFormat(cal.get(Calendar.DATE)));
                    date.setText(cal.get(Calendar.YEAR)+"-"+getFormat((cal.get(Calendar.MONTH) + 1))+"-"+getFormat((cal.get(Calendar.DATE))));
                }

            } catch (JSONException e) {
                // A reply missing message or status shows "Error!" and leaves the editor open with
                // its text.
                Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();

            }

        }, error -> {
            loadingBox.hide();

            Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);


    }

    private void today_daily_report_emp() {

        String url = appSharedPreferences.getApi() + "today_daily_report_emp";

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", appSharedPreference.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingBox.show();

        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            loadingBox.hide();

            try {

                // If DATA is missing or empty, the exception goes to the catch, and editText keeps
                // whatever text it had.
                JSONArray data = response.getJSONArray("DATA");
                JSONObject jsonObject1 = data.getJSONObject(0);
                editText.setText(jsonObject1.getString("report"));

            } catch (JSONException e) {
                Toast.makeText(this, "Today No Report submitted!", Toast.LENGTH_LONG).show();

            }

            // The editor opens whether or not today's report was found, so a new one can be
            // written.
            lay2.setVisibility(View.VISIBLE);

        }, error -> {
            loadingBox.hide();

            Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    public class ReportAdapter extends BaseAdapter{

        /**
         * Position of the last bound row, used to choose the animation direction; -1 means none
         * bound yet.
         */
        private int lastPosition = -1;

        @Override
        public int getCount() {
            return jsonArray.length();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflated against the list's parent without attaching, so layout params apply;
            // recycled views are not reused.
            view = getLayoutInflater().inflate(R.layout.custom_report_list,viewGroup,false);

            TextView date1 = view.findViewById(R.id.date1);
            TextView date2 = view.findViewById(R.id.date2);
            TextView date3 = view.findViewById(R.id.date3);
            TextView description = view.findViewById(R.id.description);

            try {
                JSONObject j = jsonArray.getJSONObject(i);
                // Only the part of date before the first space is formatted, and the result is
                // split on commas into weekday, day, and "month - year".
                String[] split = timeStampFormat(j.getString("date").split(" ")[0]).split(",");
                date1.setText(split[0]);
                date2.setText(split[1]);
                date3.setText(split[2]);
                description.setText(j.getString("report"));

                //start up and down animation
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), (i > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top)));
                lastPosition = i;

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return view;
        }

        /**
         * Reformats a yyyy-MM-dd string to the "EEE,dd,MMM - yyyy" pattern, using the default
         * locale for names; if parsing fails it returns the literal "Exception".
         */
        public String timeStampFormat(String timeStamp){

            try {

                DateFormat dfr1 = new SimpleDateFormat("yyyy-MM-dd");//input format
                DateFormat dfr2 = new SimpleDateFormat("EEE,dd,MMM - yyyy");//output format
                Object df = dfr1.parse(timeStamp);

                return dfr2.format(df);
            } catch (ParseException e) {
                e.printStackTrace();
                return "Exception";
            }

        }

    }


}
