/*
 * Shows a panel of buttons, each of which opens one of the SDK's flow screens and then closes this
 * one. Every hop copies all extras of the launching intent and forwards the result, so the flow
 * screen answers whoever started this panel. The two QR buttons first parse the typed payload into
 * an IciciQrPostModel. They publish its cash details and the whole model through Globals, then
 * pass the raw payload on as the postmodel extra.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrResponse;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

/**
 * Where LoginScreen sends the host's launch (TYPE_REF other than 100): opens one of the SDK's flows
 * with the extras it reads. A QR collection starts from the scanned payload, the JSON of an
 * IciciQrPostModel. Like every hop of the SDK it hands the host's result on and finishes.
 */
public class CmsScreen extends Activity {
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_screen);
        findViewById(R.id.btn_reference).setOnClickListener(v -> open(ReferenceScreen.class));
        findViewById(R.id.btn_adani).setOnClickListener(v -> open(AdaniCustomerIdScreen.class));
        findViewById(R.id.btn_hero).setOnClickListener(v -> open(CmsHeroScreen.class));
        // Both QR buttons share openQr, which picks the agent screen from the clicked view's id.
        findViewById(R.id.btn_icici_qr).setOnClickListener(this::openQr);
        findViewById(R.id.btn_confidence_qr).setOnClickListener(this::openQr);
    }

    private void openQr(View button) {
        String payload = ((EditText) findViewById(R.id.et_qr_payload)).getText().toString().trim();
        IciciQrPostModel model = null;
        try {
            // Malformed JSON throws and is only logged, and an empty payload makes fromJson return
            // null, so both cases reach the alert below.
            model = gson.fromJson(payload, IciciQrPostModel.class);
        } catch (JsonParseException e) {
            Utils.logE(e);
        }
        if (model == null || model.getQrInfo() == null) {
            Utils.showSimpleAlert(this, "Please scan a valid QR code");
            return;
        }
        // Globals are written before the screen starts, so the next screen's onCreate can already
        // read them.
        Globals.qrInfo = model.getQrInfo();
        Globals.qrResponse = new IciciQrResponse();
        Globals.qrResponse.setData(model);
        // Any other id, here only btn_confidence_qr, leads to the Confidence Petroleum screen.
        Intent intent = intent(button.getId() == R.id.btn_icici_qr ? CmsIciciAgentScreen.class
                : CmsConfidencePetroleumAgentScreen.class);
        intent.putExtra("postmodel", payload);
        go(intent);
    }

    private void open(Class<? extends Activity> screen) {
        go(intent(screen));
    }

    private Intent intent(Class<? extends Activity> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtras(getIntent());
        // FORWARD_RESULT passes the next screen's result to this screen's caller; it works only
        // with startActivity and this screen finishing.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        return intent;
    }

    private void go(Intent intent) {
        startActivity(intent);
        finish();
    }
}
