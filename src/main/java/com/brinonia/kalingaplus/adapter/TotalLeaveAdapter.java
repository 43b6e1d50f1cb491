/*
 * Feeds a list view with rows for employees on leave, each showing the bean's name, its getName
 * value and the employee number. Rows are recycled: a new layout is inflated only when the list
 * gives no view back, and its text views are looked up once and kept in a holder on the view's
 * tag. getCount and getItem read the list given to the constructor.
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

public class TotalLeaveAdapter extends BaseAdapter {

    private ArrayList<TotalLeaveBean> myList = new ArrayList<TotalLeaveBean>();
    ArrayList<TotalLeaveBean> arrayList = new ArrayList<TotalLeaveBean>();
    private TextView txtResponse;
    private String jsonResponse;
    private DatePickerDialog fromDatePickerDialog;
    private Context context;
    private LayoutInflater inflater;

    /**
     * In the strings below Sunday is "1" and Monday "2", matching the java.util.Calendar day
     * numbering.
     */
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

    public TotalLeaveAdapter(Context context, ArrayList<TotalLeaveBean> valueList) {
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
        TextView emp_name, desig, emp_no;

        public MyViewHolder(View item) {
            emp_name = (TextView) item.findViewById(R.id.emp_name);
            desig = (TextView) item.findViewById(R.id.emp_desn);
            emp_no = (TextView) item.findViewById(R.id.emp_id);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_total_leave, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);


        } else {
            // A recycled view always carries a holder, because every view this adapter returns is
            // tagged in the branch above.
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        TotalLeaveBean current = (TotalLeaveBean) getItem(position);
        mViewHolder.emp_name.setText(current.getEmp_name());
        // The second field, found by the emp_desn id, is filled from getName, whereas the absent
        // and present lists fill it from a department getter.
        mViewHolder.desig.setText(current.getName());
        mViewHolder.emp_no.setText(current.getEmp_number());
        return convertView;
    }


}
