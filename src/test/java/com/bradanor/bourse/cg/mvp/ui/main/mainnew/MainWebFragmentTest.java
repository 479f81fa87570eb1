/*
 * Adds the embedded web page into a fresh main shell with given arguments, once with a url for the
 * server's wap index and once with an empty Bundle. host builds a new MainNewActivity on each
 * call, commits the fragment synchronously into the shell container, shows it, then pumps so
 * loading can begin. With a url, the WebView's last loaded URL must equal it; without one, the
 * page must toast "加载错误".
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import android.os.Bundle;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J27: the embedded web tab, hosted in the main shell as the shell hosts its pages. */
@RunWith(RobolectricTestRunner.class)
public class MainWebFragmentTest {

    @Before
    public void setUp() {
        StandInServer.start();
    }

    private MainWebFragment host(Bundle args) {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The pump lets the shell attach its fragments before findFragment looks for it.
        AppDriver.pump(300);
        MainFragmentNew shell = main.findFragment(MainFragmentNew.class);
        MainWebFragment web = new MainWebFragment();
        // Arguments are set before the fragment is added, so the page reads them as it creates its
        // view.
        web.setArguments(args);
        shell.getChildFragmentManager().beginTransaction().add(R.id.fl_container, web).commitNow();
        shell.showHideFragment(web);
        AppDriver.pump(300);
        return web;
    }

    @Test
    public void showsThePageOfItsArgumentsOrToastsWithoutOne() {
        // The server's base address comes from the cg.server system property.
        String page = System.getProperty("cg.server") + "/wap/index.html";
        Bundle args = new Bundle();
        args.putString("url", page);
        MainWebFragment web = host(args);
        // shadowOf reads the URL the WebView was last asked to load.
        assertEquals(page, shadowOf(web.browserLayout.getWebView()).getLastLoadedUrl());

        // The empty Bundle has no url key.
        host(new Bundle());
        assertEquals("加载错误", ShadowToast.getTextOfLatestToast());
    }
}
