/*
 * Back button handler for WebViewActivity: when direct is 0 and the web view has history it steps
 * back one page, otherwise it runs the activity's normal back action.
 */
package app.listeners;

import android.view.View;

import com.example.webrtccloudgame.ui.WebViewActivity;

public class WebViewBackListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity activity = this.activity;

        // For example, with direct set to 1 the button always leaves through onBackPressed, even
        // when there is page history.
        if (activity.direct == 0 && activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.onBackPressed();
        }
    }
}
