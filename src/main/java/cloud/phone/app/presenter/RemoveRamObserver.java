package cloud.phone.app.presenter;

import com.zalverio.telribex.bean.BaseResponse;

import app.session.SessionState;
import app.util.AppUtils;
import app.telribex.callback.AuthPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * rc 0 goes to showSubAccountDelete. Any other code shows an error, and -36 and -37 log out first
 * with reason 1 or 2. Network failures report the fixed code -999. view is used without a null
 * check.
 */
public class RemoveRamObserver implements Observer<BaseResponse> {

    public final AuthPresenter presenter;

    public RemoveRamObserver(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResponse entity) {
        int statusCode = entity.getRc();
        if (statusCode == 0) {
            this.presenter.view.showSubAccountDelete(entity);
        } else {
            if (statusCode == -36 || statusCode == -37) {
                SessionState.logout(statusCode == -36 ? 1 : 2);
            }
            this.presenter.view.showError(entity.getRc(), AppUtils.errorCodeMessage(entity.getRc()));
        }
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.view.showError(-999, "error");
        this.presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.view.hideLoading();
    }
}
