package com.fentetro.FentetroCarRentClient.WXPay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.fentetro.FentetroCarRentClient.Activity.WebsiteActivity;
import com.fentetro.FentetroCarRentClient.Common.ConfigallTea;

/**
 * 微信 H5 支付: 加载 PayActivity 给的 mweb_url(extra "url"), 页面跳到 weixin:// 时交给微信.
 * 置 ConfigallTea.fromWeiXinPay, PayActivity 回到前台时据此查询支付结果(10566).
 */
public class WXWebActivity extends WebsiteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set at creation, so the flag holds even if the user leaves with the back key instead of
        // going through WeChat.
        ConfigallTea.fromWeiXinPay = true;
        // A WebView has only one client, so this replaces any client the base class set in
        // super.onCreate.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("weixin://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(WXWebActivity.this, "当前设备未安装微信，无法进行微信支付！", Toast.LENGTH_SHORT).show();
                    }
                    // 回到收银台, 由它查询结果
                    finish();
                    return true;
                }
                // Other URLs, such as the http(s) payment pages, load normally in this WebView.
                return false;
            }
        });
    }

    @Override
    protected String urlExtra() {
        return "url";
    }

    @Override
    protected void setTitleFunc() {
        setTitle("微信支付");
    }
}
