/*
 * Handles the payment dialog's pay button. It checks the product and the payment type, hands the
 * chosen method, product and order number to the host's onRecharge, and then dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import app.session.StringUtils;

public class PayClickListener implements View.OnClickListener {
    public final PaymentDialog payDialog;

    public PayClickListener(PaymentDialog paymentDialog) {
        this.payDialog = paymentDialog;
    }

    @Override
    public void onClick(View view) {
        // Missing product info blocks payment only when the dialog is cancelable.
        if (payDialog.rechargeInfo == null && payDialog.cancelable) {
            StringUtils.makeToast(payDialog.getContext(), "产品信息异常, 请重新选择", 0).show();
            return;
        }

        int payType = payDialog.selectedPayType;
        // Valid types are 0 through 4. Type 0 maps to wx_pay, and each of 1 to 4 maps to ali_pay.
        if (payType < 0 || payType > 4) {
            StringUtils.makeToast(payDialog.getContext(), "请选择支付方式", 0).show();
            return;
        }

        // With no host, the dialog still closes but no recharge is requested.
        if (payDialog.host != null) {
            String payMethod;
            if (payDialog.selectedPayType == 0) {
                payMethod = "wx_pay";
            } else {
                payMethod = "ali_pay";
            }

            payDialog.host.onRecharge(payMethod, payDialog.rechargeInfo, payDialog.orderNo);
        }

        payDialog.dismiss();
    }
}
