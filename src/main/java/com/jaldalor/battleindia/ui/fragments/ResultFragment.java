/*
 * Lists result_match matches, with type 23 for the pull-down handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class ResultFragment extends MatchFragment {

    public ResultFragment() {
        super("result_match", 23);
    }
}
