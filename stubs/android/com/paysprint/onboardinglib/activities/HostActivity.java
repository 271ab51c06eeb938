/*
 * Stand-in for the PaySprint onboarding SDK's screen, which onboards a merchant at PaySprint's
 * servers (an outside service this project does not have). It answers at once from the request:
 * onboarded (status true) when the partner id, API key and merchant code are there, else the field
 * that is missing; with the result extras the caller reads (status, message, response).
 */
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String missing = null;
        for (String key : new String[]{"pId", "pApiKey", "mCode", "mobile"}) {
            String value = request.getStringExtra(key);
            if (missing == null && (value == null || value.isEmpty())) {
                missing = key;
            }
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("status", missing == null)
                .putExtra("response", missing == null ? 1 : 0)
                .putExtra("message", missing == null ? "Merchant " + request.getStringExtra("mCode") + " onboarded"
                        : "Missing " + missing));
        finish();
    }
}
