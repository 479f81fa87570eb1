/*
 * Immutable description of one tab page: a drawable id for its icon, its title and the fragment it
 * shows.
 */
package me.jessyan.armscomponent.commonsdk.bean;

import android.support.v4.app.Fragment;

/**
 * A tab page: icon drawable id (0 when none), title and fragment.
 */
public class FragmentBean2 {

    private final int icon;
    private final String title;
    private final Fragment fragment;

    /**
     * Delegates with icon 0, the value that stands for no icon.
     */
    public FragmentBean2(String title, Fragment fragment) {
        this(0, title, fragment);
    }

    public FragmentBean2(int icon, String title, Fragment fragment) {
        this.icon = icon;
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
