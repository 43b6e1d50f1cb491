package com.brinonia.kalingaplus.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Forwards a click to the adapter's dialogBoxApproved with the dialog, text field and eight values
 * captured at construction.
 */
public final class LeaveApprovalDialogClickListener implements View.OnClickListener {
    final Dialog dialog;
    final EditText text;
    final String value1;
    final String value2;
    final String value3;
    final String value4;
    final String value5;
    final String value6;
    final String value7;
    final String value8;
    final LeaveApprovalAdapter adapter;

    public LeaveApprovalDialogClickListener(LeaveApprovalAdapter adapter, Dialog dialog, EditText text, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.text = text;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is passed last, after the captured values, in the same order as the
        // constructor.
        this.adapter.dialogBoxApproved(this.dialog, this.text, this.value1, this.value2, this.value3, this.value4, this.value5, this.value6, this.value7, this.value8, it);
    }
}
