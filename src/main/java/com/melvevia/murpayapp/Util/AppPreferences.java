package com.melvevia.murpayapp.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvevia.murpayapp.ApiHits.ApplicationConstant;

/**
 * The app's stored values in two files: the main one, emptied at logout, and a "non-removal" one
 * for what outlives a login, such as the recent logins.
 */
public class AppPreferences {
    private final SharedPreferences preferences;
    private final SharedPreferences nonRemovalPreferences;

    public AppPreferences(Context context) {
        preferences = context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNamePref, Context.MODE_PRIVATE);
        nonRemovalPreferences = context.getSharedPreferences(ApplicationConstant.INSTANCE.prefNameLoginPref, Context.MODE_PRIVATE);
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setNonRemoval(String key, String value) {
        nonRemovalPreferences.edit().putString(key, value).apply();
    }

    public String getNonRemovalString(String key) {
        return nonRemovalPreferences.getString(key, "");
    }

    /** Logout: forgets everything but the non-removal values. */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
