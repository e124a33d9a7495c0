/*
 * Declares how a guest file screen shows guest entries, regular and installed file lists, file
 * names and messages, coded errors and success text, replaces one guest entry by list position,
 * and enables or disables file controls.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.RegularFileBean;

import app.ui.base.BaseView;

import java.util.List;

public interface GuestFileView extends BaseView {
    void showGuestFiles(List<GuestListBean> list);

    void showGuestFileError(int errorCode, String msg);

    void showFileName(String s);

    void showRegularFileList(List<RegularFileBean> list);

    void showInstalledFiles(List<InstalledFileBean> installedFiles);

    void showFileMessage(String fileInfo);

    void showGuestMessage(String guestInfo);

    void onSuccess(String message);

    void updateGuest(int position, GuestListBean guestListBean);

    void setGuestFileEnabled(boolean b);

}
