/*
 * Verifies the customer's mobile number by OTP before an ICICI or Kotak transaction. The send-OTP
 * button is handed to MobileVerifyClickListener with this activity. sendOtp posts a number, and a
 * "001" reply locks the number and shows the OTP field. verify posts the number and the OTP, and a
 * "001" reply runs proceed. proceed starts the screen named by TransactionType with
 * FLAG_ACTIVITY_FORWARD_RESULT and finishes. Both requests share the Reply callback, whose
 * failures can reset status.
 */
package org.egram.aepslib.aeps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.R;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;
import org.egram.aepslib.api.AepsClient;
import org.egram.aepslib.api.AepsReply;
import org.egram.aepslib.api.AepsRequest;

import maha.MessageDialog;
import maha.MessageType;
import maha.MobileVerifyClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ICICI and Kotak: verifies the customer's mobile number with an OTP, then opens the transaction
 * screen named by the TransactionType extra, passing the dashboard's result request on. status is
 * "Exist" while an OTP may be asked for, "Sent" once one is out.
 */
public class MobileVerifyActivity extends AppCompatActivity {
    private View root;
    private EditText mobile, otp, customerName;
    /**
     * Starts as "Exist"; verify refuses to run until it is "Sent".
     */
    private String status = "Exist";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_mobile);
        root = findViewById(R.id.aeps_root);
        mobile = findViewById(R.id.aeps_mobile);
        otp = findViewById(R.id.aeps_otp);
        customerName = findViewById(R.id.aeps_customer_name);
        // Preset so that leaving with Back reports a cancellation; once proceed forwards the
        // result, the transaction screen answers instead.
        setResult(RESULT_CANCELED, DashboardActivity.canceled());
        findViewById(R.id.aeps_send_otp).setOnClickListener(new MobileVerifyClickListener(this));
        findViewById(R.id.aeps_submit).setOnClickListener(v -> verify());
    }

    /**
     * Static accessors let code outside the class read the private status, mobile field and root
     * view.
     */
    public static String getStatus(MobileVerifyActivity activity) {
        return activity.status;
    }

    public static EditText getMobileField(MobileVerifyActivity activity) {
        return activity.mobile;
    }

    public static View getRootView(MobileVerifyActivity activity) {
        return activity.root;
    }

    /**
     * Static, so the inner Reply is created with activity.new. status becomes "Sent" before the
     * server answers. If the OTP field never became visible, Reply.fail puts it back to "Exist",
     * so the send can be tried again.
     */
    public static void sendOtp(MobileVerifyActivity activity, String mobile) {
        AepsRequest request = AepsClient.request();
        request.mobile = mobile;
        activity.status = "Sent";
        AepsClient.api().sendOtp(request).enqueue(activity.new Reply(() -> {
            // Locking the field keeps verify reading the same number the OTP was sent to.
            activity.mobile.setEnabled(false);
            activity.otp.setVisibility(View.VISIBLE);
        }));
    }

    private void verify() {
        if (!status.equals("Sent")) {
            new MessageDialog().show(root, "Please verify the customer's mobile number first!", MessageType.ERROR);
            return;
        }
        AepsRequest request = AepsClient.request();
        // The number is sent with spaces removed and the OTP is trimmed; proceed runs only on a
        // "001" reply.
        request.mobile = mobile.getText().toString().replace(" ", "");
        request.otp = otp.getText().toString().trim();
        AepsClient.api().verifyOtp(request).enqueue(new Reply(this::proceed));
    }

    private void proceed() {
        String type = getIntent().getStringExtra("TransactionType");
        // Only these four type names are accepted. Any other value, including a missing extra,
        // shows the error and leaves this screen open.
        Class<?> screen = "IciciBalanceInquiryActivity".equals(type) ? IciciBalanceInquiryActivity.class
                : "IciciCashWithdrawActivity".equals(type) ? IciciCashWithdrawActivity.class
                : "KotakBalanceInquiryActivity".equals(type) ? KotakBalanceInquiryActivity.class
                : "KotakCashWithdrawActivity".equals(type) ? KotakCashWithdrawActivity.class : null;
        if (screen == null) {
            new MessageDialog().show(root, "Sorry, This service is not available right now!", MessageType.ERROR);
            return;
        }
        // FLAG_ACTIVITY_FORWARD_RESULT makes the transaction screen answer the dashboard's
        // request, which is why this screen finishes right after starting it.
        startActivity(new Intent(this, screen).putExtra("TransactionType", type)
                .putExtra("edit_mobile_verify", mobile.getText().toString().replace(" ", ""))
                .putExtra("customerName", customerName.getText().toString().trim())
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }

    /** Runs next on a "001" reply, else shows the server's message; a failed send may be asked again. */
    private class Reply implements Callback<AepsReply> {
        private final Runnable next;

        Reply(Runnable next) {
            this.next = next;
        }

        @Override
        public void onResponse(Call<AepsReply> call, Response<AepsReply> response) {
            // A null body, as Retrofit gives for an HTTP error status, falls back to a generic
            // message.
            if (response.body() != null && "001".equals(response.body().statusCode)) {
                next.run();
            } else {
                fail(response.body() != null ? response.body().message : "Something went wrong.Please try again later.");
            }
        }

        @Override
        public void onFailure(Call<AepsReply> call, Throwable t) {
            fail("Connection Problem.Please try again later.");
        }

        private void fail(String message) {
            // Once the OTP field is visible, a send has succeeded. status then stays "Sent", so a
            // failed verify can be retried with another OTP.
            if (otp.getVisibility() != View.VISIBLE) {
                status = "Exist";
            }
            new MessageDialog().show(root, message, MessageType.ERROR);
        }
    }
}
