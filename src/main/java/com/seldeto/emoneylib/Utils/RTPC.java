/*
 * Asks for the permissions, then reads the result and either reports success or keeps asking until
 * the user cancels.
 */
package com.seldeto.emoneylib.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

/** Run-time permission check for what the micro-ATM SDK needs: phone state (device id) and location. */
public class RTPC {
    /**
     * An instance field, so the activity must compare against the same RTPC object's value.
     */
    public final int REQUEST_PERMISSIONS = 4411;

    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Called once every permission asked for is granted. */
    public interface PermissionResult {
        void onGranted(boolean granted);
    }

    /** Asks for the permissions; isFinish ends the screen if the user then refuses them. */
    public void checkPhonePermission(Activity activity, boolean isFinish) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(Activity activity, boolean isFinish, int requestCode, String[] permissions,
                                           int[] grantResults, PermissionResult callBack) {
        // Other request codes are ignored, so an activity can forward all of its results here.
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Every entry must be granted, and an empty array counts as refused. For example, granted,
        // denied, granted gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.onGranted(true);
            return;
        }
        // The dialog cannot be dismissed. Allow asks again, which loops until the permissions are
        // granted or the user cancels.
        new AlertDialog.Builder(activity).setTitle("Permission required")
                .setMessage("Phone and location permissions are needed for micro ATM transactions.")
                .setCancelable(false)
                .setPositiveButton("Allow", (dialog, which) -> checkPhonePermission(activity, isFinish))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // When isFinish is false, cancelling leaves the screen open and callBack is
                    // never called.
                    if (isFinish) {
                        activity.finish();
                    }
                }).show();
    }
}
