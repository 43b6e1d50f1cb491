/*
 * Lists StudentCategoryBean entries, one row per bean, showing its name and student count in the
 * custom_student_data layout. getView fetches each bean through getItem, so both read the list
 * given to the constructor. getItemId returns 0 for every row.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinonia.kalingaplus.R;

import java.util.ArrayList;

public class StudentCategoryAdapter extends BaseAdapter {

    private ArrayList<StudentCategoryBean> myList = new ArrayList<StudentCategoryBean>();
    ArrayList<StudentCategoryBean> arrayList = new ArrayList<StudentCategoryBean>();
    private LayoutInflater inflater;
    private Context context;


    public StudentCategoryAdapter(Context context, ArrayList<StudentCategoryBean> myList) {
        // The adapter keeps a reference to the caller's list, not a copy, so later changes show
        // after notifyDataSetChanged.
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

    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row and finds its two text views
        // again.
        View vi = inflater.inflate(R.layout.custom_student_data, parent, false);
        final TextView name = (TextView) vi.findViewById(R.id.tv_student_data_type);
        final TextView counts = (TextView) vi.findViewById(R.id.tv_student_data_count);

        // The cast holds because getItem returns myList's element at this position, and the
        // position must be below getCount().
        final StudentCategoryBean currentListData = (StudentCategoryBean) getItem(position);

        name.setText(currentListData.getName());
        counts.setText(currentListData.getStudent_count());

        return vi;
    }
}
