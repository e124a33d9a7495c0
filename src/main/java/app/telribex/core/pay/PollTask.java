/*
 * Repeatedly calls AccountService.cancelOrder with the stored user name, device id and token until
 * the server answers rc 0, then reports success through the optional callback. Any other answer
 * and any IOException each use up one retry and wait a second. Clearing running also ends the loop
 * after the current pass.
 */
package app.telribex.core.pay;

import app.api.AccountService;

import com.zalverio.telribex.bean.BaseResponse;

import java.io.IOException;

public class PollTask implements Runnable {

    public final String token;

    public boolean running = true;

    /**
     * Post-decrement checks the old value: starting at 10, ten failures each sleep 1000 ms and the
     * eleventh ends the task, so at most 11 requests over about 10 seconds.
     */
    public int retryCount = 10;
    public String userName;
    public String deviceId;

    public PayManager.PayCallback callback;

    public PollTask(String userName, String deviceId, String token) {
        this.userName = userName;
        this.deviceId = deviceId;
        this.token = token;
    }

    @Override
    public void run() {
        do {
            try {
                // An IOException here also counts as a retry and waits before the next request.
                BaseResponse queryOrderResponse = AccountService.getInstance().cancelOrder(userName, deviceId, token);
                int rc = queryOrderResponse.getRc();
                if (rc == 0) {
                    // 到这里表示支付成功了
                    if (callback != null) {
                        callback.onPaySuccess();
                    }
                    return;
                }
                if (retryCount-- <= 0) {
                    return;
                }
                // An interrupt during this sleep is swallowed, and the loop simply starts the next
                // request early.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            } catch (IOException e) {
                if (retryCount-- <= 0) {
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                }
            }
        } while (running);
    }
}
