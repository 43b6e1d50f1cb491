/*
 * Lists student leave requests under three tabs (pending, approved, disapproved) and lets the user
 * approve or disapprove pending ones. Each tab click sets api_type and calls setTab, which
 * highlights that tab and calls FetchStudentLeaveDetails. The fetch posts the user id to api +
 * api_type and replaces jsonArray, which the inner LeaveAdapter reads by position. The approve
 * button calls leave_approve_dis directly, while disapprove first collects a remark in
 * dis_approve. On success, leave_approve_dis reloads the current tab. api_type and jsonArray are
 * the state shared by the fetch, the adapter and the click handlers.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLeaves extends AppCompatActivity {
    /**
     * This keeps a Context that lambdas and the inner adapter can use without qualifying this.
     */
    Activity thisActivity = this;
    RecyclerView recyclerView;
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    /**
     * api is the base URL, and each endpoint name is appended to it. user_id is sent with every
     * request.
     */
    String api, user_id;
    TextView pending, approved, disapproved;

    com.brinonia.kalingaplus.SweetAlert.LoadingBox loadingBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_leaves);

        // The loading box is shown before each request and hidden in both the response and the
        // error handler.
        loadingBox = new LoadingBox(this);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });


        recyclerView = findViewById(R.id.recyclerView);


        pending = findViewById(R.id.pending);
        approved = findViewById(R.id.approved);
        disapproved = findViewById(R.id.disapproved);

        api = appSharedPreferences.getApi();
        user_id = appSharedPreference.getUserId();
        // The adapter and layout manager must be set before setTab below, because setTab fetches
        // right away and notifies this adapter.
        adapter = new LeaveAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The first tab loads here. Each listener sets api_type before calling setTab because the
        // fetch reads it to choose the endpoint.
        api_type = "FetchStudentPendingLeaveDetails";
        setTab(pending);
        pending.setOnClickListener(v -> {
            api_type = "FetchStudentPendingLeaveDetails";
            setTab(pending);
        });
        approved.setOnClickListener(v -> {
            api_type = "FetchStudentApprovedLeaveDetails";
            setTab(approved);
        });
        disapproved.setOnClickListener(v -> {
            api_type = "FetchStudentDisapprovedLeaveDetails";
            setTab(disapproved);
        });

    }

    /**
     * All three tab backgrounds are cleared before one is highlighted, so exactly one tab looks
     * selected. The list is then reloaded for the current api_type.
     */
    private void setTab(TextView view) {
        pending.setBackgroundResource(R.color.transparent);
        approved.setBackgroundResource(R.color.transparent);
        disapproved.setBackgroundResource(R.color.transparent);

        view.setBackgroundResource(R.drawable.tabselector);
        FetchStudentLeaveDetails();
    }

    LeaveAdapter adapter;
    /**
     * Holds the rows of the tab loaded last. The adapter reads it by position and getItemCount
     * uses its length, so replacing it must be followed by a notify call.
     */
    JSONArray jsonArray = new JSONArray();

    public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(thisActivity)
                    .inflate(R.layout.student_leaves_adp, viewGroup, false);

            return new MyViewHolder(view);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView name;
            private TextView course;

            private TextView reason;
            private TextView time;
            private ImageView approved;
            private ImageView disapproved;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                course = itemView.findViewById(R.id.course);

                reason = itemView.findViewById(R.id.reason);
                time = itemView.findViewById(R.id.time);
                approved = itemView.findViewById(R.id.approved);
                disapproved = itemView.findViewById(R.id.disapproved);


            }
        }

        @Override
        public void onBindViewHolder(@NonNull final LeaveAdapter.MyViewHolder holder, final int position) {

            try {
                JSONObject obj = jsonArray.getJSONObject(position);
                holder.name.setText(obj.optString("namee"));
                holder.course.setText(obj.optString("course"));
                // optString yields an empty string for a missing key, so a row still binds. With
                // both type and reason absent, the text is " reason for - ".
                holder.reason.setText(obj.optString("type") + " reason for - " + obj.optString("reason"));
                // the leave id is kept as the view id for the click handlers below
                holder.name.setId((obj.optInt("id")));

                // The time part is added only when the key exists, is not JSON null and is not
                // empty. With leave_date d and time t the text is "DATE : d  TIME : t"; otherwise
                // it is just "DATE : d".
                String times = "DATE : " + obj.optString("leave_date");
                if (!obj.isNull("time") && !obj.getString("time").isEmpty()) {
                    times += "  TIME : " + obj.getString("time");
                }
                holder.time.setText(times);

                // The id is read from the view when the button is clicked, not captured at bind
                // time, so a recycled holder acts on the row it currently shows. Approval sends an
                // empty remark.
                holder.approved.setOnClickListener(v -> leave_approve_dis("leave_approve", String.valueOf(holder.name.getId()),""));
                holder.disapproved.setOnClickListener(v -> dis_approve(String.valueOf(holder.name.getId())));

                // api_type is read at bind time. Every tab switch reloads and notifies, so all
                // rows are rebound and only the pending tab shows the action buttons.
                if (api_type.equalsIgnoreCase("FetchStudentPendingLeaveDetails")) {
                    holder.approved.setVisibility(View.VISIBLE);
                    holder.disapproved.setVisibility(View.VISIBLE);
                } else {
                    holder.approved.setVisibility(View.GONE);
                    holder.disapproved.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            return jsonArray.length();
        }
    }


    /**
     * Holds the fetch endpoint name. onCreate and the tab listeners set it;
     * FetchStudentLeaveDetails and onBindViewHolder read it.
     */
    String api_type = "";

    private void FetchStudentLeaveDetails() {
        loadingBox.show();
        // Empties the list at once, so rows from the previous tab are not shown while the new
        // request is pending.
        jsonArray = new JSONArray();
        adapter.notifyDataSetChanged();

        JSONObject obj = new JSONObject();
        try {
            // The request body carries only the user id, under the key "id".
            obj.put("id", user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        JsonObjectRequest request =
                new JsonObjectRequest(Request.Method.POST, api + api_type, obj, response -> {
                    loadingBox.hide();
                    try {
                        // The fetch signals success with "success" equal to 1. Any other value
                        // keeps the empty array and shows the server's message.
                        if (response.getInt("success") == 1) {
                            jsonArray = response.getJSONArray("data");
                        } else {
                            Toast.makeText(thisActivity, response.getString("message"), Toast.LENGTH_LONG).show();
                        }
                        // The adapter is notified in both branches, so after a failure the list
                        // shows as empty.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    loadingBox.hide();
                    Toast.makeText(thisActivity, "Error", Toast.LENGTH_LONG).show();
                });

        // Each attempt times out after 15000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Opens a dialog asking for a remark. It cannot be cancelled, so only the close icon or a
     * valid submit dismisses it.
     */
    private void dis_approve(final String id) {
        final Dialog dialog = new Dialog(thisActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dis_approve_popup);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        final EditText remark = dialog.findViewById(R.id.remark);
        Button submit = dialog.findViewById(R.id.submit);

        cancel.setOnClickListener(v -> dialog.dismiss());

        submit.setOnClickListener(v -> {
            // Only zero-length text is rejected; a remark of spaces passes. A rejected remark
            // marks the field with an error, keeps the dialog open and sends nothing.
            if (remark.getText().toString().isEmpty()) {
                remark.setError("Can't be blank");
                remark.requestFocus();
            } else {
                dialog.dismiss();
                leave_approve_dis("leave_disapprove",id,remark.getText().toString());
            }
        });
        dialog.show();
    }

    /**
     * status is the endpoint name, "leave_approve" or "leave_disapprove", appended to the base
     * URL. The body sends the user id, the leave id and the remark.
     */
    private void leave_approve_dis(String status, String leave_id,String remark) {
        loadingBox.show();
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", user_id);
            obj.put("id", leave_id);
            obj.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        JsonObjectRequest request =
                new JsonObjectRequest(Request.Method.POST, api + status, obj, response -> {
                    loadingBox.hide();
                    try {
                        // This endpoint reports success under "status", not under "success" as the
                        // fetch does. A value of 1 reloads the current tab, and the server's
                        // message is shown either way.
                        if (response.getInt("status") == 1) {
                            FetchStudentLeaveDetails();
                        }
                        Toast.makeText(thisActivity, response.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    loadingBox.hide();
                    Toast.makeText(thisActivity, "Error", Toast.LENGTH_LONG).show();
                });

        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

}
