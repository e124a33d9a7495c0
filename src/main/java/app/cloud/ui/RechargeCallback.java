/*
 * Callback that receives an order id, the RechargeInfo involved and a message.
 */
package app.cloud.ui;

import com.zalverio.telribex.bean.RechargeInfo;

public interface RechargeCallback {
    void onRecharge(String orderid, RechargeInfo data, String msg);
}
