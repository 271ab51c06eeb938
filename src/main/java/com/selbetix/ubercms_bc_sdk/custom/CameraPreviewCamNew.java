/*
 * SurfaceView that starts the preview of a camera it is handed once its surface exists, rotated 90
 * degrees. It never opens, stops or releases the camera itself.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.IOException;

/** Live preview of the device camera; shows nothing when the camera could not be opened (null). */
public class CameraPreviewCamNew extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;

    public CameraPreviewCamNew(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // Any failure here, including the RuntimeException Camera throws when it is busy or
            // released, is only logged and leaves the view blank.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Utils.logE(e);
        }
    }

    /**
     * Empty: neither a resize nor the loss of the surface restarts or stops the preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
