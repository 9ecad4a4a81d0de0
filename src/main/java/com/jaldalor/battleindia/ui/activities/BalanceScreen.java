/*
 * Shows the text layout and requests the member path, passing the screen and the subclass's
 * request type to VolleyResponseHandler. balanceView is public so the answer can be written into
 * it.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jaldalor.battleindia.R;

/** A screen that shows the wallet balance of GET member. */
public class BalanceScreen extends Activity {

    public TextView balanceView;
    final int requestType;

    /**
     * Android builds activities through a public no-argument constructor, so only subclasses that
     * pass a fixed type can be opened.
     */
    BalanceScreen(int requestType) {
        this.requestType = requestType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text);
        balanceView = findViewById(R.id.text);
        Api.get(this, "member", new VolleyResponseHandler(this, requestType));
    }

    /** True for a number written with a decimal point ("12.50", "0.5"), false for "40" or "-5". */
    public boolean isDecimal(String number) {
        // matches needs the whole string to fit: "12." gives false, while ".5" and "-0.5" give
        // true.
        return number.matches("-?\\d*\\.\\d+");
    }
}
