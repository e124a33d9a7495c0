/*
 * Receives a WXAppIdInfo reply for UserInfoPresenter and, when errcode is 0, hands its openid and
 * access token to the view's showAccountInfo. Other errcodes and stream errors reach the view only
 * through the loading calls.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.WXAppIdInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class WxTokenObserver implements Observer {
    public final UserInfoPresenter owner;

    public WxTokenObserver(UserInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.owner.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.owner.view.showLoading();
    }

    @Override
    public void onComplete() {
        this.owner.view.showLoading();
    }

    @Override
    public void onNext(Object value) {
        WXAppIdInfo info = (WXAppIdInfo) value;
        if (info.getErrcode() == 0) {
            // showAccountInfo takes the openid first and the access token second.
            this.owner.view.showAccountInfo(info.getOpenid(), info.getAccess_token());
        }

    }
}
