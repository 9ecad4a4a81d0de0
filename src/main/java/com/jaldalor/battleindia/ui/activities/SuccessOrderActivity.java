/*
 * Shows the order_placed string in the text layout. Unlike the other screens on that layout, it
 * makes no request and leaves the button untouched.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jaldalor.battleindia.R;

/** Says that the order was placed. */
public class SuccessOrderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        ((TextView) findViewById(R.id.text)).setText(R.string.order_placed);
    }
}
