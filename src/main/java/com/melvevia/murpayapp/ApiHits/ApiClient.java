/*
 * Builds and caches the Retrofit instance the app uses to reach its server, with TLS limited to
 * one bundled certificate, and screens the device before any request is made. getClient() builds
 * the pinned base client and needs init() to have stored an application context first.
 * getClient(Activity) first runs the SIM, VPN and root checks, then derives a single-request
 * client with longer timeouts from the pinned one. Both overloads read and write the same static
 * retrofit field, so whichever builds it first decides what later calls get.
 */
package com.melvevia.murpayapp.ApiHits;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.CustomAlertDialog;
import com.melvevia.murpayapp.Util.RootedCheck.RootBeer;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Request code sent with the READ_PHONE_STATE permission request, so the permission result
     * callback receives 324 and can tell this request apart from others.
     */
    private static final int REQUEST_PERMISSIONS = 324;

    /**
     * Holds the application context rather than an activity, so this static field does not keep a
     * screen alive; getClient() throws until it is set.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }


    /**
     * Lazily built and shared by both getClient overloads; stays null until a build succeeds.
     */
    private static Retrofit retrofit = null;
    private static Retrofit retrofitTest = null;

    /**
     * Returns the cached instance when present; otherwise builds one whose HTTPS connections only
     * trust the bundled certificate, with one-minute read, connect and write timeouts.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            if (appContext == null) {
                throw new IllegalStateException(
                        "ApiClient not initialized. Call ApiClient.init(applicationContext) in Application.onCreate()");
            }

            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");

                // Pinned server certificate bundled as a raw resource
                InputStream caInput = appContext.getResources().openRawResource(com.melvevia.murpayapp.R.raw.murpay_in);

                Certificate ca = cf.generateCertificate(caInput);
                caInput.close();


                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty in-memory store; setCertificateEntry would
                // fail on a store that was never loaded.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("ca", ca);


                // Because the factory is initialised from this one-entry store, server chains are
                // accepted only if they lead to the bundled certificate, not to the system CAs.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());


                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // Level NONE makes the interceptor log nothing.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

                // The trust manager passed here is the same first entry the SSLContext was
                // initialised with, so OkHttp and the socket factory agree on what is trusted.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) tmf.getTrustManagers()[0])
                        .addInterceptor(loggingInterceptor)
                        .readTimeout(1, TimeUnit.MINUTES)
                        .connectTimeout(1, TimeUnit.MINUTES)
                        .writeTimeout(1, TimeUnit.MINUTES).build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(ApplicationConstant.INSTANCE.baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient)
                        .build();
            } catch (Exception e) {
                // Any failure while reading the certificate or building the client leaves retrofit
                // null, so this call returns null and the next call tries the whole build again.
                e.printStackTrace();
            }

        }
        return retrofit;
    }

    /**
     * Runs the SIM, VPN and root checks in that order on every call, even when a client is already
     * cached; the first one that fails shows its dialog and makes this return null.
     */
    public static Retrofit getClient(Activity activity) {
        if (!isSimAvailable(activity)) {
            new CustomAlertDialog(activity).showSimErrorDialog(activity.getResources().getString(R.string.sim_error_msg));
            return null;
        }


        if (isVpnConnected(activity)) {
            new CustomAlertDialog(activity).showVpnEnableDialog();
            return null;
        }

        if (isRootedDevice(activity)) {
            new CustomAlertDialog(activity).showSimErrorDialog(activity.getResources().getString(R.string.rooted_error_msg));
            return null;
        }

        if (retrofit == null) {
            if (appContext == null) {
                // Lets callers use this overload without calling init() first, since getClient()
                // below throws while appContext is null.
                init(activity);
            }
            // Building the pinned client first stores it in retrofit too; the builder below then
            // replaces that stored value.
            Retrofit pinned = getClient();
            if (pinned == null) {
                return null;
            }
            // Limits the client to one request in flight overall and per host; further enqueued
            // calls wait in the dispatcher queue.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            dispatcher.setMaxRequestsPerHost(1);
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // newBuilder copies the pinned client's settings, including its SSL socket factory and
            // trust manager, then raises every timeout to ten minutes and turns off automatic
            // retry after a connection failure.
            OkHttpClient client = ((OkHttpClient) pinned.callFactory()).newBuilder().addInterceptor(interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)).readTimeout(10, TimeUnit.MINUTES)
                    .connectTimeout(10, TimeUnit.MINUTES)
                    .writeTimeout(10, TimeUnit.MINUTES).dispatcher(dispatcher).retryOnConnectionFailure(false).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApplicationConstant.INSTANCE.baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return retrofit;
    }

    /**
     * Returns true when any network that is connected or connecting has type TYPE_VPN; for example
     * Wi-Fi plus a connected VPN yields true, Wi-Fi alone yields false.
     */
    public static boolean isVpnConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<NetworkInfo> networkInfoList = new ArrayList<>();
        Network[] allNetworks = connectivityManager.getAllNetworks();
        for (Network network : allNetworks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // Networks the system reports no info for, or that are neither connected nor
            // connecting, are left out of the check.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                networkInfoList.add(networkInfo);
            }
        }
        boolean vpnInUse = false;
        for (NetworkInfo networkInfo : networkInfoList) {
            vpnInUse |= networkInfo.getType() == ConnectivityManager.TYPE_VPN;
        }
        return vpnInUse;
    }

    /**
     * Returns true when the SIM state looks usable or, failing that, when any active subscription
     * reports a carrier name.
     */
    public static boolean isSimAvailable(Context myContext) {

        String[] simArray = myContext.getResources().getStringArray(R.array.nonActualDeviceSimArray);
        List<String> nonActualDeviceSimArray = new ArrayList<String>(Arrays.asList(simArray));
        TelephonyManager telephonyManager = (TelephonyManager) myContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperatorName();
        String simOperator = telephonyManager.getSimOperatorName();
        boolean isSimAvailable = false;
        boolean isNetworkOperator = false;
        // A non-empty network or SIM operator name found in the nonActualDeviceSimArray resource
        // sets isNetworkOperator, which skips both the SIM state switch and the subscription
        // fallback, so the method returns false.
        if ((networkOperator != null && !networkOperator.isEmpty()) && nonActualDeviceSimArray.contains(networkOperator)) {
            isNetworkOperator = true;
        } else if ((simOperator != null && !simOperator.isEmpty()) && nonActualDeviceSimArray.contains(simOperator)) {
            isNetworkOperator = true;
        } else {
            int simState = telephonyManager.getSimState();
            // ABSENT, NETWORK_LOCKED, PIN_REQUIRED, PUK_REQUIRED and UNKNOWN leave the result
            // false; READY and any state not listed here count as available.
            switch (simState) {
                case TelephonyManager.SIM_STATE_ABSENT:
                    break;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    break;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    break;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    break;
                case TelephonyManager.SIM_STATE_READY:
                    isSimAvailable = true;
                    break;
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    break;
                default:
                    isSimAvailable = true;
                    break;
            }
        }

        // With no usable SIM state, one active subscription carrying a carrier name is enough to
        // report a SIM as available.
        if (!isSimAvailable && !isNetworkOperator) {
            ArrayList<String> mSimInfoList = getNetworkProvider(myContext);
            if (mSimInfoList != null && mSimInfoList.size() > 0) {
                isSimAvailable = true;
            }
        }

        return isSimAvailable;
    }

    /**
     * Returns the carrier name of each active subscription in list order, or an empty list when
     * the READ_PHONE_STATE permission is not yet granted.
     */
    public static ArrayList<String> getNetworkProvider(final Context context) {
        final ArrayList<String> mSimInfoList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous, so this call still returns an empty list;
            // only a later call after the grant can read subscriptions.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PERMISSIONS);
        } else {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                List<SubscriptionInfo> subscription = SubscriptionManager.from(context).getActiveSubscriptionInfoList();

                for (int i = 0; i < subscription.size(); i++) {
                    SubscriptionInfo info = subscription.get(i);
                    mSimInfoList.add(info.getCarrierName().toString());
                }
            } catch (Exception ex) {
                // subscription list unavailable; return what was collected
            }
        }
        return mSimInfoList;
    }

    /**
     * Delegates entirely to RootBeer; a true result makes getClient(Activity) refuse to return a
     * client.
     */
    public static boolean isRootedDevice(Context context) {
        RootBeer rootBeer = new RootBeer(context);
        return rootBeer.isRooted();
    }
}
