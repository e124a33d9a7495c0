package app.telribex.callback;

import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.List;

import rx.Observer;

/**
 * Marks the first message of the list as read and hands it to the presenter for removal.
 */
public class MessageBoxReadObserver implements Observer {
    public final MessageBoxPresenter presenter;

    public MessageBoxReadObserver(MessageBoxPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNext(Object obj) {
        List<MessageBoxInfo> list = (List<MessageBoxInfo>) obj;
        // Only the first item is used. An empty list throws IndexOutOfBoundsException.
        MessageBoxInfo info = list.get(0);
        info.setHasRead(1);
        presenter.removeMessage(info);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
