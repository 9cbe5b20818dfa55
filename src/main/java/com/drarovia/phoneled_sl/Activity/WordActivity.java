/*
 * Displays the bitmap that the starting screen left in SPUtils.resultBitmap and finishes on back.
 * The field is read once in onCreate, so the caller has to set it before startActivity, and a
 * later change to it does not reach a page that is already open.
 */
package com.drarovia.phoneled_sl.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovia.phoneled_sl.R;
import com.drarovia.phoneled_sl.Utils.SPUtils;

/**
 * Shows a drawn glow word (SPUtils.resultBitmap) over the whole screen.
 */
public class WordActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mIdImg;
    private TextView mIdBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        initView();
        mIdImg.setImageBitmap(SPUtils.resultBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
        }
    }

    private void initView() {
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdBack = (TextView) findViewById(R.id.id_back);
        mIdBack.setOnClickListener(this);
    }
}
