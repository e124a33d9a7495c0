package app.telribex.callback;

import com.zalverio.telribex.bean.MessageBoxInfo;

import app.impl.LicenseRepository;
import app.mvp.view.MessageBoxView;
import app.mvp.view.SilentView;
import app.ui.base.BasePresenter;

import data.db.WidgetDbHolder;

import java.util.Iterator;
import java.util.List;

import l.a.b.j.b;
import l.a.b.j.d_2;

import n.c_2;

public class MessageBoxPresenter2 extends BasePresenter<MessageBoxView> {
    public SilentView repository;

    public MessageBoxPresenter2() {
        this.repository = new LicenseRepository();
    }

    /**
     * Saves a message box entry through the messageBoxInfoDao and shows the entry handed back to
     * the callback. Errors are ignored, and nothing is saved while the view is detached.
     */
    public void saveMessageBox(MessageBoxInfo messageBoxInfo) {
        if (isViewAttached()) {
            d_2<MessageBoxInfo, Void> dao = WidgetDbHolder.getInstance().daoSession.messageBoxInfoDao.h();
            dao.a(new b(dao, messageBoxInfo)).d(n.n.a.a()).a(n.h.b.a.a()).b(new c_2() {
                @Override
                public void d(Object obj) {
                    MessageBoxInfo info = (MessageBoxInfo) obj;
                    MessageBoxPresenter2.this.view.showSavedMessageBox(info);
                }

                @Override
                public void e() {

                }

                @Override
                public void a(Throwable throwable) {

                }
            });
        }
    }

    /**
     * Removes, in place, every entry whose delete flag is 1 and always returns true. An empty list
     * is left as is. Iterator.remove avoids ConcurrentModificationException, so the list must
     * support removal.
     */
    public static Boolean removeDeletedMessageBoxes(List<MessageBoxInfo> deleteList) {
        Iterator<MessageBoxInfo> messageIterator = deleteList.iterator();
        while (messageIterator.hasNext()) {
            if (messageIterator.next().getDelete() == 1) {
                messageIterator.remove();
            }
        }
        return true;
    }
}
