/*
 * Runs a full-screen light show around a spinning ball image. Intent extras pick the ball drawable
 * and can switch on a cycling background colour, a flashing camera flash and streamed music.
 * twinkleColor and twinkleLight each drive their effect from a java.util.Timer whose task hops
 * onto the UI thread, and both replace the shared rotation animator so one spin animation is
 * tracked at a time. The two seek bars restart those timers at a new period, the star button
 * toggles between running and a stopped overlay, and the music button opens a track menu. onPause
 * cancels both timers, turns the flash off and stops playback.
 */
package com.drarovia.phoneled_sl.Activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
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
import com.drarovia.phoneled_sl.Utils.FlashUtils;
import com.drarovia.phoneled_sl.Utils.HandlerUtil;
import com.drarovia.phoneled_sl.Utils.MediaUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so initView can register this activity for the back, music, star
 * and background views, all of which onClick dispatches by view id.
 */
public class BallActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView mIdBall;
    SeekBar mColorBar, mLightBar;
    RelativeLayout mIdBack, mIdStar, mIdBackgroundColor;
    ImageView mIdMusic;
    LinearLayout mIdShowBar;
    TextView mIdTitle;
    RelativeLayout mIdStopShow;
    /**
     * True while the show runs and false after the star button stops it; moving either seek bar
     * sets it back to true.
     */
    private boolean ball = true;
    /**
     * timer drives the flash and timer2 the background colour. A cancelled Timer cannot schedule
     * again, so the twinkle methods assign fresh instances; these initial ones mean the first
     * cancel calls never meet null.
     */
    private Timer timer = new Timer();
    private Timer timer2 = new Timer();

    /**
     * Colour-step counter, read and written only inside the runnable that twinkleColor posts to
     * the UI thread.
     */
    private int num = 0;
    private MediaPlayer mediaPlayer;
    /**
     * Starts as the "light" intent extra, but twinkleLight then flips it on every tick to track
     * whether the flash is lit, so once the show runs it no longer holds the extra.
     */
    private boolean light;
    private boolean background;
    private boolean music;


    private String ballType;
    private FlashUtils mFlashUtils;
    private ImageView mIdStopBall;
    private int ad_Num;
    /**
     * The spin animation currently running on mIdBall; each twinkle method cancels it before
     * storing its own, and onDestroy cancels the last one.
     */
    private ObjectAnimator rotation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBar mStatusBar = new StatusBar(this);
        mStatusBar.setColor(R.color.translucent);
        mStatusBar.setColor(R.color.transparent);
        mStatusBar.hide();
        mStatusBar.setTextColor(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Immersive mode with the navigation bar hidden keeps the show full-screen.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        setContentView(R.layout.activity_ball);
        initView();
        // Schedules the show bar and title to hide three seconds after start.
        HideShowbar();
        mIdStopShow.setVisibility(View.GONE);
        mIdTitle.setVisibility(View.GONE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdBall, "rotation", 0f, 360f);
        animator.setDuration(6000);
        animator.setRepeatCount(animator.INFINITE);

        //接收参数
        ballType = getIntent().getStringExtra("ball");
        background = getIntent().getBooleanExtra("background", false);
        light = getIntent().getBooleanExtra("light", false);
        music = getIntent().getBooleanExtra("music", false);

        // ballType must be present, since equals is called on it; "样式1" and "样式2" choose the first
        // two drawables and any other value falls through to ball2.
        if (ballType.equals("样式1")) {
            mIdBall.setImageResource(R.drawable.ball);
        } else if (ballType.equals("样式2")) {
            mIdBall.setImageResource(R.drawable.ball1);
        } else {
            mIdBall.setImageResource(R.drawable.ball2);
        }

        if (background) {
            mColorBar.setVisibility(View.VISIBLE);
            // Both effects start with a 400 ms period, so for example the background changes
            // colour every 0.4 s.
            twinkleColor(400);
        } else {
            mColorBar.setVisibility(View.GONE);
        }

        if (light) {
            mLightBar.setVisibility(View.VISIBLE);
            twinkleLight(400);
        } else {
            mLightBar.setVisibility(View.GONE);
        }

        if (music) {
            MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music11.mp3");

        } else {
            mIdMusic.setVisibility(View.GONE);
        }

        //广告
        ad_Num = (int) (Math.random() * 4) + 1;
        // Math.random() lies in [0,1), so ad_Num is 1 to 4; for example 0.2 gives (int)0.8 + 1 =
        // 1. An ad therefore comes with a one-in-four chance when ADSDK.isCheck is false, shown
        // after a 1000 ms delay.
        if (!ADSDK.isCheck && ad_Num == 1) {
            //广告页面
            YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean isThrough) {
                    ADSDK.getInstance().showAD(BallActivity.this, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isfinish) {
                            // Once the ad finishes, ad_Num moves off 1.
                            ad_Num = ad_Num + 1;
                        }
                    });
                }
            });
        }


        // The music icon and the title flip around the Y axis endlessly, at different speeds and
        // in opposite directions.
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mIdMusic, "rotationY", 0f, 360f);
        animator2.setDuration(6000);
        animator2.setRepeatCount(animator2.INFINITE);
        animator2.start();

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mIdTitle, "rotationY", 360f, 0f);
        animator3.setDuration(10000);
        animator3.setRepeatCount(animator3.INFINITE);
        animator3.start();

        mColorBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // twinkleColor overwrites timer2 with a new Timer, so the running one must be
                // cancelled first or both would keep recolouring. Progress i becomes the new
                // period in milliseconds.
                if (timer2 != null) {
                    timer2.cancel();
                }
                // Moving the colour bar leaves stop mode by hiding the overlay; the light bar
                // below only resets ball.
                mIdStopShow.setVisibility(View.GONE);
                twinkleColor(i);
                ball = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mLightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Same reason as for the colour bar: twinkleLight replaces the timer field, so the
                // old one must be cancelled first.
                if (timer != null) {
                    timer.cancel();
                }
                twinkleLight(i);
                ball = true;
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
    protected void onPause() {
        super.onPause();
        // The class has no onResume, so after a pause the effects return only through the seek
        // bars or the star toggle.
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        // Turning the flash off here keeps it from staying lit when the last tick had switched it
        // on.
        closeLight(this);
        MediaUtils.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotation != null) {
            rotation.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                // finish() only schedules teardown, so the cancels after it still run in this
                // call; onPause repeats them anyway.
                finish();
                timer.cancel();
                timer2.cancel();
                closeLight(this);
                break;
            case R.id.id_music:
                musicPlay();
                break;
            case R.id.id_star:
                HideShowbar();
                ObjectAnimator animator = ObjectAnimator.ofFloat(mIdBall, "rotation", 0f, 360f);
                animator.setDuration(6000);
                animator.setRepeatCount(animator.INFINITE);
                // ball selects the direction of the toggle: stop when running, resume when
                // stopped.
                if (ball) {
                    ball = false;
                    animator.pause();
                    closeLight(this);
                    // Stop mode paints a fixed background colour, shows the overlay with the same
                    // drawable onCreate chose, and cancels both timers after turning the flash
                    // off.
                    mIdBackgroundColor.setBackgroundColor(0xff83cdff);
                    mIdStopShow.setVisibility(View.VISIBLE);

                    if (ballType.equals("样式1")) {
                        mIdStopBall.setImageResource(R.drawable.ball);
                    } else if (ballType.equals("样式2")) {
                        mIdStopBall.setImageResource(R.drawable.ball1);
                    } else {
                        mIdStopBall.setImageResource(R.drawable.ball2);
                    }

                    if (timer != null) {
                        timer.cancel();
                    }
                    if (timer2 != null) {
                        timer2.cancel();
                    }

                } else {
                    // Resuming restarts the effects that the intent switched on, at 400 ms,
                    // whatever rates the seek bars had set. The timers were cancelled by the stop
                    // branch, so fresh ones are created here.
                    ball = true;
                    mIdStopShow.setVisibility(View.GONE);
                    // Reads the extra again rather than the light field, because twinkleLight has
                    // been toggling that field.
                    if (getIntent().getBooleanExtra("light", false)) {
                        twinkleLight(400);
                    }
                    if (background) {
                        twinkleColor(400);
                    }
                }
                break;
            case R.id.id_background_color:
                // Tapping the background shows the show bar and title again, and HideShowbar hides
                // them three seconds later.
                mIdShowBar.setVisibility(View.VISIBLE);
                mIdTitle.setVisibility(View.VISIBLE);
                HideShowbar();
                break;
        }
    }

    private void musicPlay() {
        // Item order must match the switch below: 18 labels for positions 0 to 17, where 0 pauses,
        // 1 resumes and every other position streams its own track.
        String[] items = new String[]{"停止播放", "继续播放", "电音部落", "电音鼓点", "立体环绕", "重金属", "爵士乐", "动力火车", "激昂励志", "架子鼓", "动感音乐", "节奏大师", "欢快曲调", "热带雨林-无损", "潺潺溪流-高清", "天籁冥想-原声", "鸟语花香-高清", "浪漫海滩-天籁"};
        YYSDK.getInstance().showBottomListMenu(this, "选择背景音乐", items, new OnSelectListener() {
            @Override
            public void onSelect(int position, String s) {
                // The red tint marks music as active; case 0 resets it to white and hides the
                // title.
                mIdMusic.setColorFilter(0xffff0000);
                mIdTitle.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        MediaUtils.pause();
                        mIdMusic.setColorFilter(0xffffffff);
                        mIdTitle.setVisibility(View.GONE);
                        break;
                    case 1:
                        MediaUtils.start();
                        break;
                    case 2:
                        // For example position 2 puts the picked label "电音部落" in the title and has
                        // MediaUtils stream that item's track.
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music9.mp3");
                        break;
                    case 3:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music10.mp3");
                        break;
                    case 4:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music11.mp3");
                        break;
                    case 5:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music1.mp3");
                        break;
                    case 6:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music2.mp3");
                        break;
                    case 7:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music3.mp3");
                        break;
                    case 8:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music4.mp3");
                        break;
                    case 9:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music5.mp3");
                        break;
                    case 10:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music6.mp3");
                        break;
                    case 11:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music7.mp3");
                        break;
                    case 12:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/music8.mp3");
                        break;
                    case 13:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/times_music1.mp3");
                        break;
                    case 14:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/times_music2.mp3");
                        break;
                    case 15:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/times_music3.mp3");
                        break;
                    case 16:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/times_music4.mp3");
                        break;
                    case 17:
                        mIdTitle.setText(s);
                        MediaUtils.startURL(BallActivity.this, "http://203.0.113.10:9000/openvideo/times_music5.mp3");
                        break;
                }
            }
        });

    }


    /**
     * 让背景颜色变化
     */
    private void twinkleColor(int f) {
        // The new animator turns the ball 0 to 360 degrees every 6 s without end and replaces
        // whatever rotation held.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdBall, "rotation", 0f, 360f);
        animator.setDuration(6000);
        animator.setRepeatCount(animator.INFINITE);
        if (rotation != null) {
            rotation.cancel();
        }
        rotation = animator;
        animator.start();
        // A fresh Timer is needed on each call because the previous one may have been cancelled.
        timer2 = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so view changes and the counter
                // update go through runOnUiThread.
                BallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is bumped before the test, so the first tick gives num 1 and
                        // the second colour 0xff0001fc. Seven colours cycle, so at 400 ms one full
                        // cycle takes 2.8 s.
                        num = num + 1;

                        if (num % 7 == 0) {
                            mIdBackgroundColor.setBackgroundColor(0xffff0000);
                        } else if (num % 7 == 1) {
                            mIdBackgroundColor.setBackgroundColor(0xff0001fc);
                        } else if (num % 7 == 2) {
                            mIdBackgroundColor.setBackgroundColor(0xffffff01);
                        } else if (num % 7 == 3) {
                            mIdBackgroundColor.setBackgroundColor(0xffff01ff);
                        } else if (num % 7 == 4) {
                            mIdBackgroundColor.setBackgroundColor(0xff00fe00);
                        } else if (num % 7 == 5) {
                            mIdBackgroundColor.setBackgroundColor(0xfff354ac);
                        } else if (num % 7 == 6) {
                            mIdBackgroundColor.setBackgroundColor(0xff00fefe);
                        } else {
                            mIdBackgroundColor.setBackgroundColor(0xFF000000);
                        }
                    }
                });
            }
        };
        // A zero delay makes the first colour change immediate, then one change every f ms.
        timer2.schedule(task, 0, f);
    }


    /**
     * 闪光灯闪动
     */
    private void twinkleLight(int f) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdBall, "rotation", 0f, 360f);
        animator.setDuration(6000);
        animator.setRepeatCount(animator.INFINITE);
        if (rotation != null) {
            rotation.cancel();
        }
        rotation = animator;
        animator.start();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                BallActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick flips the flash: at f = 400 it is lit for 400 ms and dark for
                        // 400 ms, 800 ms per blink.
                        if (light) {
                            light = false;
                            closeLight(BallActivity.this);
                        } else {
                            light = true;
                            openLight(BallActivity.this);

                        }
                    }
                });
            }
        };
        timer.schedule(task, 0, f);

    }


    /**
     * 显示半透明的蒙版几秒后消失
     */
    private void HideShowbar() {
        // HandlerUtil.start calls back after 3000 ms; every call schedules its own hide, so
        // repeated taps each hide the bar later.
        HandlerUtil.start(3000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean isThrough) {
                mIdShowBar.setVisibility(View.GONE);
                mIdTitle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 开启闪光灯
     */
    public void openLight(Context context) {
        // FlashUtils is created lazily on the first open or close, with that call's context, and
        // then reused by both methods.
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.open();
    }

    /**
     * 关闭闪光灯
     */
    public void closeLight(Context context) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.close();
    }

    /**
     * Binds the views and registers the click handlers, so it must run after setContentView;
     * mIdStopBall gets no click handler.
     */
    private void initView() {
        mIdBall = (ImageView) findViewById(R.id.id_ball);
        mIdStopShow = findViewById(R.id.id_stop_show);
        mColorBar = (SeekBar) findViewById(R.id.colorBar);
        mLightBar = (SeekBar) findViewById(R.id.lightBar);
        mIdBack = (RelativeLayout) findViewById(R.id.id_back);
        mIdMusic = (ImageView) findViewById(R.id.id_music);
        mIdStar = (RelativeLayout) findViewById(R.id.id_star);
        mIdShowBar = (LinearLayout) findViewById(R.id.id_show_bar);
        mIdTitle = (TextView) findViewById(R.id.id_title);
        mIdBackgroundColor = findViewById(R.id.id_background_color);

        mIdBack.setOnClickListener(this);
        mIdMusic.setOnClickListener(this);
        mIdStar.setOnClickListener(this);
        mIdBackgroundColor.setOnClickListener(this);
        mIdStopBall = findViewById(R.id.id_stop_ball);


    }


}
