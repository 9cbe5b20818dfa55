/*
 * Loads every saved drawing once in onCreate through WordBeanSqlUtil.searchAll and lists the
 * drawings with MyAdapter, which decodes each row's Base64 image back into a bitmap for its row
 * view. A row tap decodes the same row again, stores the bitmap in SPUtils.resultBitmap and only
 * then starts WordActivity, which reads that static field in its own onCreate. The adapter and the
 * click handler both read mList, so a list position and an adapter position always name the same
 * drawing.
 */
package com.drarovia.phoneled_sl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovia.phoneled_sl.Bean.SQL.WordBean;
import com.drarovia.phoneled_sl.Bean.SQL.WordBeanSqlUtil;
import com.drarovia.phoneled_sl.R;
import com.drarovia.phoneled_sl.Utils.ImgUtils;
import com.drarovia.phoneled_sl.Utils.SPUtils;

import java.util.List;

/**
 * Lists the saved drawings; tapping one shows it in WordActivity.
 */
public class WordHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mIdBack;
    private ListView mIdListview;
    private List<WordBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_history);
        initView();
        // Rows come back ordered by id, oldest first. The list is not reloaded while this page
        // stays open, so drawings saved later appear only after the page is reopened.
        mList = WordBeanSqlUtil.getInstance().searchAll();
        mIdListview.setAdapter(new MyAdapter());
        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SPUtils.resultBitmap = ImgUtils.stringToBitmap(mList.get(position).getImg());
                startActivity(new Intent(WordHistoryActivity.this, WordActivity.class));
            }
        });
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
        mIdBack = (TextView) findViewById(R.id.id_back);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads mList, so onCreate must assign it before setAdapter.
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = View.inflate(WordHistoryActivity.this, R.layout.item_word, null);
            ImageView img = (ImageView) view.findViewById(R.id.id_img);
            img.setImageBitmap(ImgUtils.stringToBitmap(mList.get(i).getImg()));
            return view;
        }
    }
}
