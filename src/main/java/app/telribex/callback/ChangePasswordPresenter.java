package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.api.AccountService;
import app.impl.ContactHolder;
import app.mvp.view.ConfirmView;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChangePasswordPresenter extends BasePresenter<ConfirmView> {

  public final ContactHolder model = new ContactHolder();

  /**
   * Checks the credentials through a chain bound to the view by bindUntilDestroy. On code 0 the
   * cloud state is parsed before onConfirmed, so the view can read it there; the account is read
   * untyped, as at the start, so its modules and device groups reach the cache. -37 and -36 log out
   * with types 2 and 1 first, and every non-zero code then shows its error. Network errors are
   * dropped.
   */
  public void verifyAccount(String username, String accessToken) {
    AccountService.getInstance().getGuestUser(username, accessToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(view.bindUntilDestroy())
        .subscribe(new Observer<BaseResponse>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(BaseResponse baseResponse) {
            int code = baseResponse.getRc();
            if (code == 0) {
              CloudStateCache.parseCloudState(baseResponse.getData());
              view.onConfirmed();
              return;
            }
            BaseView baseView = view;
            if (code == -37) {
              SessionState.logout(2);
              baseView = view;
            } else if (code == -36) {
              SessionState.logout(1);
              baseView = view;
            }
            ((ConfirmView) baseView).showError(code, AppUtils.errorCodeMessage(code));
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }
}
