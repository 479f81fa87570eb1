// Stand-in for BottomBar: a row of tabs read from an XML resource
// (<tabs><tab id="@+id/.." icon="@drawable/.." title=".." /></tabs>); each tab shows its icon and
// title in the active or inactive colour, and selecting another tab tells the OnTabSelectListener.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<View> tabs = new ArrayList<>();
    /**
     * The library takes its default active colour from the theme's primary colour. This stub
     * always starts with a fixed blue.
     */
    private int activeTabColor = 0xFF2196F3;
    private int inActiveTabColor = 0xFF9E9E9E;
    private int currentTabPosition = -1;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        // No BottomBar attribute is read here, so a tab XML resource named in the layout is never
        // loaded and tabs appear only after setItems. The library reads that attribute and builds
        // the tabs while constructing the bar.
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds one tab per <tab> of the XML resource and selects the first without telling the listener. */
    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentTabPosition = -1;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read tabs from resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        if (!tabs.isEmpty()) {
            currentTabPosition = 0;
        }
        updateColors();
    }

    private void addTab(XmlResourceParser parser) {
        int id = View.NO_ID;
        int icon = 0;
        CharSequence title = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int res = parser.getAttributeResourceValue(i, 0);
            if ("id".equals(name)) {
                id = res;
            } else if ("icon".equals(name)) {
                icon = res;
            } else if ("title".equals(name)) {
                title = res != 0 ? getResources().getText(res) : parser.getAttributeValue(i);
            }
        }
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tab = new LinearLayout(context);
        tab.setId(id);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (6 * density);
        tab.setPadding(0, pad, 0, pad);
        ImageView iconView = new ImageView(context);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        int size = (int) (24 * density);
        tab.addView(iconView, new LayoutParams(size, size));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setGravity(Gravity.CENTER);
        tab.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private void selectTab(int position) {
        // Tapping the tab that is already selected does nothing in this stub. The library passes
        // such a tap to an OnTabReselectListener when one is set.
        if (position == currentTabPosition) {
            return;
        }
        currentTabPosition = position;
        updateColors();
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    /** Sets the listener and, when tabs exist, tells it the selected tab at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
        if (listener != null && currentTabPosition >= 0) {
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
        }
    }

    public void setActiveTabColor(int color) {
        activeTabColor = color;
        updateColors();
    }

    public void setInActiveTabColor(int color) {
        inActiveTabColor = color;
        updateColors();
    }

    /** Colour of tab badges (no tab here shows a badge). */
    public void setBadgeBackgroundColor(int color) {
    }

    private void updateColors() {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = (LinearLayout) tabs.get(i);
            int color = i == currentTabPosition ? activeTabColor : inActiveTabColor;
            ((ImageView) tab.getChildAt(0)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            ((TextView) tab.getChildAt(1)).setTextColor(color);
            tab.setSelected(i == currentTabPosition);
        }
    }
}
