/*
 * Sends every request through post. postData takes the super merchant id from the stored
 * preferences and sends no IMEI, while postDataLogin takes both from its caller. The returned
 * stream is the raw body, which the caller parses and closes. The pinned socket factory is built
 * once and shared by all later calls.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;

import com.selbetix.ubercms_bc_sdk.R;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * POSTs the SDK's JSON requests and returns the reply's body. Each request names the merchant
 * (merchantId, superMerchantId headers); the login-form calls also carry the device's IMEI. The
 * server's certificate is the one bundled as res/raw/murpay_in.pem, as the app's ApiClient pins it.
 */
public class HttpRequest {
    private static SSLSocketFactory socketFactory;

    public static InputStream postData(String url, String body, Context context) throws IOException {
        return post(url, body, context, null, new DataSource(context).shardPreferences.getValue("SUPER_MERCHANTID"));
    }

    public static InputStream postDataLogin(String url, String body, Context context, String imei, String superMerchantId)
            throws IOException {
        return post(url, body, context, imei, superMerchantId);
    }

    private static InputStream post(String url, String body, Context context, String imei, String superMerchantId)
            throws IOException {
        // openConnection does not connect yet, so the socket factory and headers below can still
        // be set. The request goes out when the body is written.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory(context));
        }
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The merchant id is the stored USERNAME_PREF value. setHeader leaves out any header whose
        // value is null, so a missing preference sends no merchantId header at all.
        setHeader(connection, "merchantId", new DataSource(context).shardPreferences.getValue("USERNAME_PREF"));
        setHeader(connection, "superMerchantId", superMerchantId);
        setHeader(connection, "deviceIMEI", imei);
        // Asking for gzip explicitly means HttpURLConnection hands the body back still compressed,
        // so the reader must unpack it, as parseResponseLogin does when told to.
        if (Utils.isGzipEnabled(context)) {
            connection.setRequestProperty("Accept-Encoding", "gzip");
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode waits for the status. From 400 up the body comes from the error stream,
        // so the server's error JSON can still be parsed.
        return connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
    }

    private static void setHeader(HttpURLConnection connection, String name, String value) {
        if (value != null) {
            connection.setRequestProperty(name, value);
        }
    }

    private static synchronized SSLSocketFactory socketFactory(Context context) throws IOException {
        if (socketFactory == null) {
            // The trust store holds only the bundled certificate, so a server presenting any other
            // chain fails the TLS handshake even if a system CA signed it.
            try (InputStream in = context.getResources().openRawResource(R.raw.murpay_in)) {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with nulls creates an empty store; without this, setCertificateEntry
                // throws.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), null);
                socketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                // Wrapped so callers catch only IOException. socketFactory stays null and the next
                // call tries again.
                throw new IOException(e);
            }
        }
        return socketFactory;
    }
}
