/*
 * Lists the ludo_leader_board entries, with request type 3 for the handler.
 */
package com.jaldalor.battleindia.ui.activities;

public class LudoLeaderBoardActivity extends ListScreen {

    public LudoLeaderBoardActivity() {
        super("ludo_leader_board", 3);
    }
}
