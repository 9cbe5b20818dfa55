/*
 * Shows a board of three entries: a custom drawing entry, a picture entry and a clock entry, each
 * opening its own activity. The custom entry checks the saved word records through
 * WordBeanSqlUtil: with none it goes straight to drawing, otherwise a dialog offers the history
 * list or a new drawing. A finished drawing is encoded, stored as a new WordBean, kept in
 * SPUtils.resultBitmap and shown in WordActivity. While the view exists, a Timer recolors the
 * custom and picture icons on the UI thread; onCreateView starts it and onDestroyView cancels it.
 */
package com.drarovia.phoneled_sl.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarovia.phoneled_sl.Activity.ClockActivity;
import com.drarovia.phoneled_sl.Activity.PictureActivity;
import com.drarovia.phoneled_sl.Activity.WordActivity;
import com.drarovia.phoneled_sl.Activity.WordHistoryActivity;
import com.drarovia.phoneled_sl.Bean.SQL.WordBean;
import com.drarovia.phoneled_sl.Bean.SQL.WordBeanSqlUtil;
import com.drarovia.phoneled_sl.R;
import com.drarovia.phoneled_sl.Utils.ImgUtils;
import com.drarovia.phoneled_sl.Utils.SPUtils;
import com.drarovia.phoneled_sl.Utils.TimeUtils;
import com.youyi.drawsdklibrary.SDK.DrawViewSDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Timer;
import java.util.TimerTask;

public class BoardFragment extends Fragment implements View.OnClickListener {
    private Context mContext;

    public BoardFragment() {
    }

    public BoardFragment(Context context) {
        mContext = context;
    }

    private Activity mActivity;

    private ImageView mIdDiy;
    private ImageView mIdBoard;
    private RelativeLayout mIdClock;
    /**
     * Shared by the picture, clock and drawing paths; each one assigns a fresh Intent before use,
     * so it carries nothing between clicks.
     */
    private Intent intent;
    /**
     * Created up front so the first twinkleColor call has a timer to cancel; each call replaces
     * it.
     */
    private Timer timer = new Timer();
    /**
     * Tick counter for the color cycle. It is never reset, so a restarted cycle continues the
     * pattern rather than starting over.
     */
    private int num = 0;

    /**
     * Opaque ARGB colors used in pairs (1 with 2, 3 with 4, 5 with 6, 7 with 8); on consecutive
     * ticks each pair is shown once in each order across the two icons.
     */
    private int color1 = 0xffff0000;
    private int color2 = 0xff0001fc;
    private int color3 = 0xffffff01;
    private int color4 = 0xffff01ff;
    private int color5 = 0xff00fe00;
    private int color6 = 0xfff354ac;
    private int color7 = 0xff00fefe;
    private int color8 = 0xff888888;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_board, null);
        mIdDiy = (ImageView) view.findViewById(R.id.id_diy);
        mIdBoard = (ImageView) view.findViewById(R.id.id_board);
        mIdClock = (RelativeLayout) view.findViewById(R.id.id_clock);

        mIdDiy.setOnClickListener(this);
        mIdBoard.setOnClickListener(this);
        mIdClock.setOnClickListener(this);

        // The first run has zero delay, so the cycle starts at once; until that first tick reaches
        // the UI thread, the icons keep their layout colors.
        twinkleColor(1000);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_diy:
                // Fetches every record only to test for emptiness; with no history to offer,
                // drawing starts directly.
                if (WordBeanSqlUtil.getInstance().searchAll().size() == 0) {
                    newWord();
                } else {
                    // Confirm opens the history list; cancel starts a new drawing.
                    YYSDK.getInstance().showSure(mContext, "", "请选择您的操作", "创建新荧光字"
                            , "打开历史记录", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent();
                            intent.setClass(mContext, WordHistoryActivity.class);
                            startActivity(intent);
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            newWord();
                        }
                    });
                }
                break;
            case R.id.id_board:
                intent = new Intent();
                intent.setClass(mContext, PictureActivity.class);
                startActivity(intent);
                break;
            case R.id.id_clock:
                intent = new Intent();
                intent.setClass(mContext, ClockActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void newWord() {
        // The result arrives through the callback; on failure nothing is saved and no screen
        // opens.
        DrawViewSDK.getInstance().startDraw(mContext, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean success, Bitmap result) {
                if (success) {
                    // The saved copy is the string that ImgUtils builds with argument 64; the full
                    // bitmap goes separately to SPUtils.resultBitmap.
                    String imgToString = ImgUtils.bitmapToString(result, 64);
                    String id = TimeUtils.createID();
                    WordBean wordBean = new WordBean(null, id, imgToString);
                    // Added before WordActivity starts, so the next click on the custom entry
                    // finds a record and shows the dialog instead of drawing directly.
                    WordBeanSqlUtil.getInstance().add(wordBean);
                    // The static field carries the bitmap itself, because the Intent below has no
                    // extras.
                    SPUtils.resultBitmap = result;
                    intent = new Intent();
                    intent.setClass(mContext, WordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //定时交替切换两个图标的颜色
    private void twinkleColor(int ms) {
        // A cancelled java.util.Timer cannot take new tasks, so the old one is cancelled to stop
        // its ticks and a new one is created. Calling this twice leaves one cycle running, not
        // two.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the icon changes are posted
                // to the UI thread through the activity set in onAttach.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // num counts ticks and num % 8 picks the step. The first tick makes num 1,
                        // so step 1 shows first (diy color2, board color1). The pattern repeats
                        // every 8 ticks, which is 8 seconds at 1000 ms.
                        num += 1;
                        if (num % 8 == 0) {
                            mIdDiy.setColorFilter(color1);
                            mIdBoard.setColorFilter(color2);
                        } else if (num % 8 == 1) {
                            mIdDiy.setColorFilter(color2);
                            mIdBoard.setColorFilter(color1);
                        } else if (num % 8 == 2) {
                            mIdDiy.setColorFilter(color3);
                            mIdBoard.setColorFilter(color4);
                        } else if (num % 8 == 3) {
                            mIdDiy.setColorFilter(color4);
                            mIdBoard.setColorFilter(color3);
                        } else if (num % 8 == 4) {
                            mIdDiy.setColorFilter(color5);
                            mIdBoard.setColorFilter(color6);
                        } else if (num % 8 == 5) {
                            mIdDiy.setColorFilter(color6);
                            mIdBoard.setColorFilter(color5);
                        } else if (num % 8 == 6) {
                            mIdDiy.setColorFilter(color7);
                            mIdBoard.setColorFilter(color8);
                        } else {
                            mIdDiy.setColorFilter(color8);
                            mIdBoard.setColorFilter(color7);
                        }
                    }
                });
            }
        };
        // Zero delay, then a fixed-delay period of ms: with ms = 1000, ticks come about once a
        // second, and a late tick pushes the later ones back.
        timer.schedule(timerTask, 0, ms);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        // This overrides any context passed to the constructor with the attached activity, which
        // newWord and the click handlers use to build Intents.
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the cycle together with the view, because the task recolors this view's icons; the
        // next onCreateView starts a new timer through twinkleColor.
        timer.cancel();
    }
}
