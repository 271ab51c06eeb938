package com.selbetix.ubercms_bc_sdk.datacache;

import android.content.Context;
import android.content.SharedPreferences;

/** String values by key in the SDK's preferences file "ubercms_sdk"; an absent key reads as null. */
public class SharedPreference {
    public static final String FILE = "ubercms_sdk";
    private final SharedPreferences preferences;

    SharedPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
