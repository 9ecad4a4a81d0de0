/* Stand-in for the sign-in service's phone credential (not served here): a verification id and a code. */
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId, code;

    PhoneAuthCredential(String verificationId, String code) {
        this.verificationId = verificationId;
        this.code = code;
    }
}
