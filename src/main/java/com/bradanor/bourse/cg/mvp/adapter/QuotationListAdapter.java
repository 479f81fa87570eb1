/*
 * Feeds a ListView with QuotationItem rows using BaseAdapter and the view-holder pattern.
 * updateQuotations replaces or extends the internal list and then refreshes the view. getView
 * inflates a row once, caches its three TextViews in the view tag, then fills in the name, price
 * and change. The sign of the turnover value sets the color of the change text.
 */
package com.bradanor.bourse.cg.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.QuotationItem;

import java.util.ArrayList;
import java.util.List;

public class QuotationListAdapter extends BaseAdapter {


    Context context;
    /**
     * Owned by the adapter: incoming lists are added with addAll, so the caller's list object is
     * not kept.
     */
    private List<QuotationItem> quotations = new ArrayList<QuotationItem>();
    private LayoutInflater inflater;

    public QuotationListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Delegates to List.get, so a position outside 0 to getCount()-1 throws instead of returning
     * null.
     */
    public QuotationItem getQuotation(int position) {
        if (quotations != null) {
            return quotations.get(position);
        }
        return null;
    }

    /**
     * With reset true the list is cleared before appending, so (list, true) replaces the contents
     * and (null, true) empties it. With reset false the new items go after the existing ones.
     */
    public void updateQuotations(List<QuotationItem> newQuotations, boolean reset) {
        if (reset) {
            quotations.clear();
        }
        if (newQuotations != null) {
            quotations.addAll(newQuotations);
        }
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return quotations != null ? quotations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getQuotation(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list is reset.
        return position;
    }


    /**
     * Caches a row's three TextViews so that recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView changeView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder stored in the tag. Otherwise the holder saved earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.public_include_home_contract_item, null);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.home_contract_item_tv1);
            holder.priceView = convertView.findViewById(R.id.home_contract_item_tv2);
            holder.changeView = convertView.findViewById(R.id.home_contract_item_tv3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuotationItem item = getQuotation(position);
        holder.nameView.setText(item.getName());
        holder.priceView.setText(item.getPrice());
        String change = item.getTurnover();
        // Only a minus decides the color, and no plus is prepended. "-1.2" shows "-1.2%" in red,
        // and "0.8" shows "0.8%" in green.
        if (change.contains("-"))
            holder.changeView.setTextColor(context.getResources().getColor(R.color.public_color_ff5e5e));
        else
            holder.changeView.setTextColor(context.getResources().getColor(R.color.public_color_85bf85));
        holder.changeView.setText(change + "%");
        return convertView;
    }
}
