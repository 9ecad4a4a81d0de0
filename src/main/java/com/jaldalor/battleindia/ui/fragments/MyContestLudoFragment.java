/*
 * Lists the my_contest_ludo entries, with request type 20 for the handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class MyContestLudoFragment extends ListScreenFragment {

    public MyContestLudoFragment() {
        super("my_contest_ludo", 20);
    }
}
