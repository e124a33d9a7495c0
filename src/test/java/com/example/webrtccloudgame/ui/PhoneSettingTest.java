package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
    /** Choosing the professional mode in the remote-control settings is kept and shown on the next visit. */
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

    /** Professional mode and a quality saved here are what the next session starts with. */
    @Test
    public void savedSettingsUsedByNextSession() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
        PhoneSettingActivity settings = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get();
        settings.llMode.performClick();
        shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pro).performClick();
        settings.llResolution.performClick();
        shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_normal).performClick();
        ClientActivity client = ClientTest.open("G10001");
        assertEquals(View.VISIBLE, client.operateProfessionalSenior.getVisibility());
        StandIns.await(() -> ClientTest.input().contains("QUALITY:3") && StandIns.shows(client.tvQuality, "标清"));
    }
}
