/*
 * Lists the tasks returned by the observer endpoint for the employee id stored in preferences,
 * fetched with Volley each time the view is created. onCreateView binds an AssignedByMeTaskAdapter
 * to arrayList, loads the two preference helpers and then calls AssigningTask. AssigningTask shows
 * a blocking progress dialog and posts emp_id. It then rebuilds arrayList from the DATA array in
 * the reply and notifies the adapter. An empty reply, a parse failure and a network error each
 * show the same error dialog.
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
import com.android.volley.RequestQueue;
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

public class ObserverFragment extends Fragment {
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    public ObserverFragment() {
        // Required empty public constructor
    }
    /**
     * The two parameters are not stored; the returned fragment carries an empty argument bundle.
     */
    public static ObserverFragment newInstance(String param1, String param2) {
        ObserverFragment fragment = new ObserverFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_for_me, container, false);
        ListView listView = view.findViewById(R.id.listView);
        // The adapter is given arrayList. The response handler later refills that same list and
        // calls notifyDataSetChanged instead of setting a new adapter.
        adapter = new AssignedByMeTaskAdapter(getActivity(), arrayList);
        listView.setAdapter(adapter);


        // Must run before AssigningTask, which reads the API base URL and emp_id from these
        // helpers.
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getActivity());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getActivity());

        AssigningTask();
        return view;
    }

    /**
     * Task rows for the adapter. The list is cleared at the start of each reply, so a repeated
     * load does not duplicate rows.
     */
    ArrayList<AssignedByMeTaskBean> arrayList = new ArrayList<>();
    AssignedByMeTaskAdapter adapter;
    private void AssigningTask() {
        String getApiUrl = appSharedPreferences.getApi() + "observer";
        // Cannot be cancelled by back or by an outside touch, so the screen stays blocked until a
        // callback dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity(),R.style.AppCompatAlertDialogStyle);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        JSONObject jsonPostData = new JSONObject();

        try {

            // On a new, empty object, accumulate stores emp_id just as put would.
            jsonPostData.accumulate("emp_id", appSharedPreference.getEmpId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonpostdata", "" + jsonPostData);

        RequestQueue requestQueue = AppUtils.getRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, getApiUrl, jsonPostData,
                response -> {
                    // A reply after the fragment has left its activity is dropped before it
                    // touches the list or shows a dialog.
                    if (getActivity() == null) return;
                    arrayList.clear();
                    JSONArray resultArray = null;
                    try {
                        resultArray = response.getJSONArray("DATA");

                        // An empty array is detected by its text form "[]". If DATA were missing
                        // or not an array, getJSONArray above would already have thrown into the
                        // catch branch.
                        if(response.getString("DATA").equals("[]")){

                            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No Data Available")
                                    .show();

                        }else{
                            Log.e("json", "" + resultArray);
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject object = resultArray.getJSONObject(i);
                                // Items whose task_staus is "12" are skipped. setNo still gets the
                                // index in the reply, so numbers can have gaps, for example 0 and
                                // 2 when item 1 is skipped.
                                if(object.getString("task_staus").equals("12")){

                                }else{
                                    AssignedByMeTaskBean viewBean = new AssignedByMeTaskBean();

                                    viewBean.setProject_name(object.getString("project_name"));
                                    viewBean.setTask_name(object.getString("task_name"));
                                    viewBean.setFirst_name(object.getString("res_name"));
                                    viewBean.setNo(i);
                                    arrayList.add(viewBean);
                                }
                            }

                        }

                        // The dialog is dismissed on all three paths: success, parse failure and
                        // network error, unless the fragment has left its activity first.
                        dialog.dismiss();
                    } catch (JSONException e) {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("No Data Available")
                                .show();
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                    // Runs after both the success branch and the parse-failure branch. Rows added
                    // before a failure stay visible, and the list shows empty if none were added
                    // after the clear.
                    adapter.notifyDataSetChanged();
                }, error -> {
                    if (getActivity() == null) return;
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("No Data Available")
                            .show();
                    dialog.dismiss();
                });
        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }
}
