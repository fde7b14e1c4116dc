/*
 * ButterKnife binder for FeedBackActivity: bind looks up the required etFeedBack view in source
 * and casts it into the EditText field, and unbind sets the field back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etFeedBack, "field 'etFeedBack'");
    target.etFeedBack = finder.castView(view, R.id.etFeedBack, "field 'etFeedBack'");
  }

  @Override
  public void unbind(T target) {
    target.etFeedBack = null;
  }
}
