/*
 * Shows the signed-in employee's leave history. On creation it posts the employee id to the
 * leavedetails endpoint and turns each entry of the reply's Total_Leave_Details array into a
 * ViewLeaveBean added to arrayList. It then attaches a ViewLeaveAdapter that renders that shared
 * list into the ListView. A loading box stays visible from sending the request until a reply or an
 * error arrives. The request is made once, from onCreate, so arrayList is filled a single time per
 * activity instance.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.adapter.ViewLeaveBean;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewLeaveActivity extends Activity {
    TextView date;
    ListView listView;
    ArrayAdapter<String> adapter;

    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;

    /**
     * Filled by the response handler and read by ViewLeaveAdapter for both the row count and the
     * rows; nothing here clears it.
     */
    ArrayList<ViewLeaveBean> arrayList = new ArrayList<>();

    Activity thisActivity = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_leave);
        // Must be created before makeJsonObjectRequest runs, because that method shows the box at
        // once and the callbacks hide it.
        loadingBox = new LoadingBox(this);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());

        Toolbar topToolBar = (Toolbar) findViewById(R.id.toolbar);
        topToolBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        date = (TextView) findViewById(R.id.date);
        topToolBar.setNavigationOnClickListener(v -> onBackPressed());

        listView = (ListView) findViewById(R.id.list_item);
        makeJsonObjectRequest();
    }

    private void makeJsonObjectRequest() {
        // The endpoint is the stored API root with leavedetails appended directly, so the root
        // must already end with a separator.
        String url = appSharedPreferences.getApi() +"leavedetails";
        loadingBox.show();

        JSONObject Params = new JSONObject();
        try {
            // If this throws, the stack trace is printed and the request is still sent, without
            // emp_id.
            Params.accumulate("emp_id", appSharedPreference.getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST, url,Params,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Hidden first so the box goes away even when the parsing below fails.
                        loadingBox.hide();
                        try {
                            // A missing key, or an entry lacking any of the five fields, throws
                            // JSONException. Entries added before that stay in arrayList, but no
                            // adapter is attached, so nothing is shown.
                            JSONArray jsonArray = response.getJSONArray("Total_Leave_Details");
                            for (int no = 0; no < jsonArray.length(); no++) {
                                JSONObject obj = jsonArray.getJSONObject(no);

                                ViewLeaveBean viewLeaveBean = new ViewLeaveBean();
                                viewLeaveBean.setPaid_unpaid(obj.getString("paid_unpaid"));
                                viewLeaveBean.setLeave_type(obj.getString("leave_type"));
                                viewLeaveBean.setStart_date(obj.getString("start_date"));
                                viewLeaveBean.setEnd_date(obj.getString("end_date"));
                                viewLeaveBean.setTotal_leave(obj.getString("total_leave"));
                                // Stores the entry's zero-based position in the reply, so the
                                // third entry gets 2.
                                viewLeaveBean.setNo(no);
                                arrayList.add(viewLeaveBean);
                            }

                            // Built only after the loop, so the list is complete when the ListView
                            // first asks for rows; an empty array gives an empty list.
                            ViewLeaveAdapter adapter = new ViewLeaveAdapter(thisActivity);
                            listView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only hides the box; the list stays empty and no message is shown.
                loadingBox.hide();
            }
        } );

        // Each attempt times out after 9000 ms, using Volley's default retry count and backoff
        // multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(9000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjRequest);
    }

    /**
     * Reads the enclosing activity's arrayList directly, so rows reflect whatever the response
     * handler added.
     */
    public class ViewLeaveAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ViewLeaveAdapter(Context c) {
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            MyViewHolder holder;
            // New rows are inflated and their lookups cached; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_view_leave, viewGroup, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            ViewLeaveBean item = (ViewLeaveBean) getItem(position);
            holder.leave_type.setText(item.getLeave_type());
            holder.paid.setText(item.getPaid_unpaid());
            holder.start_date.setText(item.getStart_date());
            holder.emd_date.setText(item.getEnd_date());
            holder.total_leave.setText(item.getTotal_leave());
            return convertView;
        }

        /**
         * Caches the five TextViews of one row, so findViewById runs once per inflated row.
         */
        private class MyViewHolder {
            TextView leave_type, paid, start_date, emd_date, total_leave;
            public MyViewHolder(View item) {
                leave_type = (TextView) item.findViewById(R.id.leave_type);
                paid = (TextView) item.findViewById(R.id.paid);
                start_date = (TextView) item.findViewById(R.id.start_date);
                emd_date = (TextView) item.findViewById(R.id.end_date);
                total_leave = (TextView) item.findViewById(R.id.total_leave);
            }
        }
    }
    /**
     * Assigned in onCreate before any request is made.
     */
    LoadingBox loadingBox;
}
