/*
 * Shows the leads of one event, either all of them or those of a single date, in a list backed by
 * LeaveManagementAdapter. onCreate reads a mode flag from AppSharedPreference and calls one of two
 * loaders. Each loader reads the "id" and "list" extras, takes the event id of the MyLeadsBean at
 * that index, and POSTs it with the employee id to an endpoint under the stored API base. The
 * loader then rebuilds the shared arrayList from the reply's "Total_Lead_Details" array. Picking a
 * date switches the stored flag to "DateWise", records the date and reloads through the date-wise
 * loader, so the flag set here also decides what the next visit loads.
 */
package com.brinonia.kalingaplus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.adapter.LeadManagementBean;
import com.brinonia.kalingaplus.adapter.LeaveManagementAdapter;
import com.brinonia.kalingaplus.adapter.MyLeadsBean;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the picker's result through onDateSet, because the activity itself is passed to the
 * dialog as its listener.
 */
public class ShowLeadActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener{
    RelativeLayout click;
    TextView text_date;
    ImageView image;
    ListView listView;
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    /**
     * Rows shown in the list; each successful response clears it and refills it, so it holds only
     * the latest load.
     */
    ArrayList<LeadManagementBean> arrayList = new ArrayList<>();
   /**
    * Leads passed in by the caller; both loaders index it with the "id" extra to find the event to
    * query.
    */
   ArrayList<MyLeadsBean> arrayLists = new ArrayList<>();
    /**
     * Created on the first tap and kept, so later taps reuse the same dialog object instead of
     * building a new one.
     */
    private DatePickerDialog dpd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_show_lead);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        text_date = (TextView)findViewById(R.id.t_date);
        image = (ImageView)findViewById(R.id.date);
        listView = (ListView)findViewById(R.id.lead_manage);
        click = (RelativeLayout)findViewById(R.id.onclick);
        // Only the exact value "AllData" loads every lead. Any other stored value, including
        // "DateWise", loads the leads of the date MyLeadsActivity shows.
        if(appSharedPreference.getAll().equals("AllData")){
            makeJsonObjectRequestAll();
        }else {
            makeJsonObjectRequestDatewise(appSharedPreference.getDate());
        }
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                // On every tap the picker is set to today's year, month and day, so it opens on
                // the current date rather than on the last date picked.
                if (dpd == null) {
                    dpd = DatePickerDialog.newInstance(
                            ShowLeadActivity.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                } else {
                    dpd.initialize(
                            ShowLeadActivity.this,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                    );
                }
                // The library dialog is shown through the platform fragment manager under this
                // tag.
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });
    }
    /**
     * Loads every lead of the event chosen by the caller. The intent must carry an int "id" and a
     * serializable "list" of MyLeadsBean in which "id" is a valid index; without extras
     * getExtras() returns null, and a bad index throws while the body is built. The progress
     * dialog cannot be closed by the user, only by the response or error listener.
     */
    private void makeJsonObjectRequestAll() {
        Intent intent = new Intent();
        Intent myIntent = getIntent();
        int id = myIntent.getExtras().getInt("id");
        arrayLists = (ArrayList<MyLeadsBean>)myIntent.getSerializableExtra("list");
        String url = appSharedPreferences.getApi()+"showmyallleadwitheventstatus";
        final ProgressDialog pDialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        JSONObject jsonpost = new JSONObject();
        try {
            // On a fresh object accumulate acts like put, because each key is added once;
            // repeating a key would turn its value into an array.
            jsonpost.accumulate("emp_id", appSharedPreference.getEmpId());
            jsonpost.accumulate("eventid", arrayLists.get(id).getEvent_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonpostdata","" + jsonpost);
        RequestQueue queue = AppUtils.getRequestQueue(ShowLeadActivity.this);
        // Volley sends jsonpost as the JSON body and parses the reply as a JSONObject; both
        // listeners run on the main thread, so they can update the list and the dialog directly.
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url,jsonpost,

                new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {

                        // Clearing first makes a reload replace the rows rather than append to
                        // them.
                        arrayList.clear();

                        try {
                            // A missing or non-array "Total_Lead_Details" throws here and ends in
                            // the catch, which shows "No Data Found"; an empty array passes
                            // through and sets an adapter with no rows.
                            JSONArray jsonMainNode = response.getJSONArray("Total_Lead_Details");
                            String data = response.getString("Total_Lead_Details");
                            Log.e("json",""+jsonMainNode);
                            for (int i = 0; i <jsonMainNode.length(); i++) {
                                JSONObject jsonObject = jsonMainNode.getJSONObject(i);
                                LeadManagementBean bean = new LeadManagementBean();

                                // Bean fields do not all match the JSON keys: product_name gets
                                // status_name, status_name gets close_status, product gets
                                // product_name, mob_no gets clint_ph, source gets leadname and
                                // description gets remark. A missing key in any element makes
                                // getString throw, which drops the whole batch and not just that
                                // row.
                                bean.setAssign_emp_id(jsonObject.getString("assign_emp_id"));
                                bean.setLead_event_status_date(jsonObject.getString("lead_event_status_date"));
                                bean.setAddress(jsonObject.getString("address"));
                                bean.setWhom_to_meet(jsonObject.getString("whom_to_meet"));
                                bean.setProduct_name(jsonObject.getString("status_name"));
                                bean.setStatus_name(jsonObject.getString("close_status"));
                                bean.setMob_no(jsonObject.getString("clint_ph"));
                                bean.setProduct(jsonObject.getString("product_name"));
                                bean.setMail_id(jsonObject.getString("email"));
                                bean.setCreated_date(jsonObject.getString("created_date"));
                                bean.setSource(jsonObject.getString("leadname"));
                                bean.setDescription(jsonObject.getString("remark"));
                                arrayList.add(bean);
                                // setNo after add still reaches the stored row, because the list
                                // holds the same object; the number is the row's 0-based position
                                // in the response.
                                bean.setNo(i);
                            }
                            // A new adapter is built for each response over the same arrayList
                            // instance.
                            listView.setAdapter(new LeaveManagementAdapter(ShowLeadActivity.this,arrayList));
                            listView.setVisibility(View.VISIBLE);
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            arrayList.clear();
                            Toast.makeText(ShowLeadActivity.this,"No Data Found",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and error status codes all end here with the same
                // generic toast.
                pDialog.dismiss();
                Toast.makeText(ShowLeadActivity.this,"Error",Toast.LENGTH_SHORT).show();
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-type", "application/json");
                return headers;
            }

        };
        // Sets a 5000 ms initial timeout with Volley's default retry count and backoff multiplier,
        // giving a slow server longer before a retry or before the error listener runs.
        req.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }

    /**
     * Follows the same flow as makeJsonObjectRequestAll with a different endpoint and an extra
     * "date1" field. currentDate is sent as given: either the stored date from onCreate or the
     * picker's unpadded text. This progress dialog uses the default style and is left cancelable.
     */
    private void makeJsonObjectRequestDatewise(String currentDate) {
        Intent intent = new Intent();
        Intent myIntent = getIntent();
        int id = myIntent.getExtras().getInt("id");
        arrayLists = (ArrayList<MyLeadsBean>)myIntent.getSerializableExtra("list");
        String url = appSharedPreferences.getApi()+"showmyallleadsingledatewitheventstatus";
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();


        JSONObject jsonpost = new JSONObject();
        try {
            jsonpost.accumulate("emp_id", appSharedPreference.getEmpId());
            jsonpost.accumulate("date1",currentDate);
            jsonpost.accumulate("eventid", arrayLists.get(id).getEvent_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonpostdata","" + jsonpost);
        RequestQueue queue = AppUtils.getRequestQueue(ShowLeadActivity.this);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, url,jsonpost,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        arrayList.clear();

                        try {
                            JSONArray jsonMainNode = response.getJSONArray("Total_Lead_Details");
                            String data = response.getString("Total_Lead_Details");
                            Log.e("json",""+jsonMainNode);
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonObject = jsonMainNode.getJSONObject(i);
                                LeadManagementBean bean = new LeadManagementBean();

                                // Uses the same key-to-field mapping as the all-leads loader;
                                // change both together so the adapter always receives beans filled
                                // the same way.
                                bean.setAssign_emp_id(jsonObject.getString("assign_emp_id"));
                                bean.setLead_event_status_date(jsonObject.getString("lead_event_status_date"));
                                bean.setAddress(jsonObject.getString("address"));
                                bean.setWhom_to_meet(jsonObject.getString("whom_to_meet"));
                                bean.setProduct_name(jsonObject.getString("status_name"));
                                bean.setStatus_name(jsonObject.getString("close_status"));
                                bean.setMob_no(jsonObject.getString("clint_ph"));
                                bean.setProduct(jsonObject.getString("product_name"));
                                bean.setMail_id(jsonObject.getString("email"));
                                bean.setCreated_date(jsonObject.getString("created_date"));
                                bean.setSource(jsonObject.getString("leadname"));
                                bean.setDescription(jsonObject.getString("remark"));
                                arrayList.add(bean);
                                bean.setNo(i);
                            }
                            listView.setAdapter(new LeaveManagementAdapter(ShowLeadActivity.this,arrayList));
                            listView.setVisibility(View.VISIBLE);
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            pDialog.dismiss();
                            arrayList.clear();
                            Toast.makeText(ShowLeadActivity.this,"No Data Found",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(ShowLeadActivity.this,"Error",Toast.LENGTH_SHORT).show();
            }
        }
        ) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-type", "application/json");
                return headers;
            }

        };
        req.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);

    }

    /**
     * Called by the picker when a date is chosen; the same string is shown in text_date, stored as
     * the current date and sent in the request.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {

        // The picker's month is 0-based, hence month+1. The parts are not zero-padded, so the
        // ninth day of the first month gives "<year>-1-9".
        String date = "" + year + "-" + (month+1) + "-" +   day;
        text_date.setText(date);
        // Leaving "AllData" stores "DateWise" and hides the list until rows arrive again.
        // Later date loads go straight to the date-wise endpoint.
        if(appSharedPreference.getAll().equals("AllData")) {
            appSharedPreference.setAll("DateWise");
            listView.setVisibility(View.GONE);
        }
        else if(appSharedPreference.getAll().equals("DateWise")) {
            // Writing "DateWise" again leaves the flag unchanged; a value other than these two is
            // left as it is, yet the date below is still stored and loaded.
            appSharedPreference.setAll("DateWise");
        }
        appSharedPreference.setCurDate (date);
        makeJsonObjectRequestDatewise(date);
    }
}
