/*
 * Shows a full-screen overlay with a side panel for picking a quote. The panel holds a horizontal
 * header row of group titles and a vertical list of QuotationItem rows for the selected title.
 * setData supplies a map from title to rows, plus an optional first title whose rows come
 * separately through setQuotations. Picking a row stores its header and row index, notifies the
 * listener with the QuotationItem and dismisses. After that, setData, setQuotations and header
 * taps highlight the row again only while its header is showing. onPopupReady runs inside
 * BasePopup's constructor; the adapters are created afterwards, in this constructor's body.
 */
package com.bradanor.bourse.cg.app.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;
import com.bradanor.bourse.cg.mvp.adapter.KLineHeaderAdapter;
import com.bradanor.bourse.cg.mvp.adapter.KLineRightContentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KlineTitlesPopup extends BasePopup {
    View rootView;
    RecyclerView headerRecycler;
    RecyclerView contentRecycler;

    KLineHeaderAdapter headerAdapter;
    KLineRightContentAdapter contentAdapter;

    /**
     * The header index of the last picked row; together with selectedIndex it decides when the
     * highlight is restored.
     */
    private int selectedHeaderIndex = 0;
    private int selectedIndex = -1;
    View contentPanel;
    List<QuotationItem> quotations = null;

    /**
     * Only emptiness matters: non-empty means header 0 is the extra title backed by quotations
     * instead of quotationMap.
     */
    private String filterKey = "";

    Map<String, List<QuotationItem>> quotationMap = null;


    /**
     * By the time this body runs, onPopupReady has already found rootView and contentPanel. The
     * field initializers above run between the two steps, and none of them touches a field that
     * onPopupReady assigns.
     */
    public KlineTitlesPopup(Activity context) {
        super(context);

        initHeader(context);
        initContent();
    }

    private void initHeader(Context context) {
        headerRecycler = (RecyclerView) findViewById(R.id.right_header_recycle_view);
        // Comes from the getResolvedWidth override: 3/5 of ArmsUtils.getScreenWidth(context). For example, 1080 gives
        // 648.
        int w = getResolvedWidth();

        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecycler.setLayoutManager(manager);

        headerAdapter = new KLineHeaderAdapter(context, w);
        headerRecycler.setItemAnimator(new DefaultItemAnimator());
        headerRecycler.setAdapter(headerAdapter);

        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: a row picked at position 4 under header 2; tapping header 1 shows its
                // list with no highlight, and tapping header 2 again highlights row 4.
                headerAdapter.setSelectedIndex(position);

                if (position == selectedHeaderIndex) {
                    contentAdapter.setNewDataWithSelection(getDisplayedQuotations(), selectedIndex);
                } else {
                    contentAdapter.setNewData(getDisplayedQuotations());

                }
            }
        });
    }

    private void configureRecycler(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        recycler.setItemAnimator(null);
        recycler.setHasFixedSize(true);
    }

    private List<QuotationItem> getDisplayedQuotations() {
        // With a filter title present, header 0 lists quotations, or an empty list while
        // quotations is null or empty. Every other header looks up quotationMap by its title,
        // which gives null for a title not in the map.
        if (headerAdapter.getSelectedIndex() == 0 && !TextUtils.isEmpty(filterKey)) {
            List<QuotationItem> quotations = new ArrayList<>();
            if (this.quotations != null && this.quotations.size() > 0) {
                quotations = this.quotations;
            }

            return quotations;
        } else {
            String title = headerAdapter.getSelectedItem();
            return quotationMap.get(title);
        }
    }

    private void initRootViews() {
        rootView = this.findViewById(R.id.popup_kline_titles_root);
        contentPanel = this.findViewById(R.id.popup_kline_titles_content);
    }

    private void initContent() {
        contentRecycler = (RecyclerView) findViewById(R.id.right_content_recycle_view);
        configureRecycler(contentRecycler);

        contentAdapter = new KLineRightContentAdapter();
        contentRecycler.setItemAnimator(new DefaultItemAnimator());
        contentRecycler.setAdapter(contentAdapter);

        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the listener runs, so a later setData or header tap can restore
                // this highlight.
                selectedIndex = position;
                selectedHeaderIndex = headerAdapter.getSelectedIndex();

                contentAdapter.setSelectedPosition(position);


                if (listener != null) {
                    listener.onItemSelected(KlineTitlesPopup.this, contentAdapter.getQuotationItem(position), position);
                }
                // Dismisses whether or not a listener is set; the dismiss listener then restores
                // the activity alpha.
                dismiss();
            }
        });
    }

    @Override
    protected void onPopupReady(final PopupWindow popupWindow) {
        super.onPopupReady(popupWindow);

        initRootViews();

        popupWindow.setAnimationStyle(R.style.public_animation_left_fade);
        //弹窗消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The event's action is not checked. On back while showing, the popup dismisses and the
        // event is consumed; once it is no longer showing, alpha is reset to 1 and the event
        // passes on.
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//点击手机上的返回键
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    } else {
                        setBackgroundAlpha((Activity) getContext(), 1f);
                    }

                }
                return false;
            }
        });

        // PopupWindow keeps one dismiss listener, so this replaces the empty one above; every
        // dismissal, including one from an outside touch, restores full alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) getContext(), 1f);
            }
        });

        // contentPanel's parent must be a RelativeLayout for this cast. Its width matches the
        // header width, 3/5 of the screen.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.contentPanel.getLayoutParams();
        int w = getResolvedWidth();
        lp.width = w;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;


        contentPanel.setLayoutParams(lp);


        // Taps on the full-screen root that the panel's children do not consume close the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    public void setData(String filterKey, Map<String, List<QuotationItem>> quotationMap) {
        this.quotationMap = quotationMap;

        ArrayList<String> titles = new ArrayList<>();
        // The caller's key becomes the first header title, while the field gets a fixed non-empty
        // marker, because later code checks only its emptiness.
        this.filterKey = "";
        if (!TextUtils.isEmpty(filterKey)) {
            this.filterKey = "zx_key";
            titles.add(filterKey);
        }
        // The remaining titles follow the map's own iteration order, so a HashMap may order the
        // headers differently between calls.
        for (String key : quotationMap.keySet()) {
            titles.add(key);
        }

        headerAdapter.setNewData(titles);
        // Restores the header of the last pick by index, which can point at a different title if
        // the map's keys have changed.
        headerAdapter.setSelectedIndex(selectedHeaderIndex);

        if (headerAdapter.getSelectedIndex() == selectedHeaderIndex) {
            contentAdapter.setNewDataWithSelection(getDisplayedQuotations(), selectedIndex);
        } else {
            contentAdapter.setNewData(getDisplayedQuotations());

        }
    }

    /**
     * Ignored unless setData was given a non-empty filterKey. The list refreshes while header 0 is
     * showing, with the picked row highlighted if it came from header 0.
     */
    public void setQuotations(List<QuotationItem> quotations) {
        if (!TextUtils.isEmpty(filterKey)) {
            this.quotations = quotations;
            if (headerAdapter.getSelectedIndex() == 0) {
                contentAdapter.setNewDataWithSelection(getDisplayedQuotations(),
                        selectedHeaderIndex == 0 ? selectedIndex : -1);
            }
        }
    }

    @Override
    protected int getResolvedWidth() {
        return (int) (ArmsUtils.getScreenWidth(context) * 3.0 / 5.0);
    }

    @Override
    protected void onBeforeShow() {
        // The Handler created below binds to the calling thread's Looper, so show must be called
        // on a thread that has one, normally the UI thread.
        super.onBeforeShow();

        // 延时500毫秒后改变UI
        Handler mHandler = new Handler();
        // Dims to 0.6 half a second after showing, unless dismissed by then; the dismiss listener
        // puts alpha back to 1.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 在此处执行UI修改
                if (getContentView().isAttachedToWindow()) {
                    setBackgroundAlpha((Activity) getContext(), 0.6f);
                }
            }
        }, 500);
    }

    /**
     * The window spans the full ArmsUtils.getScreenWidth width and full height, while the visible panel is limited to
     * contentPanel.
     */
    @Override
    public int getPopupWidth() {
        return ArmsUtils.getScreenWidth(context);
    }

    @Override
    public int getPopupHeight() {
        return RelativeLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_kline_titles;
    }
}
