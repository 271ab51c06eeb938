/*
 * Reuses the capture screen only to choose a device. onCreate hides the customer fields, lists
 * five devices with their RD service packages, and turns the submit button into a register button.
 * When rdInstalled reports the selected device's service as installed, a click stores that package
 * under DEVICE_PREF in the private "aeps" preferences, shows a toast and closes the screen.
 */
package org.egram.aepslib.aeps;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import org.egram.aepslib.R;

import maha.ChangeDeviceEvoluteInstallListener;
import maha.ChangeDeviceRegisterInstallListener;
import maha.ChangeDeviceSecugenInstallListener;
import maha.MantraDriverInstallListener;
import maha.SclDriverInstallListener;

/**
 * Chooses the fingerprint device the transaction screens start with. A device whose RD service is
 * not installed is offered for install instead.
 */
public class ChangeDeviceRegisterActivity extends AepsCaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.aeps_change_device);
        // Registering a device needs no customer data, so all four input fields are hidden.
        for (View field : new View[]{bankName, customerName, aadhaar, amount}) {
            field.setVisibility(View.GONE);
        }
        device("Mantra", "com.mantra.rdservice", new MantraDriverInstallListener(this));
        device("Morpho", "com.scl.rdservice", new SclDriverInstallListener(this));
        device("Secugen", "com.secugen.rdservice", new ChangeDeviceSecugenInstallListener(this));
        device("Evolute", "com.evolute.rdservice", new ChangeDeviceEvoluteInstallListener(this));
        device("Startek", "com.acpl.registersdk", new ChangeDeviceRegisterInstallListener(this));
        ((android.widget.Button) findViewById(R.id.aeps_submit)).setText(R.string.aeps_register);
        findViewById(R.id.aeps_submit).setOnClickListener(v -> {
            // If the service is missing, the click goes no further here: nothing is saved and the
            // screen stays open.
            if (rdInstalled()) {
                getSharedPreferences("aeps", MODE_PRIVATE).edit().putString(DEVICE_PREF, selectedPackage()).apply();
                Toast.makeText(this, device.getSelectedItem() + " registered", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected String pidKey() {
        return "pidData";
    }

    /**
     * Registering captures no fingerprint, so received PID data is not sent anywhere.
     */
    @Override
    protected void onCaptured(String pidData) {
    }

    public static View getParentLayout(ChangeDeviceRegisterActivity activity) {
        return activity.root;
    }
}
