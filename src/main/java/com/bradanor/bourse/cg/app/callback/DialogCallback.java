/*
 * Two hooks for a dialog's owner: one for the back key and one for dismissal.
 */
package com.bradanor.bourse.cg.app.callback;

public interface DialogCallback {

    void onBackPressed();

    void onDismiss();
}
