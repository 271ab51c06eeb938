package com.selbetix.ubercms_bc_sdk.datacache;

import android.content.Context;

/** The SDK's stored values (merchant ids, FCM token), kept in its own preferences file. */
public class DataSource {
    public final SharedPreference shardPreferences;

    public DataSource(Context context) {
        shardPreferences = new SharedPreference(context);
    }
}
