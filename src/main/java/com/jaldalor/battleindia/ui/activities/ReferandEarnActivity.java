/*
 * Shows the description in the text layout and turns its button into Share. It requests web_config
 * with type 12, passing the activity so the answer can fill descriptionView and shareDescription.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldalor.battleindia.R;

/** The refer and earn description, with a Share button that sends shareDescription. */
public class ReferandEarnActivity extends Activity {

    public TextView descriptionView;
    public String shareDescription;
    public ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        descriptionView = findViewById(R.id.text);
        Button shareButton = findViewById(R.id.button);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setText(R.string.share);
        // shareDescription is read when the button is tapped, so the text shared is whatever the
        // answer has set by then. The intent goes straight to ACTION_SEND as plain text.
        shareButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareDescription)));
        loadingDialog = ProgressDialog.show(this, null, null);
        Api.get(this, "web_config", new VolleyResponseHandler(this, 12));
    }
}
