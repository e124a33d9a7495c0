/*
 * Recharge outcome callbacks: success passes the item, order id and step, and failure adds a
 * device uuid and message.
 */
package app.cloud.ui;

import com.zalverio.telribex.bean.RechargeInfo;

public interface RechargeListener {
    void onRechargeSuccess(RechargeInfo itemData,String orderId,int step);
    void onRechargeFailed(String orderId,RechargeInfo itemData,String devUuid,String msg);
}
