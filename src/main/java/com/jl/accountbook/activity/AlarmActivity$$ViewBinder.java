/*
 * Binds the activity's listView field to the view with id listView, failing if that view is
 * missing, and sets the field back to null on unbind so no view reference outlives the layout.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class AlarmActivity$$ViewBinder<T extends com.jl.accountbook.activity.AlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
