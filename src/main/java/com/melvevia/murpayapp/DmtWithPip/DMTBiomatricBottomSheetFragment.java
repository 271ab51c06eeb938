/*
 * Collects a 12-digit number, an OTP when one is required, a chosen capture device and a consent
 * tick in a bottom sheet that cannot be cancelled. It then starts an external capture app with a
 * PID options XML, checks the XML it sends back, and hands that reply to the host through
 * BottomSheetCallBack. The host must call setData before the sheet is shown, because the views,
 * the wadh values and the callback all come from there. A tap on a device view sets
 * selectedDevicePos. fetchDetaill validates the input and routes that index to readDevice or
 * readFace, which launch through the shared result launcher. activityResult then picks the reply
 * extra, and pidData parses it and calls onClickCapture. hideLoader and setError let the host
 * reset the sheet once its own request ends.
 */
package com.melvevia.murpayapp.DmtWithPip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.melvevia.murpayapp.Api.Object.PidDataResp;
import com.melvevia.murpayapp.R;

import java.io.ByteArrayInputStream;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class DMTBiomatricBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Read only in onCreateView, so it must be set through setData before the view exists.
     * Changing it later does not show or hide the OTP field.
     */
    private boolean isOTPRequired;
    /**
     * Context for colour lookups and one toast. It is set only by setData, so it is null in an
     * instance the framework rebuilt.
     */
    Activity mActivity;
    /**
     * Receives the captured XML. It may be null; pidData checks it before calling.
     */
    BottomSheetCallBack mBottomSheetCallBack;
    View clickText;
    TextView senderNum, errorTv,evoluteTv;
    AppCompatEditText etAadharNo, etOtp;
    AppCompatTextView otpLabel;
    /**
     * When wadhValue is non-empty it is placed in the wadh attribute of the fingerprint options.
     * wadhFace is required by readFace, which refuses to start a face capture when it is null or
     * empty.
     */
    String senderNumber, wadhValue,wadhFace;
    CheckBox checkBox;
    /**
     * Shown together while a capture or the host's follow-up request is pending. clickText and
     * fingerprintIcon are hidden for the same period.
     */
    View progress, loaderText;
    View errorView;
    ImageView fingerprintIcon;
    View closeIv;
    /**
     * nextBioTv acts as the label of the face entry (index 7); the face handler highlights it
     * because no separate face text view exists.
     */
    TextView mantraTv, morphoTv, morphoL1Tv, startekTv, nextBioTv, precisionTv,mantraL1Tv,secugenTv,tatvikTv;
    /**
     * Ten selectable device rows. Each click handler in onCreateView highlights one row and clears
     * the other nine.
     */
    LinearLayout mantraView, morphoView, morphoL1View, startekView,precisionView,mantraL1View,secugenView,evoluteView,faceView,tatvikView;
    // Index of the chosen capture device, -1 while none is selected
    private int selectedDevicePos = -1;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. Every capture launch in readDevice and readFace goes through this
     * launcher, so activityResult handles each reply.
     */
    ActivityResultLauncher<Intent> startActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        activityResult(result.getResultCode(), result.getData());
    });

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog in
        // onCreateDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A sheet the framework recreated (after a rotation) never got setData's activity,
        // callback and wadh values, so it closes; looking the sender up again opens a new one.
        if (mActivity == null) {
            dismiss();
        }
        // On show, the sheet container is made transparent so the layout's own background shape is
        // what appears. It is also forced to the expanded state, so the whole form is visible
        // without dragging.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            View bottomSheetInternal = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            bottomSheetInternal.setBackgroundResource(android.R.color.transparent);
            if (bottomSheetInternal != null) {
                BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }


    /**
     * The framework needs a public no-argument constructor to rebuild the fragment. Data arrives
     * through setData rather than arguments, which is why a rebuilt instance dismisses itself.
     */
    public DMTBiomatricBottomSheetFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_dmt_biomatric_bottomsheet, container, false);
        // Back presses and outside taps no longer close the sheet. Only closeIv, or a dismiss from
        // the host, ends it.
        setCancelable(false);

        clickText = rootView.findViewById(R.id.clickText);
        senderNum = rootView.findViewById(R.id.sender_num);
        etAadharNo = rootView.findViewById(R.id.etAadharNo);
        otpLabel = rootView.findViewById(R.id.otpLabel);
        etOtp = rootView.findViewById(R.id.etOtp);
        checkBox = rootView.findViewById(R.id.checkBox);
        progress = rootView.findViewById(R.id.progress);
        loaderText = rootView.findViewById(R.id.loaderText);
        errorView = rootView.findViewById(R.id.errorView);
        errorTv = rootView.findViewById(R.id.errorTv);
        fingerprintIcon = rootView.findViewById(R.id.fingerprintIcon);

        closeIv = rootView.findViewById(R.id.closeIv);

        mantraView = rootView.findViewById(R.id.mantraView);
        morphoView = rootView.findViewById(R.id.morphoView);
        morphoL1View = rootView.findViewById(R.id.morphoL1View);
        tatvikView=rootView.findViewById(R.id.tatvikView);
        startekView = rootView.findViewById(R.id.startekView);

        mantraL1View=rootView.findViewById(R.id.mantraL1View);
        precisionView=rootView.findViewById(R.id.precisionView);
        secugenView=rootView.findViewById(R.id.secugenView);
        evoluteView=rootView.findViewById(R.id.evoluteView);
        faceView=rootView.findViewById(R.id.faceView);


        mantraTv = rootView.findViewById(R.id.mantraTv);
        morphoTv = rootView.findViewById(R.id.morphoTv);
        morphoL1Tv = rootView.findViewById(R.id.morphoL1Tv);
        tatvikTv=rootView.findViewById(R.id.tatvikTv);
        startekTv = rootView.findViewById(R.id.startekTv);

        mantraL1Tv= rootView.findViewById(R.id.mantraL1Tv);
        precisionTv=rootView.findViewById(R.id.precisionTv);
        secugenTv=rootView.findViewById(R.id.secugenTv);
        evoluteTv=rootView.findViewById(R.id.evoluteTv);
        nextBioTv=rootView.findViewById(R.id.nextBioTv);

        // Shows the value given to setData; a null number leaves the view empty.
        senderNum.setText(senderNumber);

        closeIv.setOnClickListener(view -> dismiss());
        // The fingerprint icon is the single entry point for validation and capture.
        fingerprintIcon.setOnClickListener(view -> fetchDetaill());

        // OTP visibility is decided once here. fetchDetaill later checks the field's visibility,
        // not isOTPRequired, so the view state is what decides whether an OTP is demanded.
        if (isOTPRequired) {
            otpLabel.setVisibility(View.VISIBLE);
            etOtp.setVisibility(View.VISIBLE);
        } else {
            otpLabel.setVisibility(View.GONE);
            etOtp.setVisibility(View.GONE);
        }

        // All ten device handlers follow one pattern. If the row is not already selected, they
        // store its index, hide any error and give the row the primary border. They pass 0 to
        // clear the other rows' backgrounds, colour this label primary and the rest grey. Tapping
        // the selected row again does nothing. For example, a tap on this row stores 0, and
        // fetchDetaill then launches the matching app with readDevice's own default options.
        mantraView.setOnClickListener(view -> {
            if (selectedDevicePos != 0) {
                selectedDevicePos = 0;
                errorView.setVisibility(View.GONE);
                mantraView.setBackgroundResource(R.drawable.rounded_primary_border);
                morphoView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
            }
        });

        // Index 1. fetchDetaill builds a wadh-aware options string for this index and passes it to
        // readDevice, overriding that method's default.
        morphoView.setOnClickListener(view -> {
            if (selectedDevicePos != 1) {
                selectedDevicePos = 1;
                errorView.setVisibility(View.GONE);
                morphoView.setBackgroundResource(R.drawable.rounded_primary_border);
                mantraView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

            }
        });


        // Index 2. Captured with readDevice's own default options, since fetchDetaill passes null.
        tatvikView.setOnClickListener(view -> {
            if (selectedDevicePos != 2) {
                selectedDevicePos = 2;
                errorView.setVisibility(View.GONE);
                tatvikView.setBackgroundResource(R.drawable.rounded_primary_border);
                morphoView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

            }
        });

        // Index 3. Also captured with readDevice's default options.
        startekView.setOnClickListener(view -> {
            if (selectedDevicePos != 3) {
                selectedDevicePos = 3;
                errorView.setVisibility(View.GONE);
                startekView.setBackgroundResource(R.drawable.rounded_primary_border);
                morphoView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));


                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
            }
        });

        // Index 8. Its number is out of layout order, so any change to these indices must also
        // change the matching branch in fetchDetaill.
        mantraL1View.setOnClickListener(view -> {
            if (selectedDevicePos != 8) {
                selectedDevicePos = 8;
                errorView.setVisibility(View.GONE);
                mantraL1View.setBackgroundResource(R.drawable.rounded_primary_border);
                precisionView.setBackgroundResource(0);
                morphoView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));


                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
            }
        });

        // Index 9. It shares index 1's handling: fetchDetaill builds the same options string for
        // it, with wadh when one is set.
        morphoL1View.setOnClickListener(view -> {
            if (selectedDevicePos != 9) {
                selectedDevicePos = 9;
                errorView.setVisibility(View.GONE);
                morphoL1View.setBackgroundResource(R.drawable.rounded_primary_border);
                mantraL1View.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                morphoView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
            }
        });

        // Index 4 can be selected like the others, but fetchDetaill only shows a toast for it. No
        // capture starts and the loader is not shown.
        precisionView.setOnClickListener(view -> {
            if (selectedDevicePos != 4) {
                selectedDevicePos = 4;
                errorView.setVisibility(View.GONE);
                precisionView.setBackgroundResource(R.drawable.rounded_primary_border);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                morphoView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));


            }
        });

        // Index 5. Captured through readDevice with its default options.
        secugenView.setOnClickListener(view -> {
            if (selectedDevicePos != 5) {
                selectedDevicePos = 5;
                errorView.setVisibility(View.GONE);
                secugenView.setBackgroundResource(R.drawable.rounded_primary_border);
                morphoView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
            }
        });

        // Index 6. Captured through readDevice with its default options.
        evoluteView.setOnClickListener(view -> {
            if (selectedDevicePos != 6) {
                selectedDevicePos = 6;
                errorView.setVisibility(View.GONE);
                evoluteView.setBackgroundResource(R.drawable.rounded_primary_border);
                morphoView.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                faceView.setBackgroundResource(0);

                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
            }
        });

        // Index 7 is the face capture. fetchDetaill sends it to readFace, and activityResult reads
        // its reply from a different extra than the fingerprint apps.
        faceView.setOnClickListener(view -> {
            if (selectedDevicePos != 7) {
                selectedDevicePos = 7;
                errorView.setVisibility(View.GONE);
                faceView.setBackgroundResource(R.drawable.rounded_primary_border);
                morphoView.setBackgroundResource(0);
                secugenView.setBackgroundResource(0);
                tatvikView.setBackgroundResource(0);
                startekView.setBackgroundResource(0);
                mantraL1View.setBackgroundResource(0);
                morphoL1View.setBackgroundResource(0);
                precisionView.setBackgroundResource(0);
                mantraView.setBackgroundResource(0);
                evoluteView.setBackgroundResource(0);

                nextBioTv.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                secugenTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                tatvikTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                startekTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));

                mantraL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                morphoL1Tv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                precisionTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                mantraTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
                evoluteTv.setTextColor(ContextCompat.getColor(mActivity, R.color.grey));
            }
        });

        // Ticking the box clears an error that is showing. Unticking shows nothing, because
        // missing consent is only reported when fetchDetaill runs.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)
                errorView.setVisibility(View.GONE);
        });

        return rootView;

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure. The order is number length,
     * OTP, device choice, then consent, so with no device and no consent only the device message
     * appears. Only after every check passes does it switch to the loader and start the capture
     * for selectedDevicePos.
     */
    void fetchDetaill() {

        // Only the length is checked. An 11-character entry sets the field error, moves focus
        // there and returns before any other check.
        if (etAadharNo.getText().length() != 12) {
            etAadharNo.setError("Please enter valid 12 digits AADHAR number");
            etAadharNo.requestFocus();
            return;
        }

        // The OTP is demanded only when its field is visible, that is, when isOTPRequired was true
        // at view creation. It must then be exactly 6 characters.
        if (etOtp.getVisibility() == View.VISIBLE) {
            if (etOtp.getText().length() != 6) {
                etOtp.setError("Please enter valid OTP");
                etOtp.requestFocus();
                return;
            }
        }

        if (selectedDevicePos == -1) {
            errorView.setVisibility(View.VISIBLE);
            errorTv.setText("Please select any one device");
            return;
        }

        if (!checkBox.isChecked()) {
            errorView.setVisibility(View.VISIBLE);
            errorTv.setText("Please check consent");
            return;
        }

        // Clears errors left from earlier failed attempts before the loader replaces the tap
        // target.
        etAadharNo.setError(null);
        etOtp.setError(null);
        errorView.setVisibility(View.GONE);

        // The fallback options for indices 1 and 9 when no wadh is set. Unlike readDevice's own
        // default, it has a fixed CustOpts parameter name and no pgCount or pTimeout attributes.
        String defaultPIDOption = "<?xml version=\"1.0\"?>" +
                " <PidOptions ver=\"1.0\">" +
                " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" posh=\"UNKNOWN\" env=\"P\" />" +
                " <CustOpts><Param name=\"marphokey\" value=\"\" /></CustOpts>" +
                " </PidOptions>";

        // Each capturing branch hides the tap target and shows the loader before launching.
        // activityResult, or the not-installed path inside readDevice, brings them back.
        if (selectedDevicePos == 0) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            readDevice("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity", "Mantra", null);
        } else if (selectedDevicePos == 1) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            String extraOption = null;
            // A non-null extraOption wins over defaultPIDOption. Either way readDevice receives a
            // non-empty pidOption, so its own default is never used for this index.
            if (wadhValue != null && !wadhValue.isEmpty()) {
                extraOption = "<?xml version=\"1.0\"?>" +
                        " <PidOptions ver=\"1.0\">" +
                        " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"" + wadhValue + "\" posh=\"UNKNOWN\" env=\"P\" />" +
                        " <CustOpts><Param name=\"marphokey\" value=\"\" /></CustOpts>" +
                        " </PidOptions>";
            }
            readDevice("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity", "Marpho", extraOption != null ? extraOption : defaultPIDOption);
        }else if (selectedDevicePos == 2) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            readDevice("com.tatvik.bio.tmf20", "com.tatvik.bio.tmf20.RDMainActivity", "Tatvik",null);
        } else if (selectedDevicePos == 3) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            readDevice("com.acpl.registersdk", "com.acpl.registersdk.MainActivity", "Startek",null);
        } else if (selectedDevicePos == 4) {
            // No loader is shown here, so the sheet stays ready for another choice.
            Toast.makeText(getActivity(),"Coming Soon",Toast.LENGTH_SHORT).show();
        }else if (selectedDevicePos == 5) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            readDevice("com.secugen.rdservice", "com.secugen.rdservice.Capture", "Secugen",null);
        } else if (selectedDevicePos == 6) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            readDevice("com.evolute.rdservice", "com.evolute.rdservice.RDserviceActivity", "Evolute",null);
        }else if (selectedDevicePos == 7) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            // The face path uses wadhFace instead of wadhValue and builds its own options inside
            // readFace.
            readFace();
        }else if (selectedDevicePos == 8) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            readDevice("com.mantra.mfs110.rdservice", "com.mantra.mfs110.rdservice.RDServiceActivity", "Mantra L1",null);
        }else if (selectedDevicePos == 9) {
            clickText.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
            loaderText.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            String extraOption = null;
            if (wadhValue != null && !wadhValue.isEmpty()) {
                extraOption = "<?xml version=\"1.0\"?>" +
                        " <PidOptions ver=\"1.0\">" +
                        " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" otp=\"\" wadh=\"" + wadhValue + "\" posh=\"UNKNOWN\" env=\"P\" />" +
                        " <CustOpts><Param name=\"marphokey\" value=\"\" /></CustOpts>" +
                        " </PidOptions>";
            }
            // Mirrors index 1: the same options string, but a different package and activity.
            readDevice("com.idemia.l1rdservice", "com.morpho.registerdeviceservice.CaptureAndInfoActivity", "Marpho L1", extraOption != null ? extraOption : defaultPIDOption);
        }
    }

    /**
     * Starts a face capture only when wadhFace is non-empty; otherwise it shows a toast and
     * returns. If the capture app's package is missing, the tap target comes back and the store
     * prompt opens.
     */
    private void readFace() {
        if (wadhFace != null && !wadhFace.isEmpty()) {

            boolean isAppInstalled = isPackageInstalled("in.gov.uidai.facerd", getActivity().getPackageManager());
            if (isAppInstalled) {
                // Start face registered device capture
                String riUrl = "in.gov.uidai.facerd";
                // Unlike the fingerprint options, this sets fCount to 0 with iCount and pCount at
                // 1, a 15000 ms timeout, and wadh taken from wadhFace.
                String PID_OPTIONS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                        "<PidOptions ver=\"2.0\" env=\"P\">\n" +
                        "    <Opts fCount=\"0\" fType=\"1\" iCount=\"1\" iType=\"1\" pCount=\"1\" pType=\"0\" format=\"\" pidVer=\"2.0\" timeout=\"15000\" otp=\"\" wadh=\""+wadhFace+"\" posh=\"\" />\n" +
                        "    <CustOpts>\n" +
                        "        <Param name=\"txnId\" value=\"76435891\"/>\n" +
                        "        <Param name=\"purpose\" value=\"auth\"/>\n" +
                        "        <Param name=\"language\" value=\"en\"/>\n" +
                        "    </CustOpts>\n" +
                        "</PidOptions>";
                // An implicit intent limited to one package through setPackage, so only that app
                // can answer the capture action. The options travel under the "request" extra, and
                // the reply comes back under "response".
                Intent intent = new Intent();
                intent.setPackage(riUrl);
                intent.setAction("in.gov.uidai.rdservice.face.CAPTURE");
                intent.putExtra("request", PID_OPTIONS);
                startActivityForResult.launch(intent);
            } else {
                // The tap target must be restored before the prompt; otherwise the loader would
                // stay up with no capture running.
                clickText.setVisibility(View.VISIBLE);
                fingerprintIcon.setVisibility(View.VISIBLE);
                loaderText.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                openServiceOnPlay("Aadhar Face RD","in.gov.uidai.facerd");
            }
        } else {
            Toast.makeText(mActivity, "Service currently unavailable!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Targets a package by action only, letting the system choose the capture activity within that
     * package. The CustOpts parameter name is built from deviceName plus "key", so a deviceName of
     * X gives the parameter name Xkey.
     */
    private void readDevice(String uriPrefix, String deviceName) {
        errorView.setVisibility(View.GONE);
        boolean isAppInstalled = isPackageInstalled(uriPrefix, getActivity().getPackageManager());
        if (isAppInstalled) {
            String PID_OPTIONS = "<?xml version=\"1.0\"?>" +
                    " <PidOptions ver=\"1.0\">" +
                    " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" pgCount=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" pTimeout=\"20000\" posh=\"UNKNOWN\" env=\"P\" ></Opts>" +
                    " <CustOpts><Param name=\"" + deviceName + "key\" value=\"\" /></CustOpts>" +
                    " </PidOptions>";

            // When a wadh value exists, the whole options string is rebuilt with a wadh attribute;
            // the Opts values are otherwise unchanged.
            if (wadhValue != null && !wadhValue.isEmpty()) {
                PID_OPTIONS = "<?xml version=\"1.0\"?>" +
                        " <PidOptions ver=\"1.0\">" +
                        " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" pgCount=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" pTimeout=\"20000\" wadh=\""+wadhValue+"\" posh=\"UNKNOWN\" env=\"P\" ></Opts>" +
                        " <CustOpts><Param name=\"" + deviceName + "key\" value=\"\" /></CustOpts>" +
                        " </PidOptions>";
            }

            // The fingerprint capture action; the options go under the "PID_OPTIONS" extra.
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setPackage(uriPrefix);
            intent.putExtra("PID_OPTIONS", PID_OPTIONS);
            startActivityForResult.launch(intent);
        } else {
            clickText.setVisibility(View.VISIBLE);
            fingerprintIcon.setVisibility(View.VISIBLE);
            loaderText.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            openServiceOnPlay(deviceName, uriPrefix);
        }
    }

    /**
     * Like the two-argument form, but it names the exact activity through ComponentName and
     * accepts a ready options string. A caller's non-empty pidOption is used as is. Otherwise the
     * default is built from deviceName, with wadh added when wadhValue is non-empty.
     */
    private void readDevice(String packageName, String activityName, String deviceName, String pidOption) {
        errorView.setVisibility(View.GONE);
        boolean isAppInstalled = isPackageInstalled(packageName, getActivity().getPackageManager());
        if (isAppInstalled) {
            String defaultPIDOption = "<?xml version=\"1.0\"?>" +
                    " <PidOptions ver=\"1.0\">" +
                    " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" pgCount=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" pTimeout=\"20000\" posh=\"UNKNOWN\" env=\"P\" ></Opts>" +
                    " <CustOpts><Param name=\"" + deviceName + "key\" value=\"\" /></CustOpts>" +
                    " </PidOptions>";

            if (wadhValue != null && !wadhValue.isEmpty()) {
                defaultPIDOption = "<?xml version=\"1.0\"?>" +
                        " <PidOptions ver=\"1.0\">" +
                        " <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" pgCount=\"2\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" pTimeout=\"20000\" wadh=\"" + wadhValue + "\" posh=\"UNKNOWN\" env=\"P\" ></Opts>" +
                        " <CustOpts><Param name=\"" + deviceName + "key\" value=\"\" /></CustOpts>" +
                        " </PidOptions>";
            }

            // An empty pidOption counts as absent, so passing "" behaves the same as passing null.
            String PID_OPTIONS = pidOption == null || pidOption.isEmpty() ? defaultPIDOption : pidOption;

            Intent intent = new Intent();
            // The explicit component picks the activity; the action and the "PID_OPTIONS" extra
            // carry the request the capture app reads.
            intent.setComponent(new ComponentName(packageName, activityName));
            intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.putExtra("PID_OPTIONS", PID_OPTIONS);
            startActivityForResult.launch(intent);
        } else {
            clickText.setVisibility(View.VISIBLE);
            fingerprintIcon.setVisibility(View.VISIBLE);
            loaderText.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            openServiceOnPlay(deviceName, packageName);
        }
    }

    /**
     * Shows a confirmation dialog. On yes it opens the store listing for the package id in riUrl
     * through ACTION_VIEW; no just dismisses. A failure to open the listing is reported in
     * errorView.
     */
    void openServiceOnPlay(String module, String riUrl) {
        new AlertDialog.Builder(getActivity()).setTitle("Get Service")
                .setMessage(module + " RD Services Not Found.Click OK to Download Now.")
                .setPositiveButton(android.R.string.yes, (dialogInterface, i) -> {
                    try {
                        // The listing address is formed from the package id, so riUrl must be a
                        // package name, not a full link.
                        String urlString = "https://play.google.com/store/apps/details?id=" + riUrl;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));

                    } catch (Exception exception) {
                        errorView.setVisibility(View.VISIBLE);
                        errorTv.setText("Something went wrong. Please try again later.");
                        exception.printStackTrace();
                    }
                }).setNegativeButton(android.R.string.no, null).show();
    }

    /**
     * Builds one text block listing the action, data, type, each category, the component and every
     * extra key with its value, one per line. A null intent yields a single line.
     */
    private String buildIntentDebugInfo(Intent data) {
        StringBuilder msg = new StringBuilder();
        if (data == null) {
            msg.append("Intent is null\n");
            return msg.toString();
        }
        msg.append("Action: ")
                .append(data.getAction())
                .append("\nData: ");
        msg.append(data.getData())
                .append("\nType: ");
        msg.append(data.getType())
                .append("\n");
        // getCategories returns null when there are none, so the loop runs only when a set exists.
        if (data.getCategories() != null) for (String category : data.getCategories()) {
            msg.append("Category: ").append(category).append("\n");
        }
        msg.append("Component: ").append(data.getComponent()).append("\n");

        Bundle extras = data.getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                // StringBuilder appends null values as the text "null".
                Object value = extras.get(key);
                msg.append("Extra[")
                        .append(key)
                        .append("] = ")
                        .append(value)
                        .append("\n");
            }
        } else {
            msg.append("No extras in intent\n");
        }
        return msg.toString();
    }

    /**
     * The tap target is restored before anything else, so every outcome leaves the sheet ready for
     * a retry. A result code of -1 is Activity.RESULT_OK; any other code, such as a cancellation,
     * shows "Canceled".
     */
    private void activityResult(int resultCode, Intent data) {
        clickText.setVisibility(View.VISIBLE);
        fingerprintIcon.setVisibility(View.VISIBLE);
        loaderText.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        if (resultCode == -1) {
            if (data != null) {
                errorView.setVisibility(View.GONE);
                String PID_DATA;
                // Face replies arrive under "response" and fingerprint replies under "PID_DATA".
                // The choice reads selectedDevicePos at reply time.
                if (selectedDevicePos == 7) {
                    PID_DATA = data.getStringExtra("response");
                } else {
                    PID_DATA = data.getStringExtra("PID_DATA");
                }
                // A null extra still goes to pidData, which reports it as no data.
                pidData(PID_DATA);
            } else {
                errorView.setVisibility(View.VISIBLE);
                errorTv.setText("Didn't receive any data");
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorTv.setText("Canceled");
        }
    }

    @SuppressLint("SetTextI18n")
    public void pidData(String PID_DATA) {
        PidDataResp pidDataResp = new PidDataResp();
        try {
            // Substring checks come before parsing. A reply of "<PidData/>" fails here because it
            // lacks the exact "<PidData>" text.
            if (PID_DATA == null || PID_DATA.isEmpty() || !PID_DATA.contains("<PidData>")) {
                errorView.setVisibility(View.VISIBLE);
                errorTv.setText("Didn't receive any data");
            } else {

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // The capture data comes from another app, so doctypes and entities are not processed
                try {
                    // This is a parser feature name; parsers that do not support it throw
                    // ParserConfigurationException. The catch lets those parsers continue, keeping
                    // only the entity-expansion setting.
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // feature not supported by this parser
                }
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();

                // getBytes with a charset name declares UnsupportedEncodingException, which the
                // outer catch covers.
                InputSource is = new InputSource(new ByteArrayInputStream(PID_DATA.getBytes("UTF-8")));

                Document doc = db.parse(is);
                // Only the first Resp element is read; later ones are ignored.
                Element element = (Element) doc.getElementsByTagName("Resp").item(0);

                // DOM getAttribute returns an empty string for a missing attribute. A reply
                // without errCode therefore fails the "0" check instead of throwing.
                pidDataResp.setErrCode(element.getAttribute("errCode"));
                pidDataResp.setErrInfo(element.getAttribute("errInfo"));

                // For example, errCode "0" with no "<Hmac>" in the text still shows the error, as
                // code 0 with whatever errInfo held.
                if (!pidDataResp.getErrCode().equalsIgnoreCase("0") || !PID_DATA.contains("<Hmac>")) {

                    errorView.setVisibility(View.VISIBLE);
                    errorTv.setText("Error Code : " + pidDataResp.getErrCode() + "\nError Message : " + pidDataResp.getErrInfo());

                } else {

                    Toast.makeText(getActivity(),"Finger Captured Successfully!",Toast.LENGTH_SHORT).show();

                    // The loader is shown again because the host now sends the data on. The host
                    // clears it with hideLoader or setError.
                    clickText.setVisibility(View.GONE);
                    fingerprintIcon.setVisibility(View.GONE);
                    loaderText.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);

                    if (mBottomSheetCallBack != null) {
                        // Passes the trimmed number, the trimmed text of the OTP field (read even
                        // when the field is hidden) and the unmodified XML.
                        mBottomSheetCallBack.onClickCapture(etAadharNo.getText().toString().trim(), etOtp.getText().toString().trim(), PID_DATA);
                    }

                }
            }
        } catch (Exception e) {

            errorView.setVisibility(View.VISIBLE);
            errorTv.setText("" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * The dialog built in onCreateDialog uses this style resource.
     */
    @Override
    public int getTheme() {
        return R.style.DialogStyle;
    }

    /**
     * A plain alert showing the message; its only button, labelled with the platform yes text,
     * just dismisses.
     */
    void showResultDialog(String message) {
        new AlertDialog.Builder(getActivity()).setTitle("Mini ATM Response")
                .setMessage(message)
                .setNegativeButton(android.R.string.yes, null).show();
    }

    /**
     * Concatenating with "" turns a null message into the text "null". The background takes the
     * given colour, and the message text can wrap to five lines in the Body2 appearance.
     */
    public void showSnackbar(View view, String message, int color) {
        Snackbar snackbar = Snackbar.make(view, "" + message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(color);
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(5);
        androidx.core.widget.TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppCompat_Body2);
        snackbar.show();
    }

    /**
     * Returns the text of the first child of the first descendant named key. It throws
     * NullPointerException when either the element or the child is absent.
     */
    private String getElementValue(String key, Element elem) {
        Node kNode = elem.getElementsByTagName(key).item(0);
        Node rNode = kNode.getChildNodes().item(0);
        return rNode.getNodeValue();
    }

    /**
     * getPackageInfo with flags 0 succeeds only for a package the package manager can see, and
     * NameNotFoundException becomes false. On Android 11 and later the lookup only sees packages
     * the app is allowed to query.
     */
    public static boolean isPackageInstalled(
            final String url, final PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(url, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Must be called before the sheet is shown, since onCreateView reads senderNumber and
     * isOTPRequired. wadhKey is stored as wadhValue for the fingerprint options, and wadhFace for
     * the face options.
     */
    public void setData(Activity activity, String senderNumber, boolean isOTPRequired, String wadhKey, String wadhFace, BottomSheetCallBack callback) {
        mActivity = activity;
        this.senderNumber = senderNumber;
        this.isOTPRequired = isOTPRequired;
        this.wadhValue = wadhKey;
        this.wadhFace = wadhFace;
        mBottomSheetCallBack = callback;
    }

    /**
     * Called by the host after its request succeeds. It touches the views, so it needs
     * onCreateView to have run, as the fields are null before that.
     */
    public void hideLoader() {
        clickText.setVisibility(View.VISIBLE);
        fingerprintIcon.setVisibility(View.VISIBLE);
        loaderText.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * The host's failure path: it restores the tap target and shows msg in the error area, so the
     * user can try the capture again.
     */
    public void setError(String msg) {
        clickText.setVisibility(View.VISIBLE);
        fingerprintIcon.setVisibility(View.VISIBLE);
        loaderText.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorTv.setText(msg);
    }
}
