package app.telribex.callback;

import android.text.TextUtils;

import app.callback.Callback;

import com.zalverio.telribex.bean.DeviceInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the config_N entries of a device query result into one detail entry and a list of online
 * devices for the presenter's view.
 */
public class DeviceListCallback implements Callback {
    public final GuestScriptPresenter presenter;

    public DeviceListCallback(GuestScriptPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast expects the raw JSON string; any other result type throws ClassCastException
        // here.
        String resultStr = (String) obj;
        // Nothing is shown while the view is detached, not even an empty list.
        if (presenter.isViewAttached()) {
            ArrayList<DeviceInfo> deviceInfoArrayList = new ArrayList<>();
            try {
                JSONObject result = new JSONObject(resultStr);
                JSONObject data = result.optJSONObject("result");
                // A response without a "result" object still gives the view an empty online list.
                if (data == null) {
                    presenter.view.showOnlineDevices(deviceInfoArrayList);
                    return;
                }
                DeviceInfo deviceInfo;
                // config_0 is the current device, the following entries are the online devices
                for (int i = 0; i < 20; i++) {
                    String deviceStr = data.optString("config_" + i, "");
                    if (!TextUtils.isEmpty(deviceStr)) {
                        // A malformed entry throws JSONException, which ends the loop. Entries
                        // parsed before it are still shown.
                        JSONObject deviceJson = new JSONObject(deviceStr);
                        deviceInfo = new DeviceInfo();
                        deviceInfo.setAndroid_id(deviceJson.optString("android_id", ""));
                        deviceInfo.setBoard(deviceJson.optString("board", ""));
                        deviceInfo.setBrand(deviceJson.optString("brand", ""));
                        deviceInfo.setDisplay_name(deviceJson.optString("display_name", ""));
                        deviceInfo.setGuest_uuid(deviceJson.optString("guest_uuid", ""));
                        deviceInfo.setHardware(deviceJson.optString("hardware", ""));
                        deviceInfo.setImei(deviceJson.optString("imei", ""));
                        deviceInfo.setImsi(deviceJson.optString("imsi", ""));
                        deviceInfo.setLinenum(deviceJson.optString("linenum", ""));
                        deviceInfo.setMac(deviceJson.optString("mac", ""));
                        deviceInfo.setManufacturer(deviceJson.optString("manufacturer", ""));
                        deviceInfo.setModel(deviceJson.optString("model", ""));
                        deviceInfo.setOperator_countrycode(deviceJson.optString("operator_countrycode", ""));
                        deviceInfo.setOperator_iso(deviceJson.optString("operator_iso", ""));
                        deviceInfo.setOperator_mcc(deviceJson.optString("operator_mcc", ""));
                        deviceInfo.setOperator_mnc(deviceJson.optString("operator_mnc", ""));
                        deviceInfo.setOperator_network(deviceJson.optString("operator_network", ""));
                        deviceInfo.setSimserial(deviceJson.optString("simserial", ""));
                        deviceInfo.setSupport_gms(deviceJson.optString("support_gms", ""));
                        // Index 0 goes only to the detail view and is never added to the online
                        // list.
                        if (i == 0) {
                            presenter.view.showDeviceDetail(deviceInfo);
                        } else {
                            deviceInfoArrayList.add(deviceInfo);
                        }
                    } else {
                        break;
                    }
                }
            }catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // This runs after a full scan and after a parse failure alike, so the view always gets
            // a list, possibly empty or partial.
            presenter.view.showOnlineDevices(deviceInfoArrayList);
        }
    }

    @Override
    public void onError(int rc, String msg) {

    }
}
