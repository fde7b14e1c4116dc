/*
 * Fetches a channel list for the type passed in the launching Intent and shows it, each row
 * opening its link in WebViewActivity. startThis packs the title and type extras. initData reads
 * them, sets the title, shows a loading dialog and sends an asynchronous GET. The JSON reply is
 * parsed into Data and its body.channels list goes to initList. Pull-to-refresh reruns initData.
 */
package com.jl.accountbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.DaiKuanListAdapter;
import com.jl.accountbook.base.BaseBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.fragment.DaiKuanFragment;
import com.stx.xhb.commontitlebar.CustomTitlebar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class HomeListActivity extends ToolBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.mSwipeBikeFriendRefresh)
    SwipeRefreshLayout mSwipeBikeFriendRefresh;
    @Bind(R.id.toolbar)
    CustomTitlebar toolbar;
    /**
     * Both title and type are reread from the Intent on every initData call, so a refresh uses the
     * same values.
     */
    String         title = "";

    String type = "";
    public static void startThis(Activity activity, String title, String type){
        Intent intent = new Intent(activity, HomeListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mImmersionBar.statusBarView(view).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .init();
        mSwipeBikeFriendRefresh.setColorSchemeResources(R.color.main_color);
        mSwipeBikeFriendRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Because the request runs asynchronously, the spinner is cleared at once rather
                // than when the data arrives, and the loading dialog shows progress instead.
                mSwipeBikeFriendRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        toolbar.setTilte(title);
        showLoadingDialog();
        OkHttpUtils
                .get()
                .url("http://loans.example/api/loan/channel/"+type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingDialog();
                        ToastHelper.toast("数据加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before parsing, so it closes even when parsing
                        // throws.
                        dismissLoadingDialog();
                        try {
                            Data bean = JSON.parseObject(response, Data.class);
                            // The check is on the code field in the JSON body, not the HTTP
                            // status. Any other value shows the server's message.
                            if (bean.getCode() == 200) {
                                initList(bean.body.channels);
                            } else {
                                ToastHelper.toast(bean.getMessage());
                            }
                        } catch (Exception e) {
                            // Malformed JSON, or a null bean or body from an empty reply, ends up
                            // here and is shown as a toast.
                            ToastHelper.toastException(e);
                        }

                    }
                });
    }

    private void initList(final List<DaiKuanFragment.HotChannel> hotChannels) {
        // An empty or null result leaves the previous adapter in place, so a refresh that returns
        // nothing keeps the old rows.
        if (hotChannels == null || hotChannels.size() == 0) {
            return;
        }
        // Each successful load replaces the adapter and click listener rather than updating them.
        final DaiKuanListAdapter adapter = new DaiKuanListAdapter(this, hotChannels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DaiKuanFragment.HotChannel hotChannel = adapter.getItem(position);
                // Rows with a null or empty link do nothing when tapped.
                if(!TextUtils.isEmpty(hotChannel.link)){
                    WebViewActivity.skip(HomeListActivity.this,hotChannel.link,hotChannel.name);
                }
            }
        });
    }

    /**
     * This mirrors the reply JSON: code and message come through BaseBean's getters, and fastjson
     * fills the public body field from the "body" key.
     */
    static class Data extends BaseBean {
        public Body body;
    }

    static class Body {
        public List<DaiKuanFragment.HotChannel> channels;
    }

}
