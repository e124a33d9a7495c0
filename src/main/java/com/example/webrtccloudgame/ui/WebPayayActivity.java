/*
 * Hosts a payment or info page in a ProgressWebView; the URL, title, order number, pay type and
 * back behaviour come from intent extras. onCreate configures the web view and loads the page in
 * one of three ways: as raw HTML, as a request with a Referer header, or as a plain load. File
 * uploads take three steps: a grant for request code 101 opens a content chooser, the chooser
 * returns under request code 10000, and onActivityResult hands the chosen URIs to whichever
 * pending ValueCallback is set. When finishOnResume is set, returning to the activity starts order
 * polling through PayManager and closes the page.
 */
package com.example.webrtccloudgame.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravefen.customview.view.ProgressWebView;
import com.microvirt.telribex.R;

import app.text.PermissionHelper;
import app.telribex.core.pay.PayManager;
import app.session.StringUtils;
import app.listeners.PayWebChromeClient;
import app.listeners.PayWebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebPayayActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    // 关闭按钮
    public ImageView closeButton;
    public ProgressWebView webView;
    public String payType;
    /**
     * When true, the url extra is a charge page, and how it loads depends on payType.
     */
    public boolean isH5Charge;
    public String title;
    /**
     * 为0时返回按钮优先在网页内后退
     */
    public int directMode;
    public String url;
    public String orderNo;
    public PermissionHelper permissionHelper;
    public Unbinder unbinder;
    /***
     * 文件上传的回调函数
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Array form of the upload callback; onActivityResult uses it instead of filePathCallback when
     * both are set.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;
    /**
     * MIME filter for the chooser opened in onPermissionGranted.
     */
    public String acceptType = "image/*"; // 文件上传
    /**
     * Read in onResume; when true, the activity starts polling the order and finishes.
     */
    public boolean finishOnResume = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000) {
            if (filePathCallback == null && filePathCallbackLollipop == null) {
                return;
            }
            // A cancelled or failed pick, or one with no intent, gives null, which tells the page
            // that no file was chosen.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (filePathCallbackLollipop != null) {
                if (requestCode != 10000 || filePathCallbackLollipop == null) {
                    return;
                }
                Uri[] results = null;
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        // ClipData holds multi-select results, one URI per item, but a non-null
                        // data string then replaces the whole array with a single URI: three clip
                        // items and no data give three URIs, while any data string gives one.
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // Each callback receives a value once and is then cleared, so a later result
                // cannot reach an upload request that is already finished.
                filePathCallbackLollipop.onReceiveValue(results);
                filePathCallbackLollipop = null;

            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web);
        permissionHelper = new PermissionHelper();

        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        isH5Charge = intent.getBooleanExtra("h5Charge", false);
        url = intent.getStringExtra("url");
        orderNo = intent.getStringExtra("orderno");
        title = intent.getStringExtra("title");
        payType = intent.getStringExtra("payType");
        directMode = intent.getIntExtra("direct", 0);
        webView = (ProgressWebView) findViewById(R.id.webview);
        // Without a title, the title text is hidden and neither the back nor the close listener is
        // installed.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            ivBack.setOnClickListener(v -> {
                // With directMode 0, the back icon walks the web history first and leaves only
                // when no history is left; any other value leaves at once.
                if (directMode == 0 && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    WebPayayActivity.this.onBackPressed();
                }
            });
            closeButton = (ImageView) findViewById(R.id.webview_close_btn);
            closeButton.setOnClickListener(v -> finish());
        }
        // A missing url leaves the web view unconfigured and empty.
        if (url == null) {
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Cached content is used whenever present, even if expired, before going to the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        settings.setDomStorageEnabled(true);
        final String curUrl = url;
        // Downloads are handed to an external viewer only for http and https links; other schemes
        // are dropped, and a missing handler is ignored.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (url != null
                    && (url.startsWith("http://") || url.startsWith("https://"))) {
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse(url));
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        // For ali_pay H5 charges, the url extra holds HTML markup, loaded with a null base URL.
        // Other H5 charges load the URL with a fixed Referer header, and non-H5 pages load
        // plainly.
        if (isH5Charge) {
            if ("ali_pay".equals(payType)) {
                webView.loadDataWithBaseURL(null, curUrl, "text/html", "utf-8", null);
            } else {
                Map<String, String> extraHeaders = new HashMap<>(1);
                extraHeaders.put("Referer", "https://www.payhost.example/");
                webView.loadUrl(curUrl, extraHeaders);
            }
        } else {
            webView.loadUrl(curUrl);
        }
        // Exposes this activity to page scripts as moorJsCallBack; only onCloseEvent carries
        // @JavascriptInterface, so it is the method that scripts can call.
        webView.addJavascriptInterface(this, "moorJsCallBack");
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] permissions) {
        // A denial shows the helper's tip text for that request code.
        StringUtils.showToast(this, permissionHelper
                .getPermissionTips(this, requestCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 101 opens the chooser, whose result comes back under 10000 to
        // onActivityResult.
        if (requestCode == 101) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            startActivityForResult(Intent.createChooser(i,
                    "Image Chooser"), 10000);
        }
    }

    @JavascriptInterface
    public void onCloseEvent() {
        StringUtils.showToast(this, "JS回调会话已关闭",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears tvTitle and ivBack through the generated binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always walks the web history first, whatever directMode is.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Grant results are passed to the permissionHelper created in onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (finishOnResume) {
            finishOnResume = true;
            // Polling uses the orderno extra, and the activity closes right after starting it.
            PayManager.getInstance().startPolling(orderNo);
            finish();
        }
    }
}
