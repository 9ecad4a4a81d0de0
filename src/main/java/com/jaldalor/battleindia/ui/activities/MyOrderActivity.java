/*
 * Lists the my_orders entries, with request type 5 for the handler.
 */
package com.jaldalor.battleindia.ui.activities;

public class MyOrderActivity extends ListScreen {

    public MyOrderActivity() {
        super("my_orders", 5);
    }
}
