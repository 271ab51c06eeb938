/*
 * Shows the loader only while it waits for a live fix.
 */
package com.seldeto.emoneylib.Utils;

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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Gets one location fix for the SDK's screens: asks for the permission or the location setting
 * when needed, takes the last known fix or waits for the next one, and answers each request once.
 */
public class GL {
    /**
     * One code serves both the permission request and the location-settings screen. The host
     * activity must pass both results back into this object.
     */
    public static final int REQUEST_LOCATION = 4412;

    private final Activity activity;
    private final boolean showLoader;
    private final AlertDialog loader;
    private final LocationManager manager;
    private LocationListener listener;
    /**
     * Holds the one request waiting for an answer. A new start replaces it, and deliver clears it,
     * so each callback gets at most one fix.
     */
    private LocationCallBack pending;

    public interface LocationCallBack {
        void onLocation(double lattitude, double longitude);
    }

    /** showLoader shows loader while a fix is awaited. */
    public GL(Activity activity, boolean showLoader, AlertDialog loader) {
        this.activity = activity;
        this.showLoader = showLoader;
        this.loader = loader;
        this.manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Starts only when the permission is granted and a provider is on; asks for neither. */
    public void startLocationUpdatesIfSettingEnable(LocationCallBack callBack) {
        // A silent start: when permission or a provider is missing, nothing is shown and the
        // callback is not kept.
        if (hasPermission() && provider() != null) {
            startLocationUpdates(callBack);
        }
    }

    public void startLocationUpdates(LocationCallBack callBack) {
        // Stored before the checks so the two result hooks can resume this same request later.
        pending = callBack;
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            return;
        }
        String provider = provider();
        if (provider == null) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION);
            return;
        }
        // A cached fix, possibly old, is answered at once with no loader and no listener.
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            deliver(last);
            return;
        }
        if (showLoader && loader != null) {
            loader.show();
        }
        // Drops any earlier listener so that at most one registration is ever live.
        onPause();
        listener = this::deliver;
        // Zero time and zero distance ask for the next fix as soon as one comes. The main looper
        // makes deliver run on the main thread.
        manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
    }

    /** Back from the location settings: continue the waiting request once a provider is on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user comes back with every provider still off, the request simply stays pending.
        if (requestCode == REQUEST_LOCATION && pending != null && provider() != null) {
            startLocationUpdates(pending);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refusal leaves the request pending with no answer.
        if (requestCode == REQUEST_LOCATION && pending != null && hasPermission()) {
            startLocationUpdates(pending);
        }
    }

    /** Stops listening for fixes. */
    public void onPause() {
        if (listener != null) {
            manager.removeUpdates(listener);
            listener = null;
        }
    }

    private void deliver(Location location) {
        // Stops listening first, so a burst of fixes cannot answer the request twice.
        onPause();
        if (showLoader && loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        // Cleared before the call, so the callback may start a new request itself.
        LocationCallBack callBack = pending;
        pending = null;
        if (callBack != null) {
            callBack.onLocation(location.getLatitude(), location.getLongitude());
        }
    }

    private boolean hasPermission() {
        // Coarse permission alone is enough to go on.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private String provider() {
        // GPS is preferred over network; null means neither is on.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
    }
}
