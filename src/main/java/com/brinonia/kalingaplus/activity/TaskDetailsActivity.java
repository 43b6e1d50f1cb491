/*
 * Shows one task whose details arrive as a JSON string in the "data" intent extra, and lets the
 * user start or end that task on the server. onCreate binds the views, then setData fills them
 * from the JSON, stores task_id and starts participent_observer_name, whose two asynchronous
 * Volley replies fill the participant and observer name lists and summary labels. Tapping the
 * action area calls task_start_time__task_end_time, which picks an endpoint from the switch state
 * and then sets the switch from the reply. The "type" extra decides whether that action area is
 * shown at all, and info flips between two cards.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.EndPoints;
import com.brinonia.kalingaplus.PUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskDetailsActivity extends AppCompatActivity {
    /**
     * Text views filled by setData and by the name-lookup replies; participents and observer also
     * open the full name lists when tapped.
     */
    TextView priorityStatus,deadlineTime,taskName,startTime,endTime,participents,observer,description,projectName;
    CardView lay1,lay2;
    RelativeLayout main_activity_root;
    ImageView cancel, info,priorityIcon;
    FrameLayout actionClick;
    /**
     * Checked means the next tap posts to the task end endpoint; unchecked means the start
     * endpoint.
     */
    Switch action;
    AppSharedPreference appSharedPreference;
    LoadingBox loadingBox;
    /**
     * Names appended by the participant lookup reply; it stays empty until that reply arrives, so
     * an early tap shows a dialog with no rows.
     */
    ArrayList<String> participentList =new ArrayList<>();
    ArrayList<String> observaerList =new ArrayList<>();
    /**
     * task_id is filled by setData and stays empty if parsing fails before it is read; typeUrl
     * holds the "type" extra.
     */
    String task_id="",typeUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        // Read first because the visibility choice at the end of onCreate depends on it.
        typeUrl=getIntent().getStringExtra("type");
        loadingBox = new LoadingBox(this);
        main_activity_root = (RelativeLayout) findViewById(R.id.main_activity_root);
        lay1 = (CardView) findViewById(R.id.lay1);
        lay2 = (CardView) findViewById(R.id.lay2);
        lay1.setVisibility(View.VISIBLE);
        lay2.setVisibility(View.GONE);
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());
        priorityStatus= findViewById(R.id.priorityStatus);
        action= findViewById(R.id.action);
        priorityIcon= findViewById(R.id.priorityIcon);
        actionClick= findViewById(R.id.actionClick);
        deadlineTime= findViewById(R.id.deadlineTime);
        taskName= findViewById(R.id.taskName);
        startTime= findViewById(R.id.startTime);
        endTime= findViewById(R.id.endTime);
        observer= findViewById(R.id.observer);
        participents= findViewById(R.id.participents);
        description= findViewById(R.id.description);
        projectName= findViewById(R.id.projectName);
        cancel = findViewById(R.id.cancel);
        info = findViewById(R.id.info);
        // Must run after every findViewById above, since setData writes into those views and may
        // check the switch.
        setData();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        participents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setParticipents(TaskDetailsActivity.this,"Participents User's",participentList);
            }
        });
        observer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setParticipents(TaskDetailsActivity.this,"Observer User's",observaerList);

            }
        });

        actionClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task_start_time__task_end_time();
            }
        });

        // Only the "for_me" and "assigning_responsible" types, compared without case, get the
        // start/end action; every other type hides it.
        if(typeUrl.equalsIgnoreCase("for_me") ||typeUrl.equalsIgnoreCase("assigning_responsible")  ){
            actionClick.setVisibility(View.VISIBLE);
        }else {
            actionClick.setVisibility(View.GONE);
        }
    }

    /**
     * Posts emp_id and task_id to one of two endpoints under the API base from EndPoints. The
     * switch state at tap time picks the endpoint, and the reply, not the tap, sets the switch
     * afterward: an integer 1 under "succes" checks it and any other integer unchecks it. The
     * loading box is shown before the request and hidden on both success and error; on error the
     * switch keeps the state it had.
     */
    void task_start_time__task_end_time(){
        String url="";
        if(action.isChecked()){
            url=EndPoints.appSharedPreferences.getApi()+"task_end_time";
        }else {
            url=EndPoints.appSharedPreferences.getApi()+"task_start_time";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("emp_id", appSharedPreference.getEmpId() );
            jsonObject.accumulate("task_id", task_id );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingBox.show();
        RequestQueue volleyqueue  = AppUtils.getRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject, response -> {
            loadingBox.hide();
            try {
                if(response.getInt("succes")==1){
                    action.setChecked(true);
                }else {
                    action.setChecked(false);
                }

            }catch (JSONException e){
                e.printStackTrace();
            }

        }, error -> {
            loadingBox.hide();
        });

        // Waits 20000 ms per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        volleyqueue.add(jsonObjectRequest);
    }

    /**
     * Builds a flip between lay1 and lay2; when lay1 is already hidden the flip is reversed so it
     * turns back from lay2 to lay1. The animation runs on the root layout so both cards move
     * together.
     */
    public  void info(View view) {
        FlipAnimation flipAnimation = new FlipAnimation(lay1, lay2);
        if (lay1.getVisibility() == View.GONE)
            flipAnimation.reverse();
        main_activity_root.startAnimation(flipAnimation);

    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss" text into an abbreviated weekday, day, abbreviated month and
     * year, and a 12-hour time with an AM/PM marker, using the default locale and time zone. If
     * parsing fails, the literal "Exception" is returned in place of a date.
     */
    public static String indiaTimeStampFormat(String str_date) {
        String outPut = "Exception";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatter1 = new SimpleDateFormat("EEE, dd-MMM-yyyy hh:mm a");
            Date value = formatter.parse(str_date);
            outPut = formatter1.format(value);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outPut;
    }

    /**
     * A JSONException, such as from a missing key, stops at the failing line, so every view after
     * it keeps its layout default.
     */
    private void setData() {
        try {
            JSONObject obj = new JSONObject(getIntent().getStringExtra("data"));
            // Priority is compared as a string: "0" is Low, "1" Normal, "2" High. Any other value
            // only sets the "Not Defind" text and leaves the color and icon as the layout has
            // them.
            if (obj.getString("priority").equals("1")) {
                priorityStatus.setText("Normal");
                priorityStatus.setTextColor((getResources().getColor(R.color.card_color_green)));
                priorityIcon.setBackgroundResource(R.drawable.priotynormal);

            } else if (obj.getString("priority").equals("0")) {
                priorityStatus.setText("Low");
                priorityStatus.setTextColor((getResources().getColor(R.color.yellow)));
                priorityIcon.setBackgroundResource(R.drawable.priotylow);
            } else if (obj.getString("priority").equals("2")) {
                priorityStatus.setText("High");
                priorityStatus.setTextColor((getResources().getColor(R.color.red)));
                priorityIcon.setBackgroundResource(R.drawable.priotyhigh);
            }else {
                priorityStatus.setText("Not Defind");
            }
            task_id=obj.getString("task_id");
            // The deadline is reformatted through PUtils, while start and end dates are shown
            // exactly as received.
            deadlineTime.setText(PUtils.timeStampFormatShow1(obj.getString("deadline")));
            startTime.setText(obj.getString("startdate"));
            endTime.setText(obj.getString("enddate"));
            taskName.setText(obj.getString("task_name"));
            projectName.setText(obj.getString("project_name"));
            // Double newlines are collapsed to single ones before the description is parsed as
            // HTML.
            description.setText(Html.fromHtml(obj.getString("task_des").replace("\n\n", "\n")));
            // Starts the asynchronous name lookups; the lists and labels fill in later, after
            // setData has returned.
            participent_observer_name(obj.getString("participant_ids"),obj.getString("observer_ids"));
            // Status "10", compared without case, pre-checks the switch so the next tap goes to
            // the end endpoint; other values leave the switch as the layout set it.
            if(obj.getString("task_staus").equalsIgnoreCase("10")){
                action.setChecked(true);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }


    }


    /**
     * Sends two POSTs to the same endpoint, each with its ids under the key "partici_ids": one for
     * participants, one for observers. Each reply's "DATA" array is read for "participent_name"
     * values, which go into the matching list. Errors are ignored, and the replies may arrive in
     * either order because each touches only its own list and label.
     */
    private void participent_observer_name(String participent_ids,String observer_ids){
        String url=EndPoints.appSharedPreferences.getApi()+"participent_observer_name";
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.accumulate("partici_ids",participent_ids);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestQueue volleyqueue  = AppUtils.getRequestQueue(this);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {

            try {
                JSONArray tempArry=response.getJSONArray("DATA");
                if (tempArry.length() > 0) {
                    for (int i = 0; i < tempArry.length(); i++) {
                        JSONObject innerObj = tempArry.getJSONObject(i);
                        participentList.add(innerObj.getString("participent_name"));
                    }
                    // The label shows a single name alone, or the first name plus a count of the
                    // rest: three names give "first & 2 more". An empty array leaves the label
                    // untouched.
                    if(tempArry.length()==1){
                        JSONObject innerObj = tempArry.getJSONObject(0);
                        participents.setText(innerObj.getString("participent_name"));
                    }else if(tempArry.length()>1){
                        JSONObject innerObj = tempArry.getJSONObject(0);
                        participents.setText(innerObj.getString("participent_name")+ " & "+(tempArry.length()-1)+" more");
                    }

                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }, error -> {

        });
        JSONObject jsonObject1=new JSONObject();
        try {
            jsonObject1.accumulate("partici_ids",observer_ids);
        }catch (JSONException e){
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest1=new JsonObjectRequest(Request.Method.POST, url, jsonObject1, response -> {

            try {
                JSONArray tempArry=response.getJSONArray("DATA");
                if (tempArry.length() > 0) {
                    for (int i = 0; i < tempArry.length(); i++) {
                        JSONObject innerObj = tempArry.getJSONObject(i);
                        observaerList.add(innerObj.getString("participent_name"));
                    }
                    if(tempArry.length()==1){
                        JSONObject innerObj = tempArry.getJSONObject(0);
                        observer.setText(innerObj.getString("participent_name"));
                    }else if(tempArry.length()>1){
                        JSONObject innerObj = tempArry.getJSONObject(0);
                        observer.setText(innerObj.getString("participent_name")+ " & "+(tempArry.length()-1)+" more");
                    }

                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }, error -> {

        });
        // Both lookups wait 5000 ms per attempt.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest1.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        volleyqueue.add(jsonObjectRequest);
        volleyqueue.add(jsonObjectRequest1);


    }

    /**
     * Builds a non-cancelable dialog, so only the OK button closes it, with one inflated row per
     * string in data, in list order. The row icon depends on the exact title text: "Punchin
     * Details" gets one icon, the two user titles passed from onCreate get the user icon, and
     * anything else the logo, so changing those title strings changes the icon. An empty list
     * gives a dialog with only the title and the button.
     */
    public static void setParticipents(Activity act, String title,ArrayList<String> data) {

        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pauchdetailsalert);
        Button ok = (Button) dialog.findViewById(R.id.ok);
        TextView title1 = (TextView) dialog.findViewById(R.id.title);
        LinearLayout addview = (LinearLayout) dialog.findViewById(R.id.addview);
        title1.setText(title);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        int idd = R.drawable.logo;
        if (title.equals("Punchin Details"))
            idd = R.drawable.thumpicon;
        if(title.equals("Participents User's") || title.equals("Observer User's"))
            idd = R.drawable.user_logo;
        for (int i = 0; i < data.size(); i++) {
            View view = act.getLayoutInflater().inflate(R.layout.pauchdetail_list,null);
            ImageView logo = view.findViewById(R.id.image);
            TextView time = view.findViewById(R.id.time);
            logo.setBackgroundResource(idd);
            time.setText(data.get(i));
            addview.addView(view);
        }
        dialog.show();
    }
}
