/*
 * Hooks into AndroidAutoSize's callbacks, which run before and after it adapts a target in an
 * activity; both hooks leave the target unchanged.
 */
package app.cloud.ui;

import android.app.Activity;

import com.example.webrtccloudgame.CApplication;

import me.jessyan.autosize.onAdaptListener;

public class AdaptListener implements onAdaptListener {
     public AdaptListener(CApplication application){
     }

    @Override
    public void onAdaptBefore(Object target, Activity activity) {
    }

    @Override
    public void onAdaptAfter(Object target, Activity activity) {
    }
}
