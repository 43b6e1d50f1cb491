/*
 * Lets the user search a server-supplied list of people and keep the people they pick as a saved
 * selection. onCreate posts a name filter to the endpoint once with an empty name and again on
 * every edit of the search field, then fills arrayListaparticipant from each DATA array and shows
 * it in custom_list. Tapping a result appends a ListObject to arrayList and calls saveArray.
 * saveArray persists the list in several preference stores and rebuilds the shown list through
 * gettransaction. The inner CustomAdapter reads the activity's arrayList field on every call, so
 * that field is the state behind the selection view.
 */
package com.brinonia.kalingaplus.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brinonia.kalingaplus.AppUtils;
import com.brinonia.kalingaplus.EndPoints;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.SweetAlert.SweetAlertDialog;
import com.brinonia.kalingaplus.adapter.CustomDialogAdapter;
import com.brinonia.kalingaplus.adapter.CustomDialogBean;
import com.brinonia.kalingaplus.adapter.ListObject;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ObserverActivity extends AppCompatActivity {
    /**
     * Search results from the most recent response. Each response handler clears it before
     * parsing, and custom_list's click handler indexes it by row position.
     */
    ArrayList<CustomDialogBean> arrayListaparticipant=new ArrayList<>();
    EditText participant;
    /**
     * custom_list shows the search results; custom_list_view shows the chosen entries held in
     * arrayList.
     */
    ListView custom_list,custom_list_view;

    ProgressBar progress_bar;

    /**
     * Last JSON text built by saveArray, shaped as an allorder key holding the serialised
     * arrayList.
     */
    String save_array;
    SharedPreferences sharedpreferences;
    AppSharedPreference appSharedPreference;
    private CustomAdapter adapter;
    /**
     * Chosen entries. CustomAdapter reads this field each time rather than keeping its own copy,
     * so reassigning it, as onCreate does before restoring, still changes what the list shows.
     */
    private ArrayList<ListObject> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observer);
        appSharedPreference=AppSharedPreference.getsharedprefInstance(getApplicationContext());
        // Named preference file that saveArray writes the SAVEARRAY string into.
        sharedpreferences = getSharedPreferences("VERIFIED", Context.MODE_PRIVATE);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_black_24dpwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        participant =  (EditText)findViewById(R.id.participant);
        custom_list = (ListView) findViewById(R.id.custom_list);
        custom_list_view = (ListView) findViewById(R.id.custom_list_view);
        arrayList = new ArrayList<ListObject>();
        adapter = new CustomAdapter(ObserverActivity.this, arrayList);
        progress_bar=(ProgressBar)findViewById(R.id.progress_bar);

        custom_list_view.setAdapter(adapter);
        // Refills arrayList from the Status_ keys in the default preferences before anything is
        // fetched from the server.
        loadArray(ObserverActivity.this);
        adapter.notifyDataSetChanged();

        loadArray(ObserverActivity.this);


        // Copies the tapped result's name and id into a new ListObject, appends it and persists
        // the whole list. position indexes arrayListaparticipant, which lines up because the
        // adapter on custom_list is always built from that same list. No duplicate check is made,
        // so tapping the same person twice adds two entries.
        custom_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                   ListObject listObject = new ListObject();
                                                   listObject.name = arrayListaparticipant.get(position).getName();
                                                   listObject.id = arrayListaparticipant.get(position).getId();

                                                   arrayList.add(listObject);
                                                   saveArray();

                                               }
                                           }
        );

        // First request, sent before anything is typed, with an empty name in the body.
        String url = EndPoints.appSharedPreferences.getApi() + "response_perosn";

        JSONObject jsonBody = new JSONObject();

        try {
            // accumulate on a fresh object stores a single value, so the body is {"name":""}.
            jsonBody.accumulate("name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonpostdata", "" + jsonBody);

        RequestQueue requestQueue = AppUtils.getRequestQueue(this);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                response -> {

                    arrayListaparticipant.clear();

                    try {

                        // getJSONArray throws when DATA is missing or is not an array. That lands
                        // in the catch below, which shows the same dialog as an empty result.
                        JSONArray json = response.getJSONArray("DATA");

                        // An empty array serialises as [], so this branch handles zero results.
                        // The adapter is still set afterwards, so the list is shown empty rather
                        // than keeping old rows.
                        if (response.getString("DATA").equals("[]")) {
                            new SweetAlertDialog(ObserverActivity.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No Data Awailable").show();
                            progress_bar.setVisibility(View.GONE);
                        } else {
                            Log.e("json", "" + json);

                            for (int i = 0; i < json.length(); i++) {
                                JSONObject obj = json.getJSONObject(i);
                                CustomDialogBean customDialogBean = new CustomDialogBean();

                                customDialogBean.setName(obj.getString("name"));
                                customDialogBean.setId(obj.getString("id"));

                                // No records the row's index within this response, starting at 0.
                                customDialogBean.setNo(i);
                                arrayListaparticipant.add(customDialogBean);
                            }
                        }
                        // A new adapter is built for each response instead of notifying the old
                        // one.
                        custom_list.setAdapter(new CustomDialogAdapter(ObserverActivity.this, arrayListaparticipant));
                        progress_bar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        new SweetAlertDialog(ObserverActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("No Data Awailable").show();

                        progress_bar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }, error -> {
            // Network or HTTP failure. The spinner is hidden here too, so it never stays visible
            // after a failed first load.
            new SweetAlertDialog(ObserverActivity.this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Oops...")
                    .setContentText("No Data Awailable").show();
            progress_bar.setVisibility(View.GONE);
        });
        // 15 second initial timeout, with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);

        // Each keystroke sends a new search with the current text. The requests share this watcher
        // as their tag, so an earlier search still pending when the next key is typed is
        // cancelled.
        participant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No Operation Performed
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){

                // Same endpoint and body shape as the first load, but with the typed text as the
                // name.
                String url = EndPoints.appSharedPreferences.getApi() +"response_perosn";

                JSONObject jsonBody = new JSONObject();

                try {
                    jsonBody.accumulate("name",s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("jsonpostdata",""+jsonBody);

                RequestQueue requestQueue = AppUtils.getRequestQueue(ObserverActivity.this);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url, jsonBody,
                        response -> {

                            // Unlike the first load, these handlers leave progress_bar unchanged.
                            // An empty result still shows the dialog and clears the list.
                            arrayListaparticipant.clear();

                            try {

                                JSONArray json = response.getJSONArray("DATA");

                                if (response.getString("DATA").equals("[]")){
                                    new SweetAlertDialog(ObserverActivity.this, SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("No Data Awailable").show();
                                }else {
                                    Log.e("json", "" + json);

                                    for (int i = 0; i < json.length(); i++) {
                                        JSONObject obj = json.getJSONObject(i);
                                        CustomDialogBean customDialogBean = new CustomDialogBean();

                                        customDialogBean.setName(obj.getString("name"));
                                        customDialogBean.setId(obj.getString("id"));

                                        customDialogBean.setNo(i);
                                        arrayListaparticipant.add(customDialogBean);
                                    }
                                }
                                custom_list.setAdapter(new CustomDialogAdapter(ObserverActivity.this,arrayListaparticipant));
                            } catch (JSONException e) {
                                new SweetAlertDialog(ObserverActivity.this, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("No Data Awailable").show();
                                e.printStackTrace();
                            }
                        }, error -> new SweetAlertDialog(ObserverActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("No Data Awailable").show());
                jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // cancelAll must run before setTag and add; otherwise the new request, tagged with
                // the same watcher, would be cancelled along with the old ones.
                requestQueue.cancelAll(this);
                jsonObjReq.setTag(this);
                requestQueue.add(jsonObjReq);

            }
            @Override
            public void afterTextChanged(Editable s) {
                // No Operation Performed
            }
        });
        // If an earlier session saved a selection, it replaces whatever loadArray put into
        // arrayList, because gettransaction clears and refills the list from the saved text.
        // getsavearrayObserver must not return null here, or equals throws.
        if (!appSharedPreference.getsavearrayObserver().equals("")){
            arrayList = new ArrayList<>();
            gettransaction(appSharedPreference.getsavearrayObserver());
        }
    }

    /**
     * Rebuilds arrayList from Status_size and the entries Status_0 up to Status_size minus one in
     * the default preferences. An entry must carry name, item, price and category. If any of these
     * is missing, getString throws and the per-entry catch skips that entry, so the list can end
     * up shorter than Status_size.
     */
    public void loadArray(Context mContext) {
        SharedPreferences mSharedPreference1 = PreferenceManager.getDefaultSharedPreferences(mContext);
        arrayList.clear();
        int size = mSharedPreference1.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            try {
                JSONObject object = new JSONObject(mSharedPreference1.getString("Status_" + i, null));
                ListObject listObject = new ListObject();
                listObject.name = object.getString("name");
                listObject.item = object.getString("item");
                listObject.price = object.getString("price");
                listObject.Category = object.getString("category");

                arrayList.add(listObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Persists arrayList in two forms. The first is indexed Status_ entries holding name and id in
     * the default preferences. The second is one JSON string under allorder, written both to
     * SAVEARRAY and to AppSharedPreference. It then reparses that string through gettransaction to
     * rebuild the shown list. Returns the result of committing the Status_ edits; the SAVEARRAY
     * write has already been committed separately.
     */
    public boolean saveArray() {
        SharedPreferences mSharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(ObserverActivity.this);
        SharedPreferences.Editor mEdit1 = mSharedPreferences1.edit();
        mEdit1.putInt("Status_size", arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            // Within one editor, removals are applied before puts on commit, so this key ends up
            // holding the new value. Keys past the new size, left from a longer earlier list, stay
            // stored, but readers stop at Status_size.
            mEdit1.remove("Status_" + i);
            try {
                JSONObject object = new JSONObject();
                object.put("name", arrayList.get(i).name);
                object.put("id", arrayList.get(i).id);
                mEdit1.putString("Status_" + i, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        adapter= new CustomAdapter(ObserverActivity.this, arrayList);
        adapter.notifyDataSetChanged();
        System.out.println("Actual ArrayList:" + arrayList.toString());

        // Gson turns arrayList into a JSON array, which is wrapped under the allorder key that
        // gettransaction reads back. The single-quoted key is accepted by org.json's lenient
        // parser.
        save_array = "{'allorder':"+(new Gson().toJson(arrayList).toString())+"}";
        SharedPreferences.Editor editor=sharedpreferences.edit();
        editor.putString("SAVEARRAY",save_array);
        // commit writes synchronously, so SAVEARRAY is stored before the observer copy and the
        // reparse below.
        editor.commit();
        appSharedPreference.setsavearrayObserver(save_array);
        gettransaction(save_array);


        return mEdit1.commit();
    }


    /**
     * Adapter for custom_list_view. Every method reads the activity's arrayList directly, and each
     * row carries a remove icon that deletes its entry after confirmation.
     */
    public class CustomAdapter extends BaseAdapter {
        Holder holder;
        private Context context;
        TextView name;
        int count=0;

        ImageView remove;

        public CustomAdapter(ObserverActivity observerActivity, ArrayList<ListObject> arrayList) {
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
            return arrayList.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused and only new ones are inflated. The name and remove
            // views are looked up again on each call. The click listener is replaced every time,
            // so it always refers to the position currently bound to the row.
            View v = convertView;
            if (v == null) {
                holder = new Holder();
                LayoutInflater li = getLayoutInflater();
                v = li.inflate(R.layout.list_row, parent, false);
            }
            name = (TextView) v.findViewById(R.id.name);
            name.setText(arrayList.get(position).name);

            remove=(ImageView)v.findViewById(R.id.remove);
            remove.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AlertDialog.Builder alert;
                    alert = new AlertDialog.Builder(ObserverActivity.this);
                    alert.setMessage("Are you sure you want to delete "+arrayList.get(position).name);
                    alert.setNegativeButton("Cancel", null);
                    alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Removes by the position captured when the row was bound. saveArray
                            // then rewrites storage and rebuilds the list from the saved text.
                            arrayList.remove(position);
                            adapter.notifyDataSetChanged();
                            saveArray();
                        }
                    });
                    alert.show();
                }
            });

            return v;
        }
        public class Holder {
        }
    }

    /**
     * Parses text in the allorder shape written by saveArray and refills arrayList with each
     * element's name, id and index. It then gives custom_list_view a new CustomAdapter. For
     * example, an allorder array of two people yields two entries numbered 0 and 1.
     */
    private void gettransaction(String save_array) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(save_array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Clearing first means the list holds only what the saved text contains, with no leftovers
        // from loadArray or earlier picks.
        if(arrayList.size()!=0){
            arrayList.clear();
        }
        // The parsed object is serialised and tokenised again only to test its type. Text that
        // starts with a brace yields a JSONObject from nextValue.
        String jsonString = jsonObject.toString();
        Object json=null;
        try {
            json = new JSONTokener(jsonString).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json instanceof JSONObject)
        {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("allorder");

                for(int i=0; i<jsonArray.length(); i++) {

                    JSONObject child = jsonArray.getJSONObject(i);
                    ListObject listObject =new ListObject();
                    listObject.setName(child.getString("name"));
                    listObject.setId(child.getString("id"));
                    // No is the element's index, so it follows the order of the saved array.
                    listObject.setNo(i);
                    arrayList.add(listObject);

                }
                custom_list_view.setAdapter(new CustomAdapter(ObserverActivity.this,arrayList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (json instanceof org.json.JSONArray){

        }
    }


}
