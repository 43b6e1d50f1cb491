/*
 * Shows tasks assigned by the user, one freshly inflated custom_task_responcible row per
 * AssignedByMeTaskBean. Each row shows the project name, the task name and the first name of the
 * responsible person. A status label is chosen from a fixed set of numeric codes held as strings.
 * Codes outside the set leave the label with its layout text, and any exception while reading the
 * code hides the label. Because no row is reused, a colour set for one row never shows on another.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinonia.kalingaplus.R;

import java.util.ArrayList;

public class AssignedByMeTaskAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<AssignedByMeTaskBean> myList = new ArrayList<>();
    ArrayList<AssignedByMeTaskBean> arrayList = new ArrayList<>();

    public AssignedByMeTaskAdapter(Context context, ArrayList<AssignedByMeTaskBean> myList) {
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
        // Every row has id 0; rows are identified by position only.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The recycled view is ignored, which is why the grey-or-coloured text below never needs
        // resetting.
        view = inflater.inflate(R.layout.custom_task_responcible, parent, false);
        TextView project_name, task_name, responcible_person, status;
        project_name = (TextView) view.findViewById(R.id.proj_name);
        task_name = (TextView) view.findViewById(R.id.task_name);
        responcible_person = (TextView) view.findViewById(R.id.responcible_person);
        status = (TextView) view.findViewById(R.id.status);
        AssignedByMeTaskBean assignedByMeTaskBean = (AssignedByMeTaskBean) getItem(position);



        project_name.setText(assignedByMeTaskBean.getProject_name());
        task_name.setText(assignedByMeTaskBean.getTask_name());
        responcible_person.setText(assignedByMeTaskBean.getFirst_name());

        // A null project status makes equals throw NullPointerException; the catch turns that into
        // hiding the label instead of failing the whole list.
        try{
            status.setVisibility(View.VISIBLE);
            // For example, "2" skips the first test and shows Half done in the layout's default
            // colour, while codes such as "1", "5" or "9" match no branch.
            if(assignedByMeTaskBean.getProject_status().equals("0")){
                status.setText("Pending");
            }else if(assignedByMeTaskBean.getProject_status().equals("2")){
                status.setText("Half done");
            }else if(assignedByMeTaskBean.getProject_status().equals("3")){
                status.setText("Percial done");
            }else if(assignedByMeTaskBean.getProject_status().equals("4")){
                status.setText("Dead line over");
            }else if(assignedByMeTaskBean.getProject_status().equals("8")){
                status.setText("Testing");
            }else if(assignedByMeTaskBean.getProject_status().equals("10")){
                // Only codes 10 and 12 change the text colour, to blue and green; all other labels
                // keep the layout colour.
                status.setTextColor(Color.rgb(13,71,161));
                status.setText("Continue");
            }else if(assignedByMeTaskBean.getProject_status().equals("11")){
                status.setText("For update");
            }else if(assignedByMeTaskBean.getProject_status().equals("12")){
                status.setTextColor(Color.rgb(27,94,32));
                status.setText("Closed");
            }
        }catch (Exception e){
            status.setVisibility(View.GONE);
        }

        return view;
    }
}
