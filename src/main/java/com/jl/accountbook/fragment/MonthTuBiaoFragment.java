/*
 * Builds a pager of twelve chart pages, one per month of the current year. Each page's tab is
 * titled with the year and month. initView fills the tab titles and the TuBiaoInfoFragment list in
 * step, hands both to a FragmentPagerAdapter, links the tab strip to the pager and opens the page
 * for the current month.
 */
package com.jl.accountbook.fragment;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月度图表，每月一个标签页
 */
public class MonthTuBiaoFragment extends BaseFragment {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Parallel lists: the adapter reads both by the same position, so they must stay the same
     * length and order.
     */
    List<TuBiaoInfoFragment> tuBiaoInfoFragments = new ArrayList<>();
    List<String> tabs = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiao_month;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Tabs and tuBiaoInfoFragments are built in the same order. The fragment at index i gets
        // month i+1 of the current year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        tabs.add(year + "年-1月");
        tabs.add(year + "年-2月");
        tabs.add(year + "年-3月");
        tabs.add(year + "年-4月");
        tabs.add(year + "年-5月");
        tabs.add(year + "年-6月");
        tabs.add(year + "年-7月");
        tabs.add(year + "年-8月");
        tabs.add(year + "年-9月");
        tabs.add(year + "年-10月");
        tabs.add(year + "年-11月");
        tabs.add(year + "年-12月");
        for (int i = 0;i<tabs.size();i++) {
            tuBiaoInfoFragments.add(TuBiaoInfoFragment.newInstance(i+1));
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, which matches the tab index. For example, March gives 2,
        // which is tab "-3月", whose fragment was created with month 3.
        int month = calendar.get(Calendar.MONTH);

        // A limit of 20 is more than the eleven other pages, so all twelve pages stay alive once
        // created.
        viewPager.setOffscreenPageLimit(20);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so it must come
        // after setAdapter.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setSelectedTabIndicatorColor(Color.parseColor("#535154"));
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setCurrentItem(month);
    }

    @Override
    protected void initData() {

    }

    /**
     * An inner class so it can read the fragment's two lists. getItem returns the instances
     * already held in tuBiaoInfoFragments rather than creating new ones.
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tuBiaoInfoFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }


}
