/*
 * Reacts to the outcome of a location-settings check made through Google Play services. Success
 * and settings that cannot be fixed here are only logged. When the user can fix the settings, the
 * status's resolution dialog is started on the stored context, and its outcome returns to that
 * activity's onActivityResult with the stored request code.
 */
package maha;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationSettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    public final LocationChecker locationChecker;
    /**
     * Must be an Activity: the resolution branch casts it, and any other context would throw
     * ClassCastException there, outside the catch.
     */
    public final Context context;
    /**
     * Passed as the request code to startResolutionForResult, so the activity's result handler
     * receives it to recognise this dialog.
     */
    public final int resultCode;

    public LocationSettingsResultCallback(LocationChecker locationChecker, Context context, int resultCode) {
        this.locationChecker = locationChecker;
        this.context = context;
        this.resultCode = resultCode;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();

        // Status codes other than the three handled cases fall through without logging or action.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("Constraints", "All location settings are satisfied.");
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i("Constraints", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");

                try {
                    // Show the dialog by calling startResolutionForResult().
                    status.startResolutionForResult((Activity)context,resultCode);
                } catch (IntentSender.SendIntentException e) {
                    // If the pending intent cannot be sent, the failure is only logged and no
                    // dialog appears.
                    Log.i("Constraints", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i("Constraints", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                break;
        }
    }
}
