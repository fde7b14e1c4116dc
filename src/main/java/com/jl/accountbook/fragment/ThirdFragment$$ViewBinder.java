/*
 * ButterKnife binder for ThirdFragment: bind finds the required R.id.tablayout and R.id.viewpager
 * views in source and casts them into the tablayout and viewPager fields. unbind sets both fields
 * back to null. The field is named viewPager while the id is viewpager.
 */
package com.jl.accountbook.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class ThirdFragment$$ViewBinder<T extends com.jl.accountbook.fragment.ThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.<TabLayout>castView(view, R.id.tablayout, "field 'tablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tablayout = null;
    target.viewPager = null;
  }
}
