/*
 * Shows a LoadingView as a dialog's whole content, using the LoadingDialogStyle theme, and ignores
 * taps outside the dialog.
 */
package com.cyvarix.taoli.fx.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog showing a {@link LoadingView} over the screen, in LoadingDialogStyle.
 */
public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in onCreate, so a new one is made each time the dialog is created.
        setContentView(new LoadingView(getContext()));
        setCanceledOnTouchOutside(false);
    }
}
