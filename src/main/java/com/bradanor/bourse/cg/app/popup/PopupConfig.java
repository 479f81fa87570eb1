/*
 * Layout and size hooks that BasePopup reads once while it is being constructed.
 */
package com.bradanor.bourse.cg.app.popup;

public interface PopupConfig {
    int getPopupWidth();
    int getPopupHeight();
    int getLayoutId();
}
