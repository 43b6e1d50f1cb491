package com.brinonia.kalingaplus.SweetAlert;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal "Loading..." spinner. show() while showing and hide() while hidden do nothing.
 */
public class LoadingBox extends ProgressDialog {

    public LoadingBox(Context context) {
        super(context);
        setMessage("Loading...");
        setCancelable(false);
    }

    @Override
    public void hide() {
        dismiss();
    }
}
