/*
 * Lists the lottery entries, with request type 19 for the handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class LotteryFragment extends ListScreenFragment {

    public LotteryFragment() {
        super("lottery", 19);
    }
}
