/*
 * Lists TeamBean entries, one row per member, in the custom_team layout, showing the name, the
 * employee number and a third field. getView reads each bean through getItem from the list given
 * to the constructor. getItemId returns 0 for every row.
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

public class TeamAdapter extends BaseAdapter {

    private ArrayList<TeamBean> myList = new ArrayList<TeamBean>();
    ArrayList<TeamBean> arrayList = new ArrayList<TeamBean>();
    private LayoutInflater inflater;
    private Context context;


    public TeamAdapter(Context context, ArrayList<TeamBean> myList) {
        // The caller's list is held by reference, so changes show once notifyDataSetChanged is
        // called.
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
        // convertView is ignored, so each call inflates a new row and finds its three text views.
        View vi = inflater.inflate(R.layout.custom_team, parent, false);

        // The generic findViewById returns the expected view type, so no casts are needed here.
        final TextView name = vi.findViewById(R.id.tv_team_member_name);
        final TextView assigned_task = vi.findViewById(R.id.tv_team_assigned_task);
        final TextView employee_number = vi.findViewById(R.id.tv_team_member_emp_number);

        // The cast holds because getItem returns myList's element, and the position must be below
        // getCount().
        final TeamBean currentListData = (TeamBean) getItem(position);

        name.setText(currentListData.getEmp_name());
        employee_number.setText(currentListData.getEmployee_number());
        // The view with the assigned-task id is filled from getDept.
        assigned_task.setText(currentListData.getDept());

        return vi;
    }
}
