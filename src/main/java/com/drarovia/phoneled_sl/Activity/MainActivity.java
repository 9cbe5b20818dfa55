/*
 * Hosts three fragments under a bottom navigation bar and swaps them into a single frame as tabs
 * are chosen. onCreate binds the views, then setMenu builds each fragment once, installs the tab
 * listener and selects the home tab so the first fragment appears.
 */
package com.drarovia.phoneled_sl.Activity;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.drarovia.phoneled_sl.Fragment.BallFragment;
import com.drarovia.phoneled_sl.Fragment.BoardFragment;
import com.drarovia.phoneled_sl.Fragment.HomeFragment;
import com.drarovia.phoneled_sl.R;

public class MainActivity extends AppCompatActivity {
    BottomNavigationView mNavigation;
    FrameLayout mIdMainFramelayout;

    private HomeFragment homeFragment;
    private BoardFragment boardFragment;
    private BallFragment ballFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        setMenu();
    }

    private void setMenu() {
        // Each fragment is created once and reused, so switching tabs puts the same instance back
        // into the frame instead of a new one.
        homeFragment  = new HomeFragment(this);
        boardFragment  = new BoardFragment(this);
        ballFragment  = new BallFragment(this);

        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_home:
                        // commitAllowingStateLoss lets the swap go through even after the activity
                        // state was saved; the change is then lost if that state is restored.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, homeFragment).commitAllowingStateLoss();
                        break;

                    case R.id.id_board:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, boardFragment).commitAllowingStateLoss();
                        break;

                    case R.id.id_ball:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, ballFragment).commitAllowingStateLoss();
                        break;

                }
                // Returning true for any item marks it as selected in the bar.
                return true;
            }
        });
        // Must come after the listener is set: selecting the home item fires the listener, which
        // places the home fragment in the empty frame.
        mNavigation.setSelectedItemId(R.id.id_home);
    }

    private void initView() {
        mIdMainFramelayout = (FrameLayout) findViewById(R.id.id_main_framelayout);
        mNavigation = (BottomNavigationView) findViewById(R.id.navigation);
    }
}
