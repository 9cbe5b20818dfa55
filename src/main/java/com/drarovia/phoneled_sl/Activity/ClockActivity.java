/*
 * Shows a full-screen clock in one of three views and lets the user pick the view, switch
 * orientation and resize the LED digits, with the controls hiding themselves after a delay.
 * onCreate sets up immersive full screen, binds the views through initView and starts with the
 * round clock visible. onClick handles back, the clock menu, rotation, and a tap on the display
 * area that brings the controls back. The fields Screen and Clock keep the current orientation and
 * the chosen clock label as text, and later clicks branch on them. onResume may show an ad through
 * ADSDK, depending on its check flags and a random draw, and choosing a clock calls onResume
 * again.
 */
package com.drarovia.phoneled_sl.Activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.phoneled_sl.AD.ADSDK;
import com.drarovia.phoneled_sl.R;
import com.drarovia.phoneled_sl.StatusBar;
import com.drarovia.phoneled_sl.Utils.HandlerUtil;
import com.drarovia.phoneled_sl.Utils.TimeUtils;
import com.youyi.yyclockviewsdklibrary.ClockView;
import com.youyi.yyclockviewsdklibrary.ClockViewNoText;
import com.youyi.yyclockviewsdklibrary.LedTextView;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;

public class ClockActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout mIdShowview;
    private ImageView mIdScreenH;
    private SeekBar mTextBar;
    private TextView mIdSize;
    private LedTextView mIdClock1;
    private LinearLayout mIdShowBar;
    private ClockViewNoText mIdClock2;
    private ClockView mIdClock3;
    private ImageView mIdBack;
    private ImageView mIdList;
    /**
     * Current orientation label. onClick compares it with the portrait text to decide which way to
     * flip, so it must stay one of the two literal strings used there.
     */
    private String Screen = "竖屏";
    /**
     * Label of the chosen clock. Only the digital-clock text makes a tap on the display show the
     * size bar. The start value matches no menu label, so the bar stays hidden until a clock is
     * picked.
     */
    private String Clock = "圆形时钟";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.translucent);
        statusBar.setColor(R.color.transparent);
        statusBar.hide();//隐藏,如果不需要隐藏可以注释
        statusBar.setTextColor(false);

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        /**
         *
         * 2 = SYSTEM_UI_FLAG_HIDE_NAVIGATION
         *
         * 2048 = SYSTEM_UI_FLAG_IMMERSIVE
         */
        winParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        win.setAttributes(winParams);



        // initView must run right after setContentView, because the lines below use the fields it
        // fills.
        setContentView(R.layout.activity_clock);
        initView();
        // The start state shows only the round clock, with the size bar hidden.
        mIdShowBar.setVisibility(View.GONE);
        mIdClock1.setVisibility(View.GONE);
        mIdClock2.setVisibility(View.GONE);
        mIdClock3.setVisibility(View.VISIBLE);
        // Passes 5000 and a callback to HandlerUtil.start; the callback hides the back, menu and
        // rotate buttons so the clock fills the screen. A tap on the display area shows them
        // again.
        HandlerUtil.start(5000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean f) {
                mIdBack.setVisibility(View.GONE);
                mIdList.setVisibility(View.GONE);
                mIdScreenH.setVisibility(View.GONE);
            }
        });
        // Slider progress is used directly as the LED clock's text size and is also shown in the
        // label; for example, progress 60 displays "60" and sets size 60.
        mTextBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIdSize.setText(progress + "");
                mIdClock1.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Math.random() lies in [0,1), so this gives 1 to 4. For example, 0.2 becomes 1.8,
        // truncated to 1, the only value that leads to the delayed random ad, which happens about
        // a quarter of the time.
        int RandomAD = (int) (Math.random() * 4 + 1);
        // No ad is shown at all while ADSDK.isCheck is set.
        if (!ADSDK.isCheck) {
            if (ADSDK.nowCheckVersion.startsWith("OP")) {
                // In the OP branch, ads wait until TimeUtils.getAPKTime reports at least 1. From
                // then on, an ad is shown on every resume, and a draw of 1 also schedules a second
                // one after the toast.
                if (TimeUtils.getAPKTime(this) >= 1) {
                    if (RandomAD == 1) {
                        YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                        HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                            @Override
                            public void result(boolean f) {
                                ADSDK.getInstance().showAD(ClockActivity.this, false, new ADSDK.OnADFinishListener() {
                                    @Override
                                    public void result(boolean f) {

                                    }
                                });
                            }
                        });
                    }
                    ADSDK.getInstance().showAD(ClockActivity.this, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean f) {

                        }
                    });
                }
            } else {
                // Outside the OP branch, an ad appears only on a draw of 1, after a warning toast
                // and the 1000 passed to HandlerUtil.
                if (RandomAD == 1) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean f) {
                            ADSDK.getInstance().showAD(ClockActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean f) {

                                }
                            });
                        }
                    });

                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_list:
                // Menu positions 0, 1 and 2 map to the LED digital clock, the clock without text
                // and the round clock; only the digital one shows the size bar.
                String[] strings = new String[]{"数字时钟", "简易时钟", "圆形挂钟"};
                YYSDK.getInstance().showPopup(this, strings, null, mIdList, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Stores the picked label so later taps on the display know whether to
                        // show the size bar.
                        Clock = text;
                        switch (position) {
                            case 0:
                                mIdClock1.setVisibility(View.VISIBLE);
                                mIdClock2.setVisibility(View.GONE);
                                mIdClock3.setVisibility(View.GONE);
                                mIdShowBar.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mIdClock1.setVisibility(View.GONE);
                                mIdClock2.setVisibility(View.VISIBLE);
                                mIdClock3.setVisibility(View.GONE);
                                mIdShowBar.setVisibility(View.GONE);
                                break;
                            case 2:
                                mIdClock1.setVisibility(View.GONE);
                                mIdClock2.setVisibility(View.GONE);
                                mIdClock3.setVisibility(View.VISIBLE);
                                mIdShowBar.setVisibility(View.GONE);
                                break;
                        }
                        // Restarts the auto-hide, which here also hides the size bar.
                        HandlerUtil.start(5000, new HandlerUtil.OnTimeResult() {
                            @Override
                            public void result(boolean f) {
                                mIdBack.setVisibility(View.GONE);
                                mIdList.setVisibility(View.GONE);
                                mIdScreenH.setVisibility(View.GONE);
                                mIdShowBar.setVisibility(View.GONE);
                            }
                        });
                        // Calling onResume directly reruns the ad draw after each selection.
                        onResume();
                    }
                });
                break;
            case R.id.id_screen_h:
                // Flips the orientation according to the stored label and keeps the label in step
                // with the orientation just requested.
                if (Screen.equals("竖屏")) {
                    Screen = "横屏";
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    Screen = "竖屏";
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            // On a tap on the clock area, shows the controls again (the size bar only for the
            // digital clock) and schedules them to hide again.
            case R.id.id_showview:
                mIdBack.setVisibility(View.VISIBLE);
                mIdList.setVisibility(View.VISIBLE);
                mIdScreenH.setVisibility(View.VISIBLE);
                if (Clock.equals("数字时钟")) {
                    mIdShowBar.setVisibility(View.VISIBLE);
                } else {
                    mIdShowBar.setVisibility(View.GONE);
                }
                HandlerUtil.start(5000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean f) {
                        mIdBack.setVisibility(View.GONE);
                        mIdList.setVisibility(View.GONE);
                        mIdScreenH.setVisibility(View.GONE);
                        mIdShowBar.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    /**
     * Looks up the views and makes this activity the click listener for back, menu, display area
     * and rotate button; the seek bar gets its own listener in onCreate.
     */
    private void initView() {
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdList = (ImageView) findViewById(R.id.id_list);
        mIdClock1 = (LedTextView) findViewById(R.id.id_clock1);
        mIdClock2 = (ClockViewNoText) findViewById(R.id.id_clock2);
        mIdClock3 = (ClockView) findViewById(R.id.id_clock3);
        mIdShowview = (RelativeLayout) findViewById(R.id.id_showview);
        mIdBack.setOnClickListener(this);
        mIdList.setOnClickListener(this);
        mIdShowview.setOnClickListener(this);
        mIdScreenH = (ImageView) findViewById(R.id.id_screen_h);
        mIdScreenH.setOnClickListener(this);
        mTextBar = (SeekBar) findViewById(R.id.textBar);
        mIdSize = (TextView) findViewById(R.id.id_size);
        mIdShowBar = (LinearLayout) findViewById(R.id.id_show_bar);
    }
}
