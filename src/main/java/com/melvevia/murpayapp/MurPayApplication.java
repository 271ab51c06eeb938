package com.melvevia.murpayapp;

import android.app.Application;

import com.melvevia.murpayapp.ApiHits.ApiClient;

/**
 * The app's Application, named in the manifest: ApiClient needs the application context before
 * the first request.
 */
public class MurPayApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.init(this);
    }
}
