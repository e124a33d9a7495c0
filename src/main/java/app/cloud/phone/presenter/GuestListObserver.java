package app.cloud.phone.presenter;

import com.zalverio.telribex.bean.BaseResponse;

import app.mvp.view.GuestFileView;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.ui.base.BaseView;
import app.util.AppUtils;
import app.telribex.callback.GuestPresenter;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public class GuestListObserver implements Observer<BaseResponse> {

  public final GuestPresenter presenter;

  public GuestListObserver(GuestPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Loading calls pair as showLoading at subscribe and hideLoading at error or completion.
   */
  @Override
  public void onSubscribe(Disposable d) {
    presenter.view.showLoading();
  }

  @Override
  public void onNext(BaseResponse baseResponse) {
    int code = baseResponse.getRc();
    if (baseResponse.getRc() == 0) {
      CloudStateCache.parseCloudState(baseResponse.getData());
      SessionState.notifyUserChanged();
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
    ((GuestFileView) view).showError(code, AppUtils.errorCodeMessage(code));
  }

  @Override
  public void onError(Throwable e) {
    presenter.view.hideLoading();
  }

  @Override
  public void onComplete() {
    presenter.view.hideLoading();
  }
}
