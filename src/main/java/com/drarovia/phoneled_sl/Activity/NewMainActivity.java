/*
 * Shows text scrolling in an LED-style marquee and lets the user change its size, speed,
 * direction, colours, background animation and music, with typed texts saved to a local store.
 * onCreate fills the marquee from the "text" intent extra, starts a default track, may show a
 * random ad and wires the two seek bars. Button taps go through onClick, which switches on view
 * id. State shared across taps includes the full-screen flag, the colour-cycling flag with its
 * Timer, and the updated flag with onDialogInterface, which together let history rows close or
 * reload the dialog that lists them.
 */
package com.drarovia.phoneled_sl.Activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.phoneled_sl.AD.ADSDK;
import com.drarovia.phoneled_sl.Bean.SQL.TextBean;
import com.drarovia.phoneled_sl.Bean.SQL.TextBeanSqlUtil;
import com.drarovia.phoneled_sl.OnDialogInterface;
import com.drarovia.phoneled_sl.R;
import com.drarovia.phoneled_sl.StatusBar;
import com.drarovia.phoneled_sl.Utils.HandlerUtil;
import com.drarovia.phoneled_sl.Utils.MediaUtils;
import com.youyi.marqueeviewsdklibrary.Core.SuperMarqueeView;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Handles every button tap in onClick because initView registers this activity as the click
 * listener for each control.
 */
public class NewMainActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Holds the colour-cycling timer, and twinkleColor replaces it each time. A java.util.Timer
     * cannot schedule tasks again once it has been cancelled.
     */
    private Timer timer = new Timer();
    private TextView mIdLedView,mIdSize,mIdSpeed,mIdDone;
    private SuperMarqueeView mIdSuperView;
    private ImageView mIdFullOff,mIdFull,mIdSwitch,mIdStar,mIdStop,mIdMusic,mIdPicture;
    private GifImageView mIdGif;
    private EditText mIdText;
    private RelativeLayout mIdHistory,mIdUp,mIdDown,mIdLeft,mIdRight,mIdBackgroundColor,mIdTextColor,mIdBack;
