package app.cloud.phone.presenter;

import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.NetResponse;

import app.session.SessionState;
import app.util.AppUtils;
import app.telribex.callback.PayPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Shows the ad returned for a PayPresenter request. rc -37 and -36 log the session out before the
 * error is shown.
 */
public class AdObserver implements Observer<NetResponse<List<ADInfo>>> {
    public final PayPresenter owner;

    public AdObserver(PayPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.view.showLoading();
    }

    @Override
    public void onNext(NetResponse<List<ADInfo>> value) {
        int rc = value.getRc();
        if (rc == 0) {
            // Only the first entry is used. A reply with rc 0 must carry at least one entry, or
            // get(0) throws.
            ADInfo data = value.getData().get(0);
            owner.view.showAd(data);
        } else if (value.getRc() == -37) {
            SessionState.logout(2);
            owner.view.showError(rc, AppUtils.errorCodeMessage(rc));
        } else if (value.getRc() == -36) {
            SessionState.logout(1);
            owner.view.showError(rc, AppUtils.errorCodeMessage(rc));
        } else {
            owner.view.showError(rc, AppUtils.errorCodeMessage(rc));

        }
    }

    @Override
    public void onError(Throwable e) {
        owner.view.hideLoading();
    }

    @Override
    public void onComplete() {
        owner.view.hideLoading();
    }
}
