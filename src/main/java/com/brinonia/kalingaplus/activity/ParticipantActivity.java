/*
 * Lets the user build a list of participants: a server search fills a suggestion list, tapping a
 * suggestion adds it to a chosen list, and each chosen row can be removed after a confirmation
 * dialog. The chosen list lives in the field arrayList, which the inner adapter reads directly.
 * Every change to that list is persisted twice: as indexed Status_ entries in the default
 * preferences, and as one JSON string in the "VERIFIED" preferences and AppSharedPreference. On
 * start, onCreate loads the indexed entries, then replaces them by parsing the saved string in
 * gettransaction when that string is non-empty. saveArray ends by calling gettransaction, so each
 * add or remove rebuilds the list from the string just written and rebinds custom_list_view.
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
import android.widget.Toast;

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

public class ParticipantActivity extends AppCompatActivity {

    EditText participant;
    ListView custom_list,custom_list_view;
    /**
     * Suggestions from the latest server response; positions tapped in custom_list index into this
     * list, so it must stay in step with the adapter set on custom_list.
     */
    ArrayList<CustomDialogBean> arrayListaparticipant = new ArrayList<CustomDialogBean>();
    /**
     * Chosen participants. CustomAdapter reads this field on every call, so reassigning it, as
     * onCreate does, is seen by any adapter instance.
     */
    private ArrayList<ListObject> arrayList;
    SharedPreferences sharedpreferences;
    AppSharedPreference appSharedPreference;

    /**
     * save_array holds the last string written by saveArray; SavedParticipant holds the name last
     * compared in the click handler's duplicate check, and its final value decides whether a tap
     * adds.
     */
    String save_array,SavedParticipant;
    private CustomAdapter adapter;
    ProgressBar progress_bar;
    String Participan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participant);
        appSharedPreference=AppSharedPreference.getsharedprefInstance(getApplicationContext());
        // These preferences receive the same JSON string under SAVEARRAY each time saveArray runs.
        sharedpreferences = getSharedPreferences("VERIFIED", Context.MODE_PRIVATE);


        progress_bar = (ProgressBar)findViewById(R.id.progress_bar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_black_24dpwhite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        participant = (EditText)findViewById(R.id.participant);

        custom_list = (ListView)findViewById(R.id.custom_list);

        custom_list_view = (ListView)findViewById(R.id.custom_list_view);
        arrayList = new ArrayList<>();
        adapter = new CustomAdapter(this, arrayList);
        custom_list_view.setAdapter(adapter);

        // loadArray clears and refills arrayList in place, so calling it twice leaves the same
        // content.
        loadArray(this);
        adapter.notifyDataSetChanged();

        loadArray(this);

        // Adds the tapped suggestion unless a chosen entry already has the same name; ids are not
        // compared. Example: with chosen [Ana], tapping Ben compares against Ana, leaves
        // SavedParticipant at "Ana", and since "Ben" differs, Ben is appended and saved. Tapping
        // Ana matches, shows the toast and breaks with the names equal, so nothing is added.
        custom_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {


                    if(arrayList.size()!=0) {

                        Participan = arrayListaparticipant.get(position).getName();

                        // The JSON object built in this loop is neither sent nor stored; only the
                        // name comparison affects the outcome.
                        for(int i = 0;i < arrayList.size();i++) {
                            try {
                                JSONObject postparam = new JSONObject();
                                postparam.put("name",arrayList.get(i).name);
                                postparam.put("id",arrayList.get(i).id);

                                SavedParticipant = arrayList.get(i).name;

                                if(Participan.equals(SavedParticipant)) {

                                    Toast.makeText(ParticipantActivity.this,"Already Added",Toast.LENGTH_SHORT).show();

                                    break;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // After the loop SavedParticipant holds either the matched name (after the
                        // break) or the last entry's name. When there is no match it differs from
                        // Participan, so the else branch adds the suggestion.
                        if(Participan.equals(SavedParticipant)){

                        }else{

                            ListObject obj = new ListObject();
                            obj.name = arrayListaparticipant.get(position).getName();
                            obj.id = arrayListaparticipant.get(position).getId();

                            arrayList.add(obj);


                            saveArray();
                        }
                    }
                    else {
                        // With nothing chosen yet there is nothing to compare against, so the
                        // suggestion is added directly.
                        ListObject obj = new ListObject();
                        obj.name = arrayListaparticipant.get(position).getName();
                        obj.id = arrayListaparticipant.get(position).getId();

                        arrayList.add(obj);


                        saveArray();
                    }
                }
                catch (Exception e)
                {

                }
            }
        });




        // Initial load: an empty name is posted, and the reply fills the suggestion list. This
        // request carries no tag, so the watcher's cancelAll below leaves it alone.
        String url=EndPoints.appSharedPreferences.getApi()+"response_perosn";

        JSONObject postparam = new JSONObject();
        try {
            postparam.accumulate("name","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("jsonpostdata", postparam+"");
        RequestQueue queue = AppUtils.getRequestQueue(ParticipantActivity.this);
        JsonObjectRequest postRequest = new JsonObjectRequest( Request.Method.POST,url, postparam,

                response -> {
                    // The list is cleared before parsing. On the empty "[]" path the adapter is
                    // still rebound below, to the now-empty list.
                    arrayListaparticipant.clear();
                    try {

                        // getJSONArray runs before the "[]" check, so a missing or non-array DATA
                        // throws and reaches the catch, which shows the same error dialog.
                        JSONArray jsonArray = response.getJSONArray("DATA");
                        if(response.getString("DATA").equals("[]"))
                        {
                            new SweetAlertDialog(ParticipantActivity.this,SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("Oops...")
                                    .setContentText("No Data Awailable")
                                    .show();
                            progress_bar.setVisibility(View.GONE);


                        }
                        else
                        {

                            Log.e("json",jsonArray+"");
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                CustomDialogBean customDialogBean = new CustomDialogBean();
                                customDialogBean.setName(jsonObject.getString("name"));
                                customDialogBean.setId(jsonObject.getString("id"));
                                // no records the entry's index within this response.
                                customDialogBean.setNo(i);
                                arrayListaparticipant.add(customDialogBean);
                            }

                        }


                        progress_bar.setVisibility(View.GONE);
                        CustomDialogAdapter customDialogAdapter = new CustomDialogAdapter(ParticipantActivity.this, arrayListaparticipant);
                        custom_list.setAdapter(customDialogAdapter);

                    } catch (JSONException e) {

                        new SweetAlertDialog(ParticipantActivity.this,SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText("No Data Awailable")
                                .show();
                        progress_bar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }, error -> {



                new SweetAlertDialog(ParticipantActivity.this,SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Oops...")
                        .setContentText("No Data Awailable")
                        .show();
                progress_bar.setVisibility(View.GONE);
            });
        // Each attempt times out after 15000 ms; Volley's default retry count and backoff
        // multiplier apply.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(postRequest);
        participant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every text change sends its own request and cancels the one before, so only the
                // latest response replaces the suggestion list. Unlike the initial load, the progress bar
                // is not changed here.
                String url=EndPoints.appSharedPreferences.getApi()+"response_perosn";

                JSONObject postparam = new JSONObject();
                try {
                    // The current field text is posted as name, in place of the empty name of the
                    // initial load.
                    postparam.accumulate("name",s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("jsonpostdata", postparam+"");
                RequestQueue queue = AppUtils.getRequestQueue(ParticipantActivity.this);
                JsonObjectRequest postRequest = new JsonObjectRequest( Request.Method.POST,url, postparam,

                        response -> {
                            arrayListaparticipant.clear();
                            try {

                                JSONArray jsonArray = response.getJSONArray("DATA");
                                if(response.getString("DATA").equals("[]"))
                                {
                                    new SweetAlertDialog(ParticipantActivity.this,SweetAlertDialog.ERROR_TYPE)
                                            .setTitleText("Oops...")
                                            .setContentText("No Data Awailable")
                                            .show();


                                }
                                else
                                {

                                    Log.e("json",jsonArray+"");
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        CustomDialogBean customDialogBean = new CustomDialogBean();
                                        customDialogBean.setName(jsonObject.getString("name"));
                                        customDialogBean.setId(jsonObject.getString("id"));
                                        customDialogBean.setNo(i);
                                        arrayListaparticipant.add(customDialogBean);
                                    }

                                }



                                CustomDialogAdapter customDialogAdapter = new CustomDialogAdapter(ParticipantActivity.this, arrayListaparticipant);
                                custom_list.setAdapter(customDialogAdapter);

                            } catch (JSONException e) {

                                new SweetAlertDialog(ParticipantActivity.this,SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("Oops...")
                                        .setContentText("No Data Awailable")
                                        .show();
                                e.printStackTrace();
                            }
                        }, error -> {



                    new SweetAlertDialog(ParticipantActivity.this,SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText("No Data Awailable")
                            .show();
                });
                postRequest.setRetryPolicy(new DefaultRetryPolicy(
                        15000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                queue.cancelAll(this);
                // The tag is the watcher object itself, which is the same object cancelAll used
                // just above. Requests that lack this tag are not cancelled.
                postRequest.setTag(this);
                queue.add(postRequest);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // A non-empty saved string takes precedence over the Status_ entries loaded above. A fresh
        // list is assigned here, and gettransaction fills it.
        if (!appSharedPreference.getsavearray().equals("")) {
            arrayList = new ArrayList<>();

            gettransaction(appSharedPreference.getsavearray());
        }

    }

    /**
     * Rebuilds arrayList in place from the default preferences. Status_size gives the count n, and
     * the keys Status_0 to Status_(n-1) each hold one JSON object. If an entry lacks any of name,
     * id, item, price or category, getString throws and the catch skips that entry. When
     * Status_size is absent the count is 0 and the list stays empty.
     */
    public void loadArray(Context mContext) {
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(mContext);
        arrayList.clear();
        int size = mSharedPreference.getInt("Status_size", 0);

        for (int i = 0; i < size; i++) {
            try {
                JSONObject mjsnObject = new JSONObject(mSharedPreference.getString("Status_" + i, null));
                ListObject listObject = new ListObject();
                listObject.name = mjsnObject.getString("name");
                listObject.id = mjsnObject.getString("id");
                listObject.item = mjsnObject.getString("item");
                listObject.price = mjsnObject.getString("price");
                listObject.Category = mjsnObject.getString("category");

                arrayList.add(listObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes the count and one name/id JSON object per entry under Status_i in the default
     * preferences. It then writes the Gson form to SAVEARRAY and AppSharedPreference, and reparses
     * that form into arrayList. Keys at or beyond the new size stay stored but are never read,
     * because Status_size bounds loadArray's loop. The returned value is the default editor's
     * commit result only; SAVEARRAY is committed separately.
     */
    public boolean saveArray() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("Status_size", arrayList.size());


        for (int i = 0; i < arrayList.size(); i++) {
            editor.remove("Status_" + i);
            try {
                JSONObject object = new JSONObject();
                object.put("name",arrayList.get(i).name);
                object.put("id",arrayList.get(i).id);

                editor.putString("Status_" + i, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter = new CustomAdapter(this, arrayList);
        adapter.notifyDataSetChanged();
        System.out.println("Actual ArrayList:" + arrayList.toString());

        // The Gson array of arrayList is wrapped under the key allorder, for example
        // {'allorder':[...]}. org.json's parser in gettransaction accepts the single-quoted key.
        save_array = "{'allorder':" + new Gson().toJson(arrayList).toString() + "}";
        SharedPreferences.Editor editor2 = sharedpreferences.edit();
        editor2.putString("SAVEARRAY", save_array);
        editor2.commit();
        appSharedPreference.setsavearray(save_array);

        // Reparsing the string just written replaces arrayList's objects with fresh ones that
        // carry only name, id and no, and it reattaches custom_list_view.
        gettransaction(save_array);
        return editor.commit();
    }
    /**
     * Parses a string shaped like {'allorder':[{name,id},...]} into arrayList, numbering each
     * entry by its position, then sets a new CustomAdapter on custom_list_view. arrayList is
     * cleared before reading, so afterwards it holds only the string's entries.
     */
    private void gettransaction(String jsonval) {
        JSONObject jsonRootObject = null;
        try {
            jsonRootObject = new JSONObject(jsonval);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(arrayList.size()!=0) {
            arrayList.clear();
        }
        // The parsed root is written back out and tokenised again only to test its type; after the
        // successful parse above, this yields a JSONObject.
        String jsonString = jsonRootObject.toString();

        Object json = null;
        try {
            json = new JSONTokener(jsonString).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json instanceof JSONObject) {

            try {
                JSONArray jsonArray = jsonRootObject.getJSONArray("allorder");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ListObject object=new ListObject();

                    object.setName(jsonObject.getString("name"));
                    object.setId(jsonObject.getString("id"));

                    object.setNo(i);
                    arrayList.add(object);
                }
                custom_list_view.setAdapter(new CustomAdapter(this, arrayList));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (json instanceof JSONArray) {
        }
    }
    /**
     * Row adapter for the chosen list. The constructor keeps neither argument, and every method
     * reads the activity's current arrayList field, so any instance reflects the latest list.
     */
    public class CustomAdapter extends BaseAdapter {
        private Context context;

        Holder holder;
        TextView name;
        ImageView remove;


        public CustomAdapter(ParticipantActivity participantActivity, ArrayList<ListObject> arrayList) {



        }

        int count = 0;

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return arrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // indexOf returns the position of the first element equal to the item at i.
            return arrayList.indexOf(getItem(i));
        }

        @Override
        public View getView(final int finalPosition, View view, ViewGroup viewGroup) {

            View v = view;
            // A recycled row is reused as it is, and a new row is inflated only when none is
            // passed in. The text and the remove listener are set on every call, so a reused row
            // shows the current position's data.
            if (v == null) {
                holder = new Holder();

                LayoutInflater inflater = getLayoutInflater();
                v = inflater.inflate(R.layout.list_row, viewGroup, false);

            }

            name=(TextView)v.findViewById(R.id.name);
            name.setText(arrayList.get(finalPosition).name);

            remove=(ImageView)v.findViewById(R.id.remove);
            // The listener captures the row's position when the row is bound. Confirming removes
            // that index and refreshes the list. saveArray then persists the shorter list and
            // rebinds custom_list_view, so the rows are bound again with fresh positions.
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ParticipantActivity.this);
                    builder.setMessage("Are you sure you want to delete "+arrayList.get(finalPosition).name);
                    // Cancel has no listener, so it only closes the dialog and the list stays as
                    // it was.
                    builder.setNegativeButton("Cancel",null);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            arrayList.remove(finalPosition);
                            adapter.notifyDataSetChanged();
                            saveArray();
                        }
                    });
                    builder.show();
                }
            });

            return v;
        }
        public class Holder{

        }
    }
}
