/*
 * Binds the R.id.list sticky-header list view to TuBiaoSecondActivity's field. bind fails if the
 * view is missing, and unbind clears the field again.
 */
package com.jl.accountbook.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TuBiaoSecondActivity$$ViewBinder<T extends TuBiaoSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.list, "field 'stickyListHeadersListView'");
  }

  @Override public void unbind(T target) {
    target.stickyListHeadersListView = null;
  }
}
