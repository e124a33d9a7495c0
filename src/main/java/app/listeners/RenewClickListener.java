/*
 * Handles the renew button. It checks its preconditions in order and opens a payment dialog for
 * the selected recharge only when all of them pass.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.webrtccloudgame.ui.Login2Activity;
import com.example.webrtccloudgame.ui.RenewLogoutFragment;

import app.session.SessionState;
import app.session.StringUtils;

public class RenewClickListener implements View.OnClickListener {
    public final RenewLogoutFragment fragment;

    public RenewClickListener(RenewLogoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in is sent to the login screen. A logged-in account with
        // isRamEnabled gets a toast asking it to buy with the main account, and with no recharge
        // selected, a toast asks the user to select one first.
        if (!SessionState.isLoggedIn()) {
            Intent loginIntent = new Intent(fragment.getContext(), Login2Activity.class);
            fragment.startActivity(loginIntent);
            return;
        }
        if (SessionState.isRamEnabled()) {
            StringUtils.makeText(fragment.getContext(), "请使用主账号进行购买操作", Toast.LENGTH_SHORT).show();
            return;
        }
        if (fragment.selectedRecharge == null) {
            StringUtils.makeText(fragment.getContext(), "请选择后再购买", Toast.LENGTH_SHORT).show();
            return;
        }

        // One dialog is created lazily and kept on the fragment, so later clicks reuse it with
        // fresh order info from selectedRecharge, totalAmount and selectedProductId.
        if (null == fragment.paymentDialog) {
            fragment.paymentDialog = new PaymentDialog(fragment.getContext());
        }

        PaymentDialog paymentDialog = fragment.paymentDialog;
        paymentDialog.host = fragment;
        paymentDialog.setOrderInfo(fragment.selectedRecharge, null, fragment.totalAmount, fragment.selectedProductId);
        fragment.paymentDialog.show();
    }
}
