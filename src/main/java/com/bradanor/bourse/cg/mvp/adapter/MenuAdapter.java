/*
 * Feeds a BaseAdapter with MenuItem rows that show an icon bitmap and a title, recycling row views
 * through a ViewHolder kept in each view's tag. A null list given to the constructor leaves the
 * empty default list in place, so getCount then reports zero.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.MenuItem;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.utils.BitmapUtils;

public class MenuAdapter extends BaseAdapter {

    LayoutInflater inflater = null;
    Context context;
    List<MenuItem> items = new ArrayList<>();


    public MenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        if (null != items) this.items = items;
    }

    private String emptyIfNull(String s) {
        // Maps null and the literal text "null" to an empty string, so a missing title shows blank
        // instead of the word null.
        if (s == null) return "";
        else return s.equals("null") ? "" : s;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_home_menu_list, null);
            holder = new ViewHolder();

            holder.icon = view.findViewById(R.id.iv_item_menu_icon);
            holder.title = view.findViewById(R.id.tv_item_menu_list);
            view.setTag(holder);
        } else {
            // Recycled row: reuse the holder from its tag rather than looking the views up again.
            holder = (ViewHolder) view.getTag();
        }
        final MenuItem item = items.get(index);
        // The icon bitmap is built again on every bind, recycled rows included.
        holder.icon.setImageBitmap(BitmapUtils.getBitmap(context, item.getIcon()));
        holder.title.setText(emptyIfNull(item.getTitle()));

        return view;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
    }

}
