/*
 * Logs the agent in with mobile number and password, or skips the form when a login is already
 * stored. The stored flag and login are the same values that a successful response writes, so a
 * later launch goes straight on. Input is checked in a fixed order: mobile, password, then
 * network. The login call runs only when all three pass, with a loader shown until either callback
 * ends. The device id comes from deviceId(), which fixes it on first use.
 */
package com.melvevia.murpayapp.Authentication;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.melvevia.murpayapp.Api.Request.LoginRequest;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.Dashboard.Activity.HomeDashActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.databinding.ActivityLoginBinding;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: logs the agent in with mobile number and password, stores the login, the device id
 * and serial where ApiUtilMethods reads them, and opens the dashboard (FROM_LOGIN). With a login
 * stored it goes straight on to the dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    private ActivityLoginBinding binding;
    private AppPreferences mAppPreferences;
    private CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else because both the early exit and the later login write use
        // these preferences.
        mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
        // Both the flag and a readable stored login are needed; with only the flag set, the form
        // is shown. On this path no layout is inflated, and the return keeps the rest of onCreate
        // from running after finish().
        if (mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.IsLoginPref)
                && ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences) != null) {
            startActivity(new Intent(this, HomeDashActivity.class));
            finish();
            return;
        }
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        // The same version text is shown here and sent with the login request below.
        binding.currentVersion.setText(getString(R.string.hd_version, "1.2"));
        // The class is always text; only the variation changes, so a checked box shows the
        // password and an unchecked one masks it.
        binding.checkPass.setOnCheckedChangeListener((view, checked) -> binding.etPass.setInputType(InputType.TYPE_CLASS_TEXT
                | (checked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD)));
        binding.btLogin.setOnClickListener(view -> login());
    }

    private void login() {
        // The mobile number is trimmed but the password is not, so spaces around the password are
        // sent as typed.
        String mobile = binding.etMobile.getText().toString().trim();
        String password = binding.etPass.getText().toString();
        if (mobile.isEmpty()) {
            binding.etMobile.setError(getString(R.string.err_empty_field));
            return;
        }
        if (password.isEmpty()) {
            binding.etPass.setError(getString(R.string.err_empty_field));
            return;
        }
        if (!ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            ApiUtilMethods.INSTANCE.NetworkError(this);
            return;
        }
        // Worked out once before the request so that the id sent to the server is the same one
        // stored after a successful login.
        String deviceId = deviceId();
        @SuppressLint("HardwareIds") String serial = Build.SERIAL;
        loader.show();
        ApiClient.getClient().create(EndPointInterface.class).Login(new LoginRequest(mobile, password,
                ApplicationConstant.INSTANCE.APP_ID, deviceId, serial, "1.2")).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Dismissed first in both callbacks so the loader never stays up after any
                // response or failure.
                loader.dismiss();
                LoginResponse body = response.body();
                // A null body means the HTTP call did not give a parsed answer, so the status code
                // and message go to the general error handler. A parsed body still fails unless
                // statuscode is 1 and data is present; then the server's own message is shown.
                if (body == null) {
                    ApiUtilMethods.INSTANCE.apiErrorHandle(LoginActivity.this, response.code(), response.message());
                } else if (body.getStatuscode() != 1 || body.getData() == null) {
                    ApiUtilMethods.INSTANCE.Error(LoginActivity.this, body.getMsg());
                } else {
                    // The whole response is stored as JSON, which is what getLoginResponse must
                    // read back for onCreate's auto-continue check.
                    mAppPreferences.set(ApplicationConstant.INSTANCE.LoginPref, new Gson().toJson(body));
                    mAppPreferences.set(ApplicationConstant.INSTANCE.IsLoginPref, true);
                    mAppPreferences.set(ApplicationConstant.INSTANCE.DeviceIdPref, deviceId);
                    mAppPreferences.set(ApplicationConstant.INSTANCE.DeviceSerialNumberPref, serial);
                    // FROM_LOGIN is set only on this path; the auto-continue path in onCreate
                    // opens the dashboard with no extras.
                    startActivity(new Intent(LoginActivity.this, HomeDashActivity.class).putExtra("FROM_LOGIN", true));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                loader.dismiss();
                ApiUtilMethods.INSTANCE.apiFailureError(LoginActivity.this, t);
            }
        });
    }

    /** The device's id, kept across logins; a new one where the system gives none. */
    @SuppressLint("HardwareIds")
    private String deviceId() {
        // The non-removable store is checked first, so an id saved on an earlier run is reused. An
        // empty value counts as nothing stored: the system's ANDROID_ID is tried next, and a
        // random UUID is used when that is null or empty. Whatever is chosen is saved at once, so
        // later calls return it unchanged.
        String id = mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.DeviceIdPref);
        if (id.isEmpty()) {
            id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
            }
            mAppPreferences.setNonRemoval(ApplicationConstant.INSTANCE.DeviceIdPref, id);
        }
        return id;
    }
}
