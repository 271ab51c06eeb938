/*
 * Shows the entries as a single-choice dialog with selectedPos checked, where -1 leaves none
 * checked. A tap closes the dialog and hands the tapped position, its text and the list to the
 * callback.
 */
package com.seldeto.emoneylib.DropdownDialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/** A drop-down choice: lists the entries with the current one checked and reports the pick. */
public class DDD {
    private final Activity activity;

    public DDD(Activity activity) {
        this.activity = activity;
    }

    public interface OnSelect {
        void onSelect(int pos, String value, ArrayList<String> list);
    }

    public AlertDialog showDropDownPopup(View anchor, int selectedPos, ArrayList<String> list, OnSelect callBack) {
        return new AlertDialog.Builder(activity)
                .setSingleChoiceItems(list.toArray(new String[0]), selectedPos, (dialog, which) -> {
                    // Closed before the callback runs, so a callback that opens another dialog
                    // finds this one already gone.
                    dialog.dismiss();
                    callBack.onSelect(which, list.get(which), list);
                }).show();
    }
}
