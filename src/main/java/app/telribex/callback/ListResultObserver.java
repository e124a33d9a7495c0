package app.telribex.callback;

import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.List;

import rx.Observer;

public class ListResultObserver implements Observer {
    public final MessagePresenter presenter;

    @Override
    public void onNext(Object obj) {
        List<MessageBoxInfo> list = (List<MessageBoxInfo>) obj;
        // The list is shown as is, with no null or empty check.
        presenter.view.showMessageList(list);
    }

    public ListResultObserver(MessagePresenter p) {
        this.presenter = p;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
