package com.melvevia.murpayapp.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Gets the device's position for the requests that must carry it: the last known fix of an enabled
 * provider, or else the next fix. The screen forwards onActivityResult, onRequestPermissionsResult
 * and onPause to it.
 */
public class GetLocation {
    public interface LocationCallBack {
        void onLocation(double latitude, double longitude);
    }

    private static final int REQUEST_LOCATION_SETTINGS = 7410;
    private static final int REQUEST_LOCATION_PERMISSION = 7411;

    private final Activity mActivity;
    private final CustomLoader loader;
    private final LocationManager locationManager;
    private LocationListener listener;
    private LocationCallBack pending;

    public GetLocation(Activity activity, CustomLoader loader) {
        mActivity = activity;
        this.loader = loader;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Fetches only when the permission is granted and location is on; asks the user for nothing. */
    public void startLocationUpdatesIfSettingEnable(LocationCallBack callBack) {
        if (hasPermission() && isEnabled()) {
            fetch(callBack, false);
        }
    }

    /** Fetches, first asking for the permission or for location to be turned on when needed. */
    public void startLocationUpdates(LocationCallBack callBack) {
        if (!hasPermission()) {
            pending = callBack;
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else if (!isEnabled()) {
            pending = callBack;
            mActivity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTINGS);
        } else {
            fetch(callBack, true);
        }
    }

    /** Back from the location settings: fetches for the waiting request if location is now on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOCATION_SETTINGS && pending != null && isEnabled()) {
            LocationCallBack callBack = pending;
            pending = null;
            fetch(callBack, true);
        }
    }

    /** The permission answer: once granted, goes on with the waiting request. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION && pending != null && hasPermission()) {
            LocationCallBack callBack = pending;
            pending = null;
            startLocationUpdates(callBack);
        }
    }

    public void onPause() {
        boolean waiting = listener != null;
        stop();
        if (waiting && loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isEnabled() {
        return !locationManager.getProviders(true).isEmpty();
    }

    @SuppressWarnings("MissingPermission")
    private void fetch(LocationCallBack callBack, boolean showLoader) {
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                callBack.onLocation(last.getLatitude(), last.getLongitude());
                return;
            }
        }
        if (showLoader && loader != null && !loader.isShowing()) {
            loader.show();
        }
        stop();
        listener = location -> {
            stop();
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            callBack.onLocation(location.getLatitude(), location.getLongitude());
        };
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        }
    }

    private void stop() {
        if (listener != null) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }
}
