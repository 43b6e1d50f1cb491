/*
 * Home screen: eight cards each start a feature activity, and a logout icon clears stored
 * preferences and restarts at the login screen. A GridView is filled with menu entries from the
 * usermenu endpoint. onCreateView loads the two preference helpers, wires the cards and logout,
 * then calls makeJsonObjectRequest. That method shows a blocking progress dialog, posts the stored
 * employee id as user_id and, on reply, builds one HomeViewBean per entry of the usernemu array
 * before installing a new HomeViewAdapter. The request sends JSON Accept and Content-type headers
 * and uses a 5000 ms timeout with Volley's default retries.
 */
package com.brinonia.kalingaplus.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.InterviewActivity;
import com.brinonia.kalingaplus.activity.InventoryActivity;
import com.brinonia.kalingaplus.activity.LoginActivity;
import com.brinonia.kalingaplus.activity.PMSActivity;
import com.brinonia.kalingaplus.activity.PurchaseActivity;
import com.brinonia.kalingaplus.activity.SalesActivity;
import com.brinonia.kalingaplus.activity.StudentActivity;
import com.brinonia.kalingaplus.activity.TeamTaskActivity;
import com.brinonia.kalingaplus.activity.TrackTeamActivity;
import com.brinonia.kalingaplus.adapter.HomeViewAdapter;
import com.brinonia.kalingaplus.adapter.HomeViewBean;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProfileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileFragment extends Fragment {
    /**
     * Keys under which newInstance stores its two arguments; nothing in this class reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the GridView that shows the menu entries.
     */
    GridView listView;
    AppSharedPreference appSharedPreference;
    AppSharedPreferences appSharedPreferences;
    /**
     * Menu entries from the latest reply. The list is cleared when each reply arrives and handed
     * to a new adapter every time.
     */
    ArrayList<HomeViewBean> arrayList = new ArrayList<>();
    CardView cardStudent, cardLibrary;
    CardView cardSales,cardInventory,cardTeamTask, cardTrackTeam, cardPMS, cardInterview, cardPurchase;
    ImageView logout;
    public ProfileFragment() {
        // Required empty public constructor
    }
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Must run before makeJsonObjectRequest, which reads the API base URL and the employee id
        // from these helpers.
        appSharedPreference = AppSharedPreference.getsharedprefInstance(getActivity());
        appSharedPreferences = AppSharedPreferences.getsharedprefInstances(getActivity());

        logout = view.findViewById(R.id.logout);
        listView = view.findViewById(R.id.grid_view);

        cardSales = view.findViewById(R.id.card_sales);
        cardInventory = view.findViewById(R.id.card_inventory);
        cardTeamTask = view.findViewById(R.id.card_team_task);
        cardTrackTeam = view.findViewById(R.id.card_track_team);
        cardPMS = view.findViewById(R.id.card_pms);
        cardInterview = view.findViewById(R.id.card_interview);
        cardPurchase = view.findViewById(R.id.card_purchase);
        cardStudent = view.findViewById(R.id.card_student);
        cardLibrary = view.findViewById(R.id.card_library);

        // Each card click opens its screen on top of this one and keeps the back stack, unlike
        // logout.
        cardSales.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SalesActivity.class);
            startActivity(intent);
        });

        cardInventory.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), InventoryActivity.class);
            startActivity(intent);
        });

        cardTeamTask.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TeamTaskActivity.class);
            startActivity(intent);
        });

        cardTrackTeam.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TrackTeamActivity.class);
            startActivity(intent);
        });

        cardPMS.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PMSActivity.class);
            startActivity(intent);
        });

        cardInterview.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), InterviewActivity.class);
            startActivity(intent);
        });

        cardPurchase.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), PurchaseActivity.class);
            startActivity(intent);
        });

        cardStudent.setOnClickListener(v -> startActivity(new Intent(getActivity(), StudentActivity.class)));

        // Both preference classes share the file "sharedpref", so one clear empties both.
        logout.setOnClickListener(v -> {
            appSharedPreference.clearallSharedPrefernce();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so pressing
            // back on the login screen cannot return here; finish() also ends the hosting
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        });

        // Runs on every view creation, so the menu is fetched again each time the view is rebuilt.
        makeJsonObjectRequest();
        return view;
    }

    private void makeJsonObjectRequest() {
        String getApiUrl = appSharedPreferences.getApi() + "usermenu";
        // The dialog cannot be dismissed by the user; it is closed only in the success,
        // parse-failure and error callbacks below; a reply after the fragment has left its
        // activity finds no screen to unblock.
        final ProgressDialog dialog = new ProgressDialog(getActivity(),R.style.AppCompatAlertDialogStyle);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        JSONObject jsonPostData = new JSONObject();
        try {
            // The server's user_id field is filled with the stored employee id.
            jsonPostData.accumulate("user_id", appSharedPreference.getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("jsonpostdata", "" + jsonPostData);
        RequestQueue requestQueue = AppUtils.getRequestQueue(getActivity());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, getApiUrl, jsonPostData,
                response -> {
                    // A reply after the fragment has left its activity is dropped before any view,
                    // toast or adapter is touched.
                    if (getActivity() == null) return;
                    arrayList.clear();
                    JSONArray resultArray = null;
                    try {
                        resultArray = response.getJSONArray("usernemu");
                        // An empty menu is detected by its text form "[]". A missing or non-array
                        // usernemu has already thrown into the catch branch. In the empty case the
                        // adapter is still replaced with the cleared list, so old entries
                        // disappear.
                        if(response.getString("usernemu").equals("[]")){
                            Toast.makeText(getActivity(), "No Data Available!!!", Toast.LENGTH_SHORT).show();
                        }else{
                            Log.e("json", "" + resultArray);
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject object = resultArray.getJSONObject(i);
                                HomeViewBean viewBean = new HomeViewBean();
                                viewBean.setName(object.getString("main_menu"));
                                // The image name is stored as received; HomeViewAdapter decides
                                // how it is shown.
                                viewBean.setImage_name(object.getString("main_menu_android_imag"));
                                viewBean.setNo(i);
                                arrayList.add(viewBean);
                            }
                        }
                        // A new adapter is set on each reply instead of notifying an existing one,
                        // and the dialog closes only after the grid has its data.
                        listView.setAdapter(new HomeViewAdapter(getActivity(), arrayList));
                        dialog.dismiss();
                    } catch (JSONException e) {
                        dialog.dismiss();
                        Toast.makeText(getActivity(), "No Data Available!!!", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }, error -> {
                    if (getActivity() == null) return;
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "No Data Available!!!", Toast.LENGTH_SHORT).show();
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Content-type", "application/json");
                return headers;
            }
        };
        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

}
