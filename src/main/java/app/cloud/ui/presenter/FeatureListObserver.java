package app.cloud.ui.presenter;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RechargeList;

import app.session.SessionState;
import app.mvp.view.ProductView;
import app.util.AppUtils;
import app.telribex.callback.PayPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Passes the recharge list of a response to the ProductView. Loading is shown on subscribe and
 * hidden on error or on completion.
 */
public class FeatureListObserver implements Observer {

    public final PayPresenter presenter;

    public FeatureListObserver(PayPresenter presenter) {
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
            ((ProductView) presenter.view).showRecharges(((RechargeList) response.getData()).getList());

        } else {
            // -37 and -36 log out with 2 and 1 first, then every nonzero code shows its message.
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
