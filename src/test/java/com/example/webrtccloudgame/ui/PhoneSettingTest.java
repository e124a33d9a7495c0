package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertTrue;

import com.microvirt.telribex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

import app.StandIns;
import app.session.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class PhoneSettingTest {
    /** J45: choosing the professional mode in the remote-control settings is kept and shown on the next visit. */
    @Test
    public void professionalModeIsKept() throws Exception {
        StandIns.start();
        PhoneSettingActivity settings = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get();
        assertTrue(StandIns.shows(settings.tvMode, "默认模式"));
        settings.llMode.performClick();
        shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pro).performClick();
        assertTrue(StringUtils.getBoolean(settings, "mode_professional", false));
        PhoneSettingActivity again = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get();
        assertTrue(StandIns.shows(again.tvMode, "专业模式"));
    }
}
