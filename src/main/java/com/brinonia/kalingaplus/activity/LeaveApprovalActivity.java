/*
 * onCreate gets both preference stores and then sends one POST carrying the user's id as
 * approving_manager to the stored API root plus "showappliedleave". The response handler turns
 * each entry of the "DATA" array into a LeaveApprovalBean in the shared list. It then sets a new
 * adapter that also receives the API root. A loading dialog stays up until either handler runs.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.adapter.LeaveApprovalBean;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the leaves waiting for the signed-in manager; each row's approve and disapprove are the
 * adapter's.
 */
public class LeaveApprovalActivity extends AppCompatActivity {

    ListView listView;
    /**
     * The response handler fills this list and the adapter shares it. It is cleared at the start
     * of each response so a reload does not repeat rows.
     */
    ArrayList<LeaveApprovalBean> arrayList = new ArrayList<>();
    /**
     * This store supplies the user id that is sent as approving_manager.
     */
    AppSharedPreference appSharedPreference;
    /**
     * This store supplies the API root used for the request URL and passed to the adapter.
     */
    AppSharedPreferences appSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());
        listView = findViewById(R.id.listView);
        showAppliedLeave();
    }

    private void showAppliedLeave() {
        // The dialog cannot be cancelled, so it stays until one of the two handlers dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        JSONObject jsonPostData = new JSONObject();
        try {
            // On a new object, accumulate stores the value just as put would.
            jsonPostData.accumulate("approving_manager", appSharedPreference.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = AppUtils.getRequestQueue(this);
        // The endpoint name is joined straight onto the root, so a root of "x/" gives
        // "x/showappliedleave". The root must therefore end with its own separator.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, appSharedPreferences.getApi() + "showappliedleave", jsonPostData,
                response -> {
                    dialog.dismiss();
                    arrayList.clear();
                    try {
                        // A missing "DATA" key, or a row missing any key, throws here. Rows
                        // already added are kept and the rest are skipped.
                        JSONArray resultArray = response.getJSONArray("DATA");
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject object = resultArray.getJSONObject(i);
                            LeaveApprovalBean bean = new LeaveApprovalBean();
                            bean.setId(object.getString("id"));
                            bean.setEmployee_id(object.getString("employee_id"));
                            bean.setEmp_name(object.getString("emp_name"));
                            bean.setLeavetype(object.getString("leavetype"));
                            bean.setLeave_type_id(object.getString("leave_type_id"));
                            bean.setEmployee_leave_types_id(object.getString("employee_leave_types_id"));
                            bean.setStart_date(object.getString("start_date"));
                            bean.setEnd_date(object.getString("end_date"));
                            bean.setNo_days(object.getString("no_days"));
                            bean.setReason(object.getString("reason"));
                            bean.setFirebase_id(object.getString("firebase_id"));
                            bean.setApproving_manager(object.getString("approving_manager"));
                            arrayList.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty result shows the same toast as a failed request. The adapter is
                    // still set, so an earlier list is replaced with nothing.
                    if (arrayList.isEmpty()) {
                        Toast.makeText(this, "No Data Available!!!", Toast.LENGTH_SHORT).show();
                    }
                    // A new adapter is created on every response.
                    listView.setAdapter(new LeaveApprovalAdapter(this, arrayList, appSharedPreferences.getApi()));
                }, error -> {
                    // On failure the list and any adapter already set are left as they were.
                    dialog.dismiss();
                    Toast.makeText(this, "No Data Available!!!", Toast.LENGTH_SHORT).show();
                });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The adapter under the name activity/LeaveApprovalClickListener uses.
     */
    public static class LeaveApprovalAdapter extends com.brinonia.kalingaplus.adapter.LeaveApprovalAdapter {
        /**
         * Only forwards its arguments, so both names build the same adapter.
         */
        public LeaveApprovalAdapter(Activity context, ArrayList<LeaveApprovalBean> myList, String api) {
            super(context, myList, api);
        }
    }
}
