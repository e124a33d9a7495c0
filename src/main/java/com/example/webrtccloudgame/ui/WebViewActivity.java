/*
 * Shows one web page, whose url and optional title come from the launching Intent, and lets that
 * page pick files. onCreate reads the extras, sets up the title bar, configures the WebView,
 * attaches the download listener and chrome client, loads the url and exposes the activity to page
 * scripts as moorJsCallBack. When permission request 101 is granted, a GET_CONTENT chooser runs
 * under request code 10000. onActivityResult then hands the picked URIs to whichever pending file
 * callback field is set and clears it. The hardware back key walks the WebView history before the
 * activity itself closes.
 */
package com.example.webrtccloudgame.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.microvirt.telribex.R;

import androidx.appcompat.app.AppCompatActivity;

import app.text.PermissionHelper;
import app.listeners.WebViewBackListener;
import app.listeners.WebViewDownloadListener;
import app.listeners.FileChooserChromeClient;
import app.session.StringUtils;

public class WebViewActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public String url;
    public String title;
    public int direct;
    public WebView webView;
    public PermissionHelper permissionHelper;
    public Unbinder unbinder;
    /**
     * Pending file-chooser callbacks: filePathCallback takes an array of URIs and fileCallback a
     * single URI; onActivityResult answers the array form when both are set and nulls whichever it
     * answers.
     */
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * MIME type given to the chooser Intent built in onPermissionGranted.
     */
    public String mimeType = "image/*";

    public ImageView closeButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code the chooser is started with in onPermissionGranted, so results
        // of other requests are ignored here.
        if (requestCode != 10000) 
            return;
        
        // Nothing to deliver when no callback is waiting for a file.
        if (fileCallback == null && filePathCallback == null) 
            return;

        // result is null on a cancelled pick or a missing Intent, which tells the page that no
        // file was chosen.
        Uri result = ((data == null) || resultCode != RESULT_OK) ? null : data.getData();
        if (filePathCallback != null) {
            if (requestCode == 10000 && filePathCallback != null) {
                Uri[] results;
                if (resultCode == RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple picks arrive as ClipData, one URI per item; for example, three
                    // picked items give a three-element array.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            results[i] = clipData.getItemAt(i).getUri();
                        }
                    } else {
                        results = null;
                    }
                    // A single returned data URI takes precedence over the clip data
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                } else {
                    // A cancelled pick still answers the callback, with null, rather than leaving
                    // it unanswered.
                    results = null;
                }
                filePathCallback.onReceiveValue(results);
                // Cleared after delivery so a later result is not sent to the same callback twice.
                filePathCallback = null;
            }
        } else if (fileCallback != null) {
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super's back handling so the closing slide runs opposite to the opening one
        // chosen in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web);
        permissionHelper = new PermissionHelper();
        unbinder = ButterKnife.bind(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        direct = getIntent().getIntExtra("direct", 0);
        
        // Without a url the layout is shown but the WebView is never set up and webView stays
        // null, which is why onKeyDown checks it.
        if (url == null)
            return;

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // A null title hides the title text; the back arrow and the close button are wired only
        // when a title is given.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new WebViewBackListener(this));
            closeButton = findViewById(R.id.webview_close_btn);  // 初始化关闭按钮
            closeButton.setOnClickListener(view -> onBackPressed());  // 点击时关闭Activity
        }
        
        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: a cached copy is used even when expired,
        // and the network only when none exists.
        webSettings.setCacheMode(1);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        String urlToLoad = url;
        webView.setDownloadListener(new WebViewDownloadListener(this));
        webView.setWebChromeClient(new FileChooserChromeClient(this));
        webView.loadUrl(urlToLoad);
        // Page scripts reach this activity through the object named moorJsCallBack; only methods
        // marked @JavascriptInterface, here onCloseEvent, can be called.
        webView.addJavascriptInterface(this, "moorJsCallBack");
    }

    @Override
    public void onPermissionDenied(int requestCode, String[] array) {
        // Shows the helper's explanation text for the denied request code.
        StringUtils.makeToast(this, permissionHelper.getPermissionTips(this, requestCode), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 101 opens the chooser; its result comes back to onActivityResult under
        // code 10000.
        if (requestCode == 101) {
            Intent chooserIntent = new Intent("android.intent.action.GET_CONTENT");
            chooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
            chooserIntent.setType(mimeType);
            startActivityForResult(Intent.createChooser(chooserIntent, "Image Chooser"), 10000);
        }
    }

    @JavascriptInterface
    public void onCloseEvent() {
        StringUtils.makeToast(this, "JS回调会话已关闭", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is nulled after unbinding because the binding throws if it is cleared a second
        // time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; with no history, or no WebView, the key falls
        // through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to permissionHelper; this activity implements its PermissionCallback
        // interface.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
