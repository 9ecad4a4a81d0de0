/*
 * A balance screen that passes request type 1 to the handler.
 */
package com.jaldalor.battleindia.ui.activities;

public class LotteryActivity extends BalanceScreen {

    public LotteryActivity() {
        super(1);
    }
}
