/* Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which no registry serves: a bar of three TextViews. */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    /** Sorted as obtainStyledAttributes needs; colorPrimary comes from the theme. */
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.colorPrimary};

    private onItemClickListener listener;

    public interface onItemClickListener {
        void onMenuClick(View v);

        void onBackClick(View v);

        void onTitleClick(View v);
    }

    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if ("back".equals(v.getTag())) {
                listener.onBackClick(v);
            } else if ("menu".equals(v.getTag())) {
                listener.onMenuClick(v);
            } else {
                listener.onTitleClick(v);
            }
        }
    };

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        CharSequence title = a.getText(0);
        setBackgroundColor(a.getColor(1, 0xFF3F51B5));
        a.recycle();
        setOrientation(HORIZONTAL);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        addItem("返回", "back", 0, 15);
        addItem(title == null ? "" : title, "title", 1, 18);
        addItem("菜单", "menu", 0, 15);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    private void addItem(CharSequence text, String tag, float weight, float textSize) {
        TextView textView = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(text);
        textView.setTag(tag);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(click);
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.MATCH_PARENT,
                weight));
    }
}
