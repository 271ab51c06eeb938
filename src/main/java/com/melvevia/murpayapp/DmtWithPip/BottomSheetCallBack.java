package com.melvevia.murpayapp.DmtWithPip;

/** The biometric sheet's answer to its host: the Aadhaar number, the OTP and the captured PID XML. */
public interface BottomSheetCallBack {
    void onClickCapture(String aadharNo, String otp, String pidData);
}
