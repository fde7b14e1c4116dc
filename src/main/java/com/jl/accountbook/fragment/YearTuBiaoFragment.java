/*
 * Shows yearly chart pages in a ViewPager linked to a scrollable TabLayout. Pages come from
 * tuBiaoInfoFragments and titles from tabs, read by position through the inner adapter, so the two
 * lists must stay the same length. initView adds one page, TuBiaoInfoFragment.newInstance(0),
 * titled with the current year, and only then sets the adapter and links the tabs.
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

public class YearTuBiaoFragment extends BaseFragment {

    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    List<TuBiaoInfoFragment> tuBiaoInfoFragments = new ArrayList<>();
    List<String> tabs = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiao_year;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        tuBiaoInfoFragments.add(TuBiaoInfoFragment.newInstance(0));
        // The tab title is the current year from the device calendar, e.g. 2024 becomes "2024".
        tabs.add(Calendar.getInstance().get(Calendar.YEAR) + "");
        // Child fragment manager, because the pages are nested inside this fragment.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getChildFragmentManager()));
        // Linked after the adapter is set, so the tabs take their titles from getPageTitle.
        tablayout.setupWithViewPager(viewPager);
        tablayout.setSelectedTabIndicatorColor(Color.parseColor("#535154"));
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    protected void initData() {

    }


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
            // The count comes from tabs while getItem indexes tuBiaoInfoFragments, so an extra
            // title without a page would make getItem go out of range.
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position);
        }
    }
}
