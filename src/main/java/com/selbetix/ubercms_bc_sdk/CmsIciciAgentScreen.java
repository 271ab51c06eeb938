/*
 * Lets an agent confirm a cash pickup: it shows the stop id, client name and a per-note breakdown
 * taken from Globals.qrInfo and Globals.qrResponse, then asks for a customer mobile number, two
 * confirmation checkboxes and up to three camera photos. Photos come back from CameraActivity
 * through onActivityResult into the bitmaps list that ImageAdapter displays. QrPostTask posts the
 * confirmation model, and the photos as base64 JPEGs when the notes box is checked, off the main
 * thread and leaves any failure in Globals.lastErrMsg. onPostExecute then either shows that
 * message through showErrorDialog or opens CmsSuccessScreen with the posted model.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.selbetix.ubercms_bc_sdk.cmsdata.DenominationData;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciImagesModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrPostModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.custom.BitmapScalingUtil;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog2;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.custom.NonScrollableListView;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CmsIciciAgentScreen extends Activity {
    private Context context;
    private CustomDialogRnfi errDlg;
    PaymentResponse trResponse;
    /**
     * Set on the background thread when a response carries status code 10006 or 10018, and read
     * and cleared by showErrorDialog to choose which error dialog variant to build.
     */
    private boolean isLogout=false;
private Gson imageGson=new GsonBuilder().disableHtmlEscaping().create();
    private DataSource dataSource;
    /**
     * Starts as the model parsed from the "postmodel" intent extra, and the collect handler takes
     * its transaction id and status id from it. After collect it is replaced by the model that was
     * posted, which is what goNext forwards.
     */
    private IciciQrPostModel iciciQrPostModel;
    // widgets for screen
    private TextView screenTv, stopIdTv, clientNameTv, totalAmtTv,longClickTv;
    private ImageView addIv,imageView;
    private EditText mobileEt;
    private Button collectBtn,okBtn;
// container for image
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
// container for denomination
    private List<DenominationData> denominationList = new ArrayList<DenominationData>();

    private NonScrollableListView listView;
    private MyAdapter adapter;
    /**
     * Shows the captured photos; a tap opens a photo in the full-size popup and a long press
     * selects it for deletion.
     */
    private ListView capImagesLv;
    private CheckBox totalCb, notesCb;
private LinearLayout imagesLayout;
private RelativeLayout imageLayout;
private View blurView;
    // identifier for request
    public static final int REQUEST_CAMERA = 1;
private Gson gson=new Gson();
private ImageAdapter imageAdapter;
/**
 * The photo picked by a long press, held until removeImage deletes it.
 */
