package com.bradanor.bourse.cg.app.view.navigator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab row of the quotation screens: MagicIndicator's CommonNavigator under the app's name.
 */
public class TabNavigator extends CommonNavigator {

    public TabNavigator(Context context) {
        super(context);
    }
}
