package app.telribex.callback;

import app.callback.Callback;

import com.zalverio.telribex.bean.PositionInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects a list whose first two strings are JSON objects holding latitude and longitude under
 * "result".
 */
public class PositionCallback implements Callback {
    public final GuestScriptPresenter presenter;

    public PositionCallback(GuestScriptPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onSuccess(Object obj) {
        List<String> list = (List<String>) obj;
        // A list shorter than two items is dropped with no view update.
        if (presenter.isViewAttached() && list.size() >= 2) {
            PositionInfo positionInfo = new PositionInfo();
            try {
                JSONObject latitudeObject = new JSONObject(list.get(0));
                // The fallback string is used only when "result" is absent. An unparsable string
                // throws and skips showPosition entirely.
                positionInfo.setLatitude(latitudeObject.optString("result", "31.224348"));
                JSONObject longitudeObject = new JSONObject(list.get(1));
                positionInfo.setLongitude(longitudeObject.optString("result", "121.476753"));
                presenter.view.showPosition(positionInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int rc, String msg) {

    }
}
