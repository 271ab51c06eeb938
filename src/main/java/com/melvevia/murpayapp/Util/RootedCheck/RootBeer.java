/*
 * isRooted checks Build.TAGS first and then probes each directory in SU_PATHS for a file named su.
 * It returns at the first hit.
 */
package com.melvevia.murpayapp.Util.RootedCheck;

import android.content.Context;
import android.os.Build;

import java.io.File;

/** Tells whether the device looks rooted: a build signed with test keys, or an su binary. */
public class RootBeer {
    /**
     * Each entry is joined with the name su by new File(parent, child), for example /system/xbin/
     * and su give /system/xbin/su.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"
    };

    private final Context mContext;

    public RootBeer(Context context) {
        mContext = context;
    }

    public boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
