/*
 * Lists StudentCoursesBean entries, one row per course, showing its name and student count in the
 * custom_student_courses layout. getView reads each bean through getItem from the list given to
 * the constructor. getItemId returns 0 for every row.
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

public class StudentCoursesAdapter extends BaseAdapter {

    private ArrayList<StudentCoursesBean> myList = new ArrayList<StudentCoursesBean>();
    ArrayList<StudentCoursesBean> arrayList = new ArrayList<StudentCoursesBean>();
    private LayoutInflater inflater;
    private Context context;


    public StudentCoursesAdapter(Context context, ArrayList<StudentCoursesBean> myList) {
        // The caller's list is kept by reference, so changes to it show once notifyDataSetChanged
        // is called.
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
        // convertView is ignored, so each call inflates a new row and looks up both text views
        // again.
        View vi = inflater.inflate(R.layout.custom_student_courses, parent, false);
        final TextView name = (TextView) vi.findViewById(R.id.tv_student_course_name);
        final TextView counts = (TextView) vi.findViewById(R.id.tv_student_course_count);

        // The cast holds because getItem returns myList's element directly, and the position must
        // be below getCount().
        final StudentCoursesBean currentListData = (StudentCoursesBean) getItem(position);

        name.setText(currentListData.getCourse_name());
        counts.setText(currentListData.getStu_count());

        return vi;
    }
}