private Bitmap selBitmap=null;
    // set while the notes checkbox is checked
    private boolean checked=false;


    /**
     * Wires every view and listener before setData fills them from Globals, and reads the
     * "postmodel" extra last; setData does not depend on that extra.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_agent_screen);
        context = this;
        dataSource = new DataSource(context);



// controls screen
        screenTv = (TextView) findViewById(R.id.tv_screen_name);
        screenTv.setText(getString(R.string.icici));

        stopIdTv = (TextView) findViewById(R.id.tv_stop_id);
        clientNameTv = (TextView) findViewById(R.id.tv_client_name);
        totalAmtTv = (TextView) findViewById(R.id.tv_total_amount);
        mobileEt = (EditText) findViewById(R.id.et_mobile);
        listView = (NonScrollableListView) findViewById(R.id.lv_denominations);

        totalCb = (CheckBox) findViewById(R.id.cb_total);

        notesCb = (CheckBox) findViewById(R.id.cb_notes);
        notesCb.setOnCheckedChangeListener(changeListener);

        imagesLayout=(LinearLayout) findViewById(R.id.layout_images);
        longClickTv=(TextView) findViewById(R.id.tv_long_click);

        addIv = (ImageView) findViewById(R.id.iv_add);
        addIv.setOnClickListener(listener);

        capImagesLv = (ListView) findViewById(R.id.lv_cap_images);
         imageAdapter = new ImageAdapter(context, R.layout.image_child, bitmaps);
        capImagesLv.setAdapter(imageAdapter);

        collectBtn = (Button) findViewById(R.id.btn_collect);
        collectBtn.setOnClickListener(listener);

        imageLayout=(RelativeLayout) findViewById(R.id.layout_image_popup);

blurView= (View) findViewById(R.id.view_blur_image);
        // Returning true consumes every touch on the blur overlay, so while the image popup is
        // visible the views beneath it do not react.
        blurView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        imageView=(ImageView)findViewById(R.id.iv_image_view);
        okBtn=(Button)findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(listener);







    setData();


        String refreshedToken = getIntent().getStringExtra("postmodel");

        // This JSON must be present for collect to work, because the collect handler calls
        // getFingPayTransactionId and getStatusId on the result.
        iciciQrPostModel=new Gson().fromJson(refreshedToken,IciciQrPostModel.class);
        Utils.logD("fp agent screen :"+iciciQrPostModel);


    }

    /**
     * Builds the denomination rows from the note counts in Globals.qrInfo. It returns before
     * attaching any adapter when either global is null, which leaves the labels and the list
     * empty.
     */
    private void setData() {
        if(Globals.qrResponse==null||Globals.qrInfo==null){
            return;
        }

        // setting stop id
        String stopId=Globals.qrInfo.getStopID();

        if(Utils.isValidString(stopId)){
            stopIdTv.setText(stopId);
        }



        //setting client name
        IciciQrPostModel iciciQrData=Globals.qrResponse.getData();
        String clientName=iciciQrData.getClientName();

        if(Utils.isValidString(clientName)){
            clientNameTv.setText(clientName);
        }

        // setting total text view
        String styledAmount= Utils.getFormattedPrice(Globals.qrInfo.getTotalAmount());
        if(Utils.isValidString(styledAmount)){
          totalAmtTv.setText(styledAmount);
        }


        // setting listview denomination to an array adapter
        denominationList=new ArrayList<DenominationData>();
        // sum all the amounts from qrInfo
        double totalAmount=0, amount;
        // Only note counts go into totalCount; the coins row adds to the amount but not to the
        // count.
        int totalCount=0, count;
        String denomination;
count=Globals.qrInfo.getDenominations2000();
        if (count>0){
        amount=count*2000;
        totalAmount+=amount;
            totalCount+=count;
            denomination="2000 X ";
        denominationList.add(new DenominationData(denomination,count,amount));
        }

        count=Globals.qrInfo.getDenominations500();
        if (count>0){
            amount=count*500;
            totalAmount+=amount;
            totalCount+=count;
            denomination="500 X ";
            denominationList.add(new DenominationData(denomination,count,amount));
        }

        count=Globals.qrInfo.getDenominations200();
        if (count>0){
            amount=count*200;
            totalAmount+=amount;
            totalCount+=count;
            denomination="200 X ";
            denominationList.add(new DenominationData(denomination,count,amount));
        }

        count=Globals.qrInfo.getDenominations100();
        if (count>0){
            amount=count*100;
            totalAmount+=amount;
            totalCount+=count;
            denomination="100 X ";
            denominationList.add(new DenominationData(denomination,count,amount));
        }

        count=Globals.qrInfo.getDenominations50();
        if (count>0){
            amount=count*50;
            totalAmount+=amount;
            totalCount+=count;
            denomination="50 X ";
            denominationList.add(new DenominationData(denomination,count,amount));
        }

        count=Globals.qrInfo.getDenominations20();
        if (count>0){
            amount=count*20;
            totalAmount+=amount;
            totalCount+=count;
            denomination="20 X ";
            denominationList.add(new DenominationData(denomination,count,amount));
        }

        count=Globals.qrInfo.getDenominations10();
        if (count>0){
            amount=count*10;
            totalAmount+=amount;
            totalCount+=count;
            denomination="10 X ";
            denominationList.add(new DenominationData(denomination,count,amount));
        }

        // The coins figure is taken as an amount, not a count, so it is added unchanged. Its row
        // carries -1 as the count, which MyAdapter shows as " - ".
        count=Globals.qrInfo.getDenominationsCoins();
        if (count>0){
            amount=count;
            totalAmount+=amount;
            denomination="Coins";
            denominationList.add(new DenominationData(denomination,-1,amount));
        }


        // adding total
      denominationList.add(new DenominationData("TOTAL",totalCount,totalAmount));

        adapter = new MyAdapter(context, R.layout.denomination_child, denominationList);
        listView.setAdapter(adapter);

    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_add) {
                // The camera opens while 0, 1 or 2 photos are held, so at most three can be
                // collected.
                if (bitmaps.size() <=2) {
                    takePicture();
                } else {
                    Utils.showToast(context,getString(R.string.max_images));
                }
                return;
            } else if (id == R.id.btn_collect) {
                String mobileNumber = mobileEt.getText().toString().trim();
                // Only the trimmed length is checked; any entry of exactly ten characters passes.
                if(!Utils.isValidString(mobileNumber)||mobileNumber.length()!=10){
                    Utils.showSimpleAlert(CmsIciciAgentScreen.this,getString(R.string.valid_mobile));
                    return;
                }

                if(!totalCb.isChecked()){
                    Utils.showSimpleAlert(CmsIciciAgentScreen.this,getString(R.string.total_confirm));
                    return;
                }
                // This alert appears only when the notes box is checked and Utils.isValidArrayList
                // rejects the photo list. The cast is valid because bitmaps is created as an
                // ArrayList.
                if(notesCb.isChecked()&&(!notesCb.isChecked()||!Utils.isValidArrayList((ArrayList<?>) bitmaps))){
                    Utils.showSimpleAlert(CmsIciciAgentScreen.this,getString(R.string.notes_confirm));
                    return;
                }

                Utils.dismissKeyboard(mobileEt);

                // here generate payment model
                IciciQrPostModel pmodel=new IciciQrPostModel();
                pmodel.setQrInfo(Globals.qrInfo);

                // When the QR response has no data object, nothing is posted and the user gets no
                // message.
                IciciQrPostModel qrData=Globals.qrResponse.getData();
                if(qrData!=null) {
                    Globals.selectedCorporate = 443;
                    pmodel.setBcLatitude(qrData.getBcLatitude());
                    pmodel.setBcLongitude(qrData.getBcLongitude());
                    if (Globals.merchantLoginData != null) {
                        Integer bcId = Globals.merchantLoginData.getMerchantId();
                        if (bcId != null) {
                            pmodel.setBcId(bcId);
                        }
                    }

                    pmodel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
                    pmodel.setCorporateId(443);
                    pmodel.setImei(Utils.getImei(context));
                    pmodel.setMobileNumber(mobileNumber);
                    // This status id is overwritten below by the one from the intent model, so the
                    // value posted is the intent's.
                    pmodel.setStatusId(qrData.getStatusId());

                    if (iciciQrPostModel.getFingPayTransactionId() != null) {
                        pmodel.setFingPayTransactionId(iciciQrPostModel.getFingPayTransactionId());
                    }
                    pmodel.setStatusId(iciciQrPostModel.getStatusId());
                    pmodel.setQrInfo(Globals.qrInfo);
                    // The posted model replaces the intent model here so goNext can pass the same
                    // data to the success screen.
                    iciciQrPostModel=pmodel;
                    new QrPostTask().execute(pmodel);

                }
            }
