/*
 * Stores and reads saved drawings in word_bean through the shared DBHelper, which must be
 * initialised first. add writes the word id and the image text and lets SQLite assign the row id.
 * searchAll reads all three columns back by index, in the order given to query, oldest row first.
 */
package com.drarovia.phoneled_sl.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the word_bean table.
 */
public class WordBeanSqlUtil {
    private static final WordBeanSqlUtil INSTANCE = new WordBeanSqlUtil();

    public static WordBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    public void add(WordBean bean) {
        ContentValues values = new ContentValues();
        values.put("word_id", bean.getWordId());
        values.put("img", bean.getImg());
        DBHelper.get().getWritableDatabase().insert("word_bean", null, values);
    }

    /** All rows in insertion order. */
    public List<WordBean> searchAll() {
        List<WordBean> list = new ArrayList<>();
        Cursor c = DBHelper.get().getReadableDatabase().query("word_bean", new String[]{"id", "word_id", "img"}, null, null, null, null, "id");
        while (c.moveToNext()) {
            list.add(new WordBean(c.getLong(0), c.getString(1), c.getString(2)));
        }
        c.close();
        return list;
    }
}
