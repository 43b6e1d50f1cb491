/*
 * Callers pick an alert type in the constructor and then chain the text setters. Only ERROR_TYPE
 * changes how the dialog looks.
 */
package com.brinonia.kalingaplus.SweetAlert;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with a title, a text and an OK button.
 */
public class SweetAlertDialog extends AlertDialog {

    public static final int ERROR_TYPE = 1;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Any other type value gets no icon and behaves the same as each other.
        if (alertType == ERROR_TYPE)
            setIcon(android.R.drawable.ic_dialog_alert);
        // A null listener still closes the dialog, because AlertDialog dismisses itself after a
        // button click.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }
}
