/*
 * Shows a user's activities in one of three panes held in lay1, lay2 and lay3. The list pane is
 * filled by activity_add through EmpAdapter. Tapping a row stores that row's close_id and year,
 * then offers two paths: View Details fetches show_activity_data into the details pane, and Add
 * Contact opens the contact form. Opening the form first loads that activity's courses, then
 * countries, and a country choice leads on to states and then cities; name-to-id lookups use the
 * parallel lists that these loads fill. Submit checks the form in order and posts it with the
 * chosen course ids through submit_active. Back from the form or the details pane returns to the
 * list.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.ApiHitter;
import com.brinonia.kalingaplus.PUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.LoadingBox;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each pane change sets all three of lay1, lay2 and lay3 together, so exactly one pane stays
 * VISIBLE. onBackPressed relies on that to tell the list pane apart from the others.
 */
public class SRSActivity extends AppCompatActivity {
    AppSharedPreferences appSharedPreferences;
    AppSharedPreference appSharedPreference;

    LoadingBox loadingBox;
    Activity thisActivity = this;
    Toolbar toolbar1, toolbar2, toolbar3;
    LinearLayout lay1, lay2, lay3, countryLay, stateLay, stateCityLay;

    AutoCompleteTextView country, state, city;

    EditText mobile, fname, lname, mname, email;
    TextView courseBtn;
    TextView course;
    Button submit;

    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12;
    ListView listView;

    /**
     * Endpoint suffix appended to the API base by activity_course_listing().
     */
    String activity_course_listing = "activity_course_listing";
    EmpAdapter adapter = new EmpAdapter();
    /**
     * Both are set by a row click in EmpAdapter. close_id is then sent by show_activity_data,
     * activity_course_listing and submit_active, and year is used in the toolbar titles and as
     * activity_year. year stays null until a row is tapped.
     */
    Integer close_id = 0, year;
    /**
     * Ids of the courses ticked at the last Save in the course dialog. Save and Add Contact
     * replace it with a new list rather than clearing it, and submit accepts it only with 1 to 3
     * entries.
     */
    ArrayList<Integer> course_idA = new ArrayList<>();

    /**
     * Course list from activity_course_listing; while it is empty, the course controls only show a
     * toast.
     */
    JSONArray jsonArrayCouse = new JSONArray();
    /**
     * Cached course dialog. activity_course_listing sets it back to null, so the next open
     * rebuilds the checkboxes from the newly loaded courses.
     */
    Dialog couseDialog;

