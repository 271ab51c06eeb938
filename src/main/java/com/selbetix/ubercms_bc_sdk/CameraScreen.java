/*
 * Lets the user take a photo with the system camera app and shows it in an ImageView. selectImage
 * first inserts an empty MediaStore image entry and passes its URI as EXTRA_OUTPUT, so the camera
 * app writes into it; onActivityResult then deletes that entry if the capture did not complete, or
 * decodes it into the view if it did. imageUri carries the entry between the two steps and is
 * saved across activity recreation.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

public class CameraScreen extends Activity {

    private Context context;
    private ImageView imageView;
    private String imagePath;
    private Button button;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera);

        context = this;
        button = (Button)findViewById(R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        imageView = (ImageView)findViewById(R.id.iv_test);
        // Restores the pending output URI, since this activity may be destroyed and recreated
        // while the camera app is in front.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }


    }

    private void selectImage() {
        final String[] items = { "Take Picture" };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int selected) {
                if (selected == 0) {
                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // insert can return null; the intent is then sent without EXTRA_OUTPUT and
                    // imageUri is null, so onActivityResult shows nothing.
                    final Uri uri = getCaptureImageOutputUri();
                    imageUri = uri;
                    if (uri != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    startActivityForResult(intent, 0);
                } else {

                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    private Uri getCaptureImageOutputUri() {

        // The title is the current time in milliseconds plus ".png"; only the title column is set,
        // the rest are left to MediaStore.
        String fileName = System.currentTimeMillis()+".png";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fileName);
        return getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        Toast.makeText(context, "onActivityResult", Toast.LENGTH_SHORT).show();
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled or failed capture for request 0 deletes the pre-inserted entry so no empty
        // image is left in MediaStore.
        if (resultCode != Activity.RESULT_OK && requestCode == 0 && imageUri != null) {
            getContentResolver().delete(imageUri, null, null);
            imageUri = null;
        }
        if (resultCode == Activity.RESULT_OK && imageUri != null) {

            // imagePath only keeps the URI string; it is not read anywhere in this class.
            imagePath = imageUri.toString();
            // SUCCESS, go ahead and handle it.
            Uri capturedImage = imageUri;

            Bitmap bitmap = null;

            try {
                // getBitmap decodes the full image on the main thread; on IOException bitmap stays
                // null and the view is left unchanged.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), capturedImage);
            } catch (IOException e) {
                e.printStackTrace();
            }


            if(bitmap != null){

                imageView.setImageBitmap(bitmap);
            }

        }
    }
}
