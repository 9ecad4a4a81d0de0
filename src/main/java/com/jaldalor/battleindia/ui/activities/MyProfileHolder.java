/*
 * Wraps a MyProfileActivity so the profile load reaches the handler as its own type.
 */
package com.jaldalor.battleindia.ui.activities;

/** Carries the activity to the response branch that serves it. */
public class MyProfileHolder {

    public final MyProfileActivity activity;

    public MyProfileHolder(MyProfileActivity activity) {
        this.activity = activity;
    }
}
