/*
 * Lists upcoming_match matches, with type 2 for the pull-down handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class UpcomingFragment extends MatchFragment {

    public UpcomingFragment() {
        super("upcoming_match", 2);
    }
}
