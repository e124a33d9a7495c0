package com.example.webrtccloudgame;

import static org.junit.Assert.assertNotNull;

import com.example.webrtccloudgame.ui.EmptyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertNotNull(Robolectric.buildActivity(EmptyActivity.class).setup().get());
        assertNotNull(CApplication.appContext);
    }
}
