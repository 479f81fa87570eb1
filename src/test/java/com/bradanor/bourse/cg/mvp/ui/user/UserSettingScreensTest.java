/*
 * Opens three account-tab screens by route with AppDriver.open and checks one behaviour on each:
 * feedback validation and submit, the version text on the about screen, and that custom settings
 * comes up.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradanor.bourse.cg.AppDriver;
import com.bradanor.bourse.cg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J20 feedback, J21 about, J22 custom settings: the screens the account tab opens, by their routes. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingScreensTest {

    @Test
    public void feedbackRefusesEmptyTextAndConfirmsAText() throws Exception {
        Activity feedback = AppDriver.open("/app/UserFeedBackctivity");
        Button submit = feedback.findViewById(R.id.act_feedback_submit);
        // With no text, the first feedback type asks for a description of the problem; after
        // act_feedback_rb2 is chosen the prompt asks for feedback content instead, so the
        // empty-text message depends on the chosen type.
        submit.performClick();
        assertEquals("请输入你遇到的问题描述", ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.act_feedback_rb2).performClick();
        submit.performClick();
        assertEquals("请输入意见反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.act_feedback_edit)).setText("行情页能加深色模式吗");
        submit.performClick();
        // Submitting shows a busy label on the button at once; the success toast and the finish
        // come only after 1800 ms of pumped time.
        assertEquals("正在提交...", submit.getText().toString());
        AppDriver.pump(1800);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity about = AppDriver.open("/app/UserAboutAppActivity");
        // The version label is followed directly by 1.0.0, with no separator.
        assertEquals(about.getString(R.string.public_current_version) + "1.0.0",
                ((TextView) about.findViewById(R.id.act_about_tv1)).getText().toString());
    }

    @Test
    public void customSettingsOpens() throws Exception {
        Activity settings = AppDriver.open("/app/CustomSettingActivity");
        assertTrue(settings instanceof CustomSettingActivity);
        assertNotNull(settings.findViewById(android.R.id.content));
        assertFalse(settings.isFinishing());
    }
}
