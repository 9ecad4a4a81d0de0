/*
 * Lists the match_participate entries, with request type 18 for the handler.
 */
package com.jaldalor.battleindia.ui.fragments;

public class FragmentSelectedTournamentJoinedeMember extends ListScreenFragment {

    public FragmentSelectedTournamentJoinedeMember() {
        super("match_participate", 18);
    }
}
