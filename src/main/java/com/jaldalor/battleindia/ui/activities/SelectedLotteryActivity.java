/*
 * Turns the text layout's button into Register. A tap posts the intent's lottery_id to
 * lottery_register through a SelectedLotteryHolder with type 15.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaldalor.battleindia.R;

import java.util.Map;

/** Registers for the lottery of the intent. */
public class SelectedLotteryActivity extends Activity {

    public ProgressDialog loadingDialog;
    public Button registerButton;
    public Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        resources = getResources();
        registerButton = findViewById(R.id.button);
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setText(R.string.register);
        registerButton.setOnClickListener(v -> {
            // A new loading dialog is made on each tap, replacing the field each time.
            loadingDialog = ProgressDialog.show(this, null, null);
            String lotteryId = getIntent().getStringExtra("lottery_id");
            // Map.of rejects null values, hence the check. With no lottery_id the body is an empty
            // map, which is still non-null, so Api.request still sends a POST, with {} as its
            // body.
            Api.request(this, "lottery_register", lotteryId == null ? Map.of() : Map.of("lottery_id", lotteryId),
                    new VolleyResponseHandler(new SelectedLotteryHolder(this), 15), null);
        });
    }
}
