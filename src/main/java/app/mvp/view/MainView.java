/*
 * Declares main screen callbacks for a popup ad, message boxes, an update being found, not found
 * or started, popup closing, network errors, readiness and data refresh.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.PopupADInfo;
import com.zalverio.telribex.bean.UpdateInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface MainView extends BaseView {
    void showPopupAd(PopupADInfo ad);
    void showMessageBoxes(List<MessageBoxInfo> info);
  void showUpdate(UpdateInfo updateInfo);
  void onNoUpdate();
  void onUpdateStart();
  void onPopupClosed();
  void onNetworkError();
  void onMainReady();
  void onDataRefresh();
}
