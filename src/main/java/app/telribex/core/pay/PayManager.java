/*
 * Coordinates payments. One lazily made shared instance holds the current order fields, opens the
 * web payment screen and starts a background poll whose success fans out to the static callbacks
 * list. AlipayTask notifies the same list, so anything registered there hears of success from
 * either path.
 */
package app.telribex.core.pay;

import android.app.Activity;
import android.content.Intent;

import app.session.SessionState;

import com.example.webrtccloudgame.ui.WebPayayActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

public class PayManager {

    public interface PayCallback {
        void onPaySuccess();
    }

    public String orderNo;
    public String payType;
    public String payUrl;
    public static IWXAPI wxApi;

    public static volatile boolean paying = false;
    /**
     * Shared by every payment path; notifyPayCallbacks and AlipayTask iterate it, so it must not
     * be changed while a notification runs.
     */
    public static final List<PayCallback> callbacks = new ArrayList<>();

    public static PayManager instance;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public static void notifyPayCallbacks() {
        List<PayCallback> paycallbacks = PayManager.callbacks;
        if (paycallbacks.size() == 0) {
            return;
        }
        for (PayCallback callback : paycallbacks) {
            callback.onPaySuccess();
        }
    }


    /**
     * Starts WebPayayActivity with url, orderno, payType and h5Charge=true as extras; it does not
     * read the fields set by setPayInfo.
     */
    public void openWebPay(Activity fromActivity, String url, String orderNo, String payType) {
        Intent intent = new Intent(fromActivity, WebPayayActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("orderno", orderNo);
        intent.putExtra("payType", payType);
        intent.putExtra("h5Charge", true);
        fromActivity.startActivity(intent);
    }

    /**
     * Polls on a new thread with the session's username and user token plus the given token; on
     * success notifyPayCallbacks runs on that thread, not the main thread.
     */
    public void startPolling(String token) {
        PollTask pollTask = new PollTask(SessionState.username, SessionState.userToken, token);
        pollTask.callback = PayManager::notifyPayCallbacks;
        Thread pollThread = new Thread(pollTask);
        pollThread.start();
    }

    public void setPayInfo(String orderNo, String payType, String payUrl) {
        this.orderNo = orderNo;
        this.payType = payType;
        this.payUrl = payUrl;
    }
}
