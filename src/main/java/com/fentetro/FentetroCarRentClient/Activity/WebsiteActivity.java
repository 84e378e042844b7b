/*
 * Shows a web page in a WebView with JavaScript on. The address comes from the extra named by
 * urlExtra(), and the title from the name extra. The back key first walks the WebView's own
 * history and leaves the screen only when none is left; onDestroy frees the WebView. A subclass
 * can read the address from another extra by overriding urlExtra.
 */
package com.fentetro.FentetroCarRentClient.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fentetro.FentetroCarRentClient.Base.BaseTeaActivity;
import com.fentetro.FentetroCarRentClient.Base.Event;
import com.fentetro.FentetroCarRentClient.R;
import com.fentetro.FentetroCarRentClient.Widget.ImageTextButton;

/**
 * 网页: 加载 extra "URL", 标题取 extra "name"(用户协议、签约企业用车、关于我们).
 */
public class WebsiteActivity extends BaseTeaActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_website);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(urlExtra());
        // A missing or empty address leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** 网址所在的 extra */
    protected String urlExtra() {
        return "URL";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity stays open while page history
        // remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void setTitleFunc() {
        String name = getIntent().getStringExtra("name");
        // A missing or empty name falls back to the user-agreement title.
        setTitle(TextUtils.isEmpty(name) ? "用户协议" : name);
    }

    @Override
    protected void setActionBarButtonFunc() {
        // Button id 0 closes the page directly in actionBarButtonCallBack, without walking back
        // through web history as the back key does.
        addLeftButton(new ImageTextButton(this, 0, null, R.mipmap.icon_back));
    }

    @Override
    protected void actionBarButtonCallBack(int id, View v, Event e) {
        switch (id) {
            case 0:
                finish();
                break;

            default:
                break;
        }
    }

}
