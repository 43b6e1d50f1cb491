/*
 * Feeds a list view with leave records, each row showing a bean's leave type, paid or unpaid
 * status, start and end dates and total leave. getView reuses a recycled view when it is given
 * one, reading that view's text views from the holder saved on its tag; otherwise it inflates the
 * row layout and creates that holder first. Items come straight from the list passed to the
 * constructor.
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

public class ViewLeaveAdapter extends BaseAdapter {

    private ArrayList<ViewLeaveBean> myList = new ArrayList<ViewLeaveBean>();
    ArrayList<ViewLeaveBean> arrayList = new ArrayList<ViewLeaveBean>();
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
     * Sunday is "1" and Monday "2", following the java.util.Calendar day numbering.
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
     * The list is held by reference rather than copied, so getCount and getItem reflect whatever
     * the caller's list holds when they run.
     */
    public ViewLeaveAdapter(Context context, ArrayList<ViewLeaveBean> valueList) {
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
        // Every row reports id 0.
        return 0;
    }


    private class MyViewHolder {
        TextView leave_type, paid, start_date, emd_date, total_leave;

        public MyViewHolder(View item) {
            leave_type = (TextView) item.findViewById(R.id.leave_type);
            paid = (TextView) item.findViewById(R.id.paid);
            start_date = (TextView) item.findViewById(R.id.start_date);
            // emd_date holds the view found by the end_date id and receives getEnd_date below.
            emd_date = (TextView) item.findViewById(R.id.end_date);
            total_leave = (TextView) item.findViewById(R.id.total_leave);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_view_leave, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);


        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        // getItem returns Object, so this cast relies on the list holding only ViewLeaveBean
        // values, which its generic type ensures.
        ViewLeaveBean current = (ViewLeaveBean) getItem(position);
        mViewHolder.leave_type.setText(current.getLeave_type());
        mViewHolder.paid.setText(current.getPaid_unpaid());
        mViewHolder.start_date.setText(current.getStart_date());
        mViewHolder.emd_date.setText(current.getEnd_date());
        mViewHolder.total_leave.setText(current.getTotal_leave());


        return convertView;
    }


}
