/*
 * Runnable that runs one Alipay payment with the given order string and reports success. It calls
 * the SDK's payV2 with MainActivity.instance and wraps the returned map in PayResult. On status
 * "9000" it notifies the passed callback and then every callback in PayManager.callbacks. Any
 * other status is only logged.
 */
package app.telribex.core.pay;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.example.webrtccloudgame.ui.MainActivity;

import app.telribex.core.pay.alipay.PayResult;

import java.util.List;
import java.util.Map;

public class AlipayTask implements Runnable {

    public final String payInfo;

    public final PayManager.PayCallback callback;

    public AlipayTask(PayManager payManager, String payInfo, PayManager.PayCallback callback) {
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        // 调用支付宝支付sdk
        final PayTask payTask = new PayTask(MainActivity.instance);
        // payV2 returns only once the payment flow ends, so this task is meant for a background
        // thread.
        final Map<String, String> versionInfo = payTask.payV2(payInfo, true);
        Log.i("alipay result ", versionInfo.toString());
        final PayResult payResult = new PayResult(versionInfo);
        try {
            // 支付宝返回码9000表示支付成功
            if (TextUtils.equals(payResult.resultStatus, "9000")) {
                // 到这里表示支付成功了
                if (callback != null) {
                    callback.onPaySuccess();
                }

                // A callback that was both passed in and registered in the shared list is notified
                // twice.
                List<PayManager.PayCallback> paycallbacks = PayManager.callbacks;
                if (paycallbacks.size() == 0) {
                    return;
                }
                for (PayManager.PayCallback callback : paycallbacks) {
                    callback.onPaySuccess();
                }
            } else {
                Log.i("alipay", "pay failed: " + payResult.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
