/*
 * Drives WebViewActivity under Robolectric without fetching any page. A plain caller activity
 * calls WebViewActivity.start, and the intent it fires is captured and built into the browser. The
 * test then checks the WebView's last loaded URL, the toolbar title, the progress bar and the back
 * button. Page events are simulated by calling the WebChromeClient the activity installed on its
 * WebView. A second browser opened with an empty title shows that the toolbar then takes the
 * page's title.
 */
package com.bradanor.bourse.cg.mvp.ui.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.view.BrowserLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the in-app browser loads the page it is given under the given title (or the page's own), shows progress and closes. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The query string is part of the exact-match check on the loaded URL, so the address must
     * reach the WebView unchanged, query included.
     */
    private static final String PAGE = "https://portal.example/s_detail?id=512&strategyTypeId=2&hidehead=1";

    /**
     * start() only fires an intent from the caller. That intent is read back from the caller's
     * shadow and built into a fully set-up WebViewActivity, then AppDriver is pumped for 200 so
     * work posted during setup runs before any assertion.
     */
    private WebViewActivity open(String title) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, title, PAGE);
        WebViewActivity browser = (WebViewActivity) Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        AppDriver.pump(200);
        return browser;
    }

    @Test
    public void loadsGivenPageWithTitleProgressAndCloses() {
        WebViewActivity browser = open("策略详情");
        // The WebView is reached through BrowserLayout.getWebView rather than by its own view id.
        BrowserLayout layout = browser.findViewById(R.id.act_common_browser_layout);
        WebView web = layout.getWebView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        TextView title = browser.findViewById(R.id.public_toolbar_title);
        assertEquals("策略详情", title.getText().toString());

        // the engine reports progress and the page's title: a given title stays
        ProgressBar bar = (ProgressBar) layout.getChildAt(1);
        // At 40 the bar must be shown and hold 40. At 100 it must be gone, so a finished load
        // leaves no bar behind.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // A page title arriving after a non-empty title was given must leave the given title in
        // place.
        shadow.getWebChromeClient().onReceivedTitle(web, "页面标题");
        assertEquals("策略详情", title.getText().toString());

        // The toolbar back button must finish the browser activity.
        browser.findViewById(R.id.public_toolbar_back).performClick();
        assertTrue(browser.isFinishing());

        // without a title the toolbar follows the page's
        WebViewActivity untitled = open("");
        WebView web2 = ((BrowserLayout) untitled.findViewById(R.id.act_common_browser_layout)).getWebView();
        shadowOf(web2).getWebChromeClient().onReceivedTitle(web2, "页面标题");
        assertEquals("页面标题", ((TextView) untitled.findViewById(R.id.public_toolbar_title)).getText().toString());
    }
}
