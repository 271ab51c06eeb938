package com.melvevia.murpayapp;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.melvevia.murpayapp.ApiHits.ApiClient;

/**
 * The app's Application, named in the manifest: ApiClient needs the application context before
 * the first request; the cash-management SDK's LoginScreen and FCM service need FirebaseApp, started
 * from the google_* strings (res/values/strings_cms.xml) as the Firebase init provider would.
 */
public class MurPayApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.init(this);
        FirebaseApp.initializeApp(this);
    }
}
