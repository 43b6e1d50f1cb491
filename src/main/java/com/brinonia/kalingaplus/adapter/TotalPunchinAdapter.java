/*
 * Feeds a list view with punch-in entries, one text per row taken from each bean's getPunch_in. A
 * row layout is inflated only when the list hands back no reusable view; its single text view is
 * then found once and kept in a holder on the view's tag, so rebinding a recycled row needs only
 * setText.
 */
package com.brinonia.kalingaplus.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinonia.kalingaplus.R;

import java.util.ArrayList;

public class TotalPunchinAdapter extends BaseAdapter {

    private ArrayList<TotalPunchinBean> myList = new ArrayList<TotalPunchinBean>();
    ArrayList<TotalPunchinBean> arrayList = new ArrayList<TotalPunchinBean>();
    private TextView txtResponse;
    private String jsonResponse;
    private DatePickerDialog fromDatePickerDialog;
    private Context context;
    private LayoutInflater inflater;

    String st_mon = "Monday";
    String st_tue = "Tuesday";
    String st_wed = "Wednesday";
    String st_thu = "Thursday";
    String st_fri = "Friday";
    String st_sat = "Saturday";
    String st_sun = "Sunday";

    /**
     * Sunday is "1" and Monday "2" here, the java.util.Calendar day numbering.
     */
    String mon = "2";
    String tue = "3";
    String wed = "4";
    String thu = "5";
    String fri = "6";
    String sat = "7";
    String sun = "1";

    public static final int VIEW_TYPE_GROUP = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    /**
     * The given list is kept by reference, so getCount follows its current size; an empty list
     * gives no rows.
     */
    public TotalPunchinAdapter(Context context, ArrayList<TotalPunchinBean> valueList) {
        this.myList = valueList;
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


    private class MyViewHolder {
        TextView punch_in;
        public MyViewHolder(View item) {
            punch_in = (TextView) item.findViewById(R.id.punch_in);
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        if (convertView == null) {
            // Passing false leaves the attaching to the list view, which adds the returned row
            // itself.
            convertView = inflater.inflate(R.layout.full_in_out, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        TotalPunchinBean current = (TotalPunchinBean) getItem(position);
       // Only getPunch_in is shown; the bean's no value is not bound to the row.
       mViewHolder.punch_in.setText(current.getPunch_in());
        return convertView;
    }
}
