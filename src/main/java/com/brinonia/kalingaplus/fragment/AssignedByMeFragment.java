/*
 * Shows the tasks the signed-in user created, loading them once when the view is built.
 * onCreateView binds an AssignedByMeTaskAdapter to arrayList and then calls AssigningTask.
 * AssigningTask posts the user id to the API's created_by_me endpoint behind a blocking progress
 * dialog. The response callback refills arrayList from the DATA array, skipping closed tasks, and
 * tells the adapter to redraw. An empty array, a parse failure and a network error all show the
 * same "No Task Available" alert.
 */
package com.brinonia.kalingaplus.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.SweetAlertDialog;
import com.brinonia.kalingaplus.adapter.AssignedByMeTaskAdapter;
import com.brinonia.kalingaplus.adapter.AssignedByMeTaskBean;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssignedByMeFragment extends Fragment {
    /**
     * The adapter gets this list by reference, and the network callback clears and refills it in
     * place. Reassigning the field would leave the adapter showing the old list.
     */
    ArrayList<AssignedByMeTaskBean> arrayList = new ArrayList<>();
    AssignedByMeTaskAdapter adapter;
    /**
     * Supplies the API base URL, while appSharedPreference below supplies the user id sent in the
     * request.
     */
    AppSharedPreferences appSharedPreferences;
    AppSharedPreference appSharedPreference;


    /**
     * Attaches an empty argument bundle, and neither parameter is read.
     */
    public static AssignedByMeFragment newInstance(String param1, String param2) {
        AssignedByMeFragment fragment = new AssignedByMeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_for_me, container, false);
        ListView listView = view.findViewById(R.id.listView);
        // The adapter must exist before AssigningTask is called, because the response callback
        // calls notifyDataSetChanged on it.
        adapter = new AssignedByMeTaskAdapter(getActivity(), arrayList);
        listView.setAdapter(adapter);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getActivity());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getActivity());

        AssigningTask();
        return view;
    }




    private void AssigningTask() {

        String url = appSharedPreferences.getApi() + "created_by_me";

        // The dialog cannot be cancelled, so every path below must dismiss it or the screen stays
        // blocked; a reply after the fragment has left its activity finds no screen to unblock.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        dialog.setMessage("Loading...");

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.accumulate("user_id", appSharedPreference.getUserId());

        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonpostdata", "" + jsonobject);

        RequestQueue queue = AppUtils.getRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonobject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Drops a reply that arrives after the fragment has left its activity,
                        // since the alerts below need an activity to show in.
                        if (getActivity() == null) return;

                        // Clearing first makes the list hold only this reply's tasks instead of
                        // appending to earlier ones.
                        arrayList.clear();
                        try {
                            // Throws when DATA is missing or is not an array. Control then goes to
                            // the catch block, which shows the same alert as an empty result.
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            String array = response.getString("DATA");


                            // getString returns the array's JSON text, which is exactly "[]" only
                            // when the array has no elements. A non-empty array whose tasks are
                            // all closed shows no alert and leaves the list empty.
                            if (array.equals("[]")) {


                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("No Task Available")
                                        .show();

                            } else {


                                Log.e("json", "" + jsonArray);

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject task = jsonArray.getJSONObject(i);

                                    // status 12 is "Closed"; closed tasks are skipped
                                    if (!task.getString("task_staus").equals("12")) {

                                        AssignedByMeTaskBean assignedByMeTaskBean = new AssignedByMeTaskBean();

                                        assignedByMeTaskBean.setProject_name(task.getString("project_name"));
                                        assignedByMeTaskBean.setTask_name(task.getString("task_name"));
                                        assignedByMeTaskBean.setFirst_name(task.getString("emps_name"));

                                        assignedByMeTaskBean.setTask_des(task.getString("task_des"));
                                        assignedByMeTaskBean.setDeadline(task.getString("deadline"));
                                        assignedByMeTaskBean.setParticipant_ids(task.getString("participant_ids"));
                                        assignedByMeTaskBean.setObserver_ids(task.getString("observer_ids"));
                                        assignedByMeTaskBean.setPriority(task.getString("priority"));
                                        // The number is the index in the server's array, not in
                                        // arrayList, so skipped tasks leave gaps. With statuses 3,
                                        // 12 and 5, the two beans get numbers 0 and 2.
                                        assignedByMeTaskBean.setNo(i);

                                        arrayList.add(assignedByMeTaskBean);


                                    }

                                }


                            }


                            // Dismissed only after the loop, so the dialog stays up while beans
                            // are built.
                            dialog.dismiss();
                        } catch (JSONException e) {

                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No Task Available")
                                    .show();


                            dialog.dismiss();
                            e.printStackTrace();
                        }
                        // Runs after both the success path and the parse-failure path, so the list
                        // redraws even when it was only cleared.
                        adapter.notifyDataSetChanged();


                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("No Task Available")
                        .show();

                dialog.dismiss();

            }
        });

        // Each attempt waits up to 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(

                5000,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(jsonObjectRequest);
    }
}
