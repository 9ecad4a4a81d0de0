/*
 * Lists the ongoing_ludo entries, with request type 22 for the handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class OnGoingLudoFragment extends ListScreenFragment {

    public OnGoingLudoFragment() {
        super("ongoing_ludo", 22);
    }
}
