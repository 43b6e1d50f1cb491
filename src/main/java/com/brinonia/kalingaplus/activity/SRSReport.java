/*
 * Shows footfall and visitor counts for each event linked to the signed-in user and, when an event
 * is tapped, the list of people recorded for it. onCreate shows lay1 and calls
 * reponsible_person_report, which POSTs the user id as JSON and adds one summary row per returned
 * event to addView1. Tapping a row passes that row's JSON to show_reponsible_data; a non-empty
 * reply switches to lay2, sets the event name as the toolbar2 title and hands the array to
 * EmpAdapter for the ListView. Back and both toolbar arrows go through onBackPressed, which
 * returns from lay2 to lay1 before leaving the screen.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.PUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SRSReport extends AppCompatActivity {

    Toolbar toolbar1,toolbar2;
    LoadingBox loadingBox;
    AppSharedPreferences appSharedPreferences;
    AppSharedPreference appSharedPreference;
    LinearLayout addView1,lay1,lay2;
    ListView listView;
    Activity thisActivity = this;
    /**
     * Created with the activity so listView can be bound in onCreate before any data exists; it
     * shows no rows until show_reponsible_data supplies an array.
     */
    EmpAdapter adapter = new EmpAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srs_report);

        loadingBox = new LoadingBox(this);
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());

        toolbar1 = findViewById(R.id.toolbar1);
        toolbar2 = findViewById(R.id.toolbar2);
        addView1 = findViewById(R.id.addView1);

        toolbar1.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);

        listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);

        toolbar2.setNavigationOnClickListener(view -> {
           onBackPressed();
        });


        // Start on the summary panel; lay2 becomes visible only after show_reponsible_data gets a
        // non-empty reply.
        lay1.setVisibility(View.VISIBLE);
        lay2.setVisibility(View.GONE);

        reponsible_person_report();

    }

    @Override
    public void onBackPressed() {
        // While the detail list is open, back returns to the summary panel instead of finishing
        // the activity.
        if (lay2.getVisibility() == View.VISIBLE){
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.GONE);

        }
        else {
            super.onBackPressed();
        }
    }

    private void reponsible_person_report() {
        loadingBox.show();
        JSONObject postparam = new JSONObject();
        // A JSONException here is only logged, so the request is still sent with whatever the body
        // holds.
        try {

            postparam.put("user_id", appSharedPreference.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = appSharedPreferences.getApi() + "reponsible_person_report";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            // The loading box is hidden before parsing, so it closes even when parsing fails.
            loadingBox.hide();
            try {
                // The reply must be a top-level JSON array; anything else goes to the catch and
                // shows "Error", and rows added before a bad element stay on screen.
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject j = jsonArray.getJSONObject(i);

                    final View view = getLayoutInflater().inflate(R.layout.srs_report_acitivity_list, null);

                    view.setBackgroundResource(R.drawable.custom_trans_button);

                    LinearLayout lay = view.findViewById(R.id.lay);
                    LinearLayout l1 = view.findViewById(R.id.lay1);
                    TextView event_name = view.findViewById(R.id.tv1);
                    TextView tv2 = view.findViewById(R.id.tv2);
                    TextView tv3 = view.findViewById(R.id.tv3);
                    TextView tv4 = view.findViewById(R.id.tv4);

                    // tot_counts holds comma-separated numbers whose order is given by vis_name,
                    // e.g. "12,30".
                    String[] split = j.getString("tot_counts").split(",");

                    event_name.setText(j.getString("event_name"));
                    String vis_name = j.getString("vis_name");

                    // With vis_name "Footfalls,Visitors" and tot_counts "12,30", tv3 shows 12, tv2
                    // shows 30 and tv4 shows 42; the reversed order below swaps the indexes. Any
                    // other vis_name leaves all three cells unset.
                    if (vis_name.equalsIgnoreCase("Footfalls,Visitors")){
                        tv3.setText(split[0]);// footfalls
                        tv2.setText(split[1]);// visitors
                        tv4.setText(String.valueOf(Integer.valueOf(split[0])+Integer.valueOf(split[1])));// total
                    }else if (vis_name.equalsIgnoreCase("Visitors,Footfalls")){
                        tv3.setText(split[1]);// footfalls
                        tv2.setText(split[0]);// visitors
                        tv4.setText(String.valueOf(Integer.valueOf(split[0])+Integer.valueOf(split[1])));// total
                    }
                    else if (vis_name.equalsIgnoreCase("Footfalls")){
                        // With one category only split[0] is read; the other cell shows "0" and
                        // the total equals that count.
                        tv3.setText(split[0]);// footfalls
                        tv2.setText("0");// visitors
                        tv4.setText(String.valueOf(Integer.valueOf(split[0])));// total
                    }
                    else if (vis_name.equalsIgnoreCase("Visitors")){
                        tv3.setText("0");// footfalls
                        tv2.setText(split[0]);// visitors
                        tv4.setText(String.valueOf(Integer.valueOf(split[0])));// total
                    }

                    // The lambda keeps this iteration's j, so each row opens the details of its
                    // own event.
                    l1.setOnClickListener(v -> {
                        show_reponsible_data(j);
                    });




                    // Rows alternate background: index 0 is white, index 1 gets the tint, index 2
                    // is white again.
                    if (i % 2 == 0){
                        lay.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    else{
                        lay.setBackgroundColor(Color.parseColor("#F6FEFD"));

                    }


                    // Rows are only appended and addView1 is never cleared, so this runs once,
                    // from onCreate.
                    addView1.addView(view);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(thisActivity, "Error", Toast.LENGTH_SHORT).show();
            }

        }, error -> {
            loadingBox.hide();
            Toast.makeText(thisActivity, "Error", Toast.LENGTH_SHORT).show();
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            public byte[] getBody() {
                // The body is the JSON text as UTF-8, matching the Content-Type header above.
                return getBytes(postparam.toString());
            }
        };

        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        // 500 * 10 gives a 5000 ms timeout per attempt, with Volley's default retry count and
        // backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 10, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Encodes text as UTF-8 for a request body; every Java platform supports UTF-8, so the null
     * branch is not reached in practice.
     */
    public static byte[] getBytes(String body) {
        try {
            return body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the people listed for one event and opens the detail panel if there are any.
     */
    private void show_reponsible_data(JSONObject j) {
        loadingBox.show();
        JSONObject postparam = new JSONObject();
        try {

            postparam.put("user_id", appSharedPreference.getUserId());
            // The row's activity_id is sent as "id"; if the row lacks it, the exception is logged
            // and the request goes out with only user_id.
            postparam.put("id", j.getInt("activity_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = appSharedPreferences.getApi() + "show_reponsible_data";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            loadingBox.hide();
            try {
                JSONArray data = new JSONArray(response);

                // An empty array shows a toast and leaves the summary panel in place.
                if (data.length() > 0){

                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.VISIBLE);

                    toolbar2.setTitle(j.getString("event_name"));
                    adapter.updatepAdapter(data);

                }
                else{
                    Toast.makeText(thisActivity, "\nData Not Avail!\n", Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }, error -> loadingBox.hide()) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            public byte[] getBody() {
                return getBytes(postparam.toString());
            }
        };

        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500 * 10, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /**
     * Feeds the detail ListView from a JSONArray that is swapped wholesale by updatepAdapter.
     */
    public class EmpAdapter extends BaseAdapter {

        JSONArray jsonArray;

        EmpAdapter(){
            jsonArray = new JSONArray();
        }

        public void updatepAdapter(JSONArray jsonArray){
            this.jsonArray = jsonArray;
            // Replacing the reference and then notifying makes the ListView re-query getCount and
            // getView against the new array.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call; the recycled view passed in is not reused.
            view = getLayoutInflater().inflate(R.layout.srs_activity_users, null);

            TextView name = view.findViewById(R.id.name);
            TextView time = view.findViewById(R.id.time);
            TextView mobile = view.findViewById(R.id.mobile);
            TextView email = view.findViewById(R.id.email);
            TextView course = view.findViewById(R.id.course);


            try {
                JSONObject j = jsonArray.getJSONObject(position);

                // A missing key in any getString makes it throw, and the catch below leaves that
                // field and every later field unset.
                name.setText(j.getString("first_name") + " " + j.getString("middle_name") + " " + j.getString("last_name"));
                email.setText(j.getString("email"));
                mobile.setText(j.getString("mobile"));
                course.setText(j.getString("course"));
                // created_at goes through a PUtils formatter and is then rendered as HTML.
                time.setText(Html.fromHtml(PUtils.timeStampFormatShow2(j.getString("created_at"))));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }
    }
}
