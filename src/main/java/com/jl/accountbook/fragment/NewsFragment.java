/*
 * Shows a news list for one category chosen by the "type" argument set in newInstance. initData
 * reads the type, picks the request URL, and for most types also picks a typeStr. It then fetches
 * with OkHttpUtils, checks result.status.code, parses result.data with fastjson, drops ad items
 * and replaces the list. Pull to refresh reruns initData. Pulling for more calls
 * loadMoreToutiaoData for TOUTIAO or loadMoreData otherwise, and both append to the same list.
 * Tapping an item with a url opens NewsInfoActivity.
 */
package com.jl.accountbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.NewsInfoActivity;
import com.jl.accountbook.adapter.NewsListAdapter;
import com.jl.accountbook.base.SinaNewsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.dkzwm.smoothrefreshlayout.MaterialSmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;

import okhttp3.Call;

import org.json.JSONObject;

public class NewsFragment extends BaseFragment {

    @Bind(R.id.listView)
    ListView lvNews;
    @Bind(R.id.smoothRefreshLayout_with_recyclerView_activity)
    MaterialSmoothRefreshLayout mRefreshLayout;

    /**
     * Category codes passed to newInstance. initData maps each one to a request URL, and any other
     * value leaves the URL empty.
     */
    public static final int YAOWEN = 1;
    public static final int MEIGU = 2;
    public static final int GANGGU = 3;
    public static final int JIJIN = 4;
    public static final int JIHUI = 5;
    public static final int TOUTIAO = 6;

    /**
     * Read from the arguments in initData, so the click handler and load more see 0 until initData
     * has run.
     */
    private int type;

    NewsListAdapter adapter;

    List<SinaNewsBean> sinaNewsBeens = new ArrayList<>();

