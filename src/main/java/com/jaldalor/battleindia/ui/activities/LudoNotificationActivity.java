/*
 * Lists the ludo_notification entries, with request type 4 for the handler.
 */
package com.jaldalor.battleindia.ui.activities;

public class LudoNotificationActivity extends ListScreen {

    public LudoNotificationActivity() {
        super("ludo_notification", 4);
    }
}
