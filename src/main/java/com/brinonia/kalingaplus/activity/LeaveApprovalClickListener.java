/*
 * Holds every value one leave approval needs, fixed at construction, so one click handler can be
 * built per request row. On click it passes them, along with the dialog, its text field and the
 * clicked view, to the adapter's dialogBoxApproved method.
 */
package com.brinonia.kalingaplus.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class LeaveApprovalClickListener implements View.OnClickListener {
    public final LeaveApprovalActivity.LeaveApprovalAdapter adapter;
    public final Dialog dialog;
    public final EditText text;
    /**
     * All are final and stored as given, so null or empty strings reach dialogBoxApproved
     * unchanged.
     */
    public final String employee_id,employee_leave_types_id,start_date,end_date,no_days,id,leave_type_id,approving_manager;
    public LeaveApprovalClickListener(LeaveApprovalActivity.LeaveApprovalAdapter adapter, Dialog dialog, EditText text, String employee_id, String employee_leave_types_id, String start_date, String end_date, String no_days, String id, String leave_type_id, String approving_manager) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.text =text;
        this.employee_id=employee_id;
        this.employee_leave_types_id=employee_leave_types_id;
        this.start_date=start_date;
        this.end_date=end_date;
        this.no_days=no_days;
        this.id=id;
        this.leave_type_id=leave_type_id;
        this.approving_manager=approving_manager;
    }
    @Override
    public final void onClick(View v) {
        adapter.dialogBoxApproved(dialog,text,employee_id,employee_leave_types_id,start_date,end_date,no_days,id,leave_type_id,approving_manager, v);
    }
}
