/*
 * Stand-in for the image-picker library com.b2b.imagepicker (outside code, not to be had): with
 * only the members the app calls. It offers the system's camera and gallery through one chooser,
 * optionally passes the picture through the system's crop action when a crop app is installed,
 * and hands the picture over as a file (Uri.fromFile). Photos and copies of picked images go to
 * the app's cache (cache/images), shared with the camera and crop apps through the FileProvider
 * declared in the manifest (authority <package>.imagepicker).
 */
package com.b2b.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    /** Receives the picked picture as a file Uri. */
    public interface OnImagePickedListener {
        void onImagePicked(Uri imageUri);
    }

    public static final int REQUEST_PICK = 9201, REQUEST_CROP = 9202;
    /** The file the camera app writes the photo into; kept by the host across a recreation. */
    public static String currentCameraFileName = "";

    private final Activity activity;
    private final Fragment fragment;
    private final OnImagePickedListener listener;
    private boolean withCrop;
    private File cropFile;

    /** fragment, when given, receives the activity results instead of activity. */
    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    public ImagePicker setWithImageCrop() {
        withCrop = true;
        return this;
    }

    /** Opens the chooser of the camera and/or the gallery; the caller holds the permissions. */
    public void choosePictureWithoutPermission(boolean includeCamera, boolean includeGallery) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent camera = null;
        if (includeCamera) {
            File photo = newFile("camera");
            currentCameraFileName = photo.getAbsolutePath();
            camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, share(photo))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(includeGallery || camera == null ? gallery : camera, "Select image");
        if (includeGallery && camera != null) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        start(chooser, REQUEST_PICK);
    }

    /** The picker asks no permission of its own (its caller does), so no result is for it. */
    public void handlePermission(int requestCode, int[] grantResults) {
    }

    /** Takes the chooser's (or the crop app's) result: a gallery image is copied to a file first. */
    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CROP && cropFile != null && cropFile.length() > 0) {
            listener.onImagePicked(Uri.fromFile(cropFile));
        } else if (requestCode == REQUEST_PICK) {
            File picked = new File(currentCameraFileName);
            if (data != null && data.getData() != null) {
                picked = newFile("gallery");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(picked)) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException | RuntimeException e) {
                    return;
                }
            }
            if (picked.length() == 0) {
                return;
            }
            Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(share(picked), "image/*").putExtra("crop", "true")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (withCrop && crop.resolveActivity(activity.getPackageManager()) != null) {
                cropFile = newFile("crop");
                start(crop.putExtra(MediaStore.EXTRA_OUTPUT, share(cropFile)), REQUEST_CROP);
            } else {
                listener.onImagePicked(Uri.fromFile(picked));
            }
        }
    }

    private File newFile(String kind) {
        File dir = new File(activity.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, kind + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri share(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".imagepicker", file);
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
