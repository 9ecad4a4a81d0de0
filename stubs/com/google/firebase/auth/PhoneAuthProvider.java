/*
 * Stand-in for the sign-in service's phone provider (not served here): sending a code writes a
 * random six-digit code to the log, standing in for the SMS.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    /** The code sent for each verification id. */
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final PhoneAuthProvider instance = new PhoneAuthProvider();

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
            OnVerificationStateChangedCallbacks callbacks) {
        // Logs the code instead of sending an SMS as Firebase does; the timeout and activity are
        // ignored, and only onCodeSent is ever called.
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        codes.put(verificationId, code);
        Log.i("PhoneAuthProvider", "code for " + phoneNumber + ": " + code);
        callbacks.onCodeSent(verificationId, new ForceResendingToken());
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
