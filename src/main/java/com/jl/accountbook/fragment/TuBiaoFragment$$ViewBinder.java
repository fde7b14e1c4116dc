/*
 * Looks up the chart screen's segment control by id and stores it in the fragment's field on bind,
 * failing if the layout lacks it. unbind clears the field so the view is no longer held.
 */
package com.jl.accountbook.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class TuBiaoFragment$$ViewBinder<T extends TuBiaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segmentControl, "field 'segmentControl'");
    target.segmentControl = finder.castView(view, R.id.segmentControl, "field 'segmentControl'");
  }

  @Override
  public void unbind(T target) {
    target.segmentControl = null;
  }
}
