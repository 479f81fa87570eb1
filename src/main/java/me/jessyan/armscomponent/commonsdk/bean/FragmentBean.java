package me.jessyan.armscomponent.commonsdk.bean;

import android.support.v4.app.Fragment;

/**
 * A page of a FragmentAdapter: its title and its fragment.
 */
public class FragmentBean {

    private final String title;
    private final Fragment fragment;

    public FragmentBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
