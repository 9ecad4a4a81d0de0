/*
 * Runs the app so it can be looked at by hand: it asserts nothing, waits a fixed two seconds for
 * late answers, then prints what the window shows.
 */
package com.jaldalor.battleindia;

import android.app.Activity;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, under Robolectric as the app's host: mvn -B -q test -Dtest=Start [-Dscreen=NAME]. Starts
 * the API stand-in and MainActivity, taps the row NAME if given, waits for the answers, and prints each
 * text the window shows and the last toast.
 */
public class Start extends AppTest {

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Without -Dscreen the start screen itself is printed.
        String screen = System.getProperty("screen");
        Activity shown = screen == null ? main : tap(screen);
        long end = System.currentTimeMillis() + 2000;
        // The condition only turns true after two seconds, so this await works as a fixed pause.
        await(() -> System.currentTimeMillis() > end);
        System.out.print(texts(shown.getWindow().getDecorView()));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
