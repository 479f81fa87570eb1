package me.jessyan.armscomponent.commonres.view.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one of content, loading or error in the place of a target view: build() puts a frame
 * holding the target and the three state views where the target stood in its parent (no caller
 * shows the empty view, so it stays hidden).
 * A click on the error view's retry view calls the retry listener.
 */
public class StatusLayout {

    private final View contentView;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    private StatusLayout(Builder builder) {
        contentView = builder.targetView;
        loadingView = builder.loadingView;
        emptyView = builder.emptyView;
        errorView = builder.errorView;
        if (errorView != null && builder.retryListener != null) {
            View retry = builder.retryId != 0 ? errorView.findViewById(builder.retryId) : null;
            (retry != null ? retry : errorView).setOnClickListener(builder.retryListener);
        }
        ViewGroup parent = contentView == null ? null : (ViewGroup) contentView.getParent();
        if (parent != null) {
            FrameLayout frame = new FrameLayout(contentView.getContext());
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeViewAt(index);
            // The frame takes the target's id, so sibling rules that name it still apply.
            frame.setId(contentView.getId());
            frame.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addState(frame, loadingView);
            addState(frame, emptyView);
            addState(frame, errorView);
            parent.addView(frame, index, params);
        }
        showContent();
    }

    private static void addState(FrameLayout frame, View view) {
        if (view != null) {
            frame.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    private void show(View shown) {
        setVisible(contentView, shown);
        setVisible(loadingView, shown);
        setVisible(emptyView, shown);
        setVisible(errorView, shown);
    }

    private static void setVisible(View view, View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    public static class Builder {

        private View targetView;
        private View loadingView;
        private View emptyView;
        private View errorView;
        private int retryId;
        private View.OnClickListener retryListener;

        public Builder targetView(View view) {
            targetView = view;
            return this;
        }

        public Builder loadingView(View view) {
            loadingView = view;
            return this;
        }

        public Builder emptyView(View view) {
            emptyView = view;
            return this;
        }

        /**
         * @param retryId id of the view inside the error view whose click retries
         */
        public Builder errorView(View view, int retryId) {
            errorView = view;
            this.retryId = retryId;
            return this;
        }

        public Builder retryListener(View.OnClickListener listener) {
            retryListener = listener;
            return this;
        }

        public StatusLayout build() {
            return new StatusLayout(this);
        }
    }
}
