/*
 * Shows one row per lead status with its lead count, and opens the lead screen when a row's card
 * is tapped. Row views are reused through a view holder kept as the tag. The click handler reads
 * and writes a shared-preference value that marks whether the list shows all data or one date's
 * data. It then starts the screen with the row's number and the full list.
 */
package com.brinonia.kalingaplus.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.ShowLeadActivity;
import com.brinonia.kalingaplus.sharedpreferences.AppSharedPreference;

import java.util.ArrayList;

public class MyLeadsAdapter extends BaseAdapter {
    private ArrayList<MyLeadsBean> myList = new ArrayList<>();
    ArrayList<MyLeadsBean> arrayList = new ArrayList<>();

    //----listadapter variables
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private TextView txtResponse;
    private Context context;
    private LayoutInflater inflater;
    private String jsonResponse;
    String st_mon = "Monday", st_tue = "Tuesday", st_wed = "Wednesday", st_thu = "Thursday", st_fri = "Friday";
    String st_sat = "Saturday", st_sun = "Sunday", mon = "2", tue = "3", wed = "4", thu = "5", fri = "6", sat = "7", sun = "1";
    //----Calenader variables
    private DatePickerDialog fromDatePickerDialog;
AppSharedPreference appSharedPreference;
    public MyLeadsAdapter(Context context, ArrayList<MyLeadsBean> myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int i) {
        return myList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final MyViewHolder mViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.custom_my_leads, viewGroup, false);
            // The shared preference instance is fetched only when a row is inflated, and one field
            // holds it for all rows. Click handlers read that field, so at least one inflation
            // must have set it before any tap.
            appSharedPreference = AppSharedPreference.getsharedprefInstance(context);

            mViewHolder = new MyViewHolder(view);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) view.getTag();
        }
        final MyLeadsBean currentListData = (MyLeadsBean) getItem(position);
            // The literal text "null" marks a missing status and is shown as Miscellaneous. A Java
            // null would throw here, since this binding has no catch.
            if(currentListData.getStatus().equals("null")){
                mViewHolder.status.setText("Miscellaneous");
            }else {
                mViewHolder.status.setText(currentListData.getStatus());
            }
            mViewHolder.lead.setText(currentListData.getLeads());



            // Reattached on each bind so that a recycled row opens the record at its current
            // position.
            mViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Both branches start the same screen with the same extras and differ only
                        // in the stored mode. A stored "AllData" is written back unchanged, and
                        // any other value is replaced with "DateWise". If getAll returns null, the
                        // call throws and lands in the catch, which shows the toast and starts
                        // nothing.
                        if (appSharedPreference.getAll().equals("AllData")) {
                            appSharedPreference.setAll("AllData");
                            Intent intent = new Intent(context, ShowLeadActivity.class);
                            intent.putExtra("id", ((MyLeadsBean) getItem(position)).getNo());
                            intent.putExtra("list", myList);
                            context.startActivity(intent);

                        }else {
                            appSharedPreference.setAll("DateWise");
                            Intent intent = new Intent(context, ShowLeadActivity.class);
                            intent.putExtra("id", ((MyLeadsBean) getItem(position)).getNo());
                            intent.putExtra("list", myList);
                            context.startActivity(intent);
                        }
                    }catch (Exception ex)
                    {
                        Toast.makeText(context, "Please Select Date", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        return view;
    }
    /**
     * Holds the two text views and the card, looked up once per inflated row.
     */
    private class MyViewHolder {

        TextView lead,status;
        CardView cardView;
        LinearLayout click;

        public MyViewHolder(View view) {
            lead = (TextView) view.findViewById(R.id.total_leads);
            cardView = (CardView) view.findViewById(R.id.card_view);
            status = (TextView) view.findViewById(R.id.status);

        }

    }
}
