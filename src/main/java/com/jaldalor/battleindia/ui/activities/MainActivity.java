/*
 * Builds one text row per class in SCREENS, labelled with its simple name, and opens the class
 * that is tapped. An activity starts through an intent. Any other class is created by reflection
 * and shown as a Fragment in the container, replacing the one shown before. A new screen therefore
 * needs an entry here and, if it is a fragment, a public no-argument constructor.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.jaldalor.battleindia.R;
import com.jaldalor.battleindia.ui.fragments.FragmentSelectedTournamentJoinedeMember;
import com.jaldalor.battleindia.ui.fragments.LotteryFragment;
import com.jaldalor.battleindia.ui.fragments.MyContestLudoFragment;
import com.jaldalor.battleindia.ui.fragments.OnGoingFragment;
import com.jaldalor.battleindia.ui.fragments.OnGoingLudoFragment;
import com.jaldalor.battleindia.ui.fragments.ResultFragment;
import com.jaldalor.battleindia.ui.fragments.ResultLudoFragment;
import com.jaldalor.battleindia.ui.fragments.ShoppingFragment;
import com.jaldalor.battleindia.ui.fragments.UpcomingFragment;

/** The start: lists the screens; a tap opens the activity, or shows the fragment in the container. */
public class MainActivity extends Activity {

    /**
     * The rows follow this order, and each label is the class's simple name, which the tests match
     * exactly.
     */
    static final Class<?>[] SCREENS = {LeaderboardActivity.class, LotteryActivity.class,
            LudoLeaderBoardActivity.class, LudoNotificationActivity.class, MyOrderActivity.class,
            MyProfileActivity.class, MyStatisticsActivity.class, ProductActivity.class, ReferandEarnActivity.class,
            SelectedGameActivity.class, SelectedLanguageActivity.class, SelectedLotteryActivity.class,
            TopPlayerActivity.class, LudoChatActivity.class, FragmentSelectedTournamentJoinedeMember.class,
            LotteryFragment.class, MyContestLudoFragment.class, ShoppingFragment.class, OnGoingLudoFragment.class,
            ResultLudoFragment.class, UpcomingFragment.class, OnGoingFragment.class, ResultFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        LinearLayout list = findViewById(R.id.list);
        // Each pass of the loop captures its own screen, so every row opens its own class.
        for (Class<?> screen : SCREENS)
            Api.row(list, screen.getSimpleName()).setOnClickListener(v -> open(screen));
    }

    void open(Class<?> screen) {
        if (Activity.class.isAssignableFrom(screen)) {
            startActivity(new Intent(this, screen));
            return;
        }
        try {
            // getConstructor finds only public constructors, which is why each fragment subclass
            // declares a public no-argument one. A class that is neither an Activity nor a
            // Fragment fails the cast.
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, (Fragment) screen.getConstructor().newInstance()).commit();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
