package app.telribex.callback;

import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.List;

import n.c_2;

public class ListResultObserver implements c_2 {
    public final MessageBoxPresenter2 presenter;

    @Override
    public void d(Object obj) {
        List<MessageBoxInfo> list = (List<MessageBoxInfo>) obj;
        // The list is shown as is, with no null or empty check.
        presenter.view.showMessageList(list);
    }

    public ListResultObserver(MessageBoxPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public void e() {

    }

    @Override
    public void a(Throwable throwable) {

    }
}
