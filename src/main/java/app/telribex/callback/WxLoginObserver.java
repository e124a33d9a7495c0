/*
 * Receives a WXAppIdInfo token reply and, when errcode is 0, starts LoginPresenter.thirdPartyLogin
 * with type "wx" and the returned access token and openid. A nonzero errcode starts nothing.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.WXAppIdInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class WxLoginObserver implements Observer {
    public final LoginPresenter presenter;

    public WxLoginObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onNext(Object value) {
        WXAppIdInfo wxAppIdInfo = (WXAppIdInfo) value;
        if (wxAppIdInfo.getErrcode() == 0) {
            // The phone and SMS code are empty and the context is null, so thirdPartyLogin skips
            // its device-details block.
            this.presenter.thirdPartyLogin("wx", wxAppIdInfo.getAccess_token(), wxAppIdInfo.getOpenid(), "", "",
                    null);
        }
    }
}
