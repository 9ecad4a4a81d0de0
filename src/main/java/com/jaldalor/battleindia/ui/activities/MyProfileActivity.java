/*
 * Loads the profile into the form and lets the user change the mobile number after phone
 * verification. onCreate finds the views and requests my_profile through a MyProfileHolder with
 * type 7. The button sends a code to countryCode plus the typed number. The code dialog signs in
 * with that code, and updateMobile posts the new number. The view fields are public so the
 * response handler can fill and read them.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.jaldalor.battleindia.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The profile form; a new mobile number is saved once its phone code is verified. */
public class MyProfileActivity extends Activity {

    public ProgressDialog loadingDialog;
    public EditText firstNameView, lastNameView, userNameView, emailView, mobileNumberView, dobView, otpView;
    public RadioButton maleRadioButton, femaleRadioButton;
    /**
     * sendCode reads this as the number's prefix, so it must hold the code before the button is
     * tapped; this class never assigns it.
     */
    public String countryCode;
    public TextView countryCodeView;
    public ImageView profileImageView;
    public Dialog otpDialog;
    public Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile);
        resources = getResources();
        profileImageView = findViewById(R.id.image);
        firstNameView = findViewById(R.id.first_name);
        lastNameView = findViewById(R.id.last_name);
        userNameView = findViewById(R.id.name);
        emailView = findViewById(R.id.email);
        countryCodeView = findViewById(R.id.text);
        mobileNumberView = findViewById(R.id.input);
        dobView = findViewById(R.id.dob);
        maleRadioButton = findViewById(R.id.male);
        femaleRadioButton = findViewById(R.id.female);
        findViewById(R.id.button).setOnClickListener(v -> sendCode());
        // The same dialog is shown again on verify; within this class only updateMobile dismisses
        // it.
        loadingDialog = ProgressDialog.show(this, null, null);
        Api.get(this, "my_profile", new VolleyResponseHandler(new MyProfileHolder(this), 7));
    }

    /** Sends a phone code to the number typed; the code dialog opens once it is sent. */
    void sendCode() {
        // The 60 seconds is the timeout passed to Firebase for this verification.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(countryCode + mobileNumberView.getText(), 60,
                TimeUnit.SECONDS, this, new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        // Each code sent builds a new dialog and replaces otpDialog, so otpView
                        // always belongs to the latest dialog.
                        otpDialog = new Dialog(MyProfileActivity.this);
                        otpDialog.setContentView(R.layout.input);
                        otpView = otpDialog.findViewById(R.id.input);
                        Button verifyButton = otpDialog.findViewById(R.id.button);
                        verifyButton.setText(R.string.verify);
                        verifyButton.setOnClickListener(v -> {
                            loadingDialog.show();
                            // The credential pairs this sending's verificationId with the code
                            // typed at tap time. The result goes to VolleyResponseHandler with the
                            // activity itself, whereas the profile load passes a holder; both use
                            // type 7.
                            FirebaseAuth.getInstance().signInWithCredential(PhoneAuthProvider.getCredential(
                                    verificationId, otpView.getText().toString()))
                                    .addOnCompleteListener(new VolleyResponseHandler(MyProfileActivity.this, 7));
                        });
                        otpDialog.show();
                    }
                });
    }

    public void updateMobile(String mobile, String countryCode) {
        // Map.of rejects null values, so both arguments must be non-null. The toast shows the
        // answer's message, or empty text when the answer has none.
        Api.request(this, "update_mobile", Map.of("mobile_no", mobile, "country_code", countryCode), response -> {
            loadingDialog.dismiss();
            Toast.makeText(this, response.optString("message"), Toast.LENGTH_SHORT).show();
        }, null);
    }
}
