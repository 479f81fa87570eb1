// Stand-in for MagicIndicator: the marker a CommonNavigator draws under the selected title (implemented by Views).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of every title, in the navigator's row coordinates, after each layout. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
