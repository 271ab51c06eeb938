package maha;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Shows the AePS screens' messages in a dialog over the screen that holds the given view, and
 * gives the screen changes their transition.
 */
public class MessageDialog {

    public void show(View anchor, String message, MessageType type) {
        new AlertDialog.Builder(anchor.getContext())
                .setTitle("Error")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showMessage(View anchor, String message, MessageType type) {
        show(anchor, message, type);
    }

    /** Transition after a screen started the next one and finished. */
    public void show(Activity activity) {
        applyTransition(activity);
    }

    public void showSuccess(Activity activity) {
        applyTransition(activity);
    }

    public void onActivityFinished(Activity activity) {
        applyTransition(activity);
    }

    public void applyTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
