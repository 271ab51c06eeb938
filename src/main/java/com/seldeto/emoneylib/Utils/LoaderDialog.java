package com.seldeto.emoneylib.Utils;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/** The SDK's busy indicator: a dialog holding a spinner, shown while a server call is out. */
public final class LoaderDialog {
    public static final LoaderDialog INSTANCE = new LoaderDialog();

    private LoaderDialog() {
    }

    public AlertDialog getLoader(Activity activity) {
        ProgressBar spinner = new ProgressBar(activity);
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        spinner.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(activity).setView(spinner).create();
    }
}
