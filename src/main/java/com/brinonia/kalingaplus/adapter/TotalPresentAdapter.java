/*
 * Feeds a list view with rows for present employees, showing name, department, employee number and
 * in and out times. Each row's text views are found once and kept in a holder on the view's tag
 * for reuse. After setting the text, getView turns both times into integers by dropping the
 * colons, and it hides the out time when they are equal, so a row with no separate punch-out shows
 * the in time alone.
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

public class TotalPresentAdapter extends BaseAdapter {

    private ArrayList<TotalPresentBean> myList = new ArrayList<TotalPresentBean>();
    ArrayList<TotalPresentBean> arrayList = new ArrayList<TotalPresentBean>();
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
     * Scratch values overwritten on every getView call; they keep only the last bound row's times.
     */
    String s_int;
    String sout;
    int inttime = 0;
    int outtime = 0;


    public TotalPresentAdapter(Context context, ArrayList<TotalPresentBean> valueList) {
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
        TextView emp_name, emp_desig, emp_id, in_time, out_time;

        public MyViewHolder(View item) {
            emp_name = (TextView) item.findViewById(R.id.emp_name);
            emp_desig = (TextView) item.findViewById(R.id.emp_desn);
            emp_id = (TextView) item.findViewById(R.id.emp_id);
            in_time = (TextView) item.findViewById(R.id.time_in);
            out_time = (TextView) item.findViewById(R.id.time_out);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_total_present, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);


        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        TotalPresentBean current = (TotalPresentBean) getItem(position);
        mViewHolder.emp_name.setText(current.getEmp_name());
        mViewHolder.emp_desig.setText(current.getEmp_department());
        mViewHolder.emp_id.setText(current.getEmp_number());
        mViewHolder.in_time.setText(current.getIn_time());
        mViewHolder.out_time.setText(current.getOut_time());

        // The times are read back from the text views, so the comparison uses exactly the text
        // that setText stored.
        s_int = mViewHolder.in_time.getText().toString();
        sout = mViewHolder.out_time.getText().toString();

        // For example "10:15" gives 1015 and "17:40" gives 1740; an empty time, or one with any
        // character other than digits and colons, makes parseInt throw NumberFormatException.
        inttime = Integer.parseInt(s_int.replace(":", ""));
        outtime = Integer.parseInt(sout.replace(":", ""));

        // Hide the out time when it matches the in time
        if (inttime == outtime) {
            mViewHolder.out_time.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so a recycled row that was hidden for an earlier
            // item shows its out time again.
            mViewHolder.out_time.setVisibility(View.VISIBLE);
            mViewHolder.out_time.setText(current.getOut_time());
        }
        return convertView;
    }


}
