/*
 * Shows one news article. initData picks a request URL based on the "type" extra and embeds the
 * encoded "url" extra in it. initToutiao fetches that URL with OkHttpUtils while a loading dialog
 * is shown, then passes the first "text" entry of result.data to loadNews. loadNews fills a local
 * HTML template from assets with the title, formatted time, a fixed source name and the body, and
 * renders it in the WebView. The url field is the only state that initData shares with the
 * request.
 */
package com.jl.accountbook.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.fragment.NewsFragment;
import com.jl.accountbook.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsInfoActivity extends ToolBarActivity {
    String url = "";
    @Bind(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Sets up the status-bar spacer and dark status-bar icons before the WebView is
        // configured.
        mImmersionBar.statusBarView(view).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        WebSettings settings = webView.getSettings();
        // A wide viewport plus overview mode lays the page out at full width and then scales it to
        // fit the screen. JavaScript and DOM storage are enabled for the loaded page.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initData() {
        // A missing "type" extra yields -1, which takes the second branch unless the TOUTIAO
        // constant is also -1.
        if (getIntent().getIntExtra("type", -1) == NewsFragment.TOUTIAO) {
            // Uri.encode escapes the article address so it travels as a single query value.
            url = "http://app.finance.sina.com.cn/toutiao/content?app_key=YOUR_APP_KEY&cooked=cooked&filter=1&stockkeywords=&version=4.0.7&url=" + Uri.encode(getIntent().getStringExtra("url"));
        } else {
            url = "http://platform.sina.com.cn/news/news?app_key=YOUR_APP_KEY&format=json&wapH5=y&cooked=cooked&from=7040793012&stockkeywords=&imei=YOUR_DEVICE_ID&uid=&zxtype=&wm=b122&chwm=3045_0100&url=" + Uri.encode(getIntent().getStringExtra("url"));
        }

        initToutiao();
    }

    private void initToutiao() {
        showLoadingDialog();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoadingDialog();
                ToastHelper.toast("获取详情失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONObject("result").getJSONArray("data");
                    // Only the first entry whose content-type is "text" is used. If no entry
                    // matches, the dialog closes and nothing is shown or toasted.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        String contentType = jo.getString("content-type");
                        if ("text".equals(contentType)) {
                            String content = jo.getString("content");
                            String title = jo.getString("title");
                            String menddatetime = jo.getString("menddatetime");
                            String author_info = "新浪财经";
                            loadNews(author_info, menddatetime, content, title);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ToastHelper.toast("获取详情失败");
                }
            }
        });
    }

    @Override
    public void onRightClick() {

    }

    public void loadNews(String name, String time, String content, String title) {
        String html = readFromAssets();
        // readFromAssets returns an empty string when the asset can't be read, so this check stops
        // rendering in that case.
        if (TextUtils.isEmpty(html)) {
            ToastHelper.toast("本地模板加载失败");
            return;
        }
        String newsTime = StringUtils.formatDate(time);
        // Title, time and source are HTML-escaped, with null becoming empty. The content goes in
        // unescaped, so its markup renders as HTML.
        html = html.replace("[NEWSTITLE]", TextUtils.htmlEncode(title == null ? "" : title))
                .replace("[NEWSTIME]", TextUtils.htmlEncode(newsTime == null ? "" : newsTime))
                .replace("[NEWSSOURCE]", TextUtils.htmlEncode(name == null ? "" : name))
                .replace("[NEWSCONTENTS]", content);
        // With a null base URL the page loads as about:blank, so relative links in the template
        // have no base to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private String readFromAssets() {
        String s = "";
        try (InputStream is = getAssets().open("stock_news.html")) {
            s = readText(is);
        } catch (Exception e) {
            ToastHelper.toast("银行信息解析有误");
        }
        return s;
    }

    /**
     * Reads line by line and appends a newline after each line, so a non-empty result always ends
     * with one: a three-line file yields three newline characters.
     */
    private String readText(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is, "UTF-8");
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }
}
