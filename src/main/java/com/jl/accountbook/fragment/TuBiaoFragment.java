/*
 * Chart tab that holds a month chart and a year chart as child fragments in one container and
 * switches between them from a segment control. Only one chart is visible at a time: each switch
 * hides whichever charts exist, then shows the chosen one, creating and adding it on first use.
 * The two fields are the only record of which children exist. So initData first takes them back
 * from the child fragment manager, then starts with the month chart shown.
 */
package com.jl.accountbook.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * desc   : 图表 fragment
 */
public class TuBiaoFragment extends BaseFragment {
    @Bind(R.id.segmentControl)
    SegmentControl segmentControl;


    /**
     * Created lazily on the first switch to its segment, or recovered in initData; null until
     * then.
     */
    MonthTuBiaoFragment monthTuBiaoFragment;
    YearTuBiaoFragment yearTuBiaoFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiao;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Index 0 selects the month chart and every other index the year chart; both branches end
        // in one committed transaction.
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            public void onSegmentControlClick(int index) {
                if (index == 0) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    if (monthTuBiaoFragment != null) {
                        transaction.hide(monthTuBiaoFragment);
                    }
                    if (yearTuBiaoFragment != null) {
                        transaction.hide(yearTuBiaoFragment);
                    }

                    // The first tap creates and adds the chart; later taps only show it again, so
                    // its state is kept.
                    if (monthTuBiaoFragment == null) {
                        monthTuBiaoFragment = new MonthTuBiaoFragment();
                        transaction.add(R.id.frContent, monthTuBiaoFragment);
                    } else {
                        transaction.show(monthTuBiaoFragment);
                    }

                    transaction.commit();
                } else {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    if (monthTuBiaoFragment != null) {
                        transaction.hide(monthTuBiaoFragment);
                    }
                    if (yearTuBiaoFragment != null) {
                        transaction.hide(yearTuBiaoFragment);
                    }

                    if (yearTuBiaoFragment == null) {
                        yearTuBiaoFragment = new YearTuBiaoFragment();
                        transaction.add(R.id.frContent, yearTuBiaoFragment);
                    } else {
                        transaction.show(yearTuBiaoFragment);
                    }
                    transaction.commit();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // After a recreate the child fragment manager has restored the charts: the fields take
        // them back, so they are not added a second time.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof MonthTuBiaoFragment) monthTuBiaoFragment = (MonthTuBiaoFragment) f;
            if (f instanceof YearTuBiaoFragment) yearTuBiaoFragment = (YearTuBiaoFragment) f;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The year chart is hidden so a restored one does not stay visible over the month chart,
        // which is the starting view.
        if (yearTuBiaoFragment != null) {
            transaction.hide(yearTuBiaoFragment);
        }
        if (monthTuBiaoFragment == null) {
            monthTuBiaoFragment = new MonthTuBiaoFragment();
            transaction.add(R.id.frContent, monthTuBiaoFragment);
        } else {
            transaction.show(monthTuBiaoFragment);
        }

        transaction.commit();
    }
}
