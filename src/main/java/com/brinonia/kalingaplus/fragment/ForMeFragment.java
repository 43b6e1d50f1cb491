/*
 * Lists tasks from one API endpoint chosen by the "type" argument and lets the user change a
 * task's status. onCreateView reads that type, binds RunningTaskAdapter to the list and calls
 * RunningTask, which posts the user and employee ids and hands the reply's DATA array to the
 * adapter. Each row's button opens statusDialog with the statuses collected in taskA. Picking one
 * calls task_status_change, which posts the new status and reloads the list through RunningTask.
 * The type also decides which extra statuses are offered, which rows are highlighted and whether
 * the button is shown.
 */
package com.brinonia.kalingaplus.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.PUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.activity.TaskDetailsActivity;
import com.brinonia.kalingaplus.model.ModelA;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForMeFragment extends Fragment {

    AppSharedPreferences appSharedPreferences;
    AppSharedPreference appSharedPreference;

    /**
     * Created with the fragment, so it outlives view rebuilds. It holds the JSON rows that the
     * list shows.
     */
    RunningTaskAdapter adapter = new RunningTaskAdapter();
    /**
     * Endpoint name appended to the API base URL and also passed on to TaskDetailsActivity. It is
     * set from the arguments in onCreateView.
     */
    String typeUrl = "";
    LoadingBox loadingBox;
    ListView listView;
    /**
     * statusName and statusID are parallel arrays: the name at index i belongs to the id at the
     * same index, and id 6 has no entry. For example, id 12 sits at index 11, "Closed".
     */
    public static String[] statusName = new String[]{"Pending", "Done", "Half Done", "Percial Done", "Dead line over", "Done before dead line", "Done by resposible person", "In testing", "Completed", "Continue", "Update", "Closed"};
    public static Integer[] statusID = new Integer[]{0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12};
    private ArrayList<ModelA> taskA = new ArrayList<>();

    /**
     * A linear search for the index of a status id. An id missing from statusID, such as 6, falls
     * back to index 0 and so shows as "Pending".
     */
    public static Integer getTaskStausPos(Integer staus) {
        for (int i = 0; i < statusID.length; i++)
            if (staus == statusID[i])
                return i;
        return 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_for_me, container, false);
        loadingBox = new LoadingBox(getActivity());
        listView = view.findViewById(R.id.listView);
        // The fragment must be created with a "type" string argument; without arguments this call
        // throws.
        this.typeUrl = getArguments().getString("type");

        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getActivity());
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getActivity());

        SwipeRefreshLayout pullToRefresh = view.findViewById(R.id.pullToRefresh);

        // The swipe spinner is stopped at once, and the loading box shown by RunningTask marks the
        // request instead.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                RunningTask();

                pullToRefresh.setRefreshing(false);

            }

        });

        listView.setAdapter(adapter);
        RunningTask();

        // Cleared first so a rebuilt view does not add the same statuses again. The base set is
        // ids 0, 10, 11 and 9 (Pending, Continue, Update, Completed), and the dialog lists them in
        // this order.
        taskA.clear();
        taskA.add(new ModelA(statusID[0], statusName[0]));
        taskA.add(new ModelA(statusID[9], statusName[9]));
        taskA.add(new ModelA(statusID[10], statusName[10]));
        taskA.add(new ModelA(statusID[8], statusName[8]));

        // Only these two types may also move a task to id 8 (In testing) and id 12 (Closed).
        if (typeUrl.equalsIgnoreCase("created_by_me") || typeUrl.equalsIgnoreCase("assigning_responsible")) {

            taskA.add(new ModelA(statusID[7], statusName[7]));
            taskA.add(new ModelA(statusID[11], statusName[11]));

        }


        return view;
    }

    public class RunningTaskAdapter extends BaseAdapter {

        /**
         * Starts empty, so getCount returns 0 until the first reply arrives.
         */
        JSONArray jsonArray = new JSONArray();

        /**
         * Replaces the whole data set rather than merging into it, then asks the list to redraw.
         */
        public void update(JSONArray jsonArray) {
            this.jsonArray = jsonArray;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return jsonArray.length();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, because getView reads rows straight from jsonArray.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call, and convertView is not reused.
            View row = getLayoutInflater().inflate(R.layout.custom_task_responcibles, parent, false);

            CardView card = row.findViewById(R.id.card);

            TextView date1 = row.findViewById(R.id.date1);
            TextView date2 = row.findViewById(R.id.date2);
            TextView date3 = row.findViewById(R.id.date3);
            TextView proName = row.findViewById(R.id.proName);
            TextView taskName = row.findViewById(R.id.taskName);
            TextView des = row.findViewById(R.id.des);

            View statusColor = row.findViewById(R.id.statusColor);

            TextView status = row.findViewById(R.id.status);
            TextView asignby = row.findViewById(R.id.asignby);
            Button changeStatus = row.findViewById(R.id.changeStatus);

            // Any failure while filling the row, such as a missing field or a short date split,
            // lands in the catch below, which greys the card. Fields set before the failure stay
            // filled.
            try {

                JSONObject jsonObject = jsonArray.getJSONObject(position);
                // Some endpoints return the key as id. Copying it into task_id on the shared
                // object lets the click handler and TaskDetailsActivity read a single name.
                if (!jsonObject.has("task_id")) {
                    jsonObject.put("task_id", jsonObject.getString("id"));
                }

                proName.setText(jsonObject.getString("project_name"));
                taskName.setText(jsonObject.getString("task_name"));
                des.setText(Html.fromHtml(jsonObject.getString("task_des").replace("\n\n", "\n")));

                // Rows that have first_name show the three name parts joined by spaces; other rows
                // fall back to emps_name.
                if (jsonObject.has("first_name"))
                    asignby.setText(Html.fromHtml("<b>By : </b>" + jsonObject.getString("first_name") + " "
                            + jsonObject.getString("middle_name") + " " + jsonObject.getString("last_name")));
                else
                    asignby.setText(Html.fromHtml("<b>By : </b>" + jsonObject.getString("emps_name")));

                row.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                    // Passes the whole row, including any copied task_id, as JSON text.
                    intent.putExtra("data", jsonObject.toString());
                    intent.putExtra("type", typeUrl);
                    getActivity().startActivity(intent);
                });

                String priority = jsonObject.getString("priority");

                // Priorities 0, 1 and 2 each get their own strip colour. Any other value leaves
                // the strip with its layout colour.
                if (priority.equalsIgnoreCase("0"))
                    statusColor.setBackgroundColor(Color.parseColor("#FFFFC526"));
                else if (priority.equalsIgnoreCase("1"))
                    statusColor.setBackgroundColor(Color.parseColor("#FF08D932"));
                else if (priority.equalsIgnoreCase("2"))
                    statusColor.setBackgroundColor(Color.parseColor("#FFD40808"));


                // The formatted deadline must contain three parts separated by ",,", one for each
                // date view. Fewer parts throw, which greys the card.
                String dateTime = PUtils.timeStampFormatShow(jsonObject.getString("deadline"));
                String[] fullDate = dateTime.split(",,");


                date1.setText(fullDate[0]);
                date2.setText(fullDate[1]);
                date3.setText(fullDate[2]);


                // getInt also accepts numeric strings, so a task_id copied from a string id still
                // parses.
                Integer taskStaus = jsonObject.getInt("task_staus");
                Integer task_id = jsonObject.getInt("task_id");
                // On the for_me list, a task with status 10 (Continue) tints the whole card and
                // leaves the label background unset. Otherwise status 0 gets the pending tint and
                // every other status the neutral one.
                if (typeUrl.equalsIgnoreCase("for_me") && taskStaus == 10)
                    card.setCardBackgroundColor(getResources().getColor(R.color.selectedTask));
                else if (taskStaus == 0)
                    status.setBackgroundColor(Color.parseColor("#FFFFC8C8"));
                else
                    status.setBackgroundColor(Color.parseColor("#FFF2F2F2"));

                status.setText(statusName[getTaskStausPos(taskStaus)]);

                // The lambda captures this row's status and id, so each button opens the dialog
                // for its own task.
                changeStatus.setOnClickListener(v -> statusDialog(taskStaus, task_id));

            } catch (Exception e) {
                e.printStackTrace();
                card.setCardBackgroundColor(getResources().getColor(R.color.graylight));
                Log.d("TAG", "APIError " + e.getMessage());
            }

            // Runs after the try block, so observer rows hide the button even when filling the row
            // failed.
            if (typeUrl.equalsIgnoreCase("observer"))
                changeStatus.setVisibility(View.GONE);
            return row;
        }
    }

    private void RunningTask() {
        // The reply to this POST replaces every row in the adapter.
        String url = appSharedPreferences.getApi() + this.typeUrl;
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.accumulate("user_id", appSharedPreference.getUserId());
            jsonobject.accumulate("emp_id", appSharedPreference.getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingBox.show();
        RequestQueue queue = AppUtils.getRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonobject,
                response -> {
                    if (getActivity() == null) return;
                    // Hidden before parsing, so a malformed reply does not leave the box on
                    // screen.
                    loadingBox.hide();
                    ArrayList<JSONObject> arrayList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = response.getJSONArray("DATA");
                        // this endpoint uses different field names; copy them to the ones the adapter reads
                        if (typeUrl.equals("assigning_responsible")) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject task = jsonArray.getJSONObject(i);
                                task.put("project_name", task.getString("proj_name"));
                                task.put("emps_name", task.getString("emp_name"));
                            }
                        }
                        // When parsing throws, this line is skipped and the adapter keeps its
                        // previous rows.
                        adapter.update(jsonArray);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            if (getActivity() == null) return;
            Toast.makeText(getActivity(), "Error!", Toast.LENGTH_LONG).show();
            loadingBox.hide();
        });

        // Each attempt waits up to 20000 ms, with Volley's default retries and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjectRequest);
    }

    /**
     * Lists the statuses in taskA, marks currentStatus in green, and sends the one the user taps
     * for the task taskId.
     */
    private void statusDialog(Integer currentStatus, Integer taskId) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touches do not close the dialog; only the cancel icon or picking
        // a status does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.statuslistdialog);


        ImageView cancel = dialog.findViewById(R.id.cancel);
        TextView status = dialog.findViewById(R.id.status);

        LinearLayout addView = dialog.findViewById(R.id.addView);

        status.setText("Status : " + statusName[getTaskStausPos(currentStatus)]);

        cancel.setOnClickListener(v -> dialog.dismiss());

        for (int i = 0; i < taskA.size(); i++) {
            final View row = getLayoutInflater().inflate(R.layout.tasklist, null);
            TextView name = (TextView) row.findViewById(R.id.name);
            name.setText(taskA.get(i).getItem1());

            // Alternates white and light grey rows so neighbouring statuses are easy to tell
            // apart.
            if (i % 2 == 0) {
                row.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            } else {
                row.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
            }


            if (taskA.get(i).getId() == currentStatus) {
                name.setTextColor(Color.parseColor("#FF00C210"));
            }

            // the row's view id carries the status id chosen by this row
            row.setOnClickListener(v -> {
                dialog.dismiss();
                task_status_change(row.getId(), taskId);
            });
            // The id is set after the listener is attached but before any tap can happen, so
            // row.getId() returns this status id when tapped. For example, the Completed row
            // carries id 9.
            row.setId(taskA.get(i).getId());
            addView.addView(row);
        }
        dialog.show();


    }

    /**
     * statusId is the new status id and task_id the task. The list reloads after success or error,
     * so it reflects the server's state either way.
     */
    private void task_status_change(Integer statusId, Integer task_id) {

        String url = appSharedPreferences.getApi() + "task_status_change";
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.accumulate("status_id", statusId);
            jsonobject.accumulate("task_id", task_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The box stays up until the reply arrives, and RunningTask then shows it again for the
        // reload.
        loadingBox.show();
        RequestQueue queue = AppUtils.getRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonobject,
                response -> {
                    if (getActivity() == null) return;
                    loadingBox.hide();
                    RunningTask();
                }, error -> {
            if (getActivity() == null) return;

            loadingBox.hide();
            RunningTask();

        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjectRequest);
    }

}
