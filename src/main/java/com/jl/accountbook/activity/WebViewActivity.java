/*
 * Shows a web page whose URL and title arrive as the intent extras "webview_url" and
 * "webview_title", which skip fills in when starting the screen. initView tints the status bar,
 * then runs getData, initViews and loadData in that order, because the later steps read the fields
 * getData fills. When isMobileConnected reports no connection, the web view is hidden behind the
 * llNoNet panel, and tapping the panel retries the load. Links that end in .apk are handed to the
 * system as a view intent. The back key steps back through the page history before it closes the
 * screen.
 */
package com.jl.accountbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.NetWorkUtils;
import com.jl.accountbook.widget.TinyWebView;
import com.stx.xhb.commontitlebar.CustomTitlebar;

/**
 * 打开超链接(h5)
 *
 */
public class WebViewActivity extends ToolBarActivity{
    /**
     * Looked up with findViewById in initViews rather than bound, so it is null until initViews
     * runs.
     */
    private TinyWebView progressWebview;

    private String webViewUrl;
    private String title;
    @Bind(R.id.llNoNet)
    LinearLayout llNoNet;

    @Bind(R.id.toolbar)
    CustomTitlebar toolbar;

    @Override
    public void onRightClick() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        mImmersionBar.statusBarView(view).init();
        //修改状态栏颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        getData();
        initViews();
        loadData();
    }

    @Override
    public void initData() {

    }


    private void getData() {
        webViewUrl = getIntent().getStringExtra("webview_url");
        title = getIntent().getStringExtra("webview_title");
    }

    private void initViews() {
        progressWebview = (TinyWebView) findViewById(R.id.progress_webview);
        progressWebview.setDownloadListener(new MyDownLoad());
        if (NetWorkUtils.isMobileConnected(this)){
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.loadUrl(webViewUrl);
            llNoNet.setVisibility(View.GONE);
        }else {
            progressWebview.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Retries the same check and load that initViews does. If there is still no connection, only a
     * toast appears and the panel stays visible.
     */
    @OnClick(R.id.llNoNet)
    public void llNoNet(){
        if (NetWorkUtils.isMobileConnected(this)){
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.loadUrl(webViewUrl);
            llNoNet.setVisibility(View.GONE);
        }else {
            ToastHelper.toast("无网络链接");
        }
    }

    class MyDownLoad implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Only URLs ending exactly in ".apk" are passed on, and the match is case-sensitive,
            // so ".APK" does not match. Every other download is ignored.
            if (url.endsWith(".apk")){
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        }
    }

    private void loadData() {
        // A null or empty title leaves the toolbar's existing title unchanged.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTilte(title);
        }
        if (TextUtils.isEmpty(webViewUrl)) {
            progressWebview.loadUrl(webViewUrl);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 点击返回按钮的时候，判断有没有上一页
            if (progressWebview.canGoBack()) {
                progressWebview.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void skip(Activity activity, String webviewUrl, String webviewTitle) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webview_url", webviewUrl);
        intent.putExtra("webview_title", webviewTitle);
        activity.startActivity(intent);
    }
}
