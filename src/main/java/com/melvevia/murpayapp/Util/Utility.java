/*
 * Stateless helpers reached through the single enum constant INSTANCE. They format amounts, read a
 * file whole into memory, and check whether a package is installed.
 */
package com.melvevia.murpayapp.Util;

import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public enum Utility {
    INSTANCE;

    /** "1234.5" becomes "₹ 1234.50"; text that is not a number is shown as it is. */
    public String formatedAmountWithRupees(String amount) {
        return "\u20B9 " + formatedAmountWithOutRupees(amount);
    }

    public String formatedAmountWithOutRupees(String amount) {
        try {
            // Locale.US keeps the decimal separator a dot. A null amount throws inside the try and
            // is returned as null.
            return String.format(Locale.US, "%.2f", Double.parseDouble(amount.trim()));
        } catch (Exception e) {
            return amount;
        }
    }

    public byte[] fullyReadFileToBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized once from file.length(). The loop keeps reading because one read
            // may return fewer bytes, and a stream that ends early raises IOException.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    throw new IOException("Unexpected end of " + file);
                }
                read += n;
            }
            return bytes;
        }
    }

    public boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for no extra package details; only the NameNotFoundException result
            // matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
