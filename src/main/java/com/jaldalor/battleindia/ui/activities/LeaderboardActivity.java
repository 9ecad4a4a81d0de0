/*
 * Lists the leader_board entries, with request type 0 for the handler.
 */
package com.jaldalor.battleindia.ui.activities;

public class LeaderboardActivity extends ListScreen {

    public LeaderboardActivity() {
        super("leader_board", 0);
    }
}
