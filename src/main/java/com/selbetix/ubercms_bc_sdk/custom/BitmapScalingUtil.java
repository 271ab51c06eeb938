/*
 * Decodes an image in two passes over the same Uri. The first pass reads only its size, and the
 * second decodes it with a power-of-two sample size chosen from that size.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a photo from a content or file Uri, scaled down so its longer side is at most MAX_SIDE. */
public class BitmapScalingUtil {
    private static final int MAX_SIDE = 1280;

    public static Bitmap bitmapFromUri(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap and only fills outWidth and outHeight.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // For 4000x3000 the loop tests 4000, then 2000, then 1000, so inSampleSize ends at 4. If
        // the bounds pass failed, the sizes are -1 and the loop never runs.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        // The stream is reopened because the first pass consumed it.
        try (InputStream in = open(context, uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static InputStream open(Context context, Uri uri) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            // openInputStream may return null; this turns that case into the same IOException
            // path.
            throw new FileNotFoundException(String.valueOf(uri));
        }
        return in;
    }
}
