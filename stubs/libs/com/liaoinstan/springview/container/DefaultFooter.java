// Stand-in for SpringView: the default pull-to-load-more footer (text and spinner).
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends TextDragHander {
    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "松开加载", "正在加载...");
    }
}
