/*
 * A balance screen that passes request type 13 to the handler.
 */
package com.jaldalor.battleindia.ui.activities;

public class SelectedGameActivity extends BalanceScreen {

    public SelectedGameActivity() {
        super(13);
    }
}
