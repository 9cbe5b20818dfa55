/*
 * Shows one of five animated drawables. onCreate inflates the layout, wires the list and back
 * buttons through initView, and starts on the first entry of GIFS. A tap on the list button opens
 * the YYSDK bottom menu, and the position it reports indexes GIFS directly, so the menu labels and
 * the array must stay in the same order and length. Back only finishes the activity.
 */
package com.drarovia.phoneled_sl.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.phoneled_sl.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * Full-screen animated picture board; the list button picks one of five GIFs.
 */
public class PictureActivity extends AppCompatActivity implements View.OnClickListener {
    /** Same order as the menu items 动图1..动图5. */
    private static final int[] GIFS = {R.drawable.gif1, R.drawable.gif2, R.drawable.gif3, R.drawable.gif4, R.drawable.gif5};
    private ImageView mIdImg;
    private TextView mIdList;
    private TextView mIdBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        initView();
        // initView must run first, since mIdImg stays null until findViewById has filled it.
        mIdImg.setImageResource(GIFS[0]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_list:
                String[] items = {"动图1", "动图2", "动图3", "动图4", "动图5"};
                YYSDK.getInstance().showBottomListMenu(this, "选择背景图", items, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String s) {
                        // Position 2, the third label, shows gif3, as BoardTest checks.
                        mIdImg.setImageResource(GIFS[position]);
                    }
                });
                break;
            case R.id.id_back:
                finish();
                break;
        }
    }

    private void initView() {
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdList = (TextView) findViewById(R.id.id_list);
        mIdBack = (TextView) findViewById(R.id.id_back);
        mIdList.setOnClickListener(this);
        mIdBack.setOnClickListener(this);
    }
}
