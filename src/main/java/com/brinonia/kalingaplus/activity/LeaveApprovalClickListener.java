package com.brinonia.kalingaplus.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

/**
 * Holds a dialog, its text field and eight strings. On click it passes them in this same order,
 * plus the clicked view, to adapter.dialogBoxApproved.
 */
public final class LeaveApprovalClickListener implements View.OnClickListener {
    public final LeaveApprovalActivity.LeaveApprovalAdapter adapter;
    public final Dialog dialog;
    public final EditText text;
    /**
     * These fields are final and fixed at creation, so a different set of values needs a new
     * listener.
     */
    public final String value1,value2,value3,value4,value5,value6,value7,value8;
    public LeaveApprovalClickListener(LeaveApprovalActivity.LeaveApprovalAdapter adapter, Dialog dialog, EditText text, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.text =text;
        this.value1=value1;
        this.value2=value2;
        this.value3=value3;
        this.value4=value4;
        this.value5=value5;
        this.value6=value6;
        this.value7=value7;
        this.value8=value8;
    }
    @Override
    public final void onClick(View v) {
        adapter.dialogBoxApproved(dialog,text,value1,value2,value3,value4,value5,value6,value7,value8, v);
    }
}
