/*
 * Stand-in for the PaySprint PPI-wallet SDK's screen, where the merchant runs wallet transfers at
 * PaySprint's servers (an outside service this project does not have). It answers at once from the
 * request: with the partner id, API key and merchant code there, RESULT_OK and a "response" naming
 * the merchant's session; without them RESULT_CANCELED, as when the user backs out.
 */
package it.services.pspwdmt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DmtHostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String merchant = request.getStringExtra("merchantCode");
        if (isEmpty(request.getStringExtra("partnerId")) || isEmpty(request.getStringExtra("partnerApiKey")) || isEmpty(merchant)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("response", "PPI wallet session of merchant " + merchant + " closed"));
        }
        finish();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
