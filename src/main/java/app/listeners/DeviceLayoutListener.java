/*
 * Switches the home screen's device list layout when the user picks a new one. If the picked
 * LayoutBean type differs from CloudStateCache.state, it sets the mode, marks the fragment for
 * refresh, saves the state under "device_list_mode", redraws the list and posts a global timer
 * reset on EventBus. Picking the current type does nothing.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.LayoutBean;
import com.zalverio.telribex.bean.MessageEvent;

import app.listener.ValueIndexCallback;
import app.session.CloudStateCache;
import app.session.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class DeviceLayoutListener implements ValueIndexCallback {
    public final HomeFragment fragment;

    public DeviceLayoutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValue(Object data, int index) {
        LayoutBean content = (LayoutBean) data;
        int tmpState = content.getType();
        if (tmpState != CloudStateCache.state) {

            fragment.setDeviceListMode(content.getType());
            fragment.needRefresh = true;
            //保存状态
            StringUtils.putIntPref(fragment.getContext(), "device_list_mode", CloudStateCache.state);
            fragment.updateListMode();
            fragment.refreshCurrentAdapter();
            MessageEvent event = new MessageEvent(MessageEvent.EVENT_RESET_GLOBAL_TIMER);
            EventBus.getDefault().post(event);
        }
    }
}
