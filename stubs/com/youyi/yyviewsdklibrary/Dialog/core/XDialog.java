/* Stand-in for the YY view SDK (com.youyi.yyviewsdklibrary), which no registry serves: a plain android.app.Dialog. */
package com.youyi.yyviewsdklibrary.Dialog.core;

import android.app.Dialog;
import android.content.Context;

public class XDialog extends Dialog {

    public XDialog(Context context) {
        super(context);
    }
}
