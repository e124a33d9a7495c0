/*
 * Handles an upgrade-list response on behalf of a PayPresenter's view. With code 0, the
 * UpgradeBean's package modules are gathered into a new list and passed to showModules. For -37
 * and -36, the session is logged out with 2 and 1 respectively before the error is shown; any
 * other code only shows the error.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UpgradeBean;

import app.session.SessionState;
import app.mvp.view.ProductView;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

/**
 * Feeds the upgrade package list of a response into the ProductView. Loading is shown on
 * subscribe and hidden again on error or on completion.
 */
public class UpgradeListObserver implements Observer {

    /**
     * Only the presenter's view field is read, in every callback, so the presenter must have a
     * view set before the response arrives.
     */
    public final PayPresenter presenter;

    public UpgradeListObserver(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.presenter.view.showLoading();
    }


    @Override
    public void onNext(Object o) {
        NetResponse response = (NetResponse) o;
        int rc = response.getRc();
        if (rc == 0) {
            // A new ArrayList holds the same module objects as the bean's package list, and that
            // ArrayList is what the view receives.
            ArrayList<DeviceModuleBean> list = new ArrayList<>();
            //noinspection Convert2streamapi
            for (DeviceModuleBean module : ((UpgradeBean) response.getData()).getPackageX()) {
                list.add(module);
            }
            ((ProductView) presenter.view).showModules(list);

        } else {
            // Each branch shows the same mapped message for the code; only the logout argument
            // differs.
            switch (rc) {
                case -37:
                    SessionState.logout(2);
                    presenter.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    break;
                case -36:
                    SessionState.logout(1);
                    presenter.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    break;
                default:
                    presenter.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    break;
            }

        }
    }
}
