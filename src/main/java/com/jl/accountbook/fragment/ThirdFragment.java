/*
 * News section with one tab per news kind. initView fills two parallel lists: tabs holds the
 * titles and newsFragments holds one NewsFragment per kind. It then gives the ViewPager an inner
 * FragmentPagerAdapter that reads both lists and links the TabLayout to that pager. Page i shows
 * newsFragments.get(i) under the title tabs.get(i), so both lists must keep the same length and
 * order.
 */
package com.jl.accountbook.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯，每种新闻一个标签页
 */
public class ThirdFragment extends BaseFragment {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Page fragments, index-aligned with tabs; both lists are filled only in initView.
     */
    List<NewsFragment> newsFragments = new ArrayList<>();
    List<String> tabs = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_third;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Tabs and newsFragments are built in the same order.
        tabs.add("要闻");
        newsFragments.add(NewsFragment.newInstance(NewsFragment.YAOWEN));
        tabs.add("美股");
        newsFragments.add(NewsFragment.newInstance(NewsFragment.MEIGU));
        tabs.add("港股");
        newsFragments.add(NewsFragment.newInstance(NewsFragment.GANGGU));
        tabs.add("基金");
        newsFragments.add(NewsFragment.newInstance(NewsFragment.JIJIN));
        tabs.add("机会");
        newsFragments.add(NewsFragment.newInstance(NewsFragment.JIHUI));
        tabs.add("头条");
        newsFragments.add(NewsFragment.newInstance(NewsFragment.TOUTIAO));

        // The adapter is set first because setupWithViewPager creates the tabs from the adapter's
        // getPageTitle values.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager()));
        tablayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    /**
     * Inner, non-static class so it can read the fragment's two lists. It is built with
     * getChildFragmentManager, so the pages are children of this fragment.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return newsFragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from tabs, so getItem relies on newsFragments having an entry for
            // every tab position.
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }
}
