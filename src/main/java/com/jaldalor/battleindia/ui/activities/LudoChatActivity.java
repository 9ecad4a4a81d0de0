/*
 * Each tap posts the typed text to ludo_chat. Only on success is the text added as a row and the
 * input cleared, so a message that fails stays in the box.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaldalor.battleindia.R;

import java.util.Map;

/** Sends chat messages and lists those sent; a failure answer shows as a toast. */
public class LudoChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input);
        EditText messageView = findViewById(R.id.input);
        LinearLayout list = findViewById(R.id.list);
        Button sendButton = findViewById(R.id.button);
        sendButton.setText(R.string.send);
        sendButton.setOnClickListener(v -> {
            String message = messageView.getText().toString();
            // The text is read at tap time and captured, so the row shows what was sent even after
            // the box is cleared. An empty box is sent too.
            Api.request(this, "ludo_chat", Map.of("message", message), response -> {
                Api.row(list, message);
                messageView.setText("");
            }, new VolleyResponseHandler(this, 0));
        });
    }
}
