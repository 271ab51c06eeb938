/*
 * Shows a cash-collection confirmation screen and submits it to the server. On open it fills a
 * denomination table from the global scan data and reads a post model from the intent. The agent
 * enters a mobile number, ticks the total checkbox and may capture up to three note photos.
 * Collect validates these, builds a new post model from the global scan response, the login data
 * and the intent model, and runs QrPostTask. The task reports its outcome only through
 * Globals.lastErrMsg and isLogout, so onPostExecute either shows an error dialog or opens the
 * success screen.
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

public class CmsConfidencePetroleumAgentScreen extends Activity {

	private Context context;
	private TextView screenTv, stopIdTv, clientNameTv, totalAmtTv, longClickTv;
	private EditText mobileEt;
	private NonScrollableListView listView;
	private CheckBox totalCb, notesCb;
    private LinearLayout imagesLayout;
    private ImageView addIv, imageView;
    private ListView capImagesLv;
    public static final int REQUEST_CAMERA = 1;
    private ImageAdapter imageAdapter;
    /**
     * Captured photos, shared by reference with imageAdapter and read by QrPostTask on its worker
     * thread; the camera result adds to it and removeImage takes from it.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Bitmap chosen by a long click, kept until removeImage drops it from the list.
     */
    private Bitmap selBitmap = null;
    private List<DenominationData> denominationList = new ArrayList<DenominationData>();
    private MyAdapter adapter;
    private Gson gson = new Gson();
    private RelativeLayout imageLayout;
    private View blurView;
    private Button okBtn;
    private CustomDialogRnfi errDlg;
    /**
     * Set by the post task for either of two specific status codes; showErrorDialog reads it to
     * pick the dialog variant and then resets it.
     */
    private boolean isLogout = false;
    private Gson imageGson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Mirrors the notes checkbox; the post task uploads photos only while it is true.
     */
    private boolean checked = false;
    private DataSource dataSource;
    /**
     * Starts as the model decoded from the "postmodel" intent extra; the collect click replaces it
     * with the model it posts, which goNext then forwards.
     */
    private IciciQrPostModel iciciQrPostModel;
    private Button collectBtn;
    
    // Listeners
    private View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			
			if(id == R.id.iv_add)  {
				// Sizes 0, 1 and 2 allow another capture, so at most three photos can be held.
				if(bitmaps.size() <= 2) {
					takePicture();
				} else {
					Utils.showToast(context, getString(R.string.max_images));
				}
			} else if (id == R.id.btn_collect) {
				String mobile = mobileEt.getText().toString().trim();
				
				// Rejects empty input and any length other than 10, so "98765 43210" is refused
				// but "9876543210" passes.
				if(!Utils.isValidString(mobile) || (mobile.length() != 10)) {
					Utils.showSimpleAlert(CmsConfidencePetroleumAgentScreen.this, getString(R.string.valid_mobile));
				} else if(!totalCb.isChecked()) {
					Utils.showSimpleAlert(CmsConfidencePetroleumAgentScreen.this, getString(R.string.total_confirm));
				} else if(notesCb.isChecked() && (!notesCb.isChecked() || !Utils.isValidArrayList((ArrayList<?>) bitmaps))) {
					Utils.showSimpleAlert(CmsConfidencePetroleumAgentScreen.this, getString(R.string.notes_confirm));
				} else {
					Utils.dismissKeyboard(mobileEt);
					IciciQrPostModel postModel = new IciciQrPostModel();
					postModel.setQrInfo(Globals.qrInfo);
					
					// If the scanned response carries no data, the click ends here without
					// feedback.
					IciciQrPostModel qrPostModel = Globals.qrResponse.getData();
					if (qrPostModel != null) {
						// The global selection and the corporate id on the post are both set to
						// the same fixed value.
						Globals.selectedCorporate = 443;
						
						postModel.setBcLatitude(qrPostModel.getBcLatitude());
					    postModel.setBcLongitude(qrPostModel.getBcLongitude());
					    
					    if (Globals.merchantLoginData != null) {
							Integer bcId = Globals.merchantLoginData.getMerchantId();
							if(bcId != null) {
								postModel.setBcId(bcId);
							}
						}
						
					    // The login id is read from shared preferences rather than from the
					    // merchant login data.
					    postModel.setBcLoginId(dataSource.shardPreferences.getValue("USERNAME_PREF"));
						postModel.setCorporateId(443);
						postModel.setImei(Utils.getImei(context));
						postModel.setMobileNumber(mobile);
						// This status id is overwritten a few lines down by the intent model's
						// status id, so the intent value is the one posted.
						postModel.setStatusId(qrPostModel.getStatusId());
						
						if(iciciQrPostModel.getFingPayTransactionId() != null) {
							postModel.setFingPayTransactionId(iciciQrPostModel.getFingPayTransactionId());
						}
						
						postModel.setStatusId(iciciQrPostModel.getStatusId());
						postModel.setQrInfo(Globals.qrInfo);
						
						// The post model replaces the intent model before the task starts, so
						// goNext later sends exactly what was posted.
						iciciQrPostModel = postModel;
						QrPostTask task = new QrPostTask();
						task.execute(postModel);
					}
				}
			} else if (id == R.id.btn_ok) {
				imageLayout.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * Ties the photo section's visibility and the checked flag to the notes checkbox; unticking
	 * hides the section but keeps any captured photos in the list.
	 */
	private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked) {
				imagesLayout.setVisibility(View.VISIBLE);
				checked = true;
			} else {
				imagesLayout.setVisibility(View.GONE);
				checked = false;
			}
		}
	};
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cms_icici_agent_screen);
		context = CmsConfidencePetroleumAgentScreen.this;
		dataSource = new DataSource(context);
		screenTv = (TextView)findViewById(R.id.tv_screen_name);
		screenTv.setText(getString(R.string.confidence_petroleum));
		stopIdTv = (TextView)findViewById(R.id.tv_stop_id);
		clientNameTv = (TextView)findViewById(R.id.tv_client_name);
		totalAmtTv = (TextView)findViewById(R.id.tv_total_amount);
		mobileEt = (EditText)findViewById(R.id.et_mobile);
		listView = (NonScrollableListView)findViewById(R.id.lv_denominations);
		
		totalCb = (CheckBox)findViewById(R.id.cb_total);
		notesCb = (CheckBox)findViewById(R.id.cb_notes);
		notesCb.setOnCheckedChangeListener(changeListener);
		
		imagesLayout = (LinearLayout)findViewById(R.id.layout_images);
		longClickTv = (TextView)findViewById(R.id.tv_long_click);
		addIv = (ImageView)findViewById(R.id.iv_add);
		addIv.setOnClickListener(listener);
		capImagesLv = (ListView)findViewById(R.id.lv_cap_images);
		imageAdapter = new ImageAdapter(context, R.layout.image_child, bitmaps);
		capImagesLv.setAdapter(imageAdapter);
		
		collectBtn = (Button) findViewById(R.id.btn_collect);
		collectBtn.setOnClickListener(listener);
		
		imageLayout = (RelativeLayout)findViewById(R.id.layout_image_popup);
		
		blurView = (View)findViewById(R.id.view_blur_image);
		// Consumes every touch on the backdrop of the image popup so taps do not reach the form
		// underneath while a photo is shown.
		blurView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		imageView = (ImageView)findViewById(R.id.iv_image_view);
		
		okBtn = (Button)findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(listener);
		
		// setData runs before the intent model is decoded; it depends only on the global scan
		// data.
		setData();
		
		// If the extra is missing, Gson yields null here, and the collect click would then fail
		// when it reads this model.
		iciciQrPostModel = new Gson().fromJson(getIntent().getStringExtra("postmodel"), IciciQrPostModel.class);
		Utils.logD("fp agent screen :"+iciciQrPostModel);
	}

	/**
	 * Builds one table row for each denomination with a positive count, from highest note to
	 * coins, then appends a TOTAL row. Example: 3 × 500 and 2 × 100 give rows (500, 3, 1500),
	 * (100, 2, 200) and TOTAL (5, 1700). Nothing is shown when either global is null.
	 */
	private void setData() {
		// setting all data
		if(Globals.qrResponse != null && Globals.qrInfo != null) {
			
			String stopId = Globals.qrInfo.getStopID();
			if(Utils.isValidString(stopId)) {
				stopIdTv.setText(stopId);
			}
			
			String clientName = Globals.qrResponse.getData() != null ? Globals.qrResponse.getData().getClientName() : null;
			if(Utils.isValidString(clientName)) {
				clientNameTv.setText(clientName);
			}
			
			// The header total comes from the scan info, not from the sum computed below, so the
			// two can differ if the scan data disagrees.
			String totalAmount = Utils.getFormattedPrice(Globals.qrInfo.getTotalAmount());
			if(Utils.isValidString(totalAmount)) {
				totalAmtTv.setText(totalAmount);
			}
			
			denominationList = new ArrayList<DenominationData>();
			
			int totalCount = 0;
			double totalAmt = 0;
			
			int count1 = Globals.qrInfo.getDenominations2000();
			if(count1 > 0) {
				int amount = count1 * 2000;
				totalCount = totalCount + count1;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("2000 X ", count1, amount));
			}
			
			int count2 = Globals.qrInfo.getDenominations500();
			if(count2 > 0) {
				int amount = count2 * 500;
				totalCount = totalCount + count2;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("500 X ", count2, amount));
			}
			
			int count3 = Globals.qrInfo.getDenominations200();
			if(count3 > 0) {
				int amount = count3 * 200;
				totalCount = totalCount + count3;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("200 X ", count3, amount));
			}
			
			int count4 = Globals.qrInfo.getDenominations100();
			if(count4 > 0) {
				int amount = count4 * 100;
				totalCount = totalCount + count4;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("100 X ", count4, amount));
			}
			
			int count5 = Globals.qrInfo.getDenominations50();
			if(count5 > 0) {
				int amount = count5 * 50;
				totalCount = totalCount + count5;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("50 X ", count5, amount));
			}
			
			int count6 = Globals.qrInfo.getDenominations20();
			if(count6 > 0) {
				int amount = count6 * 20;
				totalCount = totalCount + count6;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("20 X ", count6, amount));
			}
			
			int count7 = Globals.qrInfo.getDenominations10();
			if(count7 > 0) {
				int amount = count7 * 10;
				totalCount = totalCount + count7;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("10 X ", count7, amount));
			}
			
			
			// The coin figure is treated as an amount, not a count: it is added to totalAmt but
			// not to totalCount, and its row uses -1 as the count so the adapter shows a dash.
			int count8 = Globals.qrInfo.getDenominationsCoins();
			if(count8 > 0) {
				int amount = count8;
				totalAmt = totalAmt + amount;
				denominationList.add(new DenominationData("Coins", -1, amount));
			}
			
			denominationList.add(new DenominationData("TOTAL", totalCount, totalAmt));
			adapter = new MyAdapter(context, R.layout.denomination_child, denominationList);
			listView.setAdapter(adapter);
		}
	}
	
    private void takePicture() {
        // Photos come from the in-app CameraActivity; onActivityResult matches the result by
        // REQUEST_CAMERA.
        Intent intent = new Intent(CmsConfidencePetroleumAgentScreen.this, CameraActivity.class);  
        startActivityForResult(intent, REQUEST_CAMERA);  
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored; the camera result must carry a Uri under
        // EXTRA_STREAM.
        if (resultCode == RESULT_OK ) {
        	if(requestCode == REQUEST_CAMERA) {
				try {
					Bundle extras = data.getExtras();
					Uri uri = (Uri)extras.get(Intent.EXTRA_STREAM);
					String uriStr = uri.toString();
					Uri fullUri = Uri.parse(uriStr);
					Bitmap bitmap = BitmapScalingUtil.bitmapFromUri(context, fullUri);
					
					if(bitmap != null) {
						int width = bitmap.getWidth();
						int height = bitmap.getHeight();

						// CREATE A MATRIX FOR THE MANIPULATION
						Matrix matrix = new Matrix();
						
						// Landscape captures are turned 90 degrees so every stored photo is
						// portrait; for example a 1600×1200 image becomes 1200×1600, while a
						// 1200×1600 one keeps its shape.
						if(width > height) {
							matrix.postRotate(90);
						}
						
						// RECREATE THE NEW BITMAP
						Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
						bitmaps.add(resizedBitmap);
						refresh();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
    }
	
    /**
     * Redraws the photo list and shows the long-click hint only while at least one photo exists;
     * call it after any change to bitmaps.
     */
    private void refresh() {
    	if(imageAdapter != null) {
    		imageAdapter.notifyDataSetChanged();
    	}
    	
    	if(Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
    		longClickTv.setVisibility(View.VISIBLE);
    	} else {
    		longClickTv.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Runs the confirmation post off the UI thread and returns null in every case. Success or
     * failure is signalled only through Globals.lastErrMsg, isLogout and Globals.paymentResponse.
     */
    class QrPostTask extends AsyncTask<IciciQrPostModel, Object, String> {

		@Override
		protected void onPreExecute() {
			Utils.dismissProgressDialog();
			// Clearing the global message first matters: onPostExecute treats any non-empty
			// message as failure, so a stale one would block navigation.
			Globals.lastErrMsg = "";
			Utils.getProgressDialog(context);
		}
		
		@Override
		protected String doInBackground(IciciQrPostModel... params) {
			try {
				// post data to server
				String requestUrl = FingPayUtils.getIciciQrConfirmUrl();
				String jsonString = "";
				IciciQrPostModel qrPostModel = params[0];
				
				// With no URL or model the JSON stays empty, nothing is sent, no message is set,
				// and onPostExecute will navigate.
				if(Utils.isValidString(requestUrl) && (qrPostModel != null)) {
					jsonString = gson.toJson(qrPostModel);
				}
				
				if(Utils.isValidString(jsonString)) {
					Utils.logD(jsonString);
					InputStream is = HttpRequest.postData(requestUrl, jsonString, context);
						
					if(is != null) {
						PaymentResponse response = (PaymentResponse)Utils.parseResponse(is, PaymentResponse.class);
						
						if(response != null) {
							Utils.logD(response.toString());
							
							long code = response.getStatusCode();
							
							// These two status codes take the logout path: the message is kept and
							// isLogout makes the dialog use its logout variant.
							if((code == 10006L) || code == 10018L) {
								isLogout = true;
								Globals.lastErrMsg = response.getMessage();
							} else {
								if(response.isStatus()) {
									// The payment response is stored globally before the photo
									// upload, so it stays set even if that upload then fails.
									Globals.paymentResponse = response;
									
									// post images if present
									if(checked && Utils.isValidArrayList((ArrayList<?>) bitmaps)) {
										String imagesUrl = FingPayUtils.getIciciPostImagesUrl();
										
										IciciImagesModel imagesModel = new IciciImagesModel();
										imagesModel.setStatusId(qrPostModel.getStatusId());
										
										List<String> list = new ArrayList<String>();
										for(Bitmap bitmap : bitmaps) {
											String encodeImage = encodeTobase64(bitmap);
											if(Utils.isValidString(encodeImage)) {
												list.add(encodeImage);
											}
										}
										
										imagesModel.setImages(list);
										String jsonData = imageGson.toJson(imagesModel);
										
										if(Utils.isValidString(jsonData)) {
											InputStream iStream = HttpRequest.postData(imagesUrl, jsonData, context);
											if(iStream != null) {
												GeneralResponse imagesResponse = (GeneralResponse)Utils.parseResponse(iStream, GeneralResponse.class);
												
												if(imagesResponse != null) {
													Utils.logD(imagesResponse.toString());
													
													if(imagesResponse.isStatus()) {
														// success
													} else {
														// fail
														code = imagesResponse.getStatusCode();
														if((code == 10006L) || code == 10018L) {
															isLogout = true;
															Globals.lastErrMsg = imagesResponse.getMessage();
														} else {
															Globals.lastErrMsg = imagesResponse.getMessage();
														}
													}
												}
											}
										}
									}
									
								} else {
									// fail - display error message
									Globals.lastErrMsg = response.getMessage();
								}
							}
						} else {
							// response is null
							Globals.lastErrMsg = getString(R.string.response_null);
						}
					} else {
						Globals.lastErrMsg = getString(R.string.response_null);
					}
				}
				
			} catch (Exception e) {
				// Keeps any message already set before the exception; otherwise the exception text
				// becomes the message shown to the user.
				if(!Utils.isValidString(Globals.lastErrMsg)) {
					Globals.lastErrMsg = e.toString();
				}
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// showErrorDialog returns true only when there is no message; only then is the
			// progress dialog dismissed here and the success screen opened.
			if(showErrorDialog()) {
				Utils.dismissProgressDialog();
				goNext();
			}
			super.onPostExecute(result);
		}
    	
    }
    
    /**
     * Compresses to JPEG at quality 70 and base64-encodes with NO_WRAP, so the string has no line
     * breaks inside the JSON array.
     */
    public static String encodeTobase64(Bitmap image)
    {
            ByteArrayOutputStream baos = new  ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] b = baos.toByteArray();
            String imageEncoded = Base64.encodeToString(b,Base64.NO_WRAP);

    return imageEncoded;
    }
    
    public class ImageAdapter extends ArrayAdapter<Bitmap> {
    	private LayoutInflater inflater;
    	private int layoutId;
    	
    	public ImageAdapter(Context context, int layoutResourceId, List<Bitmap> list) {
    		super(context, 0, list);
    		layoutId = layoutResourceId;
    		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored; the position stored
			// as a tag lets both listeners find their bitmap later.
			View v = inflater.inflate(layoutId, parent, false);
			ImageViewHolder holder = new ImageViewHolder();
			holder.image = (ImageView) v.findViewById(R.id.iv_image);
			holder.image.setTag(position);
			v.setTag(holder);
			
			Bitmap bitmap = getItem(position);
			
			if(bitmap != null) {
				holder.image.setImageBitmap(bitmap);
			}
			
			holder.image.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Reads the position back from the tag; the bitmap is looked up at click time,
					// so it reflects the list as it is then.
					int pos = (Integer)(v.getTag());
					
					Bitmap bitmap = getItem(pos);
					
					if(bitmap != null) {
						selBitmap = bitmap;
						// Only marks the bitmap and opens the delete prompt; the bitmap leaves the
						// list only when removeImage runs.
						showPopUp();
					}
					
					return true;
				}
			});
			
			holder.image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int pos = (Integer)(v.getTag());
					
					Bitmap bitmap = getItem(pos);
					
					if(bitmap != null) {
						// A short tap shows the photo full size in the popup, which the OK button
						// hides again.
						imageView.setImageBitmap(bitmap);
						imageLayout.setVisibility(View.VISIBLE);
					}
				}
			});
			
			return v;
		}    	
    }
    
    public void showPopUp() {
		CustomDialog2 dlg = new CustomDialog2(CmsConfidencePetroleumAgentScreen.this, getString(R.string.del_image));
		dlg.setCancelable(false);
		dlg.show();
	}
    
    /**
     * Removes the first list entry equal to the selected bitmap, refreshes the list and clears the
     * selection; it does nothing when no bitmap is selected.
     */
    public void removeImage() {
    	
    	if(selBitmap != null) {
    		bitmaps.remove(selBitmap);
    		refresh();
    		selBitmap = null;
    	}
    }
    
    public class ImageViewHolder {
    	public ImageView image;
    }
    
    /**
     * Draws the denomination rows built by setData, including the coin and TOTAL rows.
     */
    public class MyAdapter extends ArrayAdapter<DenominationData> {
    	private LayoutInflater inflater;
    	private int layoutId;
    	
    	public MyAdapter(Context context, int layoutResourceId, List<DenominationData> list) {
    		super(context, 0, list);
    		this.layoutId = layoutResourceId;
    		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = inflater.inflate(layoutId, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.denominationTv = (TextView)v.findViewById(R.id.tv_denomination);
			holder.countTv = (TextView)v.findViewById(R.id.tv_count);
			holder.valueTv = (TextView)v.findViewById(R.id.tv_value);
			v.setTag(holder);
			
			DenominationData denomination = getItem(position);
			
			String denm = denomination.getDenomination();
			
			if(Utils.isValidString(denm)) {
				holder.denominationTv.setText(denm);
			}
			
			int count = denomination.getCount();
			
			// The -1 marker set for coins shows as a dash instead of a count.
			if(count != -1) {
				holder.countTv.setText(String.valueOf(count));
			} else {
				holder.countTv.setText(" - ");
			}
			
			
			double value = denomination.getTotal();
			// The amount is formatted with "0" as its second argument and then grouped before
			// display.
			String formattedPrice = Utils.groupIndian(Utils.getFormattedPrice(value, "0"));
			
			if(Utils.isValidString(formattedPrice)) {
				holder.valueTv.setText(formattedPrice);
			}
			
			return v;
		}
    }
    
    public class ViewHolder {
    	public TextView denominationTv, countTv, valueTv;
    }
    
    /**
     * Returns true when there is nothing to report. Otherwise it shows a non-cancelable alert,
     * passing isLogout as the dialog's last flag, and returns false. The message and flag are
     * cleared first, so the next post starts clean.
     */
    private boolean showErrorDialog() {
    	if(Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
    		if(isLogout) {
    			isLogout = false;
    			
    			errDlg = new CustomDialogRnfi(CmsConfidencePetroleumAgentScreen.this, Globals.lastErrMsg, false, true);
    		} else {
    			errDlg = new CustomDialogRnfi(CmsConfidencePetroleumAgentScreen.this, Globals.lastErrMsg, false, false);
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
    private void goNext() {
		Intent intent = new Intent(context, CmsSuccessScreen.class);
		// The success screen gets the trimmed mobile number and the posted model as JSON.
		intent.putExtra("mobile", mobileEt.getText().toString().trim());
		Gson gson = new Gson();
		String jsonString = gson.toJson(iciciQrPostModel);
		intent.putExtra("postmodel", jsonString);
		// Passes this screen's result target on to the success screen, so finishing here does not
		// break a result the caller waits for.
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
	}
}