    /**
     * Checkboxes in the order of jsonArrayCouse, each one's view id being its course_id.
     */
    private ArrayList<CheckBox> checkBoxA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srs_activities);
        loadingBox = new LoadingBox(this);
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getApplicationContext());
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getApplicationContext());

        toolbar1 = findViewById(R.id.toolbar1);
        toolbar2 = findViewById(R.id.toolbar2);
        toolbar3 = findViewById(R.id.toolbar3);
        // On the list pane, onBackPressed falls through to the default handling and leaves the
        // activity.
        toolbar1.setNavigationOnClickListener(view -> SRSActivity.this.onBackPressed());

        lay1 = findViewById(R.id.lay1);
        lay2 = findViewById(R.id.lay2);
        lay3 = findViewById(R.id.lay3);

        countryLay = findViewById(R.id.countryLay);
        stateLay = findViewById(R.id.stateLay);
        stateCityLay = findViewById(R.id.stateCityLay);

        listView = findViewById(R.id.listView);
        country = findViewById(R.id.country);
        state = findViewById(R.id.state);
        city = findViewById(R.id.city);
        mobile = findViewById(R.id.mobile);
        fname = findViewById(R.id.fname);
        lname = findViewById(R.id.lname);
        mname = findViewById(R.id.mname);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        courseBtn = findViewById(R.id.courseBtn);
        course = findViewById(R.id.course);
        submit = findViewById(R.id.submit);

        listView.setAdapter(adapter);

        // Both the button and the course summary text open the same selection dialog.
        courseBtn.setOnClickListener(view -> {
            if (jsonArrayCouse.length() > 0) {
                setCouseSelection();
            } else
                Toast.makeText(thisActivity, "Course Not Avail!", Toast.LENGTH_SHORT).show();
        });

        course.setOnClickListener(view -> {
            if (jsonArrayCouse.length() > 0) {
                setCouseSelection();
            } else
                Toast.makeText(thisActivity, "Course Not Avail!", Toast.LENGTH_SHORT).show();
        });

        submit.setOnClickListener(view -> {
            // Ids come from an exact, case-sensitive match of the typed text against the names
            // loaded from the server. Text that matches no loaded name, or a list that has not
            // loaded yet, yields "".
            String countryID = getId(country.getText().toString(), country_ID, countryName);
            String stateID = getId(state.getText().toString(), state_ID, stateName);
            String cityID = getId(city.getText().toString(), city_ID, cityName);

            // The checks run in order and only the first failure is reported, so the user fixes
            // one field at a time.
            if (fname.getText().toString().isEmpty()) {
                fname.setError("First Name can't be blank!");
                fname.requestFocus();
            } else if (!isValidEmail(email.getText().toString())) {
                email.setError("Email is not valid format!");
                email.requestFocus();
            } else if (mobile.getText().toString().length() < 10) {
                mobile.setError("Mobile No. only 10 charater allowed!");
                mobile.requestFocus();
            } else if (countryID.isEmpty()) {
                country.setError("Select Country");
                country.requestFocus();
            } else if (countryID.equalsIgnoreCase("76") && stateID.isEmpty()) {
                state.setError("Select State");
                state.requestFocus();
            } else if (countryID.equalsIgnoreCase("76") && cityID.isEmpty()) {
                city.setError("Select City");
                city.requestFocus();
            } else if (course_idA.size() > 3) {
                Toast.makeText(thisActivity, "Maximum 3 Course selected!", Toast.LENGTH_SHORT).show();
            } else if (course_idA.size() == 0) {
                Toast.makeText(thisActivity, "Atleast 1 Course selected!", Toast.LENGTH_SHORT).show();
            } else {
                submit_active(countryID, stateID, cityID);
            }
        });

        // Filled by show_activity_data for the details pane.
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);
        tv10 = findViewById(R.id.tv10);
        tv11 = findViewById(R.id.tv11);
        tv12 = findViewById(R.id.tv12);

        toolbar2.setNavigationOnClickListener(view -> onBackPressed());
        toolbar3.setNavigationOnClickListener(view -> onBackPressed());

        // Starts on the list pane, and activity_add then loads its rows.
        lay1.setVisibility(View.VISIBLE);
        lay2.setVisibility(View.GONE);
        lay3.setVisibility(View.GONE);
        activity_add();
    }

    /**
     * Builds the JSON body from the form, the resolved location ids, the saved course ids and the
     * close_id and year of the tapped row.
     */
    private void submit_active(String countryID, String stateID, String cityID) {
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("user_id", appSharedPreference.getUserId());
            postparam.put("first_name", fname.getText().toString());
            postparam.put("middle_name", mname.getText().toString());
            postparam.put("last_name", lname.getText().toString());
            postparam.put("email", email.getText().toString());
            postparam.put("phone", mobile.getText().toString());
            postparam.put("country_id", countryID);
            postparam.put("state_id", stateID);
            postparam.put("city_id", cityID);
            // ArrayList.toString gives "[4, 9, 12]", and the replacements turn it into "4,9,12".
            postparam.put("course_id", course_idA.toString().replace(", ", ",").replace("[", "").replace("]", ""));
            postparam.put("activity_id", close_id);
            postparam.put("activity_year", year);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingBox.show();
        RequestQueue mRequestQueue = AppUtils.getRequestQueue(thisActivity);
        // Each URL is the base from appSharedPreferences.getApi() followed by the endpoint name.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, appSharedPreferences.getApi() + "submit_active", postparam, response -> {
            loadingBox.hide();
            try {
                // Only status 1 returns to the list pane, while the server message is toasted for
                // any status. The form fields are not cleared here; Add Contact clears them the
                // next time.
                if (response.getInt("status") == 1) {
                    lay1.setVisibility(View.VISIBLE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.GONE);
                }
                Toast.makeText(thisActivity, response.getString("message"), Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            loadingBox.hide();
            Toast.makeText(thisActivity, "Error", Toast.LENGTH_SHORT).show();
        });
        // Each attempt waits 5000 ms, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests the details of the row whose close_id was stored last and shows them in the details
     * pane.
     */
    private void show_activity_data() {
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("close_id", close_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingBox.show();
        RequestQueue mRequestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, appSharedPreferences.getApi() + "show_activity_data", postparam, response -> {
            loadingBox.hide();
            try {
                if (response.getInt("status") == 1) {
                    JSONArray data = response.getJSONArray("data");
                    // Only the first element of data is shown.
                    JSONObject jsonObject = data.getJSONObject(0);

                    // The title is close_status, then a comma, then the stored year of the tapped
                    // row.
                    toolbar3.setTitle(jsonObject.getString("close_status") + ", " + year);
                    tv1.setText(jsonObject.getString("close_status"));
                    tv2.setText(jsonObject.getString("close_location"));

                    // nationality 0 shows "International", blanks the state and shows countryLay;
                    // any other value shows "Indian" and the state name with stateLay instead.
                    if (jsonObject.getInt("nationality") == 0) {
                        tv3.setText("International");
                        tv5.setText("");
                        stateLay.setVisibility(View.GONE);
                        countryLay.setVisibility(View.VISIBLE);
                    } else {
                        tv3.setText("Indian");
                        tv5.setText(jsonObject.getString("state_name"));
                        stateLay.setVisibility(View.VISIBLE);
                        countryLay.setVisibility(View.GONE);
                    }

                    tv4.setText(jsonObject.getString("name"));
                    tv6.setText(jsonObject.getString("zip"));
                    tv7.setText(jsonObject.getString("con_per_name"));
                    tv8.setText(jsonObject.getString("con_per_mobile"));
                    tv9.setText(jsonObject.getString("con_per_email"));

                    // Start and end are each built as a "date time" string for
                    // PUtils.timeStampFormatShow2, and Html.fromHtml renders the bold "To" between
                    // them.
                    String start = jsonObject.getString("start_date") + " " + jsonObject.getString("start_time");
                    String end = jsonObject.getString("end_date") + " " + jsonObject.getString("end_time");
                    String msg = PUtils.timeStampFormatShow2(start) + " <b>To</b> " + PUtils.timeStampFormatShow2(end);
                    tv10.setText(Html.fromHtml(msg));

                    tv11.setText(jsonObject.getString("Responsible_Name"));
                    tv12.setText(jsonObject.getString("activity_des"));

                    // The pane switch comes last, so if any key is missing the exception skips it
                    // and the current pane stays.
                    lay1.setVisibility(View.GONE);
                    lay2.setVisibility(View.GONE);
                    lay3.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(thisActivity, response.getString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A missing key or an empty data array reaches here, and the exception message is
                // toasted.
                Toast.makeText(thisActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }, error -> {
            loadingBox.hide();
            Toast.makeText(thisActivity, "Error", Toast.LENGTH_SHORT).show();
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsonObjectRequest);
    }


    @Override
    public void onBackPressed() {
        // The form and details panes return to the list instead of leaving the activity.
        if (lay2.getVisibility() == View.VISIBLE || lay3.getVisibility() == View.VISIBLE) {
            lay1.setVisibility(View.VISIBLE);
            lay2.setVisibility(View.GONE);
            lay3.setVisibility(View.GONE);

        } else {
            super.onBackPressed();
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty input fails before the platform email pattern is tried.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Parallel lists: name i in countryName pairs with id i in country_ID. Both are null until the
     * first country_list response.
     */
    ArrayList<String> countryName, country_ID = null;

    /**
     * Called only after the course list loads. The response is read as a bare JSON array of
     * objects with id and name.
     */
    private void country_list() {
        new ApiHitter(response -> {
            // Fresh lists on each response, so repeated loads replace rather than append.
            countryName = new ArrayList<>();
            country_ID = new ArrayList<>();
            try {
                JSONArray res = new JSONArray(response);
                for (int i = 0; i < res.length(); i++) {
                    country_ID.add(res.getJSONObject(i).getString("id"));
                    countryName.add(res.getJSONObject(i).getString("name"));
                }
                addAutoCompleate(country, countryName);

                country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Changing the country clears state and city so an earlier pick cannot
                        // carry over. Only the name "india", in any letter case, loads states; any
                        // other country hides the state and city block.
                        state.setText("");
                        city.setText("");
                        String countryText = SRSActivity.this.country.getText().toString();
                        if (countryText.equalsIgnoreCase("india")) {
                            SRSActivity.this.states_lists();
                        } else {
                            stateCityLay.setVisibility(View.GONE);
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, this.thisActivity, appSharedPreferences.getApi() + "country_list", new JSONObject());
    }

    /**
     * Parallel state name and id lists, null until states_lists answers.
     */
    ArrayList<String> stateName, state_ID = null;

    /**
     * Always posts country_id "76", whatever country was picked. The response is an object whose
     * "data" array holds state_id and state_name entries.
     */
    final void states_lists() {
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("country_id", "76");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiHitter(response -> {
            stateName = new ArrayList<>();
            state_ID = new ArrayList<>();
            try {
                JSONObject res = new JSONObject(response);
                JSONArray data = res.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    state_ID.add(data.getJSONObject(i).getString("state_id"));
                    stateName.add(data.getJSONObject(i).getString("state_name"));
                }

                // The state and city block is shown only after the states have parsed.
                stateCityLay.setVisibility(View.VISIBLE);
                addAutoCompleate(state, stateName);

                state.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Resolves the picked state's id from the lists just loaded, and clears
                        // the city before fetching that state's cities.
                        String sta = getId(state.getText().toString(), state_ID, stateName);
                        city.setText("");
                        if (!sta.isEmpty()) {
                            cities_lists(sta);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, SRSActivity.this.thisActivity, SRSActivity.this.appSharedPreferences.getApi() + "states_lists", postparam);
    }

    /**
     * Parallel city name and id lists, null until cities_lists answers.
     */
    ArrayList<String> cityName, city_ID = null;

    /**
     * Fetches the cities of the given state id, read from the "data" array as city_id and
     * city_name, and attaches them to the city field.
     */
    final void cities_lists(String stateID) {
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("state_id", stateID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiHitter(response -> {
            cityName = new ArrayList<>();
            city_ID = new ArrayList<>();
            try {
                JSONObject res = new JSONObject(response);
                JSONArray data = res.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    city_ID.add(data.getJSONObject(i).getString("city_id"));
                    cityName.add(data.getJSONObject(i).getString("city_name"));
                }
                addAutoCompleate(city, cityName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, SRSActivity.this.thisActivity, SRSActivity.this.appSharedPreferences.getApi() + "cities_lists", postparam);

    }

    // Returns the id at the position of the matching name, or "" if none matches
    final String getId(String name, ArrayList<String> valueIDS, ArrayList<String> values) {

        // With duplicate names the first match wins. Null lists, meaning not yet loaded, fall
        // through to "".
        if (valueIDS != null && values != null) {
            for (int i = 0; i < values.size(); i++) {
                if (name.equals(values.get(i))) {
                    return valueIDS.get(i);
                }
            }
        }
        return "";
    }

    /**
     * Each call installs a new adapter, replacing the previous suggestions for that field.
     */
    private void addAutoCompleate(AutoCompleteTextView autoCompleteTextView, ArrayList<String> arrayList) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinlay, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinlay_pwd);
        // Filtering starts after one typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(arrayAdapter);
        autoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching opens the full list at once. Returning false lets normal touch handling
                // (focus, cursor) go on.
                autoCompleteTextView.showDropDown();
                return false;
            }
        });
    }


    /**
     * Loads the activity rows for the stored user id into EmpAdapter.
     */
    private void activity_add() {
        JSONObject postparam = new JSONObject();
        try {
            postparam.put("user_id", appSharedPreference.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadingBox.show();
        RequestQueue mRequestQueue = AppUtils.getRequestQueue(thisActivity);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, appSharedPreferences.getApi() + "activity_add", postparam, response -> {
            loadingBox.hide();
            // Starts empty, so a non-1 status or a parse failure clears the list instead of
            // leaving stale rows.
            JSONArray data = new JSONArray();
            try {
                if (response.getInt("status") == 1) {
                    data = response.getJSONArray("data");

                } else {
                    Toast.makeText(thisActivity, response.getString("message"), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try block whatever its outcome; only a network error leaves the
            // previous rows in place.
            adapter.updatepAdapter(data);
        }, error -> {
            loadingBox.hide();
            Toast.makeText(thisActivity, "Error", Toast.LENGTH_SHORT).show();
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Serves rows straight from a JSONArray; getItem returns the position, not the row's object.
     */
    public class EmpAdapter extends BaseAdapter {
        JSONArray data = new JSONArray();

        public void updatepAdapter(JSONArray jsonArray) {
            data = jsonArray;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.length();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row view on every call and does not reuse the one passed in.
            view = getLayoutInflater().inflate(R.layout.srs_activity_adapter, null);
            TextView name = view.findViewById(R.id.name);
            TextView location = view.findViewById(R.id.location);
            TextView time = view.findViewById(R.id.time);
            TextView description = view.findViewById(R.id.description);

            try {
                JSONObject jsonObject = data.getJSONObject(i);

                // wal_year here is the same value a click stores in year.
                name.setText(jsonObject.getString("close_status") + ", " + jsonObject.getString("wal_year"));
                location.setText(jsonObject.getString("close_location"));
                description.setText(jsonObject.getString("activity_des"));
                String start = jsonObject.getString("start_date") + " " + jsonObject.getString("start_time");
                String end = jsonObject.getString("end_date") + " " + jsonObject.getString("end_time");
                String msg = PUtils.timeStampFormatShow2(start) + " <b>To</b> " + PUtils.timeStampFormatShow2(end);
                time.setText(Html.fromHtml(msg));

                // The listener keeps this row's object and writes close_id and year before the
                // dialog opens, so the requests that follow use the tapped row.
                view.setOnClickListener(view1 -> {
                    try {
                        close_id = jsonObject.getInt("close_id");
                        year = jsonObject.getInt("wal_year");
                        clickList(jsonObject.getString("close_status"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        /**
         * Item index 0 shows details and 1 opens the contact form; "Cancel" (index 2) falls to
         * default and does nothing, leaving the dialog to close.
         */
        private void clickList(String close_name) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SRSActivity.this.thisActivity);
            builder.setItems(new String[]{"View Details", "Add Contact", "Cancel"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    switch (i) {
                        case 0:
                            show_activity_data();
                            break;
                        case 1:
                            lay1.setVisibility(View.GONE);
                            lay2.setVisibility(View.VISIBLE);
                            lay3.setVisibility(View.GONE);

                            // The course request goes out before the form is cleared. Its response
                            // arrives later and chains on to the country list.
                            SRSActivity.this.activity_course_listing();

                            fname.setText("");
                            lname.setText("");
                            mname.setText("");
                            email.setText("");
                            mobile.setText("");
                            country.setText("");
                            state.setText("");
                            city.setText("");
                            course.setText("");
                            // Drops the previous selection. The course dialog is rebuilt too,
                            // because activity_course_listing set couseDialog to null.
                            course_idA = new ArrayList<>();
                            // year was set by the row click just before this dialog opened.
                            toolbar2.setTitle(close_name + ", " + year);
                            break;
                        default:
                            break;
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.setCancelable(true);
            alert.show();
        }
    }

    private void setDetails() {
        toolbar3.setTitle("");
    }

    private void setCouseSelection() {
        // Reopening reuses the same dialog, so ticks from an earlier visit stay, even ones that
        // were never saved.
        if (couseDialog != null) {
            couseDialog.show();
            return;
        } else {
            checkBoxA = new ArrayList<>();

            couseDialog = new Dialog(thisActivity);
            couseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable by back or an outside touch; only the cancel icon or Save hides it.
            couseDialog.setCancelable(false);
            couseDialog.setContentView(R.layout.course_selection);
            ImageView cancel = couseDialog.findViewById(R.id.cancel);
            Button save = couseDialog.findViewById(R.id.save);
            LinearLayout addView = couseDialog.findViewById(R.id.addView);
            cancel.setOnClickListener(view -> {
                // Hides the dialog without touching course_idA or the course text.
                couseDialog.hide();
            });
            save.setOnClickListener(view -> {
                // Save rebuilds course_idA from the ticked boxes in list order. The labels go one
                // per line: ["A (x)", "B (y)"] becomes "A (x)" and "B (y)" on two lines.
                couseDialog.hide();
                course_idA = new ArrayList<>();
                ArrayList<String> courseA = new ArrayList<>();
                for (int i = 0; i < checkBoxA.size(); i++) {
                    CheckBox checkBox = checkBoxA.get(i);
                    if (checkBox.isChecked()) {
                        courseA.add(checkBox.getText().toString());
                        // The checkbox id is the course_id set when the box was built.
                        course_idA.add(checkBox.getId());
                    }
                }
                course.setText(courseA.toString().replace(", ", "\n").replace("[", "").replace("]", ""));
            });
            try {
                for (int i = 0; i < jsonArrayCouse.length(); i++) {
                    JSONObject jsonObject = jsonArrayCouse.getJSONObject(i);
                    CheckBox checkBox = new CheckBox(thisActivity);
                    // Label is course_name with section_name in parentheses.
                    checkBox.setText(jsonObject.getString("course_name") + " (" + jsonObject.getString("section_name") + ")");
                    checkBox.setId(jsonObject.getInt("course_id"));
                    checkBoxA.add(checkBox);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Every toggle recounts the ticks across all boxes.
                            getCHecked();
                        }
                    });
                    addView.addView(checkBox);
                }
                couseDialog.show();
            } catch (Exception e) {
            }
        }
    }

    // Unchecks every box after the third checked one
    private void getCHecked() {
        // Counts ticks in list order, not tap order. For example, with boxes 2, 3 and 4 ticked,
        // ticking box 1 makes the count reach 4 at box 4, so box 4 is unticked and box 1 stays.
        int check = 0;
        for (int i = 0; i < checkBoxA.size(); i++) {
            CheckBox checkBox = checkBoxA.get(i);
            if (checkBox.isChecked()) {
                check++;
            }
            if (check > 3) {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Resets the course list and the dialog cache before asking for the courses of the stored
     * close_id.
     */
    private void activity_course_listing() {
        jsonArrayCouse = new JSONArray();
        couseDialog = null;
        loadingBox.show();
        final JSONObject postparam = new JSONObject();
        try {
            postparam.put("close_id", close_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success the response is parsed as a bare JSON array and country_list is then called,
        // so countries load only after the courses. A network error only hides the loading box.
        StringRequest objectRequest = new StringRequest(Request.Method.POST, appSharedPreferences.getApi() + activity_course_listing, response -> {
            loadingBox.hide();
            try {
                // If the response is not an array, jsonArrayCouse stays empty and the country list
                // is not requested.
                jsonArrayCouse = new JSONArray(response);
                country_list();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            loadingBox.hide();
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return postparam == null ? null : postparam.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", postparam.toString(), "utf-8");
                    return null;
                }
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", appSharedPreference.getUserId());
                params.put("emp_id", appSharedPreference.getEmpId());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Marks the body as JSON to match getBody.
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        RequestQueue requestQueue = AppUtils.getRequestQueue(thisActivity);
        requestQueue.add(objectRequest);
    }

}
