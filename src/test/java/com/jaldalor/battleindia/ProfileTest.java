/*
 * Checks the profile screen and the two-step change of the mobile number. sendCode types a number
 * and taps send, and the phone provider logs a six-digit code for it. verify then types a code
 * into the OTP dialog and taps its button. FirebaseAuth.signInWithCredential compares the code,
 * and only a match leads to the update_mobile request, so that request's presence in
 * ApiServer.received shows whether the number was saved. verify needs sendCode to have run first,
 * as it uses the profile and dialog that sendCode opened.
 */
package com.jaldalor.battleindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Tasks;
import com.jaldalor.battleindia.stubs.ApiServer;
import com.jaldalor.battleindia.ui.activities.MyProfileActivity;
import com.jaldalor.battleindia.ui.activities.MyProfileHolder;
import com.jaldalor.battleindia.ui.activities.VolleyResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The profile, and changing the mobile number with a phone code. */
public class ProfileTest extends AppTest {

    /**
     * Set by sendCode or by a test, and read by verify.
     */
    MyProfileActivity profile;

    /** Opens the profile, types the number and sends its code: returns the code that was logged. */
    String sendCode(String mobile) throws Exception {
        profile = (MyProfileActivity) tap("MyProfileActivity");
        awaitText(profile, "ravi07\n");
        profile.mobileNumberView.setText(mobile);
        profile.findViewById(R.id.button).performClick();
        // get(0) takes the first code logged under that tag, so sendCode is meant to run once per
        // test.
        String log = ShadowLog.getLogsForTag("PhoneAuthProvider").get(0).msg;
        // The screen puts +91 in front of the typed number before sending it.
        assertTrue(log.startsWith("code for +91" + mobile + ": "));
        // The log ends with the zero-padded code, so its last six characters are the code, e.g.
        // "code for +919123456780: 004217" gives 004217.
        return log.substring(log.length() - 6);
    }

    void verify(String code) throws Exception {
        profile.otpView.setText(code);
        profile.otpDialog.findViewById(R.id.button).performClick();
    }

    @Test
    public void profileShowsTheAnswer() throws Exception {
        profile = (MyProfileActivity) tap("MyProfileActivity");
        awaitText(profile, "Ravi\n\nravi07\nravi@example.com\n+91\n9876543210\n2000-01-15\n");
        assertTrue(profile.maleRadioButton.isChecked() && !profile.femaleRadioButton.isChecked());
        assertFalse(profile.loadingDialog.isShowing());
        JSONObject answer = new JSONObject(ApiServer.answers.get("my_profile"));
        // The same answer is fed straight to a handler with code 7 to redraw the profile. Gender 1
        // checks female, 01 is not 1 and checks neither button, and a dob of null clears the date
        // field.
        for (String gender : new String[] {"1", "01"}) {
            answer.getJSONObject("my_profile").put("gender", gender).put("dob", "null");
            new VolleyResponseHandler(new MyProfileHolder(profile), 7).onResponse(answer);
            assertEquals(gender.equals("1"), profile.femaleRadioButton.isChecked());
            assertFalse(profile.maleRadioButton.isChecked());
            assertEquals("", profile.dobView.getText().toString());
        }
    }

    @Test
    public void rightCodeSavesTheNumber() throws Exception {
        verify(sendCode("9123456780"));
        await(() -> "Mobile number updated".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject sent = new JSONObject(ApiServer.received.get("update_mobile"));
        assertEquals("9123456780 +91", sent.getString("mobile_no") + " " + sent.getString("country_code"));
        assertFalse(profile.otpDialog.isShowing() || profile.loadingDialog.isShowing());
    }

    @Test
    public void wrongCodeShowsBothToastsAndClearsTheField() throws Exception {
        String code = sendCode("9123456780");
        // Picks a code that is sure to differ from the one sent.
        verify(code.equals("000000") ? "111111" : "000000");
        // A wrong code gives two toasts, Failed and then Wrong OTP.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("Failed"));
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // The OTP field is cleared for another try while the dialog stays open and no update is
        // sent.
        assertEquals("", profile.otpView.getText().toString());
        assertFalse(profile.loadingDialog.isShowing());
        assertTrue(profile.otpDialog.isShowing());
        assertFalse(ApiServer.received.containsKey("update_mobile"));
    }

    @Test
    public void otherFailureShowsOnlyTheFailedToast() throws Exception {
        verify(sendCode("9123456780"));
        // A failed task whose exception is not a FirebaseAuthInvalidCredentialsException gives
        // only the general Failed toast and leaves the loading dialog showing.
        new VolleyResponseHandler(profile, 7).onComplete(Tasks.forException(new IllegalStateException()));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.loadingDialog.isShowing());
    }
}
