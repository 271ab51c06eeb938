/*
 * The permissions array and the switches array are matched by index. A null entry marks a
 * permission that does not apply on this Android version: it shows as granted and is never
 * requested. Next asks only for missing permissions, and the request result refreshes the switches
 * and then ends the screen.
 */
package com.melvevia.murpayapp.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvevia.murpayapp.databinding.ActivityPermissionBinding;

import java.util.ArrayList;

/**
 * Lists the permissions the app works with, each row's switch showing whether it is granted. Next
 * asks for those still missing and answers RESULT_OK once all are granted, RESULT_CANCELED if one
 * is refused.
 */
public class PermissionActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 1;
    private ActivityPermissionBinding binding;
    private String[] permissions;
    private SwitchCompat[] switches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The order here must match the switches below. API 33 is Android 13, where
        // POST_NOTIFICATIONS exists and WRITE_EXTERNAL_STORAGE is dropped.
        permissions = new String[]{Manifest.permission.CAMERA,
                Build.VERSION.SDK_INT >= 33 ? null : Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Build.VERSION.SDK_INT >= 33 ? Manifest.permission.POST_NOTIFICATIONS : null};
        switches = new SwitchCompat[]{binding.switchCamera, binding.switchStorage, binding.switchLocation,
                binding.switchPhone, binding.switchNotification};
        showGranted();
        binding.nextBtn.setOnClickListener(v -> {
            ArrayList<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (permission != null && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // When nothing is missing, the screen finishes with OK at once and makes no request.
            if (missing.isEmpty()) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The result handler below never checks requestCode, so it treats every permission
                // result from this activity the same way.
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
            }
        });
    }

    /**
     * Grant state is read fresh on each call, so the switches only catch up with changes made in
     * system settings when this runs: at create and after a request.
     */
    private void showGranted() {
        for (int i = 0; i < permissions.length; i++) {
            switches[i].setChecked(permissions[i] == null
                    || ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, asked, grantResults);
        showGranted();
        // A single refusal among the permissions asked cancels the screen, even if the others were
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        // An empty grantResults, which Android delivers when the request is interrupted, cancels
        // rather than accepts.
        setResult(grantResults.length > 0 ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
