package com.melvevia.murpayapp.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import maha.AppConfig;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.StandInServer;

/**
 * The test's side of the device: the stand-in server on a free port, the app pointed at it, and a
 * logged-in agent stored where the app reads it.
 */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    /**
     * Starts the server once and points the app's, the AePS screens' and the cash-management SDK's
     * base URLs at it before the first request.
     */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer(0);
            ApplicationConstant.INSTANCE.baseUrl = "https://localhost:" + server.port() + "/";
            AppConfig.getInstance().baseUrl = ApplicationConstant.INSTANCE.baseUrl;
            FingPayUtils.baseUrl = ApplicationConstant.INSTANCE.baseUrl;
            // On a device Retrofit answers on the main thread; it decides so from the VM's name,
            // which the JVM under Robolectric does not give. OkHttp keeps its JVM platform.
            okhttp3.internal.platform.Platform.Companion.get();
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                ApiClient.getClient();
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        return server;
    }

    /** Logs in through the server as the app's login screen does and stores its answer. */
    public static JsonObject login(String mobile, String password) throws Exception {
        server();
        JsonObject body = new JsonObject();
        body.addProperty("mobileNo", mobile);
        body.addProperty("password", password);
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        Request request = new Request.Builder().url(ApplicationConstant.INSTANCE.baseUrl + "App/Login")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        String answer;
        try (Response response = client.newCall(request).execute()) {
            answer = response.body().string();
        }
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.set(ApplicationConstant.INSTANCE.LoginPref, answer);
        preferences.set(ApplicationConstant.INSTANCE.DeviceIdPref, "test-device");
        preferences.set(ApplicationConstant.INSTANCE.DeviceSerialNumberPref, "test-serial");
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
    }

    /** Runs the main looper until condition holds, as the device would while a request is out. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The message of the newest message dialog, once one is showing. */
    public static String dialogMessage() throws InterruptedException {
        waitFor(() -> message(ShadowDialog.getLatestDialog()) != null);
        return message(ShadowDialog.getLatestDialog()).getText().toString();
    }

    private static TextView message(Dialog dialog) {
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null || message.length() == 0 ? null : message;
    }

    /** The item view at position, once the list has been laid out as on a screen. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Waits until a message dialog with this text has been shown. */
    public static void shown(String message) throws InterruptedException {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(android.R.id.message) != null
                && message.equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())));
    }

    /** Taps a button of the newest showing message dialog. */
    public static void press(int which) throws InterruptedException {
        waitFor(() -> dialogWith(android.R.id.message) instanceof AlertDialog);
        ((AlertDialog) dialogWith(android.R.id.message)).getButton(which).performClick();
        waitFor(() -> true);
    }

    /** Lets the requests a test left running answer on its own screens, so that none lands in the next test. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        do {
            waitFor(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            waitFor(() -> true);
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() != 0);
    }
}