else if(id==R.id.btn_ok){
      imageLayout.setVisibility(View.GONE);
            }

        }

    };

    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only shows or hides the photo section and mirrors the state in checked; photos
            // already taken stay in bitmaps when the box is unchecked.
            if(isChecked){
                imagesLayout.setVisibility(View.VISIBLE);
                checked=true;

                return;
            }
            imagesLayout.setVisibility(View.GONE);
            checked=false;
        }
    };

    private void takePicture() {
        Intent intent = new Intent(context,
                CameraActivity.class);
        startActivityForResult(intent, REQUEST_CAMERA);

    }

    /**
     * Takes the image Uri from the EXTRA_STREAM extra of the returned intent and loads it through
     * BitmapScalingUtil. A landscape image is turned upright: for example, 4000x3000 becomes
     * 3000x4000. On an IO failure the trace is printed and no photo is added.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bitmap bitmap;
        Uri uri = null;
        String fileUri = null;
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            try {
                uri = (Uri) intent.getExtras().get(Intent.EXTRA_STREAM);
                fileUri = uri.toString();
                bitmap = BitmapScalingUtil.bitmapFromUri(context,
                        Uri.parse(fileUri));
                if (bitmap != null) {
                    int w=bitmap.getWidth();
                    int h=bitmap.getHeight();

                    Matrix matrix=new Matrix();
                    if(w>h) {
                        matrix.postRotate(90);
                    }

                    Bitmap pic = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

                    bitmaps.add(pic);
                    refresh();
                }
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Must follow every change to bitmaps so that the list redraws and the long-press hint shows
     * only while photos exist.
     */
    private void refresh() {
        if(imageAdapter!=null){
            imageAdapter.notifyDataSetChanged();
        }

       if(Utils.isValidArrayList((ArrayList<?>) bitmaps)){
          longClickTv.setVisibility(View.VISIBLE);
       }
        else{
           longClickTv.setVisibility(View.GONE);
       }
    }


    /**
     * Compresses the bitmap to JPEG at quality 70 and encodes it with NO_WRAP, so the string has
     * no line breaks when placed in the JSON body.
     */
    public static String encodeTobase64(Bitmap image) {
        Bitmap immage = image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        immage.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);

        return imageEncoded;
    }

    public void showPopUp() {
        CustomDialog2 dialog = new CustomDialog2(this,getString(R.string.del_image));
        dialog.setCancelable(false);
        dialog.show();
    }
