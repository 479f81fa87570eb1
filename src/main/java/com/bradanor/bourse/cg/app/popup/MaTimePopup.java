/*
 * Shows a five-column grid of text titles and reports the tapped one. The recycler and adapter are
 * set up in a field initializer and an instance initializer. Both run after BasePopup's
 * constructor has inflated the layout, so findViewById already works there. A tap highlights the
 * cell, passes the title string and position to the listener and dismisses. setTitles replaces the
 * data, and selectItem highlights a cell without notifying anyone.
 */
package com.bradanor.bourse.cg.app.popup;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.mvp.adapter.MaTimePopupAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class MaTimePopup extends BasePopup {
    public MaTimePopup(Context context) {
        super(context);
    }

    /**
     * Declared above the initializer block, and Java runs initializers in source order, so this is
     * assigned before the block uses it.
     */
    RecyclerView recycler = (RecyclerView) findViewById(R.id.recycle_view);
    MaTimePopupAdapter adapter;
    {
        recycler.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new MaTimePopupAdapter();
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                adapter.setSelectedPosition(position);
                if(listener != null){
                    listener.onItemSelected(MaTimePopup.this, adapter.getItem(position), position);
                }
                dismiss();
            }
        });

    }

    ArrayList<String> titles;

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
        adapter.setNewData(titles);
    }

    public void selectItem(int index) {
        adapter.setSelectedPosition(index);
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_ma_time;
    }

}
