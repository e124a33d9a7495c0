/*
 * Runs two account requests whose chains pass through view.bindUntilDestroy(), and sends nothing
 * when no view is attached. loadUserInfo saves the fetched user info in SessionState before the
 * view refreshes, and logs out on codes -37 and -36. checkStatus verifies a phone number, then
 * either forwards the caller's flags to updateAccountState or shows the error.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import app.api.AccountService;
import app.impl.DeviceHolder;
import app.mvp.view.AccountView;
import app.session.SessionState;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<AccountView> {

  public final DeviceHolder model = new DeviceHolder();

  public void loadUserInfo(String username, String accessToken) {
    if (!isViewAttached()) {
      return;
    }
    AccountService.getInstance().getUserInfo(username, accessToken)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(view.bindUntilDestroy())
        .subscribe(new Observer<NetResponse>() {
          // hideLoading runs on subscribe, and showLoading runs on error or completion.
          @Override public void onSubscribe(Disposable d) {
            view.hideLoading();
          }

          @Override public void onNext(NetResponse response) {
            int code = response.getRc();
            if (response.getRc() == 0) {
              UserInfo userinfo = (UserInfo) response.getData();
              SessionState.saveUserInfo(userinfo);
              view.onAccountRefresh();
              return;
            }
            // -37 logs out with type 2 and -36 with type 1. Any other non-zero code returns
            // without telling the view.
            int type;
            if (code == -37) {
              type = 2;
            } else {
              if (code != -36) {
                return;
              }
              type = 1;
            }
            SessionState.logout(type);
          }

          @Override public void onError(Throwable e) {
            view.showLoading();
          }

          @Override public void onComplete() {
            view.showLoading();
          }
        });
  }

  public void checkStatus(final String number
      , final boolean placeEnabled
      , final int index
      , final boolean proEnabled) {
    if (!isViewAttached()) {
      return;
    }
    AccountService.getInstance().verifyPhone(number, "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(view.<BaseResponse>bindUntilDestroy())
        .subscribe(new Observer<BaseResponse>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(BaseResponse baseResponse) {
            int code = baseResponse.getRc();
            if (code == 0) {
              // In this branch the code is already 0, so the first argument is always true. The
              // other three are the caller's values, passed through unchanged.
              view.updateAccountState(baseResponse.getRc() == 0
                  , placeEnabled
                  , index
                  , proEnabled);
            } else {
              view.showError(code, AppUtils.errorCodeMessage(code));
            }
          }

          // Network errors are dropped, so the view hears nothing when the request fails.
          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }
}
