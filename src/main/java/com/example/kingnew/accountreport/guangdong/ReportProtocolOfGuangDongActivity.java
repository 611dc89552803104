/*
 * Shows the Guangdong filing agreement as a web page and acts on the user's answer. onCreate binds
 * the views, sets listeners, configures the WebView, then loads the URL from a string resource.
 * Agree opens the details form in create mode and closes this screen; back or disagree just closes
 * it.
 */
package com.example.kingnew.accountreport.guangdong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;

/**
 * 广东省申报协议页面
 */
public class ReportProtocolOfGuangDongActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.btn_agree)
    Button btnAgree;
    @Bind(R.id.btn_disagree)
    Button btnDisagree;
    @Bind(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_protocol_guangdong);
        ButterKnife.bind(this);
        initListeners();
        initWebSettings();
        loadProtocolPage();
    }

    private void initListeners() {
        backBtn.setOnClickListener(this);
        btnDisagree.setOnClickListener(this);
        btnAgree.setOnClickListener(this);
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width when it loads.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // LOAD_NO_CACHE fetches the agreement from the network each time instead of using a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
    }

    /**
     * 获取广东协议H5页面地址并加载
     */
    private void loadProtocolPage() {
        String url = getString(R.string.report_protocal_guangdong_url);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.btn_disagree:
                finish();
                break;
            case R.id.btn_agree:
                // No "isEdit" extra is passed, so the form starts in create mode; finishing here
                // keeps the agreement out of the back stack.
                startActivity(new Intent(mContext, ReportInfoOfGuangDongActivity.class));
                finish();
                break;
        }
    }
}
