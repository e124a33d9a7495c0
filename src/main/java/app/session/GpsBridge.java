package app.session;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.Callback;
import app.telribex.callback.GuestScriptPresenter;
import app.telribex.callback.PositionCallback;
import app.upload.BatchEncryptTask;
import app.upload.TaskDispatcher;

import java.util.ArrayList;

/**
 * The map page's bridge ("mapJs"): a point picked on the map is written to the cloud phone as its
 * GPS position, with the same op/status keys the dialog reads it with; the reply comes back
 * through PositionCallback.
 */
public class GpsBridge {
    public final GuestScriptPresenter presenter;

    public GpsBridge(GuestScriptPresenter presenter) {
        this.presenter = presenter;
    }

    @JavascriptInterface
    public void setLocation(String latitude, String longitude) {
        try {
            ArrayList<String> keys = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("op", "set");
            jsonObject.put("status", "gps_latitude");
            jsonObject.put("value", latitude);
            keys.add(jsonObject.toString());
            jsonObject.put("status", "gps_longitude");
            jsonObject.put("value", longitude);
            keys.add(jsonObject.toString());
            final PositionCallback positionCallback = new PositionCallback(presenter);
            new Thread(new BatchEncryptTask(TaskDispatcher.getInstance(), keys, new Callback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    positionCallback.onSuccess(result);
                }

                @Override
                public void onFailure(int code, String message) {
                    positionCallback.onError(code, message);
                }
            })).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
