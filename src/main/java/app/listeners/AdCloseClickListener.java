/*
 * Hides the login screen's ad when its close control is clicked. The ad view is reached through
 * the activity field held by the callback.
 */
package app.listeners;

import android.view.View;

import com.example.webrtccloudgame.ui.Login2Activity;

public final class AdCloseClickListener implements View.OnClickListener {
    public final Login2Activity.AdCallback adCallback;

    public AdCloseClickListener(Login2Activity.AdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public final void onClick(View view) {
        // GONE also frees the space the ad took up in the layout, unlike INVISIBLE.
        adCallback.activity.adView.setVisibility(View.GONE);
    }
}
