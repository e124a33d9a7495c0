package app.telribex.callback;

import com.zalverio.telribex.bean.MessageBoxInfo;

import app.db.DbManager;
import app.impl.LicenseRepository;
import app.mvp.view.MessageBoxView;
import app.mvp.view.SilentView;
import app.ui.base.BasePresenter;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.rx.RxDao;

import rx.Observer;

public class MessagePresenter extends BasePresenter<MessageBoxView> {
    public SilentView repository;

    public MessagePresenter() {
        this.repository = new LicenseRepository();
    }

    /**
     * Saves a message box entry through the messageBoxInfoDao and shows the entry handed back to
     * the callback. Errors are ignored, and nothing is saved while the view is detached.
     */
    public void saveMessageBox(MessageBoxInfo messageBoxInfo) {
        if (isViewAttached()) {
            RxDao<MessageBoxInfo, Void> dao = DbManager.getInstance().daoSession.messageBoxInfoDao.rx();
            dao.insertOrReplace(messageBoxInfo).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    MessageBoxInfo info = (MessageBoxInfo) obj;
                    MessagePresenter.this.view.updateMessageBox(info);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {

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
