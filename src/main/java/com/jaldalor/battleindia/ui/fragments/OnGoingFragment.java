/*
 * Lists ongoing_match matches, with type 21 for the pull-down handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class OnGoingFragment extends MatchFragment {

    public OnGoingFragment() {
        super("ongoing_match", 21);
    }
}
