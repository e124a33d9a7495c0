/*
 * Declares callbacks through which account logic pushes username and phone, loading state, status
 * flags, coded tips, errors, refresh and empty states, unbind results and login or removal events
 * into an account screen.
 */
package app.mvp.view;

import app.ui.base.BaseView;

public interface AccountView extends BaseView {

    void showAccountInfo(String username, String phone);
     void setAccountLoading(boolean b);
     void updateAccountState(boolean promotionVisible,boolean bound,int deviceCount,boolean realNameVerified);
     void showAccountTip(int code, String tip);
    void showAccountName(String accountName);
    void showAccountError(String msg);
     void onAccountRefresh();
     void onAccountLoaded();
     void onAccountEmpty();
     void showUnbindResult(String type);
     void onLoginStateChanged();
     void onAccountRemoved(int er);
}
