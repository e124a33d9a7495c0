/*
 * Delivers a product response to a PayPresenter's view. Code 0 passes the whole response to
 * showProducts. Codes -37 and -36 first call SessionState.logout with 2 and 1 respectively, and
 * every non-zero code then shows its mapped message through the view cast to ProductView. Errors,
 * subscribe and complete do nothing.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;

import app.mvp.view.ProductView;
import app.session.SessionState;
import app.ui.base.BaseView;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public class NetResponseObserver implements Observer<NetResponse> {

  public final PayPresenter presenter;

  public NetResponseObserver(PayPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSubscribe(Disposable d) {

  }

  @Override public void onNext(NetResponse response) {
    int code = response.getRc();
    if (code == 0) {
      presenter.view.showProducts(response);
      return;
    }
    BaseView view = presenter.view;
    if (code == -37) {
      SessionState.logout(2);
      view = presenter.view;
    } else if (code == -36) {
      SessionState.logout(1);
      view = presenter.view;
    }
    ((ProductView) view).showError(code, AppUtils.errorCodeMessage(code));
  }

  @Override public void onError(Throwable e) {

  }

  @Override public void onComplete() {

  }
}
