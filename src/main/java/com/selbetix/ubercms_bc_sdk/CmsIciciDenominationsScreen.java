/*
 * Runs the cash-collection form: the user types a note count for each face value from 2000 down to
 * 1, and the screen shows each row's value and the grand total. Two optional photo lists, one for
 * mutilated notes and one for fake notes, hold at most three camera shots each. The fakeCapture
 * flag carries the choice of list from the add button to onActivityResult, and selBitmap or
 * selFakenotesBitmap carries a long-pressed image to removeImage. Collect checks the mobile field,
 * compares the total with the drop amount in Globals.uberCmsValidateResponseModel, checks the
 * confirmation boxes and photos, then builds a ReferenceConfirmationReqModel. confirmationTask
 * posts that model as JSON; on success it opens OtpRefIdScreen and finishes, and on failure it
 * shows the message from Globals.lastErrMsg.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selbetix.ubercms_bc_sdk.cmsdata.AddResponse;
import com.selbetix.ubercms_bc_sdk.custom.BitmapScalingUtil;
import com.selbetix.ubercms_bc_sdk.custom.CameraPreviewCamNew;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog2;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.DenominationData;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.ReferenceConfirmationReqModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsDenominationsModel;
import com.selbetix.ubercms_bc_sdk.data.UberCmsFakeDenominationsModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads everything it shows from Globals.uberCmsValidateResponseModel, which must be set before
 * this activity starts; the collect handler and setData both read it, and only setData checks it
 * for null.
 */
