/*
 * Shows pending leave requests as cards, each with approve and disapprove buttons that open a
 * confirmation dialog with a remark field. Submitting a dialog posts JSON to the server on an
 * AsyncTask, to the api base URL given to the constructor plus an endpoint name. When the approval
 * reply's message is "Leave Approved!", a Volley request sends a push notification to the
 * applicant, using the firebas_id and st_reason fields that were set earlier by the click and
 * submit handlers, and either outcome of that request finishes the host Activity. A disapproval
 * finishes the Activity once its reply has been handled, whatever the server answered.
 */
package com.brinonia.kalingaplus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveApprovalAdapter extends BaseAdapter {

    private Activity context;
    private LayoutInflater inflater;
    private ArrayList<LeaveApprovalBean> myList = new ArrayList<LeaveApprovalBean>();
    /**
     * Both fields are shared across rows: firebas_id holds the id of the row whose approve button
     * was clicked last, and st_reason holds the last approval remark, and both are read later by
     * SendNotification.
     */
    String st_reason, firebas_id;
    ArrayList<LeaveApprovalBean> arrayList = new ArrayList<LeaveApprovalBean>();
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    String api;

    public LeaveApprovalAdapter(Activity context, ArrayList<LeaveApprovalBean> myList, String api) {
        this.myList = myList;
        this.context = context;
        this.api = api;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new card on every call and never reuses convertView, so no view state carries
        // over from one row to another.
        View view = inflater.inflate(R.layout.custom_leave_approval, parent, false);
        // The preference instances are stored in fields here, and SendNotification relies on that:
        // it reads appSharedPreferences, which is therefore set only after at least one row has
        // been bound.
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(context);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(context);
        TextView emp_name = view.findViewById(R.id.emp_name);
        TextView range = view.findViewById(R.id.range);
        TextView reason = view.findViewById(R.id.reason);
        CardView btn_approved = view.findViewById(R.id.approved);
        CardView btn_disapprove = view.findViewById(R.id.disapprove);
        final LeaveApprovalBean currentListData = (LeaveApprovalBean) getItem(position);
        emp_name.setText(currentListData.getEmp_name() + " Applied leave for " + currentListData.getLeavetype());
        range.setText(currentListData.getStart_date() + " " + currentListData.getEnd_date() + " (" + currentListData.getNo_days() + " day(s))");
        reason.setText(currentListData.getReason());
        // Records the applicant's Firebase id before opening the dialog, because the notification
        // step runs after the network reply and can no longer reach this row's data.
        btn_approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firebas_id = currentListData.getFirebase_id();
                DialogBoxApproved(currentListData.getEmp_name() + " Applied leave for " + currentListData.getLeavetype(), currentListData.getStart_date() + " " + currentListData.getEnd_date() + " (" + currentListData.getNo_days() + " day(s))", currentListData.getReason(), currentListData.getEmployee_id(), currentListData.getEmployee_leave_types_id(), currentListData.getStart_date(), currentListData.getEnd_date(), currentListData.getNo_days(), currentListData.getId(), currentListData.getLeave_type_id(), currentListData.getApproving_manager());
            }
        });
        btn_disapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogBoxDisspproved(currentListData.getEmp_name() + " Applied leave for " + currentListData.getLeavetype(), currentListData.getStart_date() + " " + currentListData.getEnd_date() + " (" + currentListData.getNo_days() + " day(s))", currentListData.getReason(), currentListData.getId());
            }
        });
        return view;
    }


    private void DialogBoxApproved(String title, String range, String reason, String employee_id,
                                   String employee_leave_types_id, String start_date, String end_date, String no_days,
                                   String id, String leave_type_id, String approving_manager) {
        final Dialog openDialog = new Dialog(context);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.custom_dialog_approved);
        TextView title_main = (TextView) openDialog.findViewById(R.id.customdlg_TXT_title);
        TextView emp_name = (TextView) openDialog.findViewById(R.id.text_emp_name);
        TextView text_range = (TextView) openDialog.findViewById(R.id.text_range);
        TextView text_reason = (TextView) openDialog.findViewById(R.id.text_reason);
        Button submit = (Button) openDialog.findViewById(R.id.submit);
        Button cancel = (Button) openDialog.findViewById(R.id.cancel);
        EditText reason_edit = (EditText) openDialog.findViewById(R.id.reason);
        // The dialog cannot be dismissed by a back press or an outside tap, so it closes only
        // through submit or cancel.
        openDialog.setCanceledOnTouchOutside(false);
        openDialog.setCancelable(false);


        title_main.setText("Approval");
        emp_name.setText(title);
        text_range.setText(range);
        text_reason.setText(reason);

        // Passes every leave field on to the submit handler; the remark is read only when submit
        // is pressed, so whatever text is in the field at that moment is what gets sent.
        submit.setOnClickListener(v -> dialogBoxApproved(openDialog, reason_edit, employee_id, employee_leave_types_id, start_date, end_date, no_days, id, leave_type_id, approving_manager, v));
        cancel.setOnClickListener(v -> {
            openDialog.dismiss();
        });
        Window window = openDialog.getWindow();
        openDialog.show();

    }

    /**
     * Submit of the approval dialog: closes it and posts the approval with the typed remark.
     */
    public void dialogBoxApproved(Dialog openDialog, EditText reason_edit, String employee_id, String employee_leave_types_id,
                                  String start_date, String end_date, String no_days, String id, String leave_type_id,
                                  String approving_manager, View v) {
        openDialog.dismiss();
        // An empty remark field gives an empty string, which is still sent and later used as the
        // push message.
        String remark = reason_edit.getText().toString();
        st_reason = remark;
        new approve_leave().execute(employee_id, employee_leave_types_id, start_date, end_date, no_days, id, leave_type_id, approving_manager, st_reason);
    }

    /**
     * Reuses the approval layout and changes only the title, and passes just the leave id and
     * remark on to the disapproval request.
     */
    private void DialogBoxDisspproved(String title, String range, String reason, String id) {
        final Dialog openDialog = new Dialog(context);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.custom_dialog_approved);
        TextView title_main = (TextView) openDialog.findViewById(R.id.customdlg_TXT_title);
        TextView emp_name = (TextView) openDialog.findViewById(R.id.text_emp_name);
        TextView text_range = (TextView) openDialog.findViewById(R.id.text_range);
        TextView text_reason = (TextView) openDialog.findViewById(R.id.text_reason);
        Button submit = (Button) openDialog.findViewById(R.id.submit);
        Button cancel = (Button) openDialog.findViewById(R.id.cancel);
        EditText reason_edit = (EditText) openDialog.findViewById(R.id.reason);
        openDialog.setCanceledOnTouchOutside(false);
        openDialog.setCancelable(false);


        title_main.setText("Dissapproval");
        emp_name.setText(title);
        text_range.setText(range);
        text_reason.setText(reason);

        submit.setOnClickListener(v -> {
            openDialog.dismiss();
            String remark = reason_edit.getText().toString();

            new disapprove_leave().execute(id, remark);
        });
        cancel.setOnClickListener(v -> {
            openDialog.dismiss();
        });
        Window window = openDialog.getWindow();
        openDialog.show();

    }

    //apprv post leave type
    private class approve_leave extends AsyncTask<String, String, String> {
        ProgressDialog Dialog;

        /**
         * The progress dialog is created on the calling thread, so the task must be constructed on
         * the UI thread with a live Activity context.
         */
        public approve_leave() {
            Dialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {

            if (Dialog != null) {
                Dialog.setMessage("Please Wait...");
                Dialog.setCanceledOnTouchOutside(false);
                Dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... args) {
            // The indices mirror the execute() call in dialogBoxApproved. Reordering one side
            // without the other sends values under the wrong JSON keys.
            String employee_id = args[0];
            String employee_leave_types_id = args[1];
            String start_date = args[2];
            String end_date = args[3];
            String no_days = args[4];
            String id = args[5];
            String leave_type_id = args[6];
            String approving_manager = args[7];
            String remark = args[8];
            InputStream inputStream = null;

            try {
                HttpClient httpclient = new DefaultHttpClient();
                // The endpoint is appended directly to api, so api must end with the path
                // separator the server expects.
                HttpPost httpPost = new HttpPost(api + "approvedappliedleave");
                JSONObject jsonObject = new JSONObject();
                jsonObject.accumulate("employee_id", employee_id);
                jsonObject.accumulate("employee_leave_type_id", employee_leave_types_id);
                jsonObject.accumulate("leave_date", start_date);
                jsonObject.accumulate("leave_end_date", end_date);
                jsonObject.accumulate("leave_count", no_days);
                jsonObject.accumulate("apply_leave_id", id);
                jsonObject.accumulate("leave_type", leave_type_id);
                // The approving_manager key gets the logged-in user's id from preferences, not the
                // approving_manager value passed in args[7].
                jsonObject.accumulate("approving_manager", appSharedPreference.getUserId());
                jsonObject.accumulate("remark",remark);
                String json = jsonObject.toString();
                StringEntity stringEntity = new StringEntity(json);
                httpPost.setEntity(stringEntity);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");

                HttpResponse httpResponse = httpclient.execute(httpPost);

                inputStream = httpResponse.getEntity().getContent();
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole body as one token; an empty body throws NoSuchElementException, which the
                // catch below handles.
                return new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();

            } catch (Exception e) {
                // Any network, encoding or read failure falls through to the empty-string return
                // below.
                Dialog.dismiss();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            if (Dialog != null) Dialog.dismiss();
            try {
                // An empty result from a failed request makes this constructor throw
                // JSONException, so the user sees the "Error" toast and no notification is sent.
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("message");

                // Only this exact message text triggers the push notification; any other message
                // is still shown as a toast, but the Activity stays open.
                if (status.equals("Leave Approved!")) {
                    Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
                    SendNotification(firebas_id);

                } else {
                    Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void SendNotification(String id) {
        // Takes its base URL from AppSharedPreferences.getApi() instead of the api field used by
        // the leave requests.
        String url = appSharedPreferences.getApi() + "pushindivisualuser";
        final ProgressDialog progDailog = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
        progDailog.setMessage("Loading...");
        progDailog.setCancelable(false);
        progDailog.setCanceledOnTouchOutside(false);
        progDailog.show();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.accumulate("pushtitle","Leave Approval");
            // The push message is the approval remark saved in st_reason by dialogBoxApproved.
            jsonBody.accumulate("pushmessage",st_reason);
            jsonBody.accumulate("pushindid",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonpostdata", "" + jsonBody);
        RequestQueue requestQueue = AppUtils.getRequestQueue(context);
        // The success and error handlers both dismiss the progress dialog and finish the Activity,
        // so the screen closes whether or not the push succeeds.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
            Toast.makeText(context, "Please wait", Toast.LENGTH_SHORT).show();
            progDailog.dismiss();
            context.finish();

        }, error -> {
            progDailog.dismiss();
            context.finish();
        });
        int socketTimeout = 5000;
        // Sets a 5000 ms timeout per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        objectRequest.setRetryPolicy(policy);
        requestQueue.add(objectRequest);
    }

    //Dis-Approv-------------------------       -
    private class disapprove_leave extends AsyncTask<String, String, String> {
        ProgressDialog Dialog;

        public disapprove_leave() {
            Dialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {

            if (Dialog != null) {
                Dialog.setMessage("Please Wait...");
                Dialog.setCanceledOnTouchOutside(false);
                Dialog.show();
            }
        }

        @Override
        protected String doInBackground(String... args) {
            // Argument order must match the execute(id, remark) call in the disapproval dialog's
            // submit handler.
            String id = args[0];
            String reason = args[1];
            InputStream inputStream = null;
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(api + "disapprovedappliedleave");
                JSONObject jsonObject = new JSONObject();
                jsonObject.accumulate("apply_leave_id", id);
                jsonObject.accumulate("remark", reason);
                String json = jsonObject.toString();
                StringEntity stringEntity = new StringEntity(json);
                httpPost.setEntity(stringEntity);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                HttpResponse httpResponse = httpclient.execute(httpPost);

                inputStream = httpResponse.getEntity().getContent();
                // Reads the whole response body as a single token, the same way as the approval
                // task.
                return new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();

            } catch (Exception e) {
                Dialog.dismiss();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String resultdis_approv) {
            if (Dialog != null) Dialog.dismiss();
            // A JSONException here, for example from the empty string returned after a failed
            // request, is only logged; no error toast is shown.
            try {
                JSONObject jsonObject = new JSONObject(resultdis_approv);
                String status = jsonObject.getString("message");
                if (status.equals("Leave Disapproved!")) {
                    Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, status, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the try/catch, so the Activity finishes after every disapproval attempt,
            // whether it succeeded, was rejected or failed.
            context.finish();
        }
    }
}
