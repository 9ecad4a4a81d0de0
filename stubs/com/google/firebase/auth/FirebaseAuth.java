/*
 * Stand-in for the sign-in service (not served here): signing in with a phone credential succeeds
 * for the code that was sent for its verification id only.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Returns an already finished task, unlike Firebase, which checks the code remotely.
     */
    public Task<Void> signInWithCredential(PhoneAuthCredential credential) {
        if (credential.code.equals(PhoneAuthProvider.codes.get(credential.verificationId)))
            return Tasks.forResult(null);
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                "The verification code is not the one sent."));
    }
}
