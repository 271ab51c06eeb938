/*
 * Static helpers used across the SDK's screens. Parsing reads a reply stream as UTF-8 JSON into
 * the given class with one shared Gson, unzipping it first when asked. Price formatting first
 * formats a number with US symbols and then regroups its digits the Indian way. One progress
 * dialog at a time is tracked in a static field.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

/** The SDK's shared helpers: logging, checks, dialogs, reply parsing, device ids and formats. */
public class Utils {
    private static final String TAG = "ubercms";
    /** Whether replies are asked for and read gzip-compressed (a setting; the stand-in sends plain JSON). */
    public static boolean gzipEnabled = false;
    private static final Gson gson = new Gson();
    private static ProgressDialog progressDialog;

    public static void logD(String msg) {
        // String.valueOf turns a null message into the text null, since Log rejects a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logE(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static boolean isValidString(String s) {
        // Whitespace counts as empty: "  " gives false and " a " gives true.
        return s != null && s.trim().length() > 0;
    }

    public static boolean isValidArrayList(ArrayList<?> list) {
        return list != null && !list.isEmpty();
    }

    public static void showSimpleAlert(Activity activity, String msg) {
        new CustomDialogRnfi(activity, msg, false, false).show();
    }

    /** The message dialog with CustomDialog's flags: close, then the screen it closes. */
    public static void showSimpleAlert(Activity activity, String msg, boolean close, boolean uber, boolean history,
                                       boolean denom, boolean ref) {
        new CustomDialog(activity, msg, close, uber, history, denom, ref).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static ProgressDialog getProgressDialog(Context context) {
        // Replaces the tracked dialog without dismissing one already showing, so
        // dismissProgressDialog reaches only the latest one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void dismissKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static Object parseResponse(InputStream in, Class<?> cls) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Closing the reader also closes the stream passed in. An empty body gives null from
            // Gson rather than an exception.
            return gson.fromJson(reader, cls);
        }
    }

    public static Object parseResponse(InputStream in, Class<?> cls, Context context) throws IOException {
        return parseResponse(in, cls);
    }

    public static Object parseResponseLogin(InputStream in, Class<?> cls, boolean gzip, Context context) throws IOException {
        // With gzip set, the GZIPInputStream constructor reads the header at once. It throws a
        // ZipException, which is an IOException, when the body is not gzip.
        return parseResponse(gzip ? new GZIPInputStream(in) : in, cls);
    }

    public static boolean isGzipEnabled(Context context) {
        return gzipEnabled;
    }

    public static String getUniqueDeviceId(Context context) {
        // ANDROID_ID is per device, and on Android 8 and later it is also per app signing key and
        // user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Apps cannot read the IMEI on Android 10 and later: the device's own id stands for it. */
    public static String getImei(Context context) {
        return getUniqueDeviceId(context);
    }

    public static String getDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on each call, since the class is not thread-safe.
        // Locale.US keeps digits and month names in English.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static int round(double value) {
        // Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
        return (int) Math.round(value);
    }

    public static String getFormattedPrice(double value) {
        // For example, 1234567.5 formats as 1234567.50 and is grouped to 12,34,567.50.
        // DecimalFormat rounds half-even, so 0.125 gives 0.12.
        return groupIndian(getFormattedPrice(value, "0.00"));
    }

    public static String getFormattedPrice(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String getFormattedPrice2(double value) {
        // "0.##" drops zero decimals: 1000 gives 1,000 and 1234.5 gives 1,234.5.
        return groupIndian(getFormattedPrice(value, "0.##"));
    }

    /** Groups the integer digits of a plain formatted number as 12,34,567 (three, then twos). */
    public static String groupIndian(String s) {
        // Trace for 1234567.00: end is 7 and the builder starts as .00. Digits go in from the
        // right, with a comma before the fourth digit and before every second one after it, giving
        // 12,34,567.00. A leading minus is skipped here and put back at the end.
        int start = s.startsWith("-") ? 1 : 0;
        int dot = s.indexOf('.');
        int end = dot < 0 ? s.length() : dot;
        StringBuilder sb = new StringBuilder(s.substring(end));
        for (int i = end - 1, n = 0; i >= start; i--, n++) {
            if (n == 3 || (n > 3 && (n - 3) % 2 == 0)) {
                sb.insert(0, ',');
            }
            sb.insert(0, s.charAt(i));
        }
        return s.substring(0, start) + sb;
    }

    /** Plays a raw sound once; a device that cannot play it stays silent. */
    public static void playAudioList(Context context, int audioId) {
        try {
            MediaPlayer player = MediaPlayer.create(context, audioId);
            // MediaPlayer.create returns null when the sound cannot be prepared, so this line then
            // throws and the catch below logs it. On completion the player releases itself.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (Exception e) {
            logE(e);
        }
    }
}
