package maha;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Asks Google Play services whether the device's location settings meet an AePS transaction's
 * needs; LocationSettingsResultCallback asks the user to turn location on when they do not.
 */
public class LocationChecker {
    public final LocationSettingsResultCallback callback;
    private final GoogleApiClient client;

    public LocationChecker(Context context, int requestCode) {
        callback = new LocationSettingsResultCallback(this, context, requestCode);
        client = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
    }

    public void check() {
        client.connect();
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .setAlwaysShow(true).build();
        LocationServices.SettingsApi.checkLocationSettings(client, request).setResultCallback(callback);
    }
}
