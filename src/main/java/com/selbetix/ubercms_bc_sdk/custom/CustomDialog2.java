/*
 * Yes/no dialog tied to the Activity that opened it. Yes dismisses the dialog, then calls
 * removeImage if that Activity is one of the three screen types checked; for any other Activity,
 * yes only dismisses.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.CmsConfidencePetroleumAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciAgentScreen;
import com.selbetix.ubercms_bc_sdk.CmsIciciDenominationsScreen;
import com.selbetix.ubercms_bc_sdk.R;

/** Yes/no question before a photo is deleted: yes calls removeImage() on the screen that asked. */
public class CustomDialog2 extends Dialog {
    /**
     * Serves both as the dialog's context and as the target of the removeImage callback.
     */
    private final Activity activity;
    private final String msg;

    public CustomDialog2(Activity activity, String msg) {
        super(activity, R.style.CustomAlertDialog);
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_popup);
        ((TextView) findViewById(R.id.tv_message)).setText(msg);
        findViewById(R.id.btn_yes).setOnClickListener(view -> {
            // Dismissed first, so the dialog is already closed even if removeImage throws.
            dismiss();
            // Checked type by type, since these screens share no common type here that declares
            // removeImage.
            if (activity instanceof CmsIciciAgentScreen) {
                ((CmsIciciAgentScreen) activity).removeImage();
            } else if (activity instanceof CmsConfidencePetroleumAgentScreen) {
                ((CmsConfidencePetroleumAgentScreen) activity).removeImage();
            } else if (activity instanceof CmsIciciDenominationsScreen) {
                ((CmsIciciDenominationsScreen) activity).removeImage();
            }
        });
        // No only closes the dialog; no image is touched.
        findViewById(R.id.btn_no).setOnClickListener(view -> dismiss());
    }
}
