/*
 * Connects the layout's segmentControl view to a TypeSettingActivity. bind finds the view by id,
 * fails if the layout lacks it, casts it and stores it. unbind clears the field again.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class TypeSettingActivity$$ViewBinder<T extends TypeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segmentControl, "field 'segmentControl'");
    target.segmentControl = finder.<SegmentControl>castView(view, R.id.segmentControl, "field 'segmentControl'");
  }

  @Override
  public void unbind(T target) {
    target.segmentControl = null;
  }
}
