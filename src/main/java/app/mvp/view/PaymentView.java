/*
 * A BaseView that receives one payment list bean to display.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.PaymentListBean;

import app.ui.base.BaseView;

public interface PaymentView extends BaseView {


    void showPaymentList(PaymentListBean rechargeInfoList);
}
