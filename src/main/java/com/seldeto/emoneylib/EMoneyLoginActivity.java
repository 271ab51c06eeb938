package com.seldeto.emoneylib;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.emoneylib.AEPS.AEPSA;
import com.seldeto.emoneylib.MicroATM.MAA;
import com.seldeto.emoneylib.Object.SDRes;
import com.seldeto.emoneylib.Utils.LoaderDialog;
import com.seldeto.emoneylib.Utils.Utility;

/**
 * The SDK's entry screen. The host starts it for a result with the outlet's login (USER_ID,
 * OUTLET_ID, PARTNER_ID, PIN) and the SERVICE_TYPE; it fetches the outlet's SD details, opens the
 * service's screen with them and hands that screen's result back to the host.
 */
public class EMoneyLoginActivity extends AppCompatActivity {
    /** The host's operator types of the micro-ATM and AePS services. */
    static final int SERVICE_MICRO_ATM = 44, SERVICE_AEPS = 22;
    private static final int REQUEST_SERVICE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Login");
        if (savedInstanceState != null) {
            return; // the service screen is already open
        }
        Intent in = getIntent();
        int service = in.getIntExtra("SERVICE_TYPE", 0);
        if (service != SERVICE_MICRO_ATM && service != SERVICE_AEPS) {
            // only the micro-ATM and AePS screens are part of this SDK build
            Utility.INSTANCE.setResultData(this, false, "Service not available",
                    "Service " + service + " is not available", 204, true);
            return;
        }
        AlertDialog loader = LoaderDialog.INSTANCE.getLoader(this);
        loader.setCancelable(false);
        loader.show();
        Utility.INSTANCE.GetOutletSDKDetail(this, in.getIntExtra("USER_ID", 0), in.getStringExtra("PIN"),
                in.getIntExtra("OUTLET_ID", 0), in.getIntExtra("PARTNER_ID", 0), loader, false, response -> {
                    SDRes res = (SDRes) response;
                    if (res.getStatuscode() != 1 || res.getData() == null) {
                        Utility.INSTANCE.setResultData(this, false, "" + res.getMsg(), "Outlet details not found", 202, false);
                        return;
                    }
                    startActivityForResult(new Intent(this, service == SERVICE_AEPS ? AEPSA.class : MAA.class).putExtras(in)
                            .putExtra("SDKType", res.getSdkType())
                            .putExtra("SDKDetails", res.getData()), REQUEST_SERVICE);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SERVICE) {
            setResult(resultCode, data);
            finish();
        }
    }
}
