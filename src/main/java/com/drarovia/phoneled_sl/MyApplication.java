package com.drarovia.phoneled_sl;

import android.app.Application;

import com.drarovia.phoneled_sl.Bean.SQL.DBHelper;
import com.youyi.yyviewsdklibrary.YYSDK;

/**
 * Sets going what the screens reach without a Context: the database behind TextBeanSqlUtil and
 * WordBeanSqlUtil, and the Context that YYSDK's toasts use.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DBHelper.init(this);
        YYSDK.init(this);
    }
}