    /**
     * Set by initData only for the five platform categories. It stays "" for TOUTIAO, whose load
     * more does not use it.
     */
    String typeStr = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * initData reads the type back from these arguments.
     */
    public static NewsFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        NewsFragment newsFragment = new NewsFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    protected void initView() {
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SinaNewsBean sinaNewsBean = adapter.getItem(i);
                // Items with a null or empty url do nothing when tapped.
                if (!TextUtils.isEmpty(sinaNewsBean.url)){
                    Intent intent = new Intent(getActivity(),NewsInfoActivity.class);
                    intent.putExtra("url",sinaNewsBean.url);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // isRefresh true means pull to refresh and reloads the first page. Otherwise more
                // items are fetched.
                if (isRefresh) {
                    initData();
                } else {
                    if (type == TOUTIAO)
                        loadMoreToutiaoData();
                    else
                        loadMoreData();
                }
                // The requests are asynchronous, so the refresh indicator is ended as soon as they
                // start, not when data arrives.
                mRefreshLayout.refreshComplete();
            }
        });
    }

    private void loadMoreData(){
        // nothing to page from without a last item
        if (sinaNewsBeens == null || sinaNewsBeens.isEmpty())
            return;
        // The order value of the last item already shown is the paging cursor, and each call asks
        // for 20 more of the same typeStr.
        String url = "http://platform.sina.com.cn/client/getNewsMoreList?app_key=YOUR_APP_KEY&num=20&version=3.9.8" +
                "&type="+typeStr+"&order="+sinaNewsBeens.get(sinaNewsBeens.size()-1).order;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取新闻异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    JSONObject result = new JSONObject(response).getJSONObject("result");
                    // Only status code 0 is used; other codes are ignored. Malformed JSON or absent
                    // keys end in the catch, which shows the error.
                    if (result.getJSONObject("status").getInt("code")==0){
                        String data = result.getString("data");
                        List<SinaNewsBean> moreData = com.alibaba.fastjson.JSONObject.parseArray(data,SinaNewsBean.class);
                        // 过滤掉新浪新闻包含的广告
                        moreData = filterNews(moreData);
                        // New items are appended to the current list, and the adapter is updated
                        // with the whole list.
                        if (sinaNewsBeens != null)
                            sinaNewsBeens.addAll(moreData);
                        if (adapter != null){
                            adapter.update(sinaNewsBeens);
                        }
                    }
                }catch (Exception e){
                    ToastHelper.toast("获取新闻异常");
                }
            }
        });
    }

    private void loadMoreToutiaoData(){
        // nextInt(1000) gives an offset from 0 to 999, so successive loads fetch 20 items from
        // random positions rather than the next page.
        int count = (new Random()).nextInt(1000);
        String url = "http://stock.finance.sina.com.cn/portfolio/api/openapi.php/ClientNewsService.getZXToutiaoList?app_key=YOUR_APP_KEY" +
                "&num1=5&num2=0&type=top&source=iphone_app&length=20&offset="+count+"";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取新闻异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    JSONObject result = new JSONObject(response).getJSONObject("result");
                    if (result.getJSONObject("status").getInt("code")==0){
                        String data = result.getString("data");
                        // This service wraps its items in an object, so data is parsed as Data and
                        // only zxlist is used.
                        Data finalData = com.alibaba.fastjson.JSONObject.parseObject(data,Data.class);
                        List<SinaNewsBean> moreData = filterNews(finalData.zxlist);
                        if (sinaNewsBeens != null)
                            sinaNewsBeens.addAll(moreData);
                        if (adapter != null){
                            adapter.update(sinaNewsBeens);
                        }
                    }
                }catch (Exception e){
                    ToastHelper.toast("获取新闻异常");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // initData runs again on every pull to refresh, so type is re-read each time.
        type = getArguments().getInt("type");
        // Each call binds a fresh adapter to the current list. The response then replaces
        // sinaNewsBeens with a new filtered list, which drops items added by earlier load-more
        // calls.
        adapter = new NewsListAdapter(getActivity(),sinaNewsBeens);
        lvNews.setAdapter(adapter);
        String url = "";
        switch (type){
            case YAOWEN:
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=finance";
                typeStr = "finance";
                break;
            case MEIGU:
                url = " http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=usstock";
                typeStr = "usstock";
                break;
            case GANGGU:
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=hkstock";
                typeStr = "hkstock";
                break;
            case JIJIN:
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=fund";
                typeStr = "fund";
                break;
            case JIHUI:
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=stock";
                typeStr = "stock";
                break;
            case TOUTIAO:
                int count = (new Random()).nextInt(1000);
                url = "http://stock.finance.sina.com.cn/portfolio/api/openapi.php/ClientNewsService.getZXToutiaoList?app_key=YOUR_APP_KEY" +
                        "&num1=5&num2=0&type=top&source=iphone_app&length=20&offset="+count+"";
                break;
            default:
                break;
        }
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取新闻异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                    JSONObject result = new JSONObject(response).getJSONObject("result");
                    if (result.getJSONObject("status").getInt("code")==0){
                        String data = result.getString("data");
                        Data finalData = com.alibaba.fastjson.JSONObject.parseObject(data,Data.class);
                        // Later load-more calls append to this new list.
                        sinaNewsBeens = filterNews(finalData.zxlist);
                        if (adapter == null){
                            adapter = new NewsListAdapter(getActivity(),sinaNewsBeens);
                            lvNews.setAdapter(adapter);
                        }else {
                            adapter.update(sinaNewsBeens);
                        }
                    }
                }catch (Exception e){
                    ToastHelper.toast("获取新闻异常");
                }
            }
        });
    }

    /**
     * Keeps only items whose adtype is null or empty. It always returns a new list, which is empty
     * for null input.
     */
    public List<SinaNewsBean> filterNews(List<SinaNewsBean> newsBeen){
        List<SinaNewsBean> temp = new ArrayList<>();
        if (newsBeen!=null){
            for (SinaNewsBean newsBean : newsBeen) {
                if (TextUtils.isEmpty(newsBean.adtype)){
                    temp.add(newsBean);
                }
            }
        }
        return temp;
    }

    /**
     * fastjson fills these public fields from the "focus" and "zxlist" keys of data. Only zxlist
     * is read.
     */
    static class Data{
        public List<SinaNewsBean> focus;
        public List<SinaNewsBean> zxlist;
    }
}
