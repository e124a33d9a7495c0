/*
 * Drives the buy screen's purchase flow from a progress-style callback. onProgress reprices the
 * selection, onFinish reveals the detail layout, and onStart checks whether a purchase may go
 * ahead before opening the payment dialog. The fragment's rechargeInfo, productid, calPrice and
 * calprice are read at call time, so they must be set before onStart runs.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.example.webrtccloudgame.ui.Login2Activity;
import com.example.webrtccloudgame.ui.NewBuyFragment;
import com.microvirt.telribex.R;

import app.callback.ProgressCallback;
import app.session.SessionState;
import app.session.StringUtils;

public class BuyActionCallback implements ProgressCallback {
    public final NewBuyFragment fragment;

    public BuyActionCallback(NewBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int productNum) {
        // Recomputes the price for the selected item and product with the new value productNum.
        fragment.onRechargeSuccess(fragment.rechargeInfo, fragment.productid, productNum);
    }

    @Override
    public void onFinish() {
        this.fragment.detailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        // The checks run in order. When not logged in, the login screen opens. When isRamEnabled
        // is true, the use_main_account_to_buy toast is shown. When rechargeInfo is null, a
        // selection toast is shown. The dialog appears only after all three checks pass.
        if (!SessionState.isLoggedIn()) {
            Intent intent = new Intent(this.fragment.getActivity(), Login2Activity.class);
            this.fragment.startActivity(intent);
        } else {
            if (SessionState.isRamEnabled()) {
                StringUtils.makeToast(this.fragment.getActivity(), this.fragment.getString(R.string.use_main_account_to_buy), 0).show();
            } else {
                NewBuyFragment buyFragment = this.fragment;
                if (buyFragment.rechargeInfo == null) {
                    StringUtils.makeToast(buyFragment.getActivity(), this.fragment.getString(R.string.slect_to_buy), 0).show();
                } else {
                    // The dialog is created once per fragment and reused afterwards. Its host and
                    // order info are set again on every call, so a reused dialog always reflects
                    // the current selection.
                    if (buyFragment.paymentDialog == null) {
                        buyFragment.paymentDialog = new PaymentDialog(buyFragment.getActivity());
                    }
                    buyFragment.paymentDialog.host = buyFragment;
                    PaymentDialog dialog = buyFragment.paymentDialog;
                    dialog.setOrderInfo(buyFragment.rechargeInfo, buyFragment.calPrice,
                            buyFragment.calprice, buyFragment.productid);
                    buyFragment.paymentDialog.show();
                }
            }
        }
    }
}
