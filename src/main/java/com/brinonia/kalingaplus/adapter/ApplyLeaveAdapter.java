/*
 * Binds a list of ApplyLeaveBean rows to a BaseAdapter, inflating one custom_apply_leave row per
 * position. Each row parses the bean's credit, carried and approved strings as doubles. It shows
 * the leave name, the total (credit plus carried), the taken count (approved) and the remaining
 * count. Tapping the apply label starts Neet_Test with the tapped bean's identifiers, its leave
 * rules and the whole list as intent extras. The apply label is hidden when less than one day
 * remains. The adapter keeps the caller's list reference, so later edits to that list appear once
 * the host refreshes the adapter.
 */
package com.brinonia.kalingaplus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brinonia.kalingaplus.R;
import com.brinonia.kalingaplus.activity.Neet_Test;

import java.util.ArrayList;

public class ApplyLeaveAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<ApplyLeaveBean> myList = new ArrayList<>();
    ArrayList<ApplyLeaveBean> arrayList = new ArrayList<>();

    public ApplyLeaveAdapter(Context context, ArrayList<ApplyLeaveBean> myList) {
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
        // Every row reports id 0, so rows cannot be told apart by id and callers must use the
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A new row is inflated on each call and the offered recycled view is ignored, so no
        // visibility or listener state carries over from another row.
        view = inflater.inflate(R.layout.custom_apply_leave, parent, false);
        TextView leave_name, total_leave, taken_leave, remaining_leave;
        leave_name = view.findViewById(R.id.tv_leave_name);
        total_leave = view.findViewById(R.id.tv_total_leave);
        taken_leave = view.findViewById(R.id.tv_taken_leave);
        remaining_leave = view.findViewById(R.id.tv_remaining_leave);
        TextView apply_leave = view.findViewById(R.id.apply_sick_leave);
        CardView cv_type = view.findViewById(R.id.cv_leave_type);

        ApplyLeaveBean leaveBean = (ApplyLeaveBean) getItem(position);
        // Double.valueOf throws NumberFormatException on non-numeric text and NullPointerException
        // on null, so all three count fields must hold numbers before the row is bound.
        Double leavecredit = Double.valueOf(leaveBean.getLeave_credit());
        Double leavecarry = Double.valueOf(leaveBean.getCarry_leave());
        Double leaveapproved = Double.valueOf(leaveBean.getApproved_leave());

        leave_name.setText(leaveBean.getName());
        // The double sum is joined to an empty string, so credit "12" and carry "3" display as
        // 15.0.
        total_leave.setText("" + (leavecredit + leavecarry));
        // Taken shows the approved string unchanged, so "4" displays as 4 while total and
        // remaining always carry a decimal part.
        taken_leave.setText(leaveBean.getApproved_leave());

        // With credit 12, carry 3 and approved 14.5, remaining is 0.5, which is below 1, so the
        // label is hidden; at exactly 1.0 it stays visible. INVISIBLE keeps the label's space, so
        // the row layout does not shift.
        double remainingLeaves = leavecredit + leavecarry - leaveapproved;
        if (remainingLeaves < 1)
            apply_leave.setVisibility(View.INVISIBLE);
        remaining_leave.setText(String.valueOf(remainingLeaves));


        // The lambda captures this call's position and leaveBean; because each row is freshly
        // inflated, they always match the row on screen.
        apply_leave.setOnClickListener(view1 -> {

            Intent intent = new Intent(context, Neet_Test.class);
            // The list is sent as a Serializable ArrayList, which works because ApplyLeaveBean
            // implements Serializable; id is read from the same bean as leaveBean.
            intent.putExtra("id", (myList.get(position).getNo()));
            intent.putExtra("list", myList);
            intent.putExtra("leave_id", leaveBean.getLeave_id());
            intent.putExtra("is_paid", leaveBean.getIs_paid());
            intent.putExtra("allowed_with_holiday", leaveBean.getAllow_with_holiday());
            intent.putExtra("MAX_LEAVE_PER_MONTH", leaveBean.getMax_leave_month());
            intent.putExtra("CONSECUTIVE_DAYS", leaveBean.getConsecutive_days());
            intent.putExtra("IS_HALF_DAY", leaveBean.getHalf_day());
            // The constructor's context must be able to start activities; a non-Activity context
            // would also need FLAG_ACTIVITY_NEW_TASK on the intent.
            context.startActivity(intent);
        });

        return view;
    }
}
