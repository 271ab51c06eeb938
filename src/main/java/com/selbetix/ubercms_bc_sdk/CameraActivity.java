/*
 * Captures one photo with the android.hardware.Camera API and returns its file URI to the caller.
 * onCreate opens the camera and puts a CameraPreviewCamNew into the camera_preview frame; the
 * capture button runs autofocus, then takePicture, whose mPicture callback writes the JPEG bytes
 * to a file and sets RESULT_OK with the URI in EXTRA_STREAM. The camera is released in onPause and
 * reopened with a fresh preview in onResume, so mCamera is null while paused.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.selbetix.ubercms_bc_sdk.custom.CameraPreviewCamNew;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends Activity {
    /**
     * Static so the static getOutputMediaFile can reach it; it holds the last created instance, so
     * that method works only after an onCreate has run.
     */
    private static Context context;
    private Camera mCamera;
    private CameraPreviewCamNew mCameraPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        context = this;
        mCamera = getCameraInstance();

        // The preview is built even when no camera could be opened, in which case it receives
        // null.
        mCameraPreview = new CameraPreviewCamNew(this, mCamera);
        Utils.logD("camerpreview");
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(mCameraPreview);

        // Retries the open once; auto focus mode is applied only when the device lists it as
        // supported.
        if (mCamera == null) {
            mCamera = getCameraInstance();
        }
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                // set the focus mode
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                // set Camera parameters
                mCamera.setParameters(params);
            }
        }


        Button captureButton = (Button) findViewById(R.id.button_capture);
        captureButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mCamera != null) {
                            // get an image from the camera
                            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {
                                    mCamera.takePicture(null, null, mPicture);
                                    // The preview stops after takePicture, so it is restarted a
                                    // second later, without holding the main thread meanwhile.
                                    // The try block covers a camera released in the meantime.
                                    v.postDelayed(() -> {
                                        try{
                                            if(mCamera!=null) {
                                                mCamera.startPreview();
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }, 1000);

                                }
                            });

                        }
                    }
                }
        );
    }


    /**
     * Camera.open() opens the first back-facing camera; any exception, such as another app holding
     * the camera, is swallowed and the caller gets null.
     */
    public static Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {

            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }


    Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            File pictureFile = getOutputMediaFile();
            // With no file the callback returns without setting a result.
            if (pictureFile == null) {
                return;
            }
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                fos.write(data);
                fos.close();
                Utils.logD("233");
                Uri imageFileUri = Uri.fromFile(pictureFile);
                Utils.logD("pic :" + pictureFile);
                Intent imagePathIntent = new Intent();
                imagePathIntent.putExtra(Intent.EXTRA_STREAM, imageFileUri);
                imagePathIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                // The result is only recorded here; the caller receives it when this activity
                // finishes.
                setResult(RESULT_OK, imagePathIntent);
            } catch (FileNotFoundException e) {
                // On a write error no result is set, so the caller sees the result of an earlier
                // capture, or RESULT_CANCELED if there was none.
                e.printStackTrace();
                Utils.logD("exception :" + e.toString());
            } catch (IOException e) {
                e.printStackTrace();
                Utils.logD("ios :" + e.toString());
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Released on every pause so other apps can use the camera; onResume opens it again.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back after a pause released the camera: open it again under a new preview.
        if (mCamera == null) {
            mCamera = getCameraInstance();
            FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
            // The old preview was built around the released camera, so it is replaced rather than
            // reused; if the reopen fails the new preview receives null.
            preview.removeView(mCameraPreview);
            mCameraPreview = new CameraPreviewCamNew(this, mCamera);
            preview.addView(mCameraPreview);
        }
    }

    private void releaseCamera(){
        if (mCamera != null){
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    private static File getOutputMediaFile() {

        // Every capture resolves to the same path, a temp_photo.jpg file inside a temp_photo.jpg
        // directory under the app's external files directory, so each new photo overwrites the
        // last.
        File dir = new File(context.getExternalFilesDir(null), "temp_photo.jpg");

        Utils.logD("" + dir);
        if (!dir.exists()) {
            dir.mkdir();

        } else {

            Utils.logD("path " + dir.mkdir());
        }
        return new File(dir, "temp_photo.jpg");
    }


}
