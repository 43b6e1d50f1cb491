/*
 * Binds HomeViewBean entries to custom_profile_view rows for a home list and reuses rows through a
 * view holder kept in each view's tag. Position 0 is the only row that can show the lead icon, and
 * the only one whose tap opens LeadManagementActivity. A row named LEAD MANAGEMENT is drawn in
 * bold black. Every other row is reset to its own name, the default typeface and the text colours
 * captured when the row was first inflated. Because rows are recycled, each branch undoes what the
 * other branch sets.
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
import com.brinonia.kalingaplus.activity.LeadManagementActivity;

import java.util.ArrayList;

public class HomeViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HomeViewBean> myList = new ArrayList<>();
    ArrayList<HomeViewBean> arrayList = new ArrayList<>();
    private TextView txtResponse;
    private String jsonResponse;
    private DatePickerDialog fromDatePickerDialog;

    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    //week day Names
    String st_mon ="Monday", st_tue ="Tuesday", st_wed ="Wednesday", st_thu ="Thursday", st_fri ="Friday", st_sat ="Saturday", st_sun ="Sunday";

    //week daystart in interger
    String mon ="2", tue ="3", wed ="4", thu ="5", fri ="6", sat ="7", sun ="1";

    public HomeViewAdapter(Context context, ArrayList<HomeViewBean> myList) {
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
        // Every row reports id 0, so positions are the only identity.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        MyViewHolder holder;

        // A null view means there is nothing to recycle, so a row is inflated and its holder is
        // stored in the tag. Otherwise the holder saved at first inflation is reused, which skips
        // repeated findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.custom_profile_view, parent, false);
            holder = new MyViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }


        HomeViewBean model = myList.get(position);




        // Only position 0 can show the image and gets a click listener that opens
        // LeadManagementActivity. Other positions hide the image and clear the listener.
        if(position==0){
            // The image name is compared with equals, so a null name at position 0 throws
            // NullPointerException; any other name hides the icon.
            if(model.getImage_name().equals("ic_device_hub_black_24dp")){
                holder.profile_view.setVisibility(View.VISIBLE);
                holder.profile_view.setImageResource(R.drawable.lead);
            }else{
                holder.profile_view.setVisibility(View.GONE);
            }
            // The listener is set again on each bind of position 0, and the else branch clears it
            // when a recycled view lands elsewhere, so only the top row opens the lead screen.
            holder.click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,LeadManagementActivity.class);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.profile_view.setVisibility(View.GONE);
            holder.click.setOnClickListener(null);
        }

        // The comparison is case-sensitive and throws on a null name; for example, "Lead
        // Management" takes the else branch.
        if(model.getName().equals("LEAD MANAGEMENT")){
            holder.text.setText("LEAD MANAGEMENT");
            holder.text.setTextColor(Color.BLACK);
            holder.text.setTypeface(Font.getbold(context));

        }else{
            holder.text.setText(model.getName());
            // Restores the ColorStateList saved by the holder, undoing the black a previous LEAD
            // MANAGEMENT bind may have left on this recycled view.
            holder.text.setTextColor(holder.color);
            holder.text.setTypeface(Typeface.DEFAULT);
        }

        return view;
    }

    /**
     * Caches the row's child views and the label colours the layout first gave it, read once at
     * inflation so that later rebinds can restore them.
     */
    private class MyViewHolder {
        public TextView text;
        public ImageView profile_view;
        public RelativeLayout click;
        public ColorStateList color;

        public MyViewHolder(View view) {
            profile_view = view.findViewById(R.id.profile_image);
            text = view.findViewById(R.id.text);
            color = text.getTextColors();
            click = view.findViewById(R.id.home_layout);

        }

    }

}
