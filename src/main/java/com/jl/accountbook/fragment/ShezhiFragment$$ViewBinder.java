/*
 * Connects the settings screen's four clickable views to the fragment's handler methods once its
 * layout is inflated. For each view, bind looks it up by id and fails with the quoted description
 * if the layout lacks it. It then sets a debouncing click listener that calls the matching method
 * on the target. unbind is empty because no view references are stored on the fragment, so nothing
 * needs releasing.
 */
package com.jl.accountbook.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class ShezhiFragment$$ViewBinder<T extends ShezhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTypeSetting, "method 'tvTypeSetting'");
    // The target is captured by the listener, so each click calls the handler on the fragment that
    // was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTypeSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAlarm, "method 'tvAlarm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAlarm();
      }
    });
    view = finder.findRequiredView(source, R.id.tvFeedBack, "method 'tvFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvFeedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBanben, "method 'tvBanben'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBanben();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
