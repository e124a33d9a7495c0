package app.telribex.callback;

import com.zalverio.telribex.bean.MessageBoxInfo;

import rx.Observer;

/**
 * Shows a single MessageBoxInfo on the view, with no null check and no attachment check.
 */
public class MessageBoxInfoObserver implements Observer {
    public final MessagePresenter presenter;

    public MessageBoxInfoObserver(MessagePresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNext(Object obj) {
        presenter.view.showMessageBox((MessageBoxInfo) obj);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
