/* Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which no registry serves: Toast, dialogs, PopupMenu. */
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static final String[] COLOR_NAMES = {"红色", "蓝色", "黄色", "紫色", "绿色", "粉色", "青色", "灰色", "白色", "黑色"};
    private static final String[] COLORS = {"#FF0000", "#0001FC", "#FFFF01", "#FF01FF", "#00FE00", "#F354AC", "#00FEFE",
            "#888888", "#FFFFFF", "#000000"};
    private static Context appContext;

    public enum YToastEnum { warn, err }

    public interface OnColorListener {
        void result(boolean b, String color);
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    /** Keeps the application context, which toast() needs. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A short toast; the type is not shown. */
    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showBottomListMenu(Context context, String title, final String[] items,
                                   final OnSelectListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }

    /** The item id is its position. PopupMenu shows no icons, so iconIds is unused. */
    public void showPopup(Context context, String[] items, int[] iconIds, View anchor,
                          final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onSelect(item.getItemId(), item.getTitle().toString());
                return true;
            }
        });
        popupMenu.show();
    }

    /** A choice reports true and "#RRGGBB"; "取消" or back cancels: false and null, once. defaultColor is unused. */
    public void choseColor(Context context, String title, String defaultColor, final OnColorListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(title) ? "选择颜色" : title)
                .setItems(COLOR_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true, COLORS[which]);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.result(false, null);
                    }
                })
                .show();
    }

    public void showSure(Context context, String title, String message, String cancelText, String confirmText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelListener.onCancel();
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirmListener.onConfirm();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        show(builder.create(), cancelable, cancelOnTouchOutside);
    }

    /** Shows a dialog holding the inflated layout, then hands both to onViewBack. */
    public void showDefine(Context context, boolean cancelable, boolean cancelOnTouchOutside, int layoutRes,
                           OnViewBack onViewBack) {
        XDialog xDialog = new XDialog(context);
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        xDialog.setContentView(view);
        show(xDialog, cancelable, cancelOnTouchOutside);
        onViewBack.result(xDialog, view);
    }

    /** setCanceledOnTouchOutside(true) also makes a dialog cancelable, so setCancelable goes last. */
    private static void show(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
