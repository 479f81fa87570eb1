// Stand-in for SpringView: shared text+spinner view of DefaultHeader and DefaultFooter.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

abstract class TextDragHander implements SpringView.DragHander {
    private final Context context;
    private final String pullText;
    private final String releaseText;
    private final String busyText;
    private TextView textView;
    private ProgressBar progressBar;

    TextDragHander(Context context, String pullText, String releaseText, String busyText) {
        this.context = context;
        this.pullText = pullText;
        this.releaseText = releaseText;
        this.busyText = busyText;
    }

    /**
     * Builds the row in code and ignores both the inflater and the parent. The library's default
     * header and footer inflate a layout resource instead.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(pad / 2, 0, 0, 0);
        textView.setText(pullText);
        root.addView(textView);
        return root;
    }

    @Override
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        textView.setText(upORdown ? pullText : releaseText);
    }

    @Override
    public void onStartAnim() {
        textView.setText(busyText);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        textView.setText(pullText);
        progressBar.setVisibility(View.GONE);
    }
}
