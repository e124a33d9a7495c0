/*
 * Holds a static method that takes a RechargeListener, a service, a RechargeInfo item, a guest
 * uuid and a licence.
 */
package app.cloud.ui;

import com.zalverio.telribex.bean.RechargeInfo;

public final class RechargeHelper {

    public static void submitRecharge(RechargeListener listener, String service, RechargeInfo itemData, String guestUuid, String payLicence) {
    }

}