public class CmsIciciDenominationsScreen extends Activity {
    private Context context;
    private TextView screenTv, clientNameTv,totalAmtTv, totalCalcTv;
    private TextView tv2, tv5, tv10, tv20, tv50, tv100, tv200, tv500, tv2000, totalCountTv, longClickTv, fakelongClickTv,
            tv1;
    private NonScrollableListView listView;
    public static final int REQUEST_CAMERA = 1;
    private CheckBox totalCb, notesCb, fakenotesCb;
    private LinearLayout imagesLayout, fakeimagesLayout,mainly, camerly;
    private CameraPreviewCamNew mCameraPreview;
    private Camera mCamera;
    private ImageView addIv, imageView, fakeimageView, fakeaddIv;
    /**
     * base64 keeps the last gallery image encoded by getBase64 and imagePath keeps the last source
     * URI or path; neither is sent, since the request encodes each bitmap again with
     * encodeTobase64.
     */
    private String base64 = "", imagePath = "", respBase64 = "";
    private Uri imageUri;
    private View blurView, fakeblurView;
    /**
     * These lists are the adapters' own backing lists, so adding or removing here and then calling
     * refresh or refreshfake is what updates the on-screen image lists.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<Bitmap> fakenotesbitmaps = new ArrayList<>();
    /**
     * Set by a long press in one of the two adapters and read by removeImage, which checks
     * selFakenotesBitmap first; the mutilated-notes adapter clears it so the wrong list is not
     * chosen.
     */
    private Bitmap selBitmap = null, selFakenotesBitmap = null;
    private ListView capImagesLv, fakecapImagesLv;
    private RelativeLayout imageLayout, fakeimageLayout;
    private DataSource dataSource;
    private List<DenominationData> denominationList = new ArrayList<>();
    private Gson gson = new Gson();
    private boolean isLogout = false;
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();
    private EditText et1;
    private EditText et2;
    private EditText et5;
    private EditText et10;
    private EditText et20;
    private EditText et50;
    private EditText et100;
    private EditText et200;
    private EditText et500;
    private EditText et2000;
    private TextView stopIdTv;
    /**
     * True while at least one of the two photo boxes is checked; the collect handler attaches the
     * image lists to the request only when it is true.
     */
    private boolean checked = false;
    /** Which add button started the photo capture: the fake-notes one, or the mutilated-notes one. */
    private boolean fakeCapture = false;
    private Button collectBtn, okBtn, fakeokBtn;
    private EditText countdenominations1Et,countdenominations2Et,countdenominations3Et, denomination1Et, denomination2Et,denomination3Et;
    private EditText mobileEt;
    /**
     * Only imei and superMerchId among these are filled, from the intent, and confirmationTask
     * sends them with the request and passes them on to the next screen.
     */
    private String uniqueid;
    private String amount;
    private String mobileNumber, txnId;
    private ImageAdapter imageAdapter;
    private FakeNotesImageAdapter imageAdapterfakenotes;
    private String merchantid;
    private String name;
    private String imei,secretkey;
    private String superMerchId;
    /**
     * Holds the dialog last built by showErrorDialog; each failure replaces it with a new one.
     */
    private CustomDialog errDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.cms_icici_denominations_screen);
        context = CmsIciciDenominationsScreen.this;
        dataSource = new DataSource(context);
        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText("Acme Cash Collect");

        clientNameTv = (TextView) findViewById(R.id.tv_client_name);
        totalAmtTv=(TextView) findViewById(R.id.tv_total_amount);

        listView = (NonScrollableListView) findViewById(R.id.lv_denominations);
        totalCb = (CheckBox) findViewById(R.id.cb_total);
        notesCb = (CheckBox) findViewById(R.id.cb_notes);

        // The two photo boxes get separate listeners because each one shows or hides a different
        // set of photo areas and both keep the checked flag in step.
        notesCb.setOnCheckedChangeListener(changeListener);

        fakenotesCb = (CheckBox) findViewById(R.id.cb_fakenotes);
        fakenotesCb.setOnCheckedChangeListener(changeListenerfake);
        imagesLayout = (LinearLayout) findViewById(R.id.layout_images);
        fakeimagesLayout = (LinearLayout) findViewById(R.id.layout_fakeimages);
        longClickTv = (TextView) findViewById(R.id.tv_long_click);
        fakelongClickTv = (TextView) findViewById(R.id.tv_long_click_fake);
        addIv = (ImageView) findViewById(R.id.iv_add);
        // Both add icons, Collect and the two popup OK buttons share one listener, which branches
        // on the view id.
        addIv.setOnClickListener(listener);
        fakeaddIv = (ImageView) findViewById(R.id.iv_fakeadd);
        fakeaddIv.setOnClickListener(listener);
        capImagesLv = (ListView) findViewById(R.id.lv_cap_images);
        fakecapImagesLv = (ListView) findViewById(R.id.lv_cap_fakeimages);

        // Each adapter wraps its list directly instead of a copy, so the list and the on-screen
        // images stay in step through notifyDataSetChanged.
        imageAdapter = new ImageAdapter(context, R.layout.image_child, bitmaps);
        capImagesLv.setAdapter(imageAdapter);
        imageAdapterfakenotes = new FakeNotesImageAdapter(context, R.layout.image_child, fakenotesbitmaps);
        fakecapImagesLv.setAdapter(imageAdapterfakenotes);
        collectBtn = (Button) findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        imageLayout = (RelativeLayout) findViewById(R.id.layout_image_popup);
        blurView = (View) findViewById(R.id.view_blur_image);
        // Returning true consumes every touch on the dim layer behind the enlarged image, so taps
        // cannot reach the form underneath while the popup is shown.
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        fakeimageLayout = (RelativeLayout) findViewById(R.id.layout_fakeimage_popup);
        // The field is pointed at the fake-notes popup's dim layer; the first layer keeps the
        // listener set above, because it was attached before the field was reassigned.
        blurView = (View) findViewById(R.id.view_blur_image_fake);
        blurView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Each count field has its own watcher, which writes that row's value into the matching
        // TextView and then rebuilds the grand total from all ten value views.
        et2000 = (EditText) findViewById(R.id.et_twothousand);
        et2000.addTextChangedListener(Twothousandwatcher);
        et500 = (EditText) findViewById(R.id.et_fivehundred);
        et500.addTextChangedListener(fivehundredWatcher);
        et200 = (EditText) findViewById(R.id.et_twohundred);
        et200.addTextChangedListener(twohundredWatcher);
        et100 = (EditText) findViewById(R.id.et_hundred);
        et100.addTextChangedListener(hundredWatcher);
        et50 = (EditText) findViewById(R.id.et_fifty);
        et50.addTextChangedListener(fiftyWatcher);
        et20 = (EditText) findViewById(R.id.et_twenty);
        et20.addTextChangedListener(twentyWatcher);
        et10 = (EditText) findViewById(R.id.et_ten);
        et10.addTextChangedListener(tenWatcher);
        et5 = (EditText) findViewById(R.id.et_five);
        et5.addTextChangedListener(fiveWatcher);
        et2 = (EditText) findViewById(R.id.et_two);
        et2.addTextChangedListener(twoWatcher);
        et1 = (EditText) findViewById(R.id.et_one);
        et1.addTextChangedListener(oneWatcher);
        tv2000 = (TextView) findViewById(R.id.tv2000);
        tv500 = (TextView) findViewById(R.id.tv_500);
        tv200 = (TextView) findViewById(R.id.tv200);
        tv100 = (TextView) findViewById(R.id.tv100);
        tv50 = (TextView) findViewById(R.id.tv50);
        tv20 = (TextView) findViewById(R.id.tv20);
        tv10 = (TextView) findViewById(R.id.tv10);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1 = (TextView) findViewById(R.id.tv1);


        // Three pairs of fake-note fields: denominationNEt holds the face value as typed, such as
        // "500", and countdenominationsNEt holds how many notes of it; Collect pairs them by
        // number.
        denomination1Et = (EditText) findViewById(R.id.et_fakedenomination);
        denomination2Et = (EditText) findViewById(R.id.et_fakedenomination2);
        denomination3Et = (EditText) findViewById(R.id.et_fakedenomination3);
        countdenominations1Et= (EditText) findViewById(R.id.fake_count1);
        countdenominations2Et= (EditText) findViewById(R.id.fake_count2);
        countdenominations3Et= (EditText) findViewById(R.id.fake_count3);


        totalCountTv = (TextView) findViewById(R.id.tv_total_count);

        imageView = (ImageView) findViewById(R.id.iv_image_view);
        okBtn = (Button) findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(listener);
        fakeimageView = (ImageView) findViewById(R.id.iv_image_view_fake);
        fakeokBtn = (Button) findViewById(R.id.btn_ok_fake);
        fakeokBtn.setOnClickListener(listener);

        mobileEt = (EditText) findViewById(R.id.et_mobile);

        // getStringExtra returns null when an extra is absent, so merchantid, imei and
        // superMerchId may stay null; the last two are later handed to HttpRequest and put on the
        // next screen's intent as they are.
        Intent intent = getIntent();
        if (intent != null) {
            merchantid = intent.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            imei = intent.getStringExtra("IMEI");
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
        }
        // Runs after every view is found, because it writes into clientNameTv, totalAmtTv and
        // mobileEt.
        setData();

    }

    /**
     * Fills the header from the validation response: client name, drop amount and mobile number,
     * each only when Utils.isValidString accepts it. Nothing is filled when the response object is
     * null.
     */
    private void setData() {
        Utils.logD("set data");
        if (Globals.uberCmsValidateResponseModel != null) {

            String name = Globals.uberCmsValidateResponseModel.getName();
            Utils.logD("name :"+name);
            if (Utils.isValidString(name)) {
                clientNameTv.setText(name);
            }

            Double dropAmount=Globals.uberCmsValidateResponseModel.getDropAmount();

            // String.valueOf on the boxed Double gives text such as "1700.0"; this is the figure
            // the counted total must equal before Collect sends anything.
            String dropAmountStr=String.valueOf(dropAmount);

            Utils.logD("amount :"+dropAmountStr);
            if (Utils.isValidString(dropAmountStr)) {
                totalAmtTv.setText(dropAmountStr);

            }

            String mobile=Globals.uberCmsValidateResponseModel.getMobileNumber();
            Utils.logD("mobile :"+mobile);
            if (Utils.isValidString(mobile)) {
                // The mobile number is only a prefill; Collect reads whatever is in the field at
                // that moment, so the user may change it.
                mobileEt.setText(mobile);
            }


        }
    }

    /**
     * Same pattern as the other nine watchers: on each edit, read the count, multiply by 2000,
     * show the product in tv2000, then call setTotal. For example, typing "3" shows 6000.
     */
    private TextWatcher Twothousandwatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The field is read again rather than using s; both hold the same text, and trim
            // removes surrounding spaces before the emptiness check.
            String twothousandstr = et2000.getText().toString().trim();


            if (Utils.isValidString(twothousandstr)) {
                int totalthousandValue = Integer.parseInt(twothousandstr) * 2000;
                tv2000.setText(String.valueOf(totalthousandValue));
                total += totalthousandValue;
                // setTotal sums the ten value views from scratch, so the grand total shown does
                // not depend on the order or number of edits.
                setTotal();
            } else {
                // An emptied field clears its value view; getAmount then counts that row as zero,
                // so deleting a count lowers the total at once.
                tv2000.setText("");
                setTotal();
            }
        }
    };

    private TextWatcher fivehundredWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String fivehundredStr = et500.getText().toString().trim();


            if (Utils.isValidString(fivehundredStr)) {
                // Example: a count of 4 gives 4 * 500 = 2000 shown in tv500.
                int totalfivehundredValue = Integer.parseInt(fivehundredStr) * 500;
                tv500.setText(String.valueOf(totalfivehundredValue));
                total += totalfivehundredValue;
                setTotal();
            } else {
                tv500.setText("");
                setTotal();
            }
        }
    };

    private TextWatcher twohundredWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String twohundredStr = et200.getText().toString().trim();


            if (Utils.isValidString(twohundredStr)) {
                // Example: a count of 2 gives 400 shown in tv200.
                int totaltwohundredValue = Integer.parseInt(twohundredStr) * 200;
                tv200.setText(String.valueOf(totaltwohundredValue));
                total += totaltwohundredValue;
                setTotal();
            } else {
                tv200.setText("");
                setTotal();
            }
        }
    };

    private TextWatcher hundredWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String hundredStr = et100.getText().toString().trim();


            if (Utils.isValidString(hundredStr)) {
                // Example: a count of 7 gives 700 shown in tv100.
                int totalhundredValue = Integer.parseInt(hundredStr) * 100;
                tv100.setText(String.valueOf(totalhundredValue));
                total += totalhundredValue;
                setTotal();
            } else {
                tv100.setText("");
                setTotal();
            }
        }
    };
    private TextWatcher fiftyWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String fiftyStr = et50.getText().toString().trim();


            if (Utils.isValidString(fiftyStr)) {
                // Example: a count of 3 gives 150 shown in tv50.
                int totalfiftyValue = Integer.parseInt(fiftyStr) * 50;
                tv50.setText(String.valueOf(totalfiftyValue));
                total += totalfiftyValue;
                setTotal();
            } else {
                tv50.setText("");
                setTotal();
            }
        }
    };
    private TextWatcher twentyWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String twentyStr = et20.getText().toString().trim();


            if (Utils.isValidString(twentyStr)) {
                // Example: a count of 5 gives 100 shown in tv20.
                int totaltwentyValue = Integer.parseInt(twentyStr) * 20;
                tv20.setText(String.valueOf(totaltwentyValue));
                total += totaltwentyValue;
                setTotal();
            } else {
                tv20.setText("");
                setTotal();
            }
        }
    };
    private TextWatcher tenWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String tenStr = et10.getText().toString().trim();


            if (Utils.isValidString(tenStr)) {
                // Example: a count of 9 gives 90 shown in tv10.
                int totaltenValue = Integer.parseInt(tenStr) * 10;
                tv10.setText(String.valueOf(totaltenValue));
                total += totaltenValue;
                setTotal();
            } else {
                tv10.setText("");
                setTotal();
            }
        }
    };
    private TextWatcher fiveWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String fiveStr = et5.getText().toString().trim();


            if (Utils.isValidString(fiveStr)) {
                // Example: a count of 4 gives 20 shown in tv5.
                int totalfiveValue = Integer.parseInt(fiveStr) * 5;
                tv5.setText(String.valueOf(totalfiveValue));
                total += totalfiveValue;
                setTotal();
            } else {
                tv5.setText("");
                setTotal();
                total += 0;
            }
        }
    };

    private TextWatcher twoWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String twoStr = et2.getText().toString().trim();


            if (Utils.isValidString(twoStr)) {
                // The product is a double here, so tv2 shows text such as "6.0" for a count of 3;
                // getAmount can still read it back because it parses with Double.parseDouble.
                double totaltwoValue = Integer.parseInt(twoStr) * 2;
                tv2.setText(String.valueOf(totaltwoValue));
                total += totaltwoValue;
                setTotal();
            } else {
                tv2.setText("");
                setTotal();
                total += 0;
            }
        }
    };
    private TextWatcher oneWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String oneStr = et1.getText().toString().trim();


            if (Utils.isValidString(oneStr)) {
                // Multiplying by 1 leaves the count unchanged, so tv1 shows the count itself, for
                // example 12.
                int totaloneValue = Integer.parseInt(oneStr) * 1;
                tv1.setText(String.valueOf(totaloneValue));
                total += totaloneValue;
                Utils.logD("total :" + total);
                setTotal();
            } else {
                tv1.setText("");
                setTotal();
                total += 0;
                Utils.logD("total :" + total);
            }
        }
    };

    double total = 0;

    // Value shown for one denomination; an empty field counts as zero.
    private double getAmount(TextView textView) {
        String value = textView.getText().toString().trim();
        // Parsing as double accepts both the whole-number text of most rows and the "6.0" form
        // that the two-rupee row writes.
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /**
     * Recomputes the grand total from the ten value views, not from the count fields. Example:
     * tv500 showing 1500 and tv100 showing 200, all others empty, gives 1700, formatted by
     * Utils.getFormattedPrice2.
     */
    private void setTotal() {
        Utils.logD("set total");

        double totalvalue = getAmount(tv2000) + getAmount(tv500) + getAmount(tv200) + getAmount(tv100)
                + getAmount(tv50) + getAmount(tv20) + getAmount(tv10) + getAmount(tv5) + getAmount(tv2)
                + getAmount(tv1);

        Utils.logD("total test :" + totalvalue);

        Utils.logD("total amount :" + totalvalue);

        // A zero total skips the price formatter and shows a plain "0", which is also what appears
        // when every row is empty.
        if (totalvalue != 0) {
        totalCountTv.setText(Utils.getFormattedPrice2(totalvalue));
        } else {
            totalCountTv.setText("0");
        }
    }
    int totalCount=0;

    /**
     * Shows the mutilated-notes photos. A tap shows the image enlarged in the popup, and a long
     * press selects it for deletion through the confirmation dialog.
     */
    public class ImageAdapter extends ArrayAdapter<Bitmap> {
        private int layoutId;
        private LayoutInflater inflater;

        public ImageAdapter(Context context, int layoutId, List<Bitmap> objects) {
            super(context, 0, objects);
            this.layoutId = layoutId;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused; with at most
            // three images, the list stays short.
            View view = inflater.inflate(layoutId, parent, false);
            ImageViewHolder holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            // The row position is stored on the image view so that both listeners can find their
            // bitmap in the list when they fire later.
            holder.image.setTag(position);
            view.setTag(holder);
            Bitmap bitmap = getItem(position);
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            }
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = (int) v.getTag();
                    Bitmap bitmap = getItem(position);
                    if (bitmap != null) {
                        // Selecting here and clearing the fake selection means removeImage, which
                        // checks the fake selection first, removes from this list.
                        selBitmap = bitmap;
                        selFakenotesBitmap = null;
                        showPopUp();
                    }
                    // Returning true marks the long press as handled, so the tap listener below
                    // does not also fire for the same touch.
                    return true;
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Bitmap bitmap = getItem(position);
                    if (bitmap != null) {
                        Utils.logD("adapter image");
                        // Fills the shared popup image and shows the popup; the OK button with id
                        // btn_ok hides it again.
                        imageView.setImageBitmap(bitmap);
                        imageLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Same as ImageAdapter, but for the fake-notes list, with its own popup.
     */
    public class FakeNotesImageAdapter extends ArrayAdapter<Bitmap> {
        private int layoutId;
        private LayoutInflater inflater;

        public FakeNotesImageAdapter(Context context, int layoutId, List<Bitmap> objects) {
            super(context, 0, objects);
            this.layoutId = layoutId;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(layoutId, parent, false);
            ImageViewHolder holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            holder.image.setTag(position);
            view.setTag(holder);
            Bitmap bitmap = getItem(position);
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            }
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = (int) v.getTag();
                    Bitmap bitmap = getItem(position);
                    if (bitmap != null) {
                        // The mutilated-notes selection is left as it is; removeImage checks this
                        // field first, so the fake list is still the one edited.
                        selFakenotesBitmap = bitmap;
                        showPopUp();
                    }
                    return true;
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    Bitmap bitmap = getItem(position);
                    if (bitmap != null) {
                        // Uses the fake-notes popup and its own OK button, btn_ok_fake, so the two
                        // popups never share an image view.
                        fakeimageView.setImageBitmap(bitmap);
                        fakeimageLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Holds the row's image view; it is stored as the row tag when getView builds the row.
     */
    public class ImageViewHolder {
        public ImageView image;
    }

    private CompoundButton.OnCheckedChangeListener changeListener
            = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Shows the photo area for mutilated notes; on uncheck it stays while the fake-notes
            // box, which shows both areas, is checked. The request includes the images only while
            // checked stays true.
            if (isChecked) {
                 imagesLayout.setVisibility(View.VISIBLE);
                checked = true;
            } else {
                // The mutilated-notes area is shown by either box, so it is hidden only when the
                // fake-notes box is also off.
                if (!fakenotesCb.isChecked()) {
                    imagesLayout.setVisibility(View.GONE);
                }
                checked = fakenotesCb.isChecked();
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener changeListenerfake
            = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Shows both photo areas together; on uncheck the mutilated-notes area stays while its
            // own box is checked.
            if (isChecked) {
                imagesLayout.setVisibility(View.VISIBLE);
                fakeimagesLayout.setVisibility(View.VISIBLE);
                checked = true;
            } else {
                if (!notesCb.isChecked()) {
                    imagesLayout.setVisibility(View.GONE);
                }
                // The fake-notes area belongs to this box alone, so it is always hidden on
                // uncheck.
                fakeimagesLayout.setVisibility(View.GONE);
                checked = notesCb.isChecked();
            }
        }
    };

    /**
     * Dispatches by view id: the two add icons start a photo capture, Collect validates and sends,
     * and the two OK buttons close the image popups.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_add) {
                fakeCapture = false;
                // Capture is allowed while the list holds 0, 1 or 2 images, so at most three are
                // kept; with three, 3 <= 2 fails and a toast is shown instead.
                if (bitmaps.size() <= 2) {
                    selectImage();
                } else {
                    Utils.showToast(context, getString(R.string.max_images));
                }

            } else if (id == R.id.iv_fakeadd) {
                // The flag must be set before selectImage, because onActivityResult reads it later
                // to decide which list gets the photo.
                fakeCapture = true;
                if (fakenotesbitmaps.size() <= 2) {
                    selectImage();
                } else {
                    Utils.showToast(context, getString(R.string.max_images));
                }

            } else if (id == R.id.btn_collect) {
                // The three fake-note counts and their three face values are read here, before any
                // check, for both the empty check and the request mapping below.
                String denominations1 = countdenominations1Et.getText().toString().trim();
                String denominations2 = countdenominations2Et.getText().toString().trim();
                String denominations3 = countdenominations3Et.getText().toString().trim();
                String fakedeno1 = denomination1Et.getText().toString().trim();
                String fakedeno2 = denomination2Et.getText().toString().trim();
                String fakedeno3 = denomination3Et.getText().toString().trim();

                String mnumber = mobileEt.getText().toString().trim();

                // Same ten-row sum as setTotal, computed again from the value views so the check
                // uses the figures on screen at the moment of the tap.
                double totaltv1 = getAmount(tv2000) + getAmount(tv500) + getAmount(tv200) + getAmount(tv100)
                        + getAmount(tv50) + getAmount(tv20) + getAmount(tv10) + getAmount(tv5) + getAmount(tv2)
                        + getAmount(tv1);

                // Checks run in a fixed order, and the first failure shows its alert and stops:
                // mobile present, totals equal, total box checked, mutilated-notes photos present,
                // then fake-note details.
                if (Utils.isValidString(mnumber)) {

                    // Exact equality of doubles. Example: a drop amount of 1700.0 passes with rows
                    // 1500 and 200, and fails with any other sum, even one off by a single rupee.
                    if (totaltv1 == Globals.uberCmsValidateResponseModel.getDropAmount()) {
                        // The total box is the user's confirmation of the amount; without it, the
                        // total_confirm alert is shown and nothing is sent.
                        if (totalCb.isChecked()) {
                            // A checked mutilated-notes box needs at least one photo, otherwise
                            // notes_confirm is shown.
                            if (notesCb.isChecked() && (notesCb.isChecked() && !Utils.isValidArrayList((ArrayList<?>) bitmaps))) {
                                Utils.logD("3");
                                Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.notes_confirm), false, false, false, false, false);
                            }

                            else if (fakenotesCb.isChecked() && (fakenotesCb.isChecked() && (!Utils.isValidString(denominations1) && !Utils.isValidString(denominations2) && !Utils.isValidString(denominations3)
                                    && !Utils.isValidString(fakedeno1) && !Utils.isValidString(fakedeno2) && !Utils.isValidString(fakedeno3))) && (fakenotesCb.isChecked() && !Utils.isValidArrayList((ArrayList<?>) fakenotesbitmaps))) {
                                // Reached only when the fake-notes box is checked, all six
                                // fake-note fields are empty and no fake-note photo exists; if any
                                // one field or a photo is present, this alert is skipped.
                                Utils.logD("4");
                                Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.fakenotes_confirm), false, false, false, false, false);
                            }

                            else {
                                Utils.logD("collect");
                                // Counts are read again from the input fields, not from the value
                                // views, because the request carries note counts rather than
                                // amounts.
                                String et2000Str = et2000.getText().toString().trim();
                                String et500Str = et500.getText().toString().trim();
                                String et200Str = et200.getText().toString().trim();
                                String et100Str = et100.getText().toString().trim();
                                String et50Str = et50.getText().toString().trim();
                                String et20Str = et20.getText().toString().trim();
                                String et10Str = et10.getText().toString().trim();
                                String et5Str = et5.getText().toString().trim();
                                String et2Str = et2.getText().toString().trim();
                                String et1Str = et1.getText().toString().trim();

                                ReferenceConfirmationReqModel model = new ReferenceConfirmationReqModel();

                                UberCmsDenominationsModel denominationsModel = new UberCmsDenominationsModel();

                                UberCmsFakeDenominationsModel fakeDenominationsModel = new UberCmsFakeDenominationsModel();

                                // Both identifiers come from the earlier validation response and
                                // tie this confirmation to that transaction.
                                model.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
                                model.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());
                                model.setMobileNumber(mnumber);


                                // Each non-empty count is set on its own setter, and any non-empty
                                // count sets notes type 1; with all ten fields empty, no setter on
                                // denominationsModel is called.
                                if (Utils.isValidString(et10Str)) {
                                    denominationsModel.setDenominations10(Integer.parseInt(et10Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et20Str)) {
                                    denominationsModel.setDenominations20(Integer.parseInt(et20Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et50Str)) {
                                    denominationsModel.setDenominations50(Integer.parseInt(et50Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et100Str)) {
                                    denominationsModel.setDenominations100(Integer.parseInt(et100Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et200Str)) {
                                    denominationsModel.setDenominations200(Integer.parseInt(et200Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et500Str)) {
                                    denominationsModel.setDenominations500(Integer.parseInt(et500Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et2000Str)) {
                                    denominationsModel.setDenominations2000(Integer.parseInt(et2000Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et5Str)) {
                                    denominationsModel.setDenominations5(Integer.parseInt(et5Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et2Str)) {
                                    denominationsModel.setDenominations2(Integer.parseInt(et2Str));
                                    denominationsModel.setNotesType(1);
                                }
                                if (Utils.isValidString(et1Str)) {
                                    denominationsModel.setDenominations1(Integer.parseInt(et1Str));
                                    denominationsModel.setNotesType(1);
                                }

                                model.setDenominations(denominationsModel);
                                // The fake-denominations model is set on the request before it is
                                // filled; the mapping code below fills it later through the same
                                // object.
                                model.setFakeDenominations(fakeDenominationsModel);


                                // Photos are encoded only while a photo box is checked; each
                                // bitmap becomes JPEG Base64 text, and the list is set on the
                                // model again after each image is added.
                                if (checked && Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
                                    List<String> cardRespList = new ArrayList<>();
                                    for (Bitmap bitmap : bitmaps) {
                                        String base64 = encodeTobase64(bitmap);
                                        if (Utils.isValidString(base64)) {
                                            cardRespList.add(base64);
                                            model.setMutilatedNotesList(cardRespList);
                                        }
                                    }
                                }

                                // For each fake-note photo, the first count and face-value pair
                                // must both be filled, or the fake_value alert is shown and the
                                // method returns before the request is sent.
                                if (checked && Utils.isValidArrayList((ArrayList<?>) fakenotesbitmaps)) {
                                    List<String> fakenotesRespList = new ArrayList<>();
                                    for (Bitmap bitmap : fakenotesbitmaps) {
                                        String base64 = encodeTobase64(bitmap);
                                        if (Utils.isValidString(base64)) {
                                            fakenotesRespList.add(base64);
                                                // Given a photo, the first pair is required; the
                                                // second and third pairs are optional, and each is
                                                // mapped only when its count field is filled.
                                                if (Utils.isValidString(denominations1) && Utils.isValidString(fakedeno1)){
                                                    if (Utils.isValidString(denominations1) && Utils.isValidString(fakedeno1)){
                                                        if (Utils.isValidString(denominations1) && Utils.isValidString(fakedeno1)){

                                                            model.setFakeNotesList(fakenotesRespList);
                                                            // The typed face value is matched as text against
                                                            // 2000, 500, 200, 100, 50, 20 and 10. Any other
                                                            // text, such as "5" or "2", matches none and sets
                                                            // nothing.
                                                            if (fakedeno1.equalsIgnoreCase("2000")) {
                                                                fakeDenominationsModel.setDenominations2000(Integer.valueOf(denominations1));
                                                            } else if (fakedeno1.equalsIgnoreCase("500")) {
                                                                fakeDenominationsModel.setDenominations500(Integer.valueOf(denominations1));
                                                            }else if (fakedeno1.equalsIgnoreCase("200")) {
                                                                fakeDenominationsModel.setDenominations200(Integer.valueOf(denominations1));
                                                            }else if (fakedeno1.equalsIgnoreCase("100")) {
                                                                fakeDenominationsModel.setDenominations100(Integer.valueOf(denominations1));
                                                            }else if (fakedeno1.equalsIgnoreCase("50")) {
                                                                fakeDenominationsModel.setDenominations50(Integer.valueOf(denominations1));
                                                            }else if (fakedeno1.equalsIgnoreCase("20")) {
                                                                fakeDenominationsModel.setDenominations20(Integer.valueOf(denominations1));
                                                            }else if (fakedeno1.equalsIgnoreCase("10")) {
                                                                fakeDenominationsModel.setDenominations10(Integer.valueOf(denominations1));
                                                            }

                                                            // Example: count "2" with face value "100" calls
                                                            // setDenominations100(2). When two pairs name the
                                                            // same face value, the later pair's count replaces
                                                            // the earlier one.
                                                            if (Utils.isValidString(denominations2)) {
                                                            if (fakedeno2.equalsIgnoreCase("2000")) {
                                                                fakeDenominationsModel.setDenominations2000(Integer.valueOf(denominations2));
                                                            } else if (fakedeno2.equalsIgnoreCase("500")) {
                                                                fakeDenominationsModel.setDenominations500(Integer.valueOf(denominations2));
                                                            }else if (fakedeno2.equalsIgnoreCase("200")) {
                                                                fakeDenominationsModel.setDenominations200(Integer.valueOf(denominations2));
                                                            }else if (fakedeno2.equalsIgnoreCase("100")) {
                                                                fakeDenominationsModel.setDenominations100(Integer.valueOf(denominations2));
                                                            }else if (fakedeno2.equalsIgnoreCase("50")) {
                                                                fakeDenominationsModel.setDenominations50(Integer.valueOf(denominations2));
                                                            }else if (fakedeno2.equalsIgnoreCase("20")) {
                                                                fakeDenominationsModel.setDenominations20(Integer.valueOf(denominations2));
                                                            }else if (fakedeno2.equalsIgnoreCase("10")) {
                                                                fakeDenominationsModel.setDenominations10(Integer.valueOf(denominations2));
                                                            }
                                                            }

                                                            if (Utils.isValidString(denominations3)) {
                                                            if (fakedeno3.equalsIgnoreCase("2000")) {
                                                                fakeDenominationsModel.setDenominations2000(Integer.valueOf(denominations3));
                                                            } else if (fakedeno3.equalsIgnoreCase("500")) {
                                                                fakeDenominationsModel.setDenominations500(Integer.valueOf(denominations3));
                                                            }else if (fakedeno3.equalsIgnoreCase("200")) {
                                                                fakeDenominationsModel.setDenominations200(Integer.valueOf(denominations3));
                                                            }else if (fakedeno3.equalsIgnoreCase("100")) {
                                                                fakeDenominationsModel.setDenominations100(Integer.valueOf(denominations3));
                                                            }else if (fakedeno3.equalsIgnoreCase("50")) {
                                                                fakeDenominationsModel.setDenominations50(Integer.valueOf(denominations3));
                                                            }else if (fakedeno3.equalsIgnoreCase("20")) {
                                                                fakeDenominationsModel.setDenominations20(Integer.valueOf(denominations3));
                                                            }else if (fakedeno3.equalsIgnoreCase("10")) {
                                                                fakeDenominationsModel.setDenominations10(Integer.valueOf(denominations3));
                                                            }
                                                            }



                                                        } else {
                                                            Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.confirm_value_denom), false, false, false, false, false);
                                                        }

                                                    }else {
                                                        Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.confirm_value_denom), false, false, false, false, false);
                                                    }
                                                } else {
                                                    Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.confirm_value_denom), false, false, false, false, false);
                                                    // Returning here skips confirmationTask, so no
                                                    // request is sent while the first fake-note pair is
                                                    // incomplete.
                                                    return;
                                                }

                                        }
                                    }
                                }
                                // The request is sent off the UI thread, and the result screen or
                                // the error dialog follows in onPostExecute.
                                new confirmationTask().execute(model);
                                Utils.logD("model :" + model.toString());

                            }
                        } else {
                            Utils.logD("2");
                            Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.total_confirm), false, false, false, false, false);
                        }
                    } else {
                        Utils.logD("1");
                        Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.amount_match), false, false, false, false, false);
                    }


                } else {
                    Utils.showSimpleAlert(CmsIciciDenominationsScreen.this, getString(R.string.valid_mobile), false, false, false, false, false);

                }

            } else if (id == R.id.btn_ok) {
                // Hides the enlarged mutilated-note image and its dim layer, which returns touches
                // to the form.
                imageLayout.setVisibility(View.GONE);

            } else if (id == R.id.btn_ok_fake) {
                fakeimageLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Redraws the mutilated-notes list after a change and shows the long-press hint only while the
     * list has at least one image.
     */
    private void refresh() {
        Utils.logD("referesh ");
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        if (Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
            Utils.logD(" refresh array valid");
            longClickTv.setVisibility(View.VISIBLE);
        } else {
            longClickTv.setVisibility(View.GONE);
        }
    }

    /**
     * Same as refresh for the fake-notes list and its own hint text.
     */
    private void refreshfake(){
        Utils.logD("referesh fake");
        if (imageAdapterfakenotes != null) {
            imageAdapterfakenotes.notifyDataSetChanged();
        }
        if (Utils.isValidArrayList((ArrayList<?>) fakenotesbitmaps)) {
            Utils.logD("fake refresh array valid");
            fakelongClickTv.setVisibility(View.VISIBLE);
        } else {
            fakelongClickTv.setVisibility(View.GONE);
        }
    }

    /**
     * Compresses at JPEG quality 70 and encodes with NO_WRAP, so the result is a single line of
     * Base64 with no line breaks, ready to go into a JSON string field.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immagex = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immagex.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);
        return imageEncoded;
    }

    public class ViewHolder {
        public TextView denominationTv;
        public TextView countTv;
        public TextView valueTv;
    }

    /**
     * Asks the user to confirm deleting the image chosen by the last long press; the dialog cannot
     * be dismissed by back or by an outside touch.
     */
    public void showPopUp() {
        CustomDialog2 customDialog = new CustomDialog2(CmsIciciDenominationsScreen.this, getString(R.string.del_image));
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * The list is picked by which adapter set the selection. The selection is cleared after
     * removal so a second delete does nothing.
     */
    public void removeImage() {
        // The fake selection is checked first; it is cleared after removal, and the
        // mutilated-notes adapter clears it on its own long press, so a stale fake selection does
        // not take over.
        if (selFakenotesBitmap != null){
            fakenotesbitmaps.remove(selFakenotesBitmap);
            refreshfake();
            selFakenotesBitmap = null;
        }else {
            if (selBitmap != null) {
                bitmaps.remove(selBitmap);
                refresh();
                selBitmap = null;
            }
        }

    }

    private void goNextapi() {
        Utils.logD("go next");
        ReferenceConfirmationReqModel model=new ReferenceConfirmationReqModel();
        model.setFingpayTransactionId(Globals.uberCmsValidateResponseModel.getFingPayTransactionId());
        model.setReferenceId(Globals.uberCmsValidateResponseModel.getReferenceId());


    }

    /**
     * Returns false and shows a dialog when Globals.lastErrMsg holds a message, and returns true
     * when it is empty; onPostExecute moves on only on true.
     */
    private boolean showErrorDialog() {

        if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {
                // The flag is reset, so it applies to one dialog only.
                isLogout = false;
                errDlg = new CustomDialog(CmsIciciDenominationsScreen.this,
                        Globals.lastErrMsg, true, false, false, true, false);
            } else {
                errDlg = new CustomDialog(CmsIciciDenominationsScreen.this,
                        Globals.lastErrMsg, true, false, false, true, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            // The message is cleared before the dialog is shown, so a later call does not show the
            // same error again.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;
    }



    private void goNext() {
        Intent intent = new Intent(context, Successscreen.class);
        startActivity(intent);

    }

    /**
     * Offers one item, take_picture, so every choice takes the camera branch with request code 0,
     * and the result arrives in onActivityResult.
     */
    private void selectImage() {
        Utils.logD("selimage");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String[] items = {getString(R.string.take_picture)};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Asks the camera app, through an extra that not every camera app honours,
                        // to keep a fixed screen orientation.
                        intent.putExtra("android.intent.extra.screenOrientation", 0);
                        Uri uri = getCaptureImageOutputUri();
                        // The URI is kept in a field because the camera result intent does not
                        // carry it; onActivityResult reads the full image back from this URI.
                        imageUri = uri;
                        if (uri != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        }
                        Utils.logD("image");
                        startActivityForResult(intent, 0);
                        break;
                    default:
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        Utils.logD("pick");
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Inserts an empty MediaStore image row titled with the current time in milliseconds plus
     * ".png", and returns its content URI for the camera to write into; insert returns null if the
     * row cannot be made.
     */
    private Uri getCaptureImageOutputUri() {
        Utils.logD("getCaptureImageOutputUri");
        Uri outputFileUri = null;
        String tempFileName = System.currentTimeMillis() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, tempFileName);
        outputFileUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return outputFileUri;
    }


    /**
     * Turns a captured or picked image into a portrait bitmap and adds it to the list chosen by
     * fakeCapture. Cancelled results are ignored, and so is a result whose request code is neither
     * 0 nor 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Utils.logD("on activity");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    // Both a successful result and a stored output URI are required; when
                    // getCaptureImageOutputUri returned null, no photo is added.
                    if (resultCode == RESULT_OK && imageUri != null) {
                        imagePath = imageUri.toString();

                        Bitmap bitmap = null;
                        Matrix matrix = null;
                        try {
                            bitmap = BitmapScalingUtil.bitmapFromUri(context, Uri.parse(imagePath));
                            if (bitmap != null) {
                                int w = bitmap.getWidth();
                                int h = bitmap.getHeight();
                                matrix = new Matrix();
                                // A landscape image is turned 90 degrees so every stored photo is
                                // portrait; for example, 4000 x 3000 becomes 3000 x 4000, while a
                                // portrait image keeps an identity matrix.
                                if (w > h) {
                                    matrix.postRotate(90);
                                }
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

                                // The target list follows the add button that started the
                                // capture.
                                if (fakeCapture) {
                                    Utils.logD("refreshfake call");
                                    fakenotesbitmaps.add(bitmap);
                                    refreshfake();
                                } else {
                                    Utils.logD("refresh call");
                                    bitmaps.add(bitmap);
                                    refresh();
                                }
                            }

                        } catch (IOException e) {
                            // On a read failure the error is logged and no image is added, so the
                            // list and its size limit stay as they were.
                            Utils.logE(e);
                        }
                    }
                    break;
                case 1:
                    // Handles an image picked from the gallery: its file path is read through the
                    // DATA column and its stored orientation is read separately.
                    if (resultCode == RESULT_OK && null != data) {
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        if (selectedImage != null) {
                            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();

                                // Reads the first row's ORIENTATION in degrees for the picked
                                // image; rot stays 0 when the query returns nothing.
                                Cursor cur = getContentResolver().query(selectedImage, new String[]{
                                                MediaStore.Images.ImageColumns.ORIENTATION}, null, null,
                                        MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

                                int rot = 0;
                                if (cur != null && cur.getCount() != 0) {
                                    if (cur.moveToNext()) {
                                        rot = cur.getInt(0);
                                        Utils.logD("Rot : " + rot);
                                    }
                                }
                                if (cur != null) {
                                    cur.close();
                                }

                                imagePath = selectedImage.getPath();
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String picturePath = cursor.getString(columnIndex);
                                // The file is decoded from its path; when decoding fails, bitmap
                                // is null and nothing is added.
                                Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                                if (bitmap != null) {
                                    // Applies the stored orientation first; after that, a result
                                    // wider than it is tall is turned a further 90 degrees, as in
                                    // the camera branch.
                                    bitmap = rotateImageIfRequired(bitmap, selectedImage, rot, false);
                                    // Encodes at JPEG quality 100 into the base64 field, which is
                                    // only logged below; the request encodes the stored bitmaps
                                    // again at quality 70.
                                    base64 = getBase64(bitmap);
                                    if (bitmap != null) {
                                        int w = bitmap.getWidth();
                                        int h = bitmap.getHeight();
                                        Matrix matrix = new Matrix();
                                        if (w > h) {
                                            matrix.postRotate(90);
                                        }
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
                                        if (fakeCapture) {
                                            Utils.logD("refreshfake call");
                                            fakenotesbitmaps.add(bitmap);
                                            refreshfake();
                                        } else {
                                            Utils.logD("refresh call");
                                            bitmaps.add(bitmap);
                                            refresh();
                                        }

                                    }

                                }
                                // The path cursor is closed after the decode on every path where
                                // it is non-null; the orientation cursor was closed above.
                                cursor.close();
                                if (Utils.isValidString(base64)) {
                                    Utils.logD("base " + base64);
                                }
                            }
                        }

                    }
                    break;
            }
        }
    }


    /**
     * Full-quality JPEG to single-line Base64, used only for the gallery copy kept in the base64
     * field.
     */
    private String getBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    private Bitmap getBitmap(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.NO_WRAP);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        return decodedByte;
    }

    /**
     * Returns the input bitmap when rot is 0; otherwise it returns a new bitmap turned by rot
     * degrees and recycles the input, so a caller must use only the returned bitmap. Example: rot
     * 90 on a 3000 x 4000 image gives 4000 x 3000.
     */
    private Bitmap rotateImageIfRequired(Bitmap bitmap, Uri selectedImage, int rot, boolean isCamera) {
        Bitmap rotatedImg = bitmap;
        if (isCamera) {
            rot = getRotation(context, selectedImage);
        }
        Utils.logD("Rotation : " + rot);

        if (rot != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rot);
            rotatedImg = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
        }
        return rotatedImg;
    }

    /**
     * Reads ORIENTATION from the first row of all external images sorted by DATE_ADDED in
     * descending order, so from the most recently added image; the result is 0 when there are no
     * rows.
     */
    private static int getRotation(Context context, Uri file) {

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.DATE_ADDED},
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");

        int rotation = 0;
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToNext()) {
                rotation = cursor.getInt(0);
            }
        }
        cursor.close();
        return rotation;
    }


    /**
     * Posts the confirmation request off the UI thread. It reports the outcome only through
     * globals: Globals.addresponse on success and Globals.lastErrMsg on failure, which
     * onPostExecute reads.
     */
    class confirmationTask extends AsyncTask<ReferenceConfirmationReqModel, Object, Object> {

        @Override
        protected void onPreExecute() {
            // The message is cleared first so an error left from an earlier attempt is not taken
            // as this request's failure.
            Globals.lastErrMsg = "";
            try {
                // Any progress dialog that is already open is dismissed before a new one is shown,
                // so only one is open while the request runs.
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        protected Object doInBackground(ReferenceConfirmationReqModel... params) {

            InputStream responseStream = null;

            try {

                String url = FingPayUtils.getDenominationsUrl();
                ReferenceConfirmationReqModel requestModel = params[0];

                if (Utils.isValidString(url) && requestModel != null) {
                    // Serialized with the default Gson, so the Base64 image strings go into the
                    // JSON as they are.
                    String requestString = gson.toJson(requestModel);
                    if (Utils.isValidString(requestString)) {
                        // The device id and super merchant id from the starting intent go with the
                        // request to HttpRequest.postDataLogin.
                        responseStream = HttpRequest.postDataLogin(url,requestString,context,imei, superMerchId);

                        if (responseStream!= null) {
                            AddResponse response = (AddResponse) Utils.parseResponseLogin(
                                    responseStream, AddResponse.class,
                                    Utils.isGzipEnabled(context),
                                    context);

                            if (response != null) {
                                Utils.logD(response.toString());
                                // A true status stores the whole response for later screens; a
                                // false status turns the server's message into the error that
                                // onPostExecute will show.
                                if (response.isStatus()) {
                                    Globals.addresponse = response;

                                } else {
                                    Globals.lastErrMsg = response.getMessage();
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {

                // An exception sets its own text only when no message was set earlier, so a server
                // message set before the failure is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Moves on only when no error message was set. The next screen gets the same device id
            // and super merchant id, and this activity finishes.
            if (showErrorDialog() == true) {
                Intent intent = new Intent(context,OtpRefIdScreen.class);
                // With this flag, whatever result the next screen returns goes to the activity
                // that started this one, which is needed because this one finishes right away.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("IMEI",imei);
                intent.putExtra("SUPER_MERCHANTID",superMerchId);
                startActivity(intent);
                finish();

            }
            // Runs on both outcomes, so the progress dialog is closed whether the next screen
            // opens or the error dialog is shown.
            Utils.dismissProgressDialog();
            super.onPostExecute(result);
        }

    }


    /**
     * Ends this activity with a failure result: TRANS_STATUS false and the message. A non-empty
     * message is returned as RESULT_OK and an empty one as RESULT_CANCELED, so the caller can tell
     * them apart.
     */
    public void closeError(String message) {
        Utils.logD("closeError");
        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", false);
        Utils.logD("TRANS_STATUS : false");
        intent.putExtra("MESSAGE", message);
        Utils.logD("MESSAGE : " + message);

        if (Utils.isValidString(message)) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }


}
