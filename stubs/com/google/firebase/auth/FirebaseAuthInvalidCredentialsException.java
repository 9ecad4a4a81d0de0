/* Stand-in for the sign-in service's exception for a wrong code (not served here). */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends Exception {

    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        // Drops errorCode, which Firebase keeps for getErrorCode.
        super(message);
    }
}
