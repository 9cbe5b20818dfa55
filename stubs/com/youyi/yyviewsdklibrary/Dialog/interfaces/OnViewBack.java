/* Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which no registry serves. */
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;

/** Hands over a shown custom dialog and its inflated content view. */
public interface OnViewBack {
    void result(XDialog xDialog, View view);
}
