package com.drarovia.phoneled_sl;

/**
 * Callback from a row of a list dialog (tap or delete).
 */
public interface OnDialogInterface {
    void result(boolean b);
}
