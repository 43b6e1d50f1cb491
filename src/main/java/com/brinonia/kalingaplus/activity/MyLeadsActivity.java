/*
 * Shows the signed-in employee's lead events, either for one date or for all dates, as a list with
 * a summed lead count. onCreate loads today's events at once; tapping the all row fetches every
 * event, and picking a date in the dialog triggers onDateSet, which fetches that day. Both fetches
 * post the employee ID to the server address kept in preferences and rebuild the shared arrayList
 * from the Total_Event_Details array. Each then hands the list to a new MyLeadsAdapter and calls
 * getTotal to fill the total row. A "DateWise" or "AllData" flag in preferences records which mode
 * was loaded last.
 */
package com.brinonia.kalingaplus.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.brinonia.kalingaplus.adapter.MyLeadsAdapter;
import com.brinonia.kalingaplus.adapter.MyLeadsBean;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the date picker library's listener so the dialog can report the chosen day straight
 * back to onDateSet.
 */
public class MyLeadsActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Two preference helpers. The first holds the employee ID, the selected date and the mode
     * flag; the second supplies the base API address that endpoint names are appended to.
     */
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    RelativeLayout all,date_pick;
    ListView listView;
    LinearLayout sumall;
    /**
     * The single list shared by both fetches and by every adapter built from it; each response
     * clears it before adding rows.
     */
    ArrayList<MyLeadsBean>arrayList=new ArrayList<>();
    /**
     * Created on the first date-pick tap and reused after that.
     */
    private DatePickerDialog dpd;
    TextView total_leads,t_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leads);
        appSharedPreference=AppSharedPreference.getsharedprefInstance(getApplicationContext());
        appSharedPreferences=AppSharedPreferences.getsharedprefInstances(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        all=(RelativeLayout) findViewById(R.id.all);
        total_leads=(TextView) findViewById(R.id.total_lead);
        listView=(ListView)findViewById(R.id.list_item);
        date_pick=(RelativeLayout) findViewById(R.id.date_pick);
        t_date=(TextView) findViewById(R.id.t_date);
        sumall=(LinearLayout)findViewById(R.id.sum_all);
        // The total row starts hidden and is shown only by getTotal once enough rows arrive.
        sumall.setVisibility(View.GONE);
        //Date
        Calendar calendar = Calendar.getInstance();
        // Zero-padded year-month-day, the form sent as date1 on the first load.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(calendar.getTime());
        makeJsonObjectRequestDatewise(date);
        //All
        all.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       makeJsonObjectRequestAll();
                                   }
                               }
        );
        //Date
        date_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                // Whether new or reused, the dialog is always set to today rather than the last
                // date chosen, because both branches read a fresh Calendar.
                if (dpd == null) {
                    dpd = DatePickerDialog.newInstance(MyLeadsActivity.this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                else
                {
                     dpd.initialize(MyLeadsActivity.this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                 // Passes the platform fragment manager from getFragmentManager, not the support
                 // one.
                 dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });
    }
    private void makeJsonObjectRequestDatewise(String date)
    {
        // The list is emptied here and again when the response arrives, so rows never pile up
        // across loads. The date is stored for ShowLeadActivity, which loads the same day.
        arrayList.clear();
        appSharedPreference.setDate(date);
        String url=appSharedPreferences.getApi()+"showmyallleadsingledateevents";
        final ProgressDialog pDialog = new ProgressDialog(MyLeadsActivity.this,R.style.AppCompatAlertDialogStyle);
        pDialog.setMessage("Loading...");
        // The user cannot dismiss the loading dialog; only the response and error listeners
        // close it.
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();

        // On a fresh object, accumulate simply puts each key once. A JSONException here is only
        // printed, and the request still goes out with whatever keys were added.
        JSONObject postparams=new JSONObject();
        try {
            postparams.accumulate("emp_id",appSharedPreference.getEmpId());
            postparams.accumulate("date1",date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonpostdata",""+postparams);
        RequestQueue requestQueue= AppUtils.getRequestQueue(MyLeadsActivity.this);
        // The body is sent as JSON via POST. Volley calls the listeners below on the main thread,
        // so touching views inside them is allowed.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                arrayList.clear();
                try {
                    JSONArray result = response.getJSONArray("Total_Event_Details");
                    String res = response.getString("Total_Event_Details");
                    Log.e("json", ""+result);
                    // Every row must have close_status, tol_lead and event_id. A missing key
                    // throws JSONException, and the catch below discards the whole response, not
                    // just that row. setNo records the zero-based position, so three rows get
                    // numbers 0, 1 and 2.
                    for(int i = 0; i< result.length();i++)
                    {
                        final JSONObject json = result.getJSONObject(i);
                        MyLeadsBean fetchMyotherleadBean=new MyLeadsBean();
                        fetchMyotherleadBean.setStatus(json.getString("close_status"));
                        fetchMyotherleadBean.setLeads(json.getString("tol_lead"));
                        fetchMyotherleadBean.setEvent_id(json.getString("event_id"));
                        fetchMyotherleadBean.setNo(i);
                        arrayList.add(fetchMyotherleadBean);
                    }

                    // Each response builds a new adapter over the same list rather than notifying
                    // an existing one.
                    MyLeadsAdapter myLeadsAdapter=new MyLeadsAdapter(MyLeadsActivity.this,arrayList);
                    listView.setAdapter(myLeadsAdapter);
                    listView.setVisibility(View.VISIBLE);
                    // Records that the list now shows a single date; onDateSet and onPostResume
                    // read this flag.
                    appSharedPreference.setAll("DateWise");
                    getTotal(arrayList);
                    pDialog.dismiss();

                } catch (JSONException e) {
                    // Any parsing failure lands here. The dialog closes, the list is emptied and
                    // the user sees "No Data Found".
                    pDialog.dismiss();
                    arrayList.clear();
                    Toast.makeText(MyLeadsActivity.this,"No Data Found",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors close the dialog and show a generic toast.
                pDialog.dismiss();
                Toast.makeText(MyLeadsActivity.this,"Error",Toast.LENGTH_SHORT).show();

            }
        }){
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-type", "application/json");
                return headers;
            }
        };
        // 5000 ms is the initial timeout per attempt; the retry count and backoff use Volley's
        // defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Sums tol_lead across the entries and shows the sum only when there are at least two. With
     * one entry or none the row is hidden and 0 is returned.
     */
    public double getTotal(ArrayList<MyLeadsBean> lists){
        sumall.setVisibility(View.GONE);
        double total = 0;
        for(int i=0; i < lists.size(); i++){
            if(lists.size()==1)
            {
                sumall.setVisibility(View.GONE);
            }
            else {
                // Example: rows with tol_lead "3" and "4.5" add up to 7.5. The label shows the int
                // cast, 7, while the method returns 7.5. Each value must parse as a double.
                total += Double.parseDouble(lists.get(i).getLeads());
                int sum_val = (int) total;
                sumall.setVisibility(View.VISIBLE);
                String stotal = String.valueOf(sum_val);
                total_leads.setText(stotal);

            }
        }
        return total;
    }
    private void makeJsonObjectRequestAll()
    {
        // Same request as the date-wise fetch, but without date1 and against the all-events
        // endpoint. This path leaves the list untouched until the response arrives. It also keeps
        // the dialog's default cancelable setting, so the user can dismiss it.
        String url=appSharedPreferences.getApi()+"showmyallleadevents";
        final ProgressDialog pDialog = new ProgressDialog(MyLeadsActivity.this,R.style.AppCompatAlertDialogStyle);
        pDialog.setMessage("Loading...");
        pDialog.show();

        JSONObject postparams=new JSONObject();
        try {
            postparams.accumulate("emp_id",appSharedPreference.getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonpostdata",""+postparams);
        RequestQueue requestQueue= AppUtils.getRequestQueue(MyLeadsActivity.this);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, postparams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                arrayList.clear();

                try {
                    JSONArray result = response.getJSONArray("Total_Event_Details");
                    String res = response.getString("Total_Event_Details");
                    Log.e("json", ""+result);
                    for(int i = 0; i< result.length();i++)
                    {
                        final JSONObject json = result.getJSONObject(i);
                        MyLeadsBean fetchMyotherleadBean=new MyLeadsBean();
                        fetchMyotherleadBean.setStatus(json.getString("close_status"));
                        fetchMyotherleadBean.setLeads(json.getString("tol_lead"));
                        fetchMyotherleadBean.setEvent_id(json.getString("event_id"));
                        fetchMyotherleadBean.setNo(i);
                        arrayList.add(fetchMyotherleadBean);

                    }

                    MyLeadsAdapter myLeadsAdapter=new MyLeadsAdapter(MyLeadsActivity.this,arrayList);
                    listView.setAdapter(myLeadsAdapter);
                    listView.setVisibility(View.VISIBLE);
                    // Here totals are computed before the flag is switched to "AllData", the
                    // reverse of the date-wise order.
                    getTotal(arrayList);
                    appSharedPreference.setAll("AllData");
                    pDialog.dismiss();

                } catch (JSONException e) {
                    pDialog.dismiss();
                    arrayList.clear();
                    Toast.makeText(MyLeadsActivity.this,"No Data Found",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(MyLeadsActivity.this,"Error",Toast.LENGTH_SHORT).show();

            }
        }){
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-type", "application/json");
                return headers;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear is zero-based, hence the +1. No zero padding is added, so picking the fifth
        // day of the third month gives year-3-5, unlike the year-03-05 form used at start-up.
        String day_month_year =year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        t_date.setText(day_month_year);
        // Moving from all-dates mode to a single date hides the list view until rows arrive
        // again, and switches the flag. If the flag is already "DateWise" it keeps that value,
        // and any other value is left untouched.
        if(appSharedPreference.getAll().equals("AllData")) {
            appSharedPreference.setAll("DateWise");
            listView.setVisibility(View.GONE);
        }
        else if(appSharedPreference.getAll().equals("DateWise"))
        {
            appSharedPreference.setAll("DateWise");
        }
        // The fetch runs whatever the flag's value.
        makeJsonObjectRequestDatewise(day_month_year);
    }
    @Override
    protected void onPostResume() {
        // Writes the flag back with its own value when it is one of the two known modes. Any other
        // value, and the loaded list, are left as they are.
        if(appSharedPreference.getAll().equals("AllData")) {
            appSharedPreference.setAll("AllData");
        }
        else if(appSharedPreference.getAll().equals("DateWise"))
        {
            appSharedPreference.setAll("DateWise");
        }
        super.onPostResume();
    }
}
