/*
 * ButterKnife binder for AboutActivity: bind looks up the required tvVersion view in source and
 * casts it into the field, and unbind sets the field back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersion = null;
  }
}