/**
 * Removes the long-pressed photo from the shared list and redraws it; does nothing when no photo
 * is selected.
 */
public void removeImage(){
if(selBitmap!=null){
    bitmaps.remove(selBitmap);
    refresh();
    selBitmap=null;
}
}

    // Holder class for ImageAdapter
    public class ImageViewHolder {
        public ImageView image;
    }

    //ImageAdapter class
    public class ImageAdapter extends ArrayAdapter<Bitmap> {
        private LayoutInflater inflater;
        private int layoutId;

        public ImageAdapter(Context context, int layoutId, List<Bitmap> imageList) {
            super(context, 0, imageList);
            this.layoutId = layoutId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated for every position and convertView is ignored, so the position
            // tag set below always matches the bitmap shown.
            View view = inflater.inflate(layoutId, parent, false);
            ImageViewHolder holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_image);
            holder.image.setTag(Integer.valueOf(position));

            view.setTag(holder);

            Bitmap bitmap = getItem(position);
            if (bitmap != null) {
                holder.image.setImageBitmap(bitmap);
            }

            // Add long click listener
            holder.image.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The position comes from the view tag rather than the captured getView
                    // argument, and it indexes the same bitmaps list that removeImage changes.
                    Integer pos = (Integer) v.getTag();

                    Bitmap bitmap = getItem(pos);
                    if(bitmap!=null){
                        selBitmap=bitmap;
                        showPopUp();

                     return true;
                    }
                    return true;
                }
            });

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer pos = (Integer) v.getTag();
Bitmap bitmap = getItem(pos);
                    if(bitmap!=null){
                      imageView.setImageBitmap(bitmap);
                        imageLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            return view;
        }
    }

    // Holder class for MyAdapter
    public class ViewHolder {
        public TextView denominationTv, countTv, valueTv;
    }

    // MyAdapter for DenominationData
    public class MyAdapter extends ArrayAdapter<DenominationData> {
        private LayoutInflater inflater;
        private int layoutId;

        public MyAdapter(Context context, int layoutId, List<DenominationData> dataList) {
            super(context, 0, dataList);
            this.layoutId = layoutId;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh row every time, as ImageAdapter does, and binds one
            // DenominationData row.
            View view = inflater.inflate(layoutId, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.denominationTv = (TextView) view.findViewById(R.id.tv_denomination);
            holder.countTv = (TextView) view.findViewById(R.id.tv_count);
            holder.valueTv = (TextView) view.findViewById(R.id.tv_value);

            view.setTag(holder);

            DenominationData data = getItem(position);

            String text = data.getDenomination();

            if (Utils.isValidString(text)) {
                holder.denominationTv.setText(text);
            }
            int count=data.getCount();
            // -1 is the marker setData uses for the coins row, which has no note count.
            if(count!=-1){
                holder.countTv.setText(String.valueOf(count));
            }
            else{
                holder.countTv.setText(" - ");
            }

            // Whole rupees in Indian digit grouping, so 150000 is shown as "1,50,000".
            text = Utils.groupIndian(Utils.getFormattedPrice(data.getTotal(), "0"));

            if (Utils.isValidString(text)) {
                holder.valueTv.setText(text);
            }
            return view;
        }
    }


    /**
     * Sends the payment confirmation and, once that succeeds, the photos. Results are reported
     * only through Globals.lastErrMsg, Globals.paymentResponse and isLogout, never through the
     * returned string.
     */
    class QrPostTask extends AsyncTask<IciciQrPostModel, Object, String> {

        @Override
        protected void onPreExecute() {
            Utils.dismissProgressDialog();
            // Clearing the message first matters because onPostExecute treats any non-empty
            // message as failure.
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(context);
        }

        @Override
        protected String doInBackground(IciciQrPostModel... params) {
            try {
                String urlStr = FingPayUtils.getIciciQrConfirmUrl();
                String dataStr = "";
                InputStream is = null;
IciciQrPostModel iciciQrPostModel=params[0];
                // With no URL or no model, dataStr stays empty, nothing is sent and no message is
                // set, so onPostExecute moves on to the success screen.
                if (Utils.isValidString(urlStr)&&iciciQrPostModel!=null) {
                    dataStr = gson.toJson(iciciQrPostModel);
                }

                if (Utils.isValidString(dataStr)) {
                   Utils.logD(dataStr);


                    is = HttpRequest.postData(urlStr, dataStr, context);

                    if (is != null) {
                        PaymentResponse paymentResponse = (PaymentResponse) Utils.parseResponse(is,PaymentResponse.class);

                        if (paymentResponse != null) {
                            Utils.logD(paymentResponse.toString());
                            // log out if invalid tokens
                            long statusCode = paymentResponse.getStatusCode();
                            // These two codes set isLogout and end the task before the status flag
                            // is checked, so no photos are sent.
                            if (statusCode == 10006 || statusCode == 10018) {
                                isLogout = true;
                                Globals.lastErrMsg=paymentResponse.getMessage();
                                return null;
                            }
                            if (!paymentResponse.isStatus()) {
                                Globals.lastErrMsg=paymentResponse.getMessage();
                            } else {
                              // The payment result is stored before the photo upload, so a failed
                              // upload still leaves it set, while its message keeps the user on
                              // this screen.
                              Globals.paymentResponse=paymentResponse;

// Photos are sent only when the notes box was checked and photos exist; each image is added only
// when its encoding produced a non-empty string.
if(checked&&Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
    // here we can post images
    String imageUrlStr = FingPayUtils.getIciciPostImagesUrl();
    IciciImagesModel imagesModel=new IciciImagesModel();
   imagesModel.setStatusId(iciciQrPostModel.getStatusId());
    List<String> images=new ArrayList<String>();

    for(Bitmap bitmap:bitmaps){
        String image=encodeTobase64(bitmap);
        if(Utils.isValidString(image)){
            images.add(image);
        }
    }
    imagesModel.setImages(images);
    String imageDataStr=imageGson.toJson(imagesModel);

    if(Utils.isValidString(imageDataStr)){
        InputStream imageIs = HttpRequest.postData(imageUrlStr, imageDataStr, context);

        if (imageIs != null) {
           GeneralResponse imageResponse = (GeneralResponse) Utils.parseResponse(imageIs,GeneralResponse.class);

            if (imageResponse != null) {
                Utils.logD(imageResponse.toString());
                // log out if invalid tokens
                if (!imageResponse.isStatus()) {
                    long statusCode1 = imageResponse.getStatusCode();
                    // A failed image response sets isLogout for the same two codes as the payment
                    // response; in every failure case its message goes into lastErrMsg.
                    if (statusCode1 == 10006 || statusCode1 == 10018) {
                        isLogout = true;
                        Globals.lastErrMsg=imageResponse.getMessage();
                    }
                    else {
                        Globals.lastErrMsg=imageResponse.getMessage();
                    }
                }

            }
        }
    }



    }
                            }
                        }
                        else{
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                    else{
                        Globals.lastErrMsg = getString(R.string.response_null);
                    }
                }
            } catch (Exception e) {
                // An earlier message, such as one from the payment response, takes priority over
                // the exception text.
                if(!Utils.isValidString(Globals.lastErrMsg)){
                    Globals.lastErrMsg=e.toString();
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String param) {

            // showErrorDialog returns true only when no message was recorded, so navigation
            // happens only after a run without errors.
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(param);
        }
    }


    /**
     * When a message exists, it builds the dialog with the fourth flag equal to isLogout, clears
     * both the message and isLogout, hides the progress dialog and shows the error. It returns
     * false in that case and true otherwise.
     */
    private boolean showErrorDialog() {
        // error
        if (Globals.lastErrMsg != null
                && Globals.lastErrMsg.length() > 0) {
            if (isLogout) {

                isLogout = false;
                errDlg = new CustomDialogRnfi(CmsIciciAgentScreen.this,
                        Globals.lastErrMsg, false, true);
            } else {
                errDlg = new CustomDialogRnfi(CmsIciciAgentScreen.this,
                        Globals.lastErrMsg, false, false);
            }
            errDlg.setTitle(getString(R.string.alert_dialog_title));
            errDlg.setCancelable(false);
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            errDlg.show();
            return false;
        }
        return true;

    }
    /**
     * Passes the trimmed mobile number and the posted model as JSON to CmsSuccessScreen, forwards
     * any pending result through FLAG_ACTIVITY_FORWARD_RESULT, and finishes this screen so that
     * Back does not return to it.
     */
    private void goNext() {

        Intent i = new Intent(context, CmsSuccessScreen.class);
        i.putExtra("mobile", mobileEt.getText().toString().trim());
        i.putExtra("postmodel", gson.toJson(iciciQrPostModel));
        i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(i);
       finish();
    }

}
