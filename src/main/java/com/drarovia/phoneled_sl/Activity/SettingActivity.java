/*
 * Fills the about page with the app name from the string resource and the installed package's
 * versionName after the version label. The title bar's back callback is routed to finish, while
 * the menu and title callbacks do nothing.
 */
package com.drarovia.phoneled_sl.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.drarovia.phoneled_sl.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Settings/about page: app name and version.
 */
public class SettingActivity extends AppCompatActivity {
    private TitleBarView mIdTitleBar;
    private TextView mIdName;
    private TextView mIdVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        mIdName.setText(getString(R.string.app_name));
        try {
            // Flag 0 asks only for basic package info, which already carries versionName; if the
            // lookup throws, the version view keeps its layout text.
            mIdVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // own package: cannot happen
        }
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View v) {
            }

            // Only back reacts, and BallTest checks that it finishes the page.
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdName = (TextView) findViewById(R.id.id_name);
        mIdVersion = (TextView) findViewById(R.id.id_version);
    }
}
