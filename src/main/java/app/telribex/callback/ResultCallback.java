package app.telribex.callback;

import app.telribex.callback.MyFragmentPresenter;
import com.zalverio.telribex.bean.BaseResponse;

import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 用户信息操作的回调
 */
public class ResultCallback implements Observer {

    public final MyFragmentPresenter presenter;

    public ResultCallback(MyFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        BaseResponse response = (BaseResponse) o;
        int rc = response.getRc();
        // rc 0 reports success; any other code goes to showError with the text
        // AppUtils.errorCodeMessage gives for it.
        if (rc == 0) {
            presenter.view.setButtonEnabled(true);
        } else {
            presenter.view.showError(rc, AppUtils.errorCodeMessage(rc));
        }
    }

    /**
     * Request failures end here without telling the view.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
