/*
 * Observer for a group request's response: when rc is 0 it calls the presenter view's
 * onGuestLoadStart, and any other rc, errors and completion bring no reaction.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 分组操作的回调
 */
public class GroupActionCallback implements Observer {

    public final GuestGroupPresenter presenter;

    public GroupActionCallback(GuestGroupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        BaseResponse response = (BaseResponse) o;
        // rc 0 is the only case that touches the view, so a failed rename or removal leaves the
        // screen as it was.
        if (response.getRc() == 0) {
            presenter.view.onGuestLoadStart();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
