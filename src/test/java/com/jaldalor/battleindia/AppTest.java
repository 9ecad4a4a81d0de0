/*
 * Base of the app's Robolectric tests. Before each test it starts ApiServer and builds
 * MainActivity through create, start and resume. Tests then tap a start row by name, wait on the
 * main looper for answers, and compare the texts that a window shows.
 */
package com.jaldalor.battleindia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalor.battleindia.stubs.ApiServer;
import com.jaldalor.battleindia.ui.activities.MainActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the API stand-in with its answers file and the app's start, MainActivity, before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected MainActivity main;

    @Before
    public void start() throws Exception {
        ApiServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the start's row of the screen: returns the activity it opens, or the start showing the fragment. */
    protected Activity tap(String screen) throws Exception {
        ViewGroup list = main.findViewById(R.id.list);
        // A row matches only when it is a visible text view whose whole text is the name. Every
        // matching row is clicked, not just the first.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).equals(screen + "\n"))
                list.getChildAt(i).performClick();
        // Idling runs the work the click posted, such as a fragment commit, before the started
        // intent is checked.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // No started activity means the tap showed a fragment in the start screen.
        return next == null ? main : open(next);
    }

    /** Opens the activity of the intent as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, so a wrong T fails only where the result is used.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of idling with a 20 ms sleep make the five seconds; the sleep gives answers
        // from other threads time to arrive.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This check runs once more so that a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the activity's window shows expected, and returns all that it shows. */
    protected static String awaitText(Activity activity, String expected) throws InterruptedException {
        await(() -> texts(activity.getWindow().getDecorView()).contains(expected));
        return texts(activity.getWindow().getDecorView());
    }

    /** Each text that the view and those inside it show, a line each. */
    protected static String texts(View view) {
        // A hidden view hides its whole subtree. Every TextView subclass, buttons and inputs
        // included, yields its text, and the walk is depth-first in child order.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
