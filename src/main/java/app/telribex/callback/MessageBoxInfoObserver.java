package app.telribex.callback;

import com.zalverio.telribex.bean.MessageBoxInfo;

import n.c_2;

/**
 * Shows a single MessageBoxInfo on the view, with no null check and no attachment check.
 */
public class MessageBoxInfoObserver implements c_2 {
    public final MessageBoxPresenter2 presenter;

    public MessageBoxInfoObserver(MessageBoxPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public void d(Object obj) {
        presenter.view.showMessageBox((MessageBoxInfo) obj);
    }

    @Override
    public void e() {

    }

    @Override
    public void a(Throwable throwable) {

    }
}
