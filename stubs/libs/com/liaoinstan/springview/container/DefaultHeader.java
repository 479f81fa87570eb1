// Stand-in for SpringView: the default pull-to-refresh header (text and spinner).
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultHeader extends TextDragHander {
    public DefaultHeader(Context context) {
        super(context, "下拉刷新", "松开刷新", "正在刷新...");
    }
}
