/*
 * Builds a screen with a list and a header of up to four category tiles, filled from one JSON GET
 * request. `initView` inflates the header, wires the tile clicks and attaches the pull-to-refresh
 * listener. `initData` fetches the data and hands the parsed body to `initBanner`, `initCategory`
 * and `initList`. A pull gesture reruns `initData`. The response callbacks write into views set up
 * by `initView` and bound through `@Bind`, so those must exist before a response arrives.
 */
package com.jl.accountbook.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ImageLoader;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.HomeListActivity;
import com.jl.accountbook.activity.WebViewActivity;
import com.jl.accountbook.adapter.DaiKuanListAdapter;
import com.jl.accountbook.base.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DaiKuanFragment extends BaseFragment {


    LayoutInflater layoutInflater;
    View headerView;
    ImageView iv_01, iv_02, iv_03, iv_04;
    TextView tv_01, tv_02, tv_03, tv_04;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.mSwipeBikeFriendRefresh)
    SwipeRefreshLayout mSwipeBikeFriendRefresh;
    LinearLayout llContain01, llContain02, llContain03, llContain04;
    boolean isRefresh = false;
    /**
     * Only the first load turns the spinner on in code; on later loads the pull gesture itself
     * shows it.
     */
    boolean isFirst = true;
    /**
     * Keeps the banner list from the most recent successful response, or null when the response
     * had none.
     */
    List<Banner> banners;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the list attaches it below as a header.
        headerView = layoutInflater.inflate(R.layout.daikuan_header, null);
        iv_01 = (ImageView) headerView.findViewById(R.id.iv_01);
        iv_02 = (ImageView) headerView.findViewById(R.id.iv_02);
        iv_03 = (ImageView) headerView.findViewById(R.id.iv_03);
        iv_04 = (ImageView) headerView.findViewById(R.id.iv_04);
        tv_01 = (TextView) headerView.findViewById(R.id.tv_01);
        tv_02 = (TextView) headerView.findViewById(R.id.tv_02);
        tv_03 = (TextView) headerView.findViewById(R.id.tv_03);
        tv_04 = (TextView) headerView.findViewById(R.id.tv_04);
        llContain01 = (LinearLayout) headerView.findViewById(R.id.llContain01);
        llContain02 = (LinearLayout) headerView.findViewById(R.id.llContain02);
        llContain03 = (LinearLayout) headerView.findViewById(R.id.llContain03);
        llContain04 = (LinearLayout) headerView.findViewById(R.id.llContain04);

        // Each tile opens `HomeListActivity` with the label it currently shows and a fixed
        // position string from "1" to "4".
        llContain04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeListActivity.startThis(getActivity(), tv_04.getText().toString(), "4");
            }
        });

        llContain01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeListActivity.startThis(getActivity(), tv_01.getText().toString(), "1");
            }
        });

        llContain02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeListActivity.startThis(getActivity(), tv_02.getText().toString(), "2");
            }
        });

        llContain03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeListActivity.startThis(getActivity(), tv_03.getText().toString(), "3");
            }
        });

        // Passing false makes the header row itself unselectable, so taps are handled only by the
        // tile containers, while the header still occupies adapter position 0.
        listView.addHeaderView(headerView, null, false);

        mSwipeBikeFriendRefresh.setColorSchemeResources(R.color.main_color);
        mSwipeBikeFriendRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Every pull issues a fresh request; the adapter and tiles are rebuilt from the
                // new response.
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        if (isFirst) {
            isFirst = false;
            mSwipeBikeFriendRefresh.setRefreshing(true);
        }


        // The callbacks below stop the spinner on both success and failure, so a pull never leaves
        // it spinning.
        OkHttpUtils.get().url("https://loan.example/api/loan/home").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The null check covers a response that arrives after the view binding has been
                // cleared, since unbinding sets this field to null.
                if (mSwipeBikeFriendRefresh != null && mSwipeBikeFriendRefresh.isRefreshing()) {
                    mSwipeBikeFriendRefresh.setRefreshing(false);
                }
                ToastHelper.toast("首页数据加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (mSwipeBikeFriendRefresh != null && mSwipeBikeFriendRefresh.isRefreshing()) {
                    mSwipeBikeFriendRefresh.setRefreshing(false);
                }
                // A malformed body, a missing `body` or a missing code throws inside this block
                // and is shown as a toast instead of crashing.
                try {
                    Data bean = JSON.parseObject(response, Data.class);
                    // Only code 200 fills the screen; any other code leaves the old content and
                    // shows the server's message.
                    if (bean.getCode().intValue() == 200) {
                        initBanner(bean.body.banners);
                        initCategory(bean.body.categorys);
                        initList(bean.body.hotChannels);
                    } else {
                        ToastHelper.toast(bean.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.toastException(e);
                }
            }
        });
    }

    private void initList(List<HotChannel> hotChannels) {
        // A null or empty list returns early, so the previously set adapter stays in place.
        if (hotChannels == null || hotChannels.size() == 0) {
            return;
        }
        DaiKuanListAdapter adapter = new DaiKuanListAdapter(getActivity(), hotChannels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // `i` counts the header row, so it is shifted back: with one header, tapping the
                // first channel gives i = 1 and adapter index 0.
                HotChannel hotChannel = adapter.getItem(i - listView.getHeaderViewsCount());
               // Channels without a link do nothing when tapped.
               if (!TextUtils.isEmpty(hotChannel.link)){
                   WebViewActivity.skip(getActivity(),hotChannel.link,hotChannel.name);
               }
            }
        });
    }

    /**
     * Shows one tile per category, in list order. For example, with three categories, tiles 1 to 3
     * become visible and take logo and name from indexes 0 to 2, and tile 4 is left as it was. A
     * list of five or more matches no branch, so no tile changes.
     */
    private void initCategory(List<Category> categorys) {
        if (categorys != null && categorys.size() != 0) {
            if (categorys.size() == 1) {
                llContain01.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
                tv_01.setText(categorys.get(0).name);
            }
            if (categorys.size() == 2) {
                llContain01.setVisibility(View.VISIBLE);
                llContain02.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
                tv_01.setText(categorys.get(0).name);
                ImageLoader.loadImage(getActivity(), categorys.get(1).logo, iv_02);
                tv_02.setText(categorys.get(1).name);
            }
            if (categorys.size() == 3) {
                llContain01.setVisibility(View.VISIBLE);
                llContain02.setVisibility(View.VISIBLE);
                llContain03.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
                tv_01.setText(categorys.get(0).name);
                ImageLoader.loadImage(getActivity(), categorys.get(1).logo, iv_02);
                tv_02.setText(categorys.get(1).name);
                ImageLoader.loadImage(getActivity(), categorys.get(2).logo, iv_03);
                tv_03.setText(categorys.get(2).name);
            }
            if (categorys.size() == 4) {
                llContain01.setVisibility(View.VISIBLE);
                llContain02.setVisibility(View.VISIBLE);
                llContain03.setVisibility(View.VISIBLE);
                llContain04.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
                tv_01.setText(categorys.get(0).name);
                ImageLoader.loadImage(getActivity(), categorys.get(1).logo, iv_02);
                tv_02.setText(categorys.get(1).name);
                ImageLoader.loadImage(getActivity(), categorys.get(2).logo, iv_03);
                tv_03.setText(categorys.get(2).name);
                ImageLoader.loadImage(getActivity(), categorys.get(3).logo, iv_04);
                tv_04.setText(categorys.get(3).name);
            }


        }
    }

    private void initBanner(List<Banner> banners) {
        // Stored before the empty check, so a response without banners also resets the field.
        this.banners = banners;
        if (banners == null || banners.size() == 0) {
            return;
        }
        String[] strs = new String[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            strs[i] = banners.get(i).picture;
        }
    }


    /**
     * Shape that fastjson fills from the response; the public field names must match the JSON keys
     * for values to land.
     */
    static class Data extends BaseBean {
        public Body body;
    }

    /**
     * Any of the three lists may be absent in the JSON and stay null; each init method handles
     * null itself.
     */
    static class Body {
        public List<Banner> banners;
        public List<Category> categorys;
        public List<HotChannel> hotChannels;
    }

    static class Category {
        public Integer id;
        public String name;
        public String logo;
        public String info;
    }

    static class Banner {
        public Integer id;
        public String name;
        public String picture;
        public String link;
    }

    /**
     * Public, unlike its siblings, because `DaiKuanListAdapter` in another package receives and
     * returns these items.
     */
    public static class HotChannel {
        public Integer id;
        public String name;
        public String logo;
        public String quotaRange;
        public String successRate;
        public String tags;
        public String link;
    }

}
