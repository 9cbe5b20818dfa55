/*
 * Reads and writes text_bean through the shared DBHelper, so DBHelper.init must have run before
 * any method here. add stores only the text and lets SQLite assign the id, and addList makes one
 * separate insert per element. searchAll rebuilds a bean from each row, and delByText removes rows
 * by exact text.
 */
package com.drarovia.phoneled_sl.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to the text_bean table.
 */
public class TextBeanSqlUtil {
    private static final TextBeanSqlUtil INSTANCE = new TextBeanSqlUtil();

    public static TextBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    public void add(TextBean bean) {
        ContentValues values = new ContentValues();
        values.put("text", bean.getText());
        DBHelper.get().getWritableDatabase().insert("text_bean", null, values);
    }

    public void addList(List<TextBean> list) {
        for (TextBean bean : list) {
            add(bean);
        }
    }

    /** All rows in insertion order. */
    public List<TextBean> searchAll() {
        List<TextBean> list = new ArrayList<>();
        Cursor c = DBHelper.get().getReadableDatabase().query("text_bean", new String[]{"id", "text"}, null, null, null, null, "id");
        while (c.moveToNext()) {
            list.add(new TextBean(c.getLong(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    /** Deletes the rows whose text equals text. */
    public void delByText(String text) {
        // Binding the text as an argument keeps quotes inside it out of the SQL; when nothing
        // matches, nothing is deleted.
        DBHelper.get().getWritableDatabase().delete("text_bean", "text = ?", new String[]{text});
    }
}