private LinearLayout mIdSetting;
private RelativeLayout mIdColorWord;
    private SeekBar mTextBar,mSpeedBar;


    private TextBeanSqlUtil textBeanSqlUtil = TextBeanSqlUtil.getInstance();
    /**
     * Text passed in through the "text" extra; it fills both the edit box and the marquee at
     * start.
     */
    private String Word;
    private int position = 0;
    private boolean isFirst = true;
    private String[] colorStr = {"红色", "蓝色", "黄色", "紫色", "绿色", "粉色","青色","灰色"};
    private  MyAdapter adapter;
    private  List<TextBean>list;
    private XDialog xDialog;
    /**
     * Set anew each time ListDialog shows the history dialog; adapter rows call result(true) on it
     * to close that dialog or reload it.
     */
    private OnDialogInterface onDialogInterface;
    /**
     * True while the text colour is cycling; the id_color_word toggle flips it and starts or
     * cancels the timer to match.
     */
    private boolean color = false;
    /**
     * True while the settings panel is hidden. It starts true because onCreate opens in that mode,
     * and it decides whether a marquee tap briefly shows the exit button.
     */
    private boolean full =true;
    /**
     * Set by a confirmed delete just before the dialog callback runs, so the callback reloads the
     * list instead of only closing the dialog.
     */
    private boolean updated = false;
    /**
     * Random value from 1 to 4 that decides whether an ad is shown on this launch.
     */
    private int ad_Num ;

    /**
     * Called by ListDialog each time it shows the dialog, so the row listeners always reach the
     * dialog opened most recently.
     */
    public void setOnDialogInterface(OnDialogInterface onDialogInterface) {
        this.onDialogInterface = onDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
StatusBar statusBar = new StatusBar(this);
statusBar.setColor(R.color.translucent);
statusBar.setColor(R.color.transparent);
        statusBar.hide();
        statusBar.setTextColor(false);
        // IMMERSIVE with HIDE_NAVIGATION keeps the navigation bar hidden until the user swipes it
        // back in.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);
        // The layout must be set before initView runs, because the findViewById calls there need
        // the inflated views.
        setContentView(R.layout.activity_new_main);
        initView();

        // If the extra is missing, this is null, and TextView.setText(null) shows empty text.
        Word = getIntent().getStringExtra("text");

        mIdText.setText(Word);
        mIdLedView.setText(Word);


        // Opens with the settings panel hidden. Only the exit-full-screen button is shown, and the
        // delayed callback below hides it after 3000 ms.
        mIdGif.setVisibility(View.GONE);
        mIdSetting.setVisibility(View.GONE);
        mIdFull.setVisibility(View.GONE);
        mIdFullOff.setVisibility(View.VISIBLE);
        HandlerUtil.start(3000, new HandlerUtil.OnTimeResult() {
            @Override
            public void result(boolean isMainThread) {
                mIdFullOff.setVisibility(View.GONE);
            }
        });

           // Starts the same default track that menu index 10 plays in MusicPlay.
           MediaUtils.startURL(this,"http://203.0.113.10:9000/openvideo/music6.mp3");
        // Math.random()*4 lies in [0,4), so the cast gives 0 to 3 and the result is 1 to 4. For
        // example, 0.3 becomes 1.2, then 1, then 2. With ADSDK.isCheck false, the ad shows only on
        // 1, a one-in-four chance.
        ad_Num = (int) (Math.random() * 4)+1;
        if (!ADSDK.isCheck && ad_Num == 1){
            YYSDK.toast(YYSDK.YToastEnum.warn,"这是随机广告，广告后马上回来！");
            // Waits 1000 ms after the warning toast before the ad is requested.
            HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean isMainThread) {
                    ADSDK.getInstance().showAD(NewMainActivity.this,false,new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean isTimerFinish) {
                            ad_Num ++;
                        }
                    });
                }
            });
        }

        // Starting values: speed 40, scrolling to the left. The speed bar later overrides the
        // speed.
        mIdSuperView.setSpeed(40);
        mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Left);

        // Hides the start button; onClick swaps the start and stop buttons' visibility as
        // scrolling is toggled.
        mIdStar.setVisibility(View.GONE);

        // Spins the music icon around its vertical axis once every 8 seconds, repeating without
        // end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdMusic, "rotationY", 0.0f, 360f);
        animator.setDuration(8000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        // The progress value is used directly as the text size. TextView.setTextSize(float) reads
        // it in sp, so progress 60 gives 60sp text, and the label shows "60".
        mTextBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                mIdSize.setText(progress + "");
                mIdLedView.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The progress value goes straight to the marquee speed and to its label.
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                mIdSpeed.setText(progress + "");
                mIdSuperView.setSpeed(progress);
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
        MediaUtils.stop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops colour tasks from being posted to views after the activity is
        // destroyed.
        super.onDestroy();
        timer.cancel();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enters full-screen mode: the settings panel and the enter button hide, and the exit
            // button shows for 2000 ms.
            case R.id.id_full:
                mIdSetting.setVisibility(View.GONE);
                mIdFull.setVisibility(View.GONE);
                mIdFullOff.setVisibility(View.VISIBLE);
            full = true;
                HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                    @Override
                    public void result(boolean isMainThread) {
                        mIdFullOff.setVisibility(View.GONE);
                    }
                });
                break;
            // Leaves full-screen mode, showing the settings panel and the enter button. The exit
            // button stays hidden until the next switch.
            case R.id.id_full_off:
                mIdSetting.setVisibility(View.VISIBLE);
                mIdFull.setVisibility(View.VISIBLE);
                mIdFullOff.setVisibility(View.GONE);
                full = false;
                break;
            case R.id.id_back:
                finish();
                break;
            // Empty input gets a warning toast, and return leaves onClick with nothing saved. Any
            // other text is shown in the marquee and saved as a new TextBean on every tap.
            case R.id.id_done:
                String text = mIdText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    YYSDK.toast(YYSDK.YToastEnum.warn,"请输入文本内容");
                    return;
                }
                mIdLedView.setText(text);
                TextBean textBean = new TextBean(null,text);
                TextBeanSqlUtil.getInstance().add(textBean);

                break;
            // In full-screen mode, a tap on the marquee shows the exit button for 2000 ms. Outside
            // that mode, the tap does nothing.
            case R.id.id_super_view:
                if (full) {
                    mIdFull.setVisibility(View.GONE);
                    mIdFullOff.setVisibility(View.VISIBLE);
                    HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean isMainThread) {
                            mIdFullOff.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case R.id.id_left:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Left);
                break;
            case R.id.id_right:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Right);
                break;
            case R.id.id_up:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Up);
                break;
            case R.id.id_down:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Down);
                break;
            // When the store is empty, six preset texts are added and saved, but no dialog opens
            // on that tap; the next tap finds them and lists them. A non-empty store opens the
            // history dialog.
            case R.id.id_history:

               List<TextBean> textBeanList = TextBeanSqlUtil.getInstance().searchAll();
               if (textBeanList.size()==0){
                   textBeanList.add(new TextBean(null,"新年快乐！"));
                   textBeanList.add(new TextBean(null,"生日快乐！"));
                   textBeanList.add(new TextBean(null,"我喜欢你！"));
                   textBeanList.add(new TextBean(null,"为梦想加油！"));
                   textBeanList.add(new TextBean(null,"我为你打call"));
                   textBeanList.add(new TextBean(null,"小姐姐，可以加个微信吗？"));

                   TextBeanSqlUtil.getInstance().addList(textBeanList);
               }else ListDialog(textBeanList);


                break;
            // The chooser returns a colour string that is applied only when result is true.
            // Color.parseColor throws IllegalArgumentException for formats it does not accept.
            case R.id.id_background_color:
                YYSDK.getInstance().choseColor(this,null,null, new YYSDK.OnColorListener() {
                    @Override
                    public void result(boolean result, String color) {
                        if (result){
                        mIdSuperView.setBackgroundColor(Color.parseColor(color));
                        }
                    }
                });

                break;
            // The chosen colour goes to the marquee text and also to the button's background,
            // which serves as a swatch.
            case R.id.id_text_color:
                YYSDK.getInstance().choseColor(this,null,null, new YYSDK.OnColorListener() {
                    @Override
                    public void result(boolean result, String color) {
                        if (result){
                        mIdLedView.setTextColor(Color.parseColor(color));
                        mIdTextColor.setBackgroundColor(Color.parseColor(color));
                        }
                    }
                });
                break;
            // Start and stop trade visibility so only the action that fits the current scroll
            // state can be tapped.
            case R.id.id_star:
                mIdSuperView.startScroll();
                mIdStar.setVisibility(View.GONE);
                mIdStop.setVisibility(View.VISIBLE);
                break;
            case R.id.id_stop:
                mIdSuperView.stopScroll();
                mIdStar.setVisibility(View.VISIBLE);
                mIdStop.setVisibility(View.GONE);
                break;
            case R.id.id_music:
                MusicPlay();
                break;
            // Turning cycling off cancels the timer and resets the text to color1, even if a
            // colour was picked earlier. Turning it on changes the colour every 600 ms.
            case R.id.id_color_word:
                if (color){
                    mIdSwitch.setImageResource(R.drawable.close2);
                    color = false;
                    if (timer != null){
                        timer.cancel();
                    }
                    mIdLedView.setTextColor(color1);
                } else {
                    mIdSwitch.setImageResource(R.drawable.open);

                    color = true;
                    twinkleColor(600);
                }
                break;
            // Index 0 hides the animated background. Indexes 1 to 5 show it and load gif1 to gif5
            // in order.
            case R.id.id_picture:
                String [] str = {"无","动图1","动图2","动图3","动图4","动图5"};
                YYSDK.getInstance().showBottomListMenu(this, "选择背景图", str, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        switch (index){
                            case 0:
                                mIdGif.setVisibility(View.GONE);
                                break;
                            case 1:
                                mIdGif.setVisibility(View.VISIBLE);
                                mIdGif.setImageResource(R.drawable.gif1);
                                break;
                            case 2:
                                mIdGif.setVisibility(View.VISIBLE);
                                mIdGif.setImageResource(R.drawable.gif2);
                                break;
                            case 3:
                                mIdGif.setVisibility(View.VISIBLE);
                                mIdGif.setImageResource(R.drawable.gif3);
                                break;
                            case 4:
                                mIdGif.setVisibility(View.VISIBLE);
                                mIdGif.setImageResource(R.drawable.gif4);
                                break;
                            case 5:
                                mIdGif.setVisibility(View.VISIBLE);
                                mIdGif.setImageResource(R.drawable.gif5);
                                break;
                        }
                    }
                });
                break;
        }
    }


    /**
     * Colours used by the cycle, written as ARGB with alpha 0xff, so all are fully opaque.
     */
    private int color1 = 0xffFF0000;//红色
    private int color2 = 0xff0001FC;//蓝色
    private int color3 = 0xffFFFF01;//黄色
    private int color4 = 0xffFF01FF;//紫色
    private int color5 = 0xff00FE00;//绿色
    private int color6 = 0xfff354AC;//粉色
    private int color7 = 0xff00FEFE;//青色
    private int color8 = 0xff888888;//灰色
    /**
     * Kept across runs of twinkleColor, so turning cycling back on carries on from where the
     * sequence stopped.
     */
    private int num = 0;
    /**
     * Cancels any running timer and makes a new one, because a cancelled Timer rejects new tasks.
     * The task runs on the timer's own thread, so every colour change is posted with
     * runOnUiThread, since views may only be touched on the main thread.
     */
    private void twinkleColor(int time) {
        if (timer !=null){
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        num++;
                        // num%7 gives 0 to 6, which selects color1 to color7 in turn. The first
                        // tick raises num to 1 and shows color2; the tick where num is 7 shows
                        // color1.
                        if (num%7 == 0) {
                            mIdLedView.setTextColor(color1);
                        } else if (num%7 == 1) {
                            mIdLedView.setTextColor(color2);
                        } else if (num%7 == 2) {
                            mIdLedView.setTextColor(color3);
                        } else if (num%7 == 3) {
                            mIdLedView.setTextColor(color4);
                        } else if (num%7 == 4) {
                            mIdLedView.setTextColor(color5);
                        } else if (num%7 == 5) {
                            mIdLedView.setTextColor(color6);
                        } else if (num%7 == 6) {
                            mIdLedView.setTextColor(color7);
                        } else {
                            mIdLedView.setTextColor(color8);
                        }
                    }
                });

            }
        };
        // Delay 0 runs the first change at once, then once every time ms; at 600 ms that is about
        // 1.7 changes per second.
        timer.schedule(timerTask,0,time);
    }

    /**
     * Index 0 pauses and index 1 resumes the current track. Indexes 2 to 17 each stream their own
     * track through MediaUtils.startURL.
     */
    private void MusicPlay() {

        String [] music ={"停止播放","继续播放","电音部落","电音鼓点","立体环绕","重金属","爵士乐","动力火车","激昂励志","架子鼓","动感音乐",
                "节奏大师","欢快曲调","热带雨林-无损","潺潺溪流-高清","天籁冥想-原声","鸟语花香-高清","浪漫海滩-天籁"};

        YYSDK.getInstance().showBottomListMenu(this, "选择背景音乐", music, new OnSelectListener() {
            @Override
            public void onSelect(int index, String text) {
        // Tints the icon red for any choice before the switch. Case 0 then sets it back to white,
        // so red marks that music is active.
        mIdMusic.setColorFilter(0xffFF0000);
                switch (index){
                    case 0:
                         MediaUtils.pause();
                        mIdMusic.setColorFilter(Color.WHITE);
                        break;
                    case 1:
                         MediaUtils.start();
                        break;
                    case 2:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music9.mp3");
                        break;
                    case 3:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music10.mp3");
                        break;
                    case 4:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music11.mp3");
                        break;
                    case 5:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music1.mp3");
                        break;
                    case 6:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music2.mp3");
                        break;
                    case 7:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music3.mp3");
                        break;
                    case 8:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music4.mp3");
                        break;
                    case 9:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music5.mp3");
                        break;
                    case 10:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music6.mp3");
                        break;
                    case 11:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music7.mp3");
                        break;
                    case 12:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/music8.mp3");
                        break;
                    case 13:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/times_music1.mp3");
                        break;
                    case 14:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/times_music2.mp3");
                        break;
                    case 15:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/times_music3.mp3");
                        break;
                    case 16:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/times_music4.mp3");
                        break;
                    case 17:
                         MediaUtils.startURL(NewMainActivity.this,"http://203.0.113.10:9000/openvideo/times_music5.mp3");
                        break;
                }
            }
        });
    }

    /**
     * Shows the texts in a custom dialog and registers a callback that closes it. After a delete,
     * the callback reloads the store and calls this method again, so a fresh dialog replaces the
     * old one.
     */
    private void ListDialog(final List<TextBean>searchList){
        YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_list, new OnViewBack() {
            @Override
            public void result(XDialog dialog, View view) {

                // Each dialog gets its own adapter over the list it was given; rows do not update
                // in place.
                ListView listView = view.findViewById(R.id.id_listview);
                listView.setAdapter(new MyAdapter(searchList));

                // Replaces the shared callback, so taps in rows always act on this newest dialog.
                setOnDialogInterface(new OnDialogInterface() {
                    @Override
                    public void result(boolean result) {
                        // When updated is set, the dialog is closed and the list is reloaded from
                        // storage. The dialog is reopened with the fresh rows, or a toast appears
                        // if none remain. updated is then cleared so later taps only close the
                        // dialog.
                        if (updated) {
                            dialog.dismiss();
                            List<TextBean> newList = TextBeanSqlUtil.getInstance().searchAll();
                            if (newList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "文本记录已清空！");

                            } else ListDialog(newList);
                            updated = false;
                        } else {
                            dialog.dismiss();
                        }
                    }
                });

            }
        });
    }

    /**
     * Builds history rows straight from the list; getItem and getItemId return placeholders that
     * nothing shown here uses.
     */
    private class MyAdapter extends BaseAdapter {

        List<TextBean> textBeanList;

        public MyAdapter(List<TextBean> textBeanList) {
            this.textBeanList = textBeanList;
        }

        @Override
        public int getCount() {
            return textBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row from item_text.
            view = View.inflate(NewMainActivity.this,R.layout.item_text,null);
            final TextBean textBean = textBeanList.get(i);
            TextView tv = view.findViewById(R.id.id_text);
            View idDel = view.findViewById(R.id.id_del);
            // The entry's text is shown in the row and is also the value passed to delByText.
            final String text = textBean.getText();
            tv.setText(text);
           // Tapping a row loads its text into the marquee and the edit box, then closes the
           // dialog through the callback. updated is false at that point, so nothing is reloaded.
           view.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   mIdLedView.setText(text);
                   mIdText.setText(text);
                   if (onDialogInterface != null){
                       onDialogInterface.result(true);
                   }
               }
           });
            // Deletion asks for confirmation first; cancel does nothing.
            idDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YYSDK.getInstance().showSure(NewMainActivity.this, "", "确定要删除这条文本吗？", "取消", "确定", false, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            TextBeanSqlUtil.getInstance().delByText(text);
                            // updated is set before result(true) so that the callback reloads the
                            // list. With no callback registered, the row is still deleted but the
                            // dialog is left as it is.
                            if (onDialogInterface != null){
                                 updated = true;
                                onDialogInterface.result(true);
                            }
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
            return view;
        }
    }

    /**
     * Finds each control and registers this activity as its click listener. Any control added here
     * also needs a case in onClick, or its taps are ignored.
     */
    private void initView() {
        mIdLedView = findViewById(R.id.id_led_view);
        mIdSuperView = findViewById(R.id.id_super_view);
        mIdFullOff = findViewById(R.id.id_full_off);
        mIdFull = findViewById(R.id.id_full);
        mIdText = findViewById(R.id.id_text);
        mIdDone = findViewById(R.id.id_done);
        mIdHistory = findViewById(R.id.id_history);
        mIdUp = findViewById(R.id.id_up);
        mIdDown = findViewById(R.id.id_down);
        mIdLeft = findViewById(R.id.id_left);
        mIdRight = findViewById(R.id.id_right);
        mIdBackgroundColor = findViewById(R.id.id_background_color);
        mIdTextColor = findViewById(R.id.id_text_color);
        mTextBar = findViewById(R.id.textBar);
        mIdSize = findViewById(R.id.id_size);
        mSpeedBar = findViewById(R.id.speedBar);
        mIdSpeed = findViewById(R.id.id_speed);
        mIdBack = findViewById(R.id.id_back);
        mIdStar = findViewById(R.id.id_star);
        mIdStop = findViewById(R.id.id_stop);
        mIdMusic = findViewById(R.id.id_music);
        mIdSetting = findViewById(R.id.id_setting);
        mIdColorWord = findViewById(R.id.id_color_word);
        mIdSwitch = findViewById(R.id.id_switch);

        mIdSuperView.setOnClickListener(this);
        mIdFull.setOnClickListener(this);
        mIdFullOff.setOnClickListener(this);
        mIdDone.setOnClickListener(this);
        mIdHistory.setOnClickListener(this);
        mIdUp.setOnClickListener(this);
        mIdDown.setOnClickListener(this);
        mIdLeft.setOnClickListener(this);
        mIdRight.setOnClickListener(this);
        mIdBack.setOnClickListener(this);
        mIdBackgroundColor.setOnClickListener(this);
        mIdTextColor.setOnClickListener(this);
        mIdStar.setOnClickListener(this);
        mIdStop.setOnClickListener(this);
        mIdMusic.setOnClickListener(this);
        mIdColorWord.setOnClickListener(this);
        mIdGif = findViewById(R.id.id_gif);
        mIdPicture = findViewById(R.id.id_picture);
        mIdPicture.setOnClickListener(this);
    }


}
