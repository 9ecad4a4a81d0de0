/*
 * Wraps a SelectedLotteryActivity so the register answer reaches the handler as its own type.
 */
package com.jaldalor.battleindia.ui.activities;

/** Carries the activity to the response branch that serves it. */
public class SelectedLotteryHolder {

    public final SelectedLotteryActivity activity;

    public SelectedLotteryHolder(SelectedLotteryActivity activity) {
        this.activity = activity;
    }
}
