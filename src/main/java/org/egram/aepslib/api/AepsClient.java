package org.egram.aepslib.api;

import com.melvevia.murpayapp.ApiHits.ApiClient;

import maha.AppConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The AePS server's client, at AppConfig's base URL, over the host app's HTTP client (which trusts
 * the bundled server certificate). It also keeps the BC's credentials the dashboard was opened
 * with, which every request carries.
 */
public final class AepsClient {
    public static String bcId = "", userId = "", secretKey = "", cpid = "";
    private static Retrofit retrofit;

    private AepsClient() {
    }

    public static synchronized AepsApi api() {
        String baseUrl = AppConfig.getInstance().baseUrl;
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .client((OkHttpClient) ApiClient.getClient().callFactory())
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit.create(AepsApi.class);
    }

    /** A request carrying the BC's credentials. */
    public static AepsRequest request() {
        AepsRequest request = new AepsRequest();
        request.bcId = bcId;
        request.userId = userId;
        request.secretKey = secretKey;
        return request;
    }
}
