/*
 * Handles broadcasts with action notification.click.action.type_go: when one carries a valid id
 * and a non-empty url, it posts a MessageEvent of type EVENT_NOTIFY_UPDATE_HAS_READ with that id
 * on the default EventBus, then opens WebViewActivity on the url if it is an http or https link.
 */
package com.zalverio.telribex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.webrtccloudgame.ui.WebViewActivity;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("notification.click.action.type_go".equals(action)) {
            // -1 marks a missing id extra; such intents, and ones with a null or empty url, are
            // ignored and post no event.
            int id = intent.getIntExtra("id", -1);
            String url = intent.getStringExtra("url");
            if (id != -1 && (!TextUtils.isEmpty(url))) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setEventType(MessageEvent.EVENT_NOTIFY_UPDATE_HAS_READ);
                messageEvent.setId(id);
                EventBus.getDefault().post(messageEvent);
                // The read event is posted even for other schemes; only http and https open a
                // page.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    Intent webViewIntent = new Intent(context, WebViewActivity.class);
                    webViewIntent.putExtra("url", url);
                    // Needed because a receiver's context is not an Activity, and starting an
                    // activity from such a context needs a new task.
                    webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(webViewIntent);
                }
            }
        }
    }
}
