/*
 * Bottom sheet hosting a map web page that talks to the app through a JavaScript bridge. initViews
 * enables JavaScript and registers a GpsBridge under the name mapJs. Once the page finishes
 * loading, it builds latitude and longitude query strings and hands them to a BatchEncryptTask on
 * a new thread, with a PositionCallback tied to the same presenter. Touch listeners switch whether
 * parent views may intercept touches, so drags on the map move the map while the top strip can
 * still move the sheet.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.upload.TaskDispatcher;
import app.telribex.callback.GuestScriptPresenter;
import app.telribex.callback.PositionCallback;
import app.session.GpsBridge;
import app.upload.BatchEncryptTask;
import app.upload.TaskDispatcher;

import com.example.webrtccloudgame.view.MapWebView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.microvirt.telribex.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationBottomSheetDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public final GuestScriptPresenter presenter;
    public View parentView;
    public View topView;

    public MapWebView mapWebView;
    public WebSettings webSettings;

    public LocationBottomSheetDialog(Context context, GuestScriptPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_location;
    }

    @Override
    public void initViews() {
        parentView = findViewById(R.id.parent_view);
        topView = findViewById(R.id.top_view);
        mapWebView = findViewById(R.id.map_web_view);

        topView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lets the sheet's parents intercept again so a drag starting here moves the
                // sheet; returning false keeps normal handling.
                mapWebView.requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // The empty listener makes the view clickable, so taps on it are consumed and not passed
        // to the views behind.
        parentView.setOnClickListener(v -> {
        });

        webSettings = mapWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        mapWebView.addJavascriptInterface(new GpsBridge(presenter), "mapJs");
        mapWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    ArrayList<String> keys = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("op", "get");
                    jsonObject.put("status", "gps_latitude");
                    // Each key is serialized at this point, so reusing the object for the
                    // longitude query leaves the first string holding op get with status
                    // gps_latitude.
                    keys.add(jsonObject.toString());

                    jsonObject.put("status", "gps_longitude");
                    keys.add(jsonObject.toString());
                    jsonObject.toString();

                    // 在后台线程中处理经纬度查询
                    TaskDispatcher.getInstance();
                    PositionCallback callback = new PositionCallback(presenter);
                    TaskDispatcher dispatcher = TaskDispatcher.getInstance();
                    // The task receives the dispatcher, both key strings and the callback, and
                    // runs off the main thread.
                    new Thread(new BatchEncryptTask(dispatcher, keys, callback)).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mapWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Overrides the base class setting, which ran before initViews, so this sheet can be
        // swiped away.
        BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet))
                .setHideable(true);

        mapWebView.setOnTouchListener((view, motionEvent) -> {
            // Keeps the sheet and other parents from taking the gesture, so drags pan the map;
            // returning false leaves the WebView to handle the event.
            mapWebView.requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // A click from a view with the top_view id closes the sheet; other ids are ignored.
            case R.id.top_view:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
