// Stand-in for ViewPagerLayoutManager: scrolls a ScaleLayoutManager list so a given item view is centred.
package com.leochuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollHelper {

    public static void smoothScrollToTargetView(RecyclerView recyclerView, View targetView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof ScaleLayoutManager) {
            ((ScaleLayoutManager) layoutManager).smoothScrollToView(recyclerView, targetView);
        }
    }
}
