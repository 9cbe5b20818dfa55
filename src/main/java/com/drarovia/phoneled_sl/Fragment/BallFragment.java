/*
 * Lets the user pick one of three ball styles and toggle three on/off switches, then starts
 * BallActivity with those choices as Intent extras. onCreateView inflates the layout, finds the
 * views and routes every click target to the single onClick. onClick either updates a selection
 * field and its matching icon, or, for the start button, packs all four fields into the Intent.
 * The title bar's menu opens SettingActivity. The selection fields live only in this fragment
 * instance and start as style 1 with every switch off.
 */
package com.drarovia.phoneled_sl.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarovia.phoneled_sl.Activity.BallActivity;
import com.drarovia.phoneled_sl.Activity.SettingActivity;
import com.drarovia.phoneled_sl.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class BallFragment extends Fragment implements View.OnClickListener {
    private Context mContext;
    /**
     * Label of the chosen style, sent as the "ball" extra; only the three values assigned in
     * onClick ever replace it.
     */
    private String ball = "样式1";
    /**
     * Each switch field is flipped by its own icon in onClick and sent as a boolean extra of the
     * same name.
     */
    private boolean music = false;
    private boolean background = false;
    private boolean light = false;

    public BallFragment() {
    }

    /**
     * mContext is set by this constructor and again in onAttach, so a fragment rebuilt with the
     * no-argument one has it too. The menu handler and the start handler both build Intents from it.
     */
    public BallFragment(Context context) {
        mContext = context;
    }

    TitleBarView mIdTitleBar;
    private ImageView mIdBall1;
    private RelativeLayout mIdChose1;
    private ImageView mIdBall2;
    private RelativeLayout mIdChose2;
    private ImageView mIdBall3;
    private RelativeLayout mIdChose3;
    private ImageView mIdBackground;
    private ImageView mIdLight;
    private ImageView mIdMusic;
    private Button mIdStart;
    /**
     * Set in onAttach and returned by getMyActivity; nothing else in this class reads it.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflated root is not attached here and gets no layout params from
        // the container; the fragment manager adds it to the screen.
        View view = inflater.inflate(R.layout.fragment_ball, null);
        mIdTitleBar = (TitleBarView) view.findViewById(R.id.id_title_bar);
        mIdBall1 = (ImageView) view.findViewById(R.id.id_ball1);
        mIdChose1 = (RelativeLayout) view.findViewById(R.id.id_chose1);
        mIdBall2 = (ImageView) view.findViewById(R.id.id_ball2);
        mIdChose2 = (RelativeLayout) view.findViewById(R.id.id_chose2);
        mIdBall3 = (ImageView) view.findViewById(R.id.id_ball3);
        mIdChose3 = (RelativeLayout) view.findViewById(R.id.id_chose3);
        mIdBackground = (ImageView) view.findViewById(R.id.id_background);
        mIdLight = (ImageView) view.findViewById(R.id.id_light);
        mIdMusic = (ImageView) view.findViewById(R.id.id_music);
        mIdStart = (Button) view.findViewById(R.id.id_start);

        // All click targets share this fragment's onClick, which tells them apart by view id.
        mIdChose1.setOnClickListener(this);
        mIdChose2.setOnClickListener(this);
        mIdChose3.setOnClickListener(this);
        mIdBackground.setOnClickListener(this);
        mIdLight.setOnClickListener(this);
        mIdMusic.setOnClickListener(this);
        mIdStart.setOnClickListener(this);

        // Hides the second and third markers so the view agrees with the default style 1 before
        // any click.
        mIdBall2.setVisibility(View.GONE);
        mIdBall3.setVisibility(View.GONE);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onMenuClick(View view) {
                // mContext is the host activity by now, because onAttach runs before onCreateView
                // and before any click can arrive.
                Intent intent = new Intent();
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
            }

            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // A style click shows only the tapped style's marker. A switch click flips its field and
        // swaps the icon between the open and closed images, so icon and field stay in step as
        // long as only this method changes them.
        switch (v.getId()) {
            //选择球1
            case R.id.id_chose1:
                ball = "样式1";
                mIdBall1.setVisibility(View.VISIBLE);
                mIdBall2.setVisibility(View.GONE);
                mIdBall3.setVisibility(View.GONE);
                break;
            //选择球2
            case R.id.id_chose2:
                ball = "样式2";
                mIdBall1.setVisibility(View.GONE);
                mIdBall2.setVisibility(View.VISIBLE);
                mIdBall3.setVisibility(View.GONE);
                break;
            //选择球3
            case R.id.id_chose3:
                ball = "样式3";
                mIdBall1.setVisibility(View.GONE);
                mIdBall2.setVisibility(View.GONE);
                mIdBall3.setVisibility(View.VISIBLE);
                break;
            //切换背景开关
            case R.id.id_background:
                if (background) {
                    mIdBackground.setImageResource(R.drawable.close2);
                    background = false;
                } else {
                    mIdBackground.setImageResource(R.drawable.open);
                    background = true;
                }
                break;
            //切换灯光开关
            case R.id.id_light:
                if (light) {
                    mIdLight.setImageResource(R.drawable.close2);
                    light = false;
                } else {
                    mIdLight.setImageResource(R.drawable.open);
                    light = true;
                }
                break;
            //切换音乐开关
            case R.id.id_music:
                if (music) {
                    mIdMusic.setImageResource(R.drawable.close2);
                    music = false;
                } else {
                    mIdMusic.setImageResource(R.drawable.open);
                    music = true;
                }
                break;
            //点击开始
            case R.id.id_start:
                // The fields are read at click time: choosing style 2 and turning on only music
                // sends ball "样式2", background false, light false and music true.
                Intent intent = new Intent(mContext, BallActivity.class);
                intent.putExtra("ball", ball);
                intent.putExtra("background", background);
                intent.putExtra("light", light);
                intent.putExtra("music", music);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        // This overrides any context passed to the constructor with the activity the fragment is
        // attached to.
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        // Only the view goes away here; the selection fields keep their values on the instance.
        super.onDestroyView();
    }
}
