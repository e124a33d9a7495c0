/*
 * Counts responses for a GuestPresenter: each onNext increments the presenter's restoreCount while
 * holding the presenter's monitor, so deliveries on different threads cannot lose increments.
 * Errors are only printed, and subscribe and complete do nothing.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public class CounterResponseObserver implements Observer<BaseResponse> {

  public final GuestPresenter target;

  public CounterResponseObserver(GuestPresenter presenter) {
    this.target = presenter;
  }

  @Override public void onSubscribe(Disposable d) {

  }

  @Override
  public void onNext(BaseResponse baseResponse) {
    synchronized (target) {
      target.restoreCount++;
    }
  }

  @Override public void onError(Throwable e) {
    e.printStackTrace();
  }

  @Override public void onComplete() {

  }
}
