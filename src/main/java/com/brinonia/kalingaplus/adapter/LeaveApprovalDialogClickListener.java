/*
 * Captures one leave request's values and hands them to the adapter when a view is clicked:
 * onClick passes the dialog, the text field, all eight stored strings and the clicked view to
 * dialogBoxApproved. The fields are final and set once in the constructor, so each listener keeps
 * the values it was built with.
 */
package com.brinonia.kalingaplus.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class LeaveApprovalDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText text;
    final String employee_id;
    final String employee_leave_types_id;
    final String start_date;
    final String end_date;
    final String no_days;
    final String id;
    final String leave_type_id;
    final String approving_manager;
    final LeaveApprovalAdapter adapter;

    public LeaveApprovalDialogClickListener(LeaveApprovalAdapter adapter, Dialog dialog, EditText text, String employee_id, String employee_leave_types_id, String start_date, String end_date, String no_days, String id, String leave_type_id, String approving_manager) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.text = text;
        this.employee_id = employee_id;
        this.employee_leave_types_id = employee_leave_types_id;
        this.start_date = start_date;
        this.end_date = end_date;
        this.no_days = no_days;
        this.id = id;
        this.leave_type_id = leave_type_id;
        this.approving_manager = approving_manager;
    }

    @Override
    public final void onClick(View it) {
        // The strings keep their constructor order; they all share one type, so a swapped argument
        // here would still compile.
        this.adapter.dialogBoxApproved(this.dialog, this.text, this.employee_id, this.employee_leave_types_id, this.start_date, this.end_date, this.no_days, this.id, this.leave_type_id, this.approving_manager, it);
    }
}
