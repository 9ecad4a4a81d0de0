/*
 * Checks screens that act on a tap: sharing the refer text, saving the checked language,
 * registering for a lottery and sending chat messages. Each test drives the screen through
 * performClick, then reads the Intent it started, the saved preferences, the request that
 * ApiServer.received kept, or the latest toast. Failing cases first put their own answer into
 * ApiServer.answers. An answer holding a failure field is served with HTTP 400, which sends the
 * screen down its error path.
 */
package com.jaldalor.battleindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.jaldalor.battleindia.stubs.ApiServer;
import com.jaldalor.battleindia.ui.activities.LudoChatActivity;
import com.jaldalor.battleindia.ui.activities.SelectedLanguageActivity;
import com.jaldalor.battleindia.ui.activities.SelectedLotteryActivity;
import com.jaldalor.battleindia.ui.activities.VolleyResponseHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Refer and earn, the language, lottery registration and the ludo chat. */
public class OtherScreensTest extends AppTest {

    @Test
    public void referAndEarnSharesTheDescription() throws Exception {
        Activity refer = tap("ReferandEarnActivity");
        // The shown description and the shared text differ, because the share carries the invite
        // code rather than the description.
        awaitText(refer, "Invite a friend and earn 5 coins\n");
        refer.findViewById(R.id.button).performClick();
        // The share is a plain ACTION_SEND Intent, not wrapped in a chooser, so its action and
        // text are read directly.
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Join me with code RAVI07", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languageStartsOnTheFirstAndSavesTheChecked() throws Exception {
        SelectedLanguageActivity language = (SelectedLanguageActivity) tap("SelectedLanguageActivity");
        awaitText(language, "English\nHindi\n");
        // Before any choice, the first option is checked: its code is en and its radio button has
        // id 0, so button ids follow the order of the options.
        assertEquals("en", language.selectedLanguage);
        assertEquals(0, language.languageRadioGroup.getCheckedRadioButtonId());
        // Checking id 1 picks Hindi, and the button saves its code, hi, then closes the screen.
        language.languageRadioGroup.check(1);
        language.findViewById(R.id.button).performClick();
        assertEquals("hi", language.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE).getString("language", null));
        assertTrue(language.isFinishing());
    }

    @Test
    public void registrationMarksTheButtonOnlyWhenItSucceeds() throws Exception {
        // Opened by Intent with lottery_id 3, so the request body carries that id.
        SelectedLotteryActivity lottery = open(new Intent(main, SelectedLotteryActivity.class).putExtra("lottery_id", "3"));
        lottery.registerButton.performClick();
        await(() -> "Registered for the lottery".equals(ShadowToast.getTextOfLatestToast()));
        // received holds the body of the last request to lottery_register, here JSON with the id.
        assertEquals("{\"lottery_id\":\"3\"}", ApiServer.received.get("lottery_register"));
        assertEquals("Registered", lottery.registerButton.getText().toString());
        // status here is the string "false", not a boolean, and the screen must still treat it as
        // a refusal and toast the message.
        ApiServer.answers.put("lottery_register", "{\"status\": \"false\", \"message\": \"Lottery is full\"}");
        // Opened from the list without the extra, this screen sends an empty JSON body.
        SelectedLotteryActivity full = (SelectedLotteryActivity) tap("SelectedLotteryActivity");
        full.registerButton.performClick();
        await(() -> "Lottery is full".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{}", ApiServer.received.get("lottery_register"));
        // On refusal the button keeps its label and the loading dialog is closed.
        assertEquals("Register", full.registerButton.getText().toString());
        assertFalse(full.loadingDialog.isShowing());
    }

    @Test
    public void chatListsSentMessagesAndToastsAFailure() throws Exception {
        LudoChatActivity chat = (LudoChatActivity) tap("LudoChatActivity");
        TextView message = chat.findViewById(R.id.input);
        message.setText("good game");
        chat.findViewById(R.id.button).performClick();
        // The window lists the input (empty after sending), the button label and the sent message.
        awaitText(chat, "\nSend\ngood game\n");
        assertEquals("{\"message\":\"good game\"}", ApiServer.received.get("ludo_chat"));
        // A failure field makes ApiServer answer with HTTP 400, so this send goes through the
        // error path.
        ApiServer.answers.put("ludo_chat", "{\"failure\": \"Chat is closed\"}");
        message.setText("again");
        chat.findViewById(R.id.button).performClick();
        await(() -> "Chat is closed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the input keeps its text and the list gains no row.
        assertEquals("again good game\n", message.getText() + " " + texts(chat.findViewById(R.id.list)));
        // An error with a response body of {} and an error with no response at all both add no
        // toast, so the one toast counted is Chat is closed.
        new VolleyResponseHandler(chat, 0).onErrorResponse(new VolleyError(new NetworkResponse("{}".getBytes())));
        new VolleyResponseHandler(chat, 0).onErrorResponse(new VolleyError());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
