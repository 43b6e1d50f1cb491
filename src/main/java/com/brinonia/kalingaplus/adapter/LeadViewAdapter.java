/*
 * Binds a list of LeadViewBean rows into custom_profile_view rows, reusing recycled row views
 * through a MyViewHolder stored in each view's tag. Only the row at position 0 can show the leads
 * icon and opens MyLeadsActivity when tapped; every other row has its icon hidden and its click
 * listener cleared. A row whose name is "MY LEADS" is drawn bold and black, while other rows get
 * back the layout's original text color and the default typeface.
 */
package com.brinonia.kalingaplus.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinonia.kalingaplus.Font;
import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.MyLeadsActivity;

import java.util.ArrayList;

public class LeadViewAdapter extends BaseAdapter {
    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private DatePickerDialog fromDatePickerDialog;
    private TextView txtResponse;
    private String jsonResponse;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LeadViewBean> myList = new ArrayList<LeadViewBean>();
    ArrayList<LeadViewBean> arrayList = new ArrayList<LeadViewBean>();
    String st_mon = "Monday";
    String st_tue = "Tuesday";
    String st_wed = "Wednesday";
    String st_thu = "Thursday";
    String st_fri = "Friday";
    String st_sat = "Saturday";
    String st_sun = "Sunday";
    String mon = "2";
    String tue = "3";
    String wed = "4";
    String thu = "5";
    String fri = "6";
    String sat = "7";
    String sun = "1";

    /**
     * Caches the row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    private class MyViewHolder {
        ImageView profile_view;
        TextView text;
        RelativeLayout click;
        ColorStateList color;

        public MyViewHolder(View item) {
            profile_view = (ImageView) item.findViewById(R.id.profile_image);
            text = (TextView) item.findViewById(R.id.text);
            // Saves the text color the layout gives before any binding changes it, so a recycled
            // row that was made black for "MY LEADS" can be restored later.
            color = text.getTextColors();
            click = (RelativeLayout) item.findViewById(R.id.home_layout);
        }
    }

    public LeadViewAdapter(Context context, ArrayList<LeadViewBean> myList) {
        this.myList = myList;
        this.context = context;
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
        MyViewHolder mViewHolder;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // holder is attached as the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_profile_view, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {

            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        LeadViewBean currentListData = (LeadViewBean) getItem(position);
        // Only the first row can act as the entry point, and it shows the icon only when its
        // sub_image equals "ic_person_add_black_24dp".
        if (position == 0) {
            if (currentListData.getSub_image().equals("ic_person_add_black_24dp")) {
                mViewHolder.profile_view.setVisibility(View.VISIBLE);
                mViewHolder.profile_view.setImageResource(R.drawable.my_leads);
            } else {
                mViewHolder.profile_view.setVisibility(View.GONE);
            }
            mViewHolder.click.setOnClickListener(v -> {
                context.startActivity(new Intent(context, MyLeadsActivity.class));
            });

        } else {
            // Recycled views keep the visibility and listener from their last bind, so both must
            // be reset here; without this a reused first-row view would stay clickable.
            mViewHolder.profile_view.setVisibility(View.GONE);
            mViewHolder.click.setOnClickListener(null);
        }

        if (currentListData.getName().equals("MY LEADS")) {
            mViewHolder.text.setText("MY LEADS");
            mViewHolder.text.setTextColor(Color.BLACK);
            mViewHolder.text.setTypeface(Font.getbold(context));
        } else {
            mViewHolder.text.setText(currentListData.getName());
            // Restores the saved default color and typeface, undoing the bold black styling a
            // recycled "MY LEADS" row may still carry.
            mViewHolder.text.setTextColor(mViewHolder.color);
            mViewHolder.text.setTypeface(Typeface.DEFAULT);
        }

        return convertView;
    }
}
