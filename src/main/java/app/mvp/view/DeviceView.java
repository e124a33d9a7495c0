/*
 * Declares what a device screen renders: one device's detail, device and online-device lists,
 * counts, status, positions and scripts, plus warnings, coded failures, messages, toasts, and
 * refresh, paging and empty-list events.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.PositionInfo;
import com.zalverio.telribex.bean.ScriptBean;

import app.ui.base.BaseView;

import java.util.List;

public interface DeviceView extends BaseView {
    void showWarning(String msg);

    void showFailure(int errorCode, String msg);

       void showDeviceDetail(DeviceInfo info);
       void showDevices(List<DeviceInfo> info);
      void showCount(int count);
      void updateStatus(int status,boolean clone );
       void showPosition(PositionInfo position);
       void showScripts(List<ScriptBean> info);
      void showMessage(String message);
    void showOnlineDevices(List<DeviceInfo> onlineDevices);
    void showToast(String message);
   void onRefresh();
   void onLoadMore();
   void onDeviceListEmpty();
}
