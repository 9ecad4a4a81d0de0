/*
 * Lists the my_statistics entries, with request type 8 for the handler.
 */
package com.jaldalor.battleindia.ui.activities;

public class MyStatisticsActivity extends ListScreen {

    public MyStatisticsActivity() {
        super("my_statistics", 8);
    }
}
