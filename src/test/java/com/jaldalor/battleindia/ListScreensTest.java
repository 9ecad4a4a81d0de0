/*
 * Checks the start list and the screens that show lists. Each test taps a row by name on main,
 * then waits until the window's texts match the answers ApiServer serves. For a fragment row, the
 * fragment is found in R.id.container afterwards. Tests that need other data put their own answer
 * into ApiServer.answers before tapping, so the next request to that path gets it. That override
 * stays until ApiServer.start loads the answers file again.
 */
package com.jaldalor.battleindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldalor.battleindia.stubs.ApiServer;
import com.jaldalor.battleindia.ui.fragments.ListScreenFragment;
import com.jaldalor.battleindia.ui.fragments.MatchFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The start and the list screens. */
public class ListScreensTest extends AppTest {

    @Test
    public void startListsTheScreens() {
        String screens = texts(main.findViewById(R.id.list));
        // Each shown row ends with a newline, so splitting on it gives one entry per row, and 23
        // rows are expected.
        assertEquals(23, screens.split("\n").length);
        assertEquals("LeaderboardActivity", screens.split("\n")[0]);
        // The three shop detail screens are left off the start list and are reached through the
        // product and order screens instead, as ShopTest does.
        assertFalse(screens.contains("SingleProductActivity") || screens.contains("ProductOrderActivity")
                || screens.contains("SuccessOrderActivity"));
    }

    @Test
    public void listActivitiesShowTheirAnswers() throws Exception {
        // Each expected text has one line per item, with two spaces between its columns.
        awaitText(tap("LeaderboardActivity"), "arjun  120\nmeera  95\n");
        awaitText(tap("LudoLeaderBoardActivity"), "kabir  14\n");
        awaitText(tap("LudoNotificationActivity"), "Ludo cup  Starts at 9 pm\n");
        awaitText(tap("MyOrderActivity"), "1001  Game pad  Shipped\n");
        awaitText(tap("MyStatisticsActivity"), "Squad 12  20  50\n");
        // TopPlayerActivity shows a game name line before each game's players.
        awaitText(tap("TopPlayerActivity"), "Ludo\nkabir  300\nCarrom\nmeera  120\n");
    }

    @Test
    public void listFragmentsShowTheirAnswers() throws Exception {
        awaitText(tap("LotteryFragment"), "Weekly  500\n");
        awaitText(tap("FragmentSelectedTournamentJoinedeMember"), "arjun  A\n");
        awaitText(tap("MyContestLudoFragment"), "ravi07 vs kabir  10\n");
        // Loading MyContestLudoFragment also writes ludoname into the LUDO preferences, which is
        // checked here before the next tap.
        assertEquals("Ludo King", main.getSharedPreferences("LUDO", Context.MODE_PRIVATE).getString("ludoname", null));
        awaitText(tap("OnGoingLudoFragment"), "meera vs arjun  20\n");
        awaitText(tap("ResultLudoFragment"), "ravi07 vs meera  ravi07\n");
        // None of these fragments fell back to the empty view, since all their answers hold rows.
        assertFalse(texts(main.getWindow().getDecorView()).contains("No data"));
    }

    @Test
    public void emptyAnswersShowTheEmptyView() throws Exception {
        // The ludo answers keep ludo_game_name and empty only challenge_list, so the empty view
        // can come from the empty list alone.
        ApiServer.answers.put("match_participate", "{\"match_participate\": []}");
        for (String path : new String[] {"my_contest_ludo", "ongoing_ludo", "result_ludo"})
            ApiServer.answers.put(path, "{\"ludo_game_name\": \"Ludo\", \"challenge_list\": []}");
        for (String screen : new String[] {"FragmentSelectedTournamentJoinedeMember", "MyContestLudoFragment",
                "OnGoingLudoFragment", "ResultLudoFragment"}) {
            tap(screen);
            ListScreenFragment fragment = (ListScreenFragment) main.getFragmentManager().findFragmentById(R.id.container);
            // emptyView can still be null until the fragment has built its view, which is why the
            // wait checks for null first.
            await(() -> fragment.emptyView != null && fragment.emptyView.getVisibility() == View.VISIBLE);
            // Only the empty view's label is shown, so no rows are left over from the screen
            // before.
            assertEquals("No data\n", texts(fragment.getView()));
        }
    }

    @Test
    public void matchListsLoadAndRefresh() throws Exception {
        String[][] screens = {{"UpcomingFragment", "upcoming_match", "Squad 14  18:00\n"},
                {"OnGoingFragment", "ongoing_match", "Squad 13  16:00\n"},
                {"ResultFragment", "result_match", "Squad 12  arjun\n"}};
        for (String[] screen : screens) {
            awaitText(tap(screen[0]), screen[2]);
            MatchFragment fragment = (MatchFragment) main.getFragmentManager().findFragmentById(R.id.container);
            // Only match_name is given, so the refreshed row shows that name alone, which differs
            // from the first answer and proves a second request was made.
            ApiServer.answers.put(screen[1], "{\"match\": [{\"match_name\": \"" + screen[0] + " again\"}]}");
            // Calls the listener kept in SwipeRefreshLayout's private mListener field, as a pull
            // gesture would, without simulating touches.
            ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(fragment.swipeRefreshLayout, "mListener")
                    .onRefresh();
            await(() -> texts(fragment.getView()).equals(screen[0] + " again\n"));
            // After the reload the fragment must have turned the refresh spinner off.
            assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        }
    }
}
