/*
 * Drives an LED-style scrolling text screen: the user types a message, then sets the marquee's
 * direction, speed, text size, text and background colors, and an animated background, all applied
 * live to the views inflated here. Every tap goes through one onClick switch. Typed texts are
 * stored through TextBeanSqlUtil and listed in a history dialog, whose rows talk back to the
 * fragment through the onDialogInterface callback and the updated flag. A Timer can cycle the text
 * color, posting each change to the UI thread through the activity stored in onAttach. The send
 * button opens NewMainActivity with the message as an extra.
 */
package com.drarovia.phoneled_sl.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.phoneled_sl.Activity.NewMainActivity;
import com.drarovia.phoneled_sl.Bean.SQL.TextBean;
import com.drarovia.phoneled_sl.Bean.SQL.TextBeanSqlUtil;
import com.drarovia.phoneled_sl.OnDialogInterface;
import com.drarovia.phoneled_sl.R;
import com.youyi.marqueeviewsdklibrary.Core.SuperMarqueeView;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fragment that owns the marquee preview, its controls and the history dialog; it registers itself
 * as the click listener for every tappable control.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by the one-argument constructor and again by onAttach, so it holds the host activity
     * once attached; used for dialogs, color pickers and row inflation.
     */
    private Context mContext;
    /**
     * Installed anew by ListDialog each time the history dialog opens; adapter rows call it to
     * close that dialog, or to refresh it after a delete.
     */
    private OnDialogInterface onDialogInterface;


    public HomeFragment() {
    }

    /**
     * onAttach later overwrites mContext with the activity, so the value given here matters only
     * before attachment.
     */
    public HomeFragment(Context context) {
        mContext = context;
    }
    private TitleBarView mIdTitleBar;
    private SuperMarqueeView mIdSuperView;
    private GifImageView mIdGif;
    private EditText mIdText;
    private TextView mIdDone;
    private RelativeLayout mIdHistory;
    private RelativeLayout mIdUp;
    private RelativeLayout mIdDown;
    private RelativeLayout mIdLeft;
    private RelativeLayout mIdRight;
    private RelativeLayout mIdBackgroundColor;
    private ImageView mIdPicture;
    private TextView mIdSend;
    private TextView mIdLedView;
    private RelativeLayout mIdTextColor;
    private RelativeLayout mIdColorWord;
    private ImageView mIdSwitch;
    private TextView mIdSize;
    private SeekBar mTextBar;
    private SeekBar mSpeedBar;
    private TextView mIdSpeed;
    /**
     * Set in onAttach; the color-cycling timer needs it to get back onto the UI thread.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdSuperView = (SuperMarqueeView) view.findViewById(R.id.id_super_view);
        mIdLedView = (TextView) view.findViewById(R.id.id_led_view);
        mIdGif = (GifImageView) view.findViewById(R.id.id_gif);
        mIdText = (EditText) view.findViewById(R.id.id_text);
        mIdDone = (TextView) view.findViewById(R.id.id_done);
        mIdHistory = (RelativeLayout) view.findViewById(R.id.id_history);
        mIdUp = (RelativeLayout) view.findViewById(R.id.id_up);
        mIdDown = (RelativeLayout) view.findViewById(R.id.id_down);
        mIdLeft = (RelativeLayout) view.findViewById(R.id.id_left);
        mIdRight = (RelativeLayout) view.findViewById(R.id.id_right);
        mIdBackgroundColor = (RelativeLayout) view.findViewById(R.id.id_background_color);
        mIdPicture = (ImageView) view.findViewById(R.id.id_picture);
        mIdSwitch = (ImageView) view.findViewById(R.id.id_switch);
        mIdColorWord = (RelativeLayout) view.findViewById(R.id.id_color_word);
        mIdTextColor = (RelativeLayout) view.findViewById(R.id.id_text_color);
        mTextBar = (SeekBar) view.findViewById(R.id.textBar);
        mIdSize = (TextView) view.findViewById(R.id.id_size);
        mSpeedBar = (SeekBar) view.findViewById(R.id.speedBar);
        mIdSpeed = (TextView) view.findViewById(R.id.id_speed);
        mIdSend = (TextView) view.findViewById(R.id.id_send);

        // mIdSwitch has no listener of its own; the surrounding mIdColorWord row takes the tap and
        // updates the switch icon.
        mIdDone.setOnClickListener(this);
        mIdHistory.setOnClickListener(this);
        mIdUp.setOnClickListener(this);
        mIdDown.setOnClickListener(this);
        mIdLeft.setOnClickListener(this);
        mIdRight.setOnClickListener(this);
        mIdBackgroundColor.setOnClickListener(this);
        mIdPicture.setOnClickListener(this);
        mIdColorWord.setOnClickListener(this);
        mIdTextColor.setOnClickListener(this);
        mIdSend.setOnClickListener(this);

        // Starting state until the user changes it: no animated background, speed 40, text
        // scrolling left.
        mIdGif.setVisibility(View.GONE);
        mIdSuperView.setSpeed(40);
        mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Left);

        // The progress value is used as the text size in scaled pixels, so progress 30 shows "30"
        // and 30sp text; the fromUser flag is ignored, so changes made from code update the
        // preview too.
        mTextBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mIdSize.setText(i + "");
                mIdLedView.setTextSize(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Progress goes straight to the marquee speed, so setting the bar to 40 gives the same
        // speed as the starting value.
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mIdSpeed.setText(i+"");
                mIdSuperView.setSpeed(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each of the four arrow rows sets one scroll direction, replacing the previous one at
            // once.
            case R.id.id_up:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Up);
                break;
            case R.id.id_down:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Down);
                break;
            case R.id.id_left:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Left);
                break;
            case R.id.id_right:
                mIdSuperView.setDirect(SuperMarqueeView.DirectEnum.Right);
                break;
            case R.id.id_background_color:
                // The picker reports success and a color string; the string is applied only on
                // success and parsed with Color.parseColor, which throws on a format it does not
                // recognise.
                YYSDK.getInstance().choseColor(mContext, null, null, new YYSDK.OnColorListener() {
                    @Override
                    public void result(boolean b, String s) {
                        if (b) {
                            mIdSuperView.setBackgroundColor(Color.parseColor(s));
                        }
                    }
                });
                break;
            case R.id.id_picture:
                // The list index picks the background: 0 hides the GIF view, and 1 to 5 show it
                // with gif1 to gif5, in the same order as the menu entries.
                final String items[] = {"无", "动图1","动图2","动图3","动图4","动图5"};
                YYSDK.getInstance().showBottomListMenu(mContext, "选择背景图", items, new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String s) {
                        switch (i) {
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
            case R.id.id_color_word:
                // Toggles color cycling: switching off cancels the timer and resets the text to
                // color1, not to a color picked earlier; switching on restarts cycling with a 600
                // ms tick.
                if (color) {
                    mIdSwitch.setImageResource(R.drawable.close2);
                    color = false;
                    if (timer != null) {
                        timer.cancel();
                    }
                    mIdLedView.setTextColor(color1);
                } else {
                    mIdSwitch.setImageResource(R.drawable.open);
                    color = true;
                    twinkleColor(600);
                }
                break;
            case R.id.id_text_color:
                // The chosen color also fills the row's background, so the row acts as a swatch of
                // the current text color.
                YYSDK.getInstance().choseColor(mContext, null, null, new YYSDK.OnColorListener() {
                    @Override
                    public void result(boolean b, String s) {
                        if (b) {
                            mIdLedView.setTextColor(Color.parseColor(s));
                            mIdTextColor.setBackgroundColor(Color.parseColor(s));
                        }
                    }
                });
                break;
            case R.id.id_history:
                List<TextBean> searchList = TextBeanSqlUtil.getInstance().searchAll();
                if (searchList.size() == 0) {
                    // No history yet: seed the database with default texts
                    searchList.add(new TextBean(null, "新年快乐！"));
                    searchList.add(new TextBean(null, "生日快乐！"));
                    searchList.add(new TextBean(null, "我喜欢你！"));
                    searchList.add(new TextBean(null, "为梦想加油！"));
                    searchList.add(new TextBean(null, "我为你打call"));
                    searchList.add(new TextBean(null, "小姐姐，可以加个微信吗？"));
                    // On this click the default texts are only stored and no dialog appears; a
                    // later tap finds the saved rows and opens the list.
                    TextBeanSqlUtil.getInstance().addList(searchList);
                } else {
                    ListDialog(searchList);
                }
                break;
            case R.id.id_done:
                // TextUtils.isEmpty rejects null and empty text; any other text is shown in the
                // preview and saved as a new history row on every tap.
                String text = mIdText.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "请输入文本内容");
                } else {
                    mIdLedView.setText(text);
                    TextBean textBean = new TextBean(null, text);
                    TextBeanSqlUtil.getInstance().add(textBean);
                }
                break;
            case R.id.id_send:
                // Only the exact empty string is rejected here, so text made of spaces is still
                // sent; sending does not save to history.
                String message = mIdText.getText().toString();
                if (message.equals("")){
                    YYSDK.toast(YYSDK.YToastEnum.err,"请输入显示的内容！");
                    return;
                }
                // NewMainActivity reads the message from the "text" extra; other settings chosen
                // here are not put in the intent.
                Intent intent = new Intent(mContext, NewMainActivity.class);
                intent.putExtra("text",message);
                startActivity(intent);
                break;
        }
    }
    /**
     * True while color cycling runs; it also decides which switch icon onClick shows next.
     */
    private boolean color = false;
    private boolean full = false;
    /**
     * Starts non-null and is replaced on each twinkleColor call, because a cancelled Timer cannot
     * schedule new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Tick counter for the color cycle; it is never reset, so cycling resumes from where it
     * stopped.
     */
    private int num = 0;
    /**
     * First color in the cycle and the color restored when cycling is switched off.
     */
    private int color1 = 0xFFFF0000;
    private int color2 = 0xFF0001FC;
    private int color3 = 0xFFFFFF01;
    private int color4 = 0xFFFF01FF;
    private int color5 = 0xFF00FE00;
    private int color6 = 0xFFF354AC;
    private int color7 = 0xFF00FEFE;
    private int color8 = 0xFF888888;

    /**
     * Runs one repeating task every l milliseconds; any earlier timer is cancelled first so two
     * cycles never run at once.
     */
    private void twinkleColor(int l) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The Timer runs its task on its own thread, and views may only be changed on the
                // UI thread, so each color change is posted there.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        num++;
                        // num is incremented before the check, so the first tick (num 1) shows
                        // color2, ticks 2 to 6 show color3 to color7, and tick 7 (num 7) shows
                        // color1 before the loop repeats.
                        if (num % 7 == 0) {
                            mIdLedView.setTextColor(color1);
                        } else if (num % 7 == 1) {
                            mIdLedView.setTextColor(color2);
                        } else if(num % 7 == 2){
                            mIdLedView.setTextColor(color3);
                        }else if(num % 7 == 3){
                            mIdLedView.setTextColor(color4);
                        } else if(num % 7 == 4){
                            mIdLedView.setTextColor(color5);
                        } else if(num % 7 == 5){
                            mIdLedView.setTextColor(color6);
                        } else if(num % 7 == 6){
                            mIdLedView.setTextColor(color7);
                        } else {
                            mIdLedView.setTextColor(color8);
                        }
                    }
                });
            }
        };
        // A delay of 0 makes the first color change happen at once, then every l milliseconds
        // after that.
        timer.schedule(timerTask, 0, l);
    }

    /**
     * Set by a confirmed delete just before the callback runs, so the callback reloads the list
     * instead of only closing the dialog.
     */
    private boolean updated = false;
    /**
     * Shows the history list in a custom dialog and installs a callback bound to that dialog
     * instance; a refresh calls this method again, which opens a new dialog and replaces the
     * callback.
     */
    private void ListDialog(final List<TextBean> searchList) {
        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_list, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                ListView listView = (ListView) view.findViewById(R.id.id_listview);
                // The adapter shows the list it was given and never queries again; after a delete,
                // fresh rows come only from the reopened dialog.
                listView.setAdapter(new MyAdapter(searchList));
                setOnDialogInterface(new OnDialogInterface() {
                    @Override
                    public void result(boolean b) {
                        // When updated is set, the dialog is closed and reopened from a fresh
                        // database query so deleted rows disappear. If nothing is left, a toast is
                        // shown instead of an empty dialog. The flag is cleared afterwards so the
                        // next callback only dismisses.
                        if (updated) {
                            xDialog.dismiss();
                            List<TextBean> searchList = TextBeanSqlUtil.getInstance().searchAll();
                            if (searchList.size() == 0) {
                                YYSDK.toast(YYSDK.YToastEnum.warn, "文本记录已清空！");
                            } else {
                                ListDialog(searchList);
                            }
                            updated = false;
                        } else {
                            xDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows one row per saved text; tapping a row loads that text into the preview and the edit
     * box, and its delete button removes it after a confirmation.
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = View.inflate(mContext, R.layout.item_text, null);
            final TextBean textBean = textBeanList.get(i);
            TextView textView = (TextView) v.findViewById(R.id.id_text);
            View del = v.findViewById(R.id.id_del);
            // Kept final so both click listeners can use the row's text.
            final String text = textBean.getText();
            textView.setText(text);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIdLedView.setText(text);
                    mIdText.setText(text);
                    if (onDialogInterface != null) {
                        // updated is false here, so the callback only closes the dialog.
                        onDialogInterface.result(true);
                    }
                }
            });
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    YYSDK.getInstance().showSure(mContext, "", "确定要删除这条文本吗？", "取消", "确定", false, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The row is removed by its text value, not by an id.
                            TextBeanSqlUtil.getInstance().delByText(text);
                            if (onDialogInterface != null) {
                                // Must be set before the callback runs, because the callback reads
                                // it to choose between refresh and plain close.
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
            return v;
        }
    }

    /**
     * Called by ListDialog so adapter rows reach the dialog that is showing now.
     */
    public void setOnDialogInterface(OnDialogInterface onDialogInterface) {
        this.onDialogInterface = onDialogInterface;
    }

    /**
     * The fragment lifecycle calls this before onCreateView, so mContext is set before any click
     * handler runs, even if the no-argument constructor was used.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * Returns null until onAttach has run.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * timer can be cancelled without a null check because the field starts with a Timer and is
     * only ever replaced by a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts with the switch off, so the cycle stops with this one.
        timer.cancel();
        color = false;
    }
}
