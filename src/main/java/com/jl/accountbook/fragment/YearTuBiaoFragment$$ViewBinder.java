/*
 * Binds the fragment's tablayout and viewPager fields to the views with ids tablayout and
 * viewpager; findRequiredView fails if either is missing.
 */
package com.jl.accountbook.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class YearTuBiaoFragment$$ViewBinder<T extends com.jl.accountbook.fragment.YearTuBiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tablayout'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Both fields are nulled so the fragment keeps no views after unbinding.
    target.tablayout = null;
    target.viewPager = null;
  }
}
