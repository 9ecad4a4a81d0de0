/*
 * Lists the result_ludo entries, with request type 24 for the handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class ResultLudoFragment extends ListScreenFragment {

    public ResultLudoFragment() {
        super("result_ludo", 24);
    }
}
