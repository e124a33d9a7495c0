/*
 * Declares how a message screen shows or updates one message box and lists the received ones.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.MessageBoxInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface MessageBoxView extends BaseView {
    void showMessageBox(MessageBoxInfo infoBys);
    void updateMessageBox(MessageBoxInfo infoBys);
    void showMessageList(List<MessageBoxInfo> receivedInfoBys);
}
