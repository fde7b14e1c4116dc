/*
 * Connects the activity's list, title bar and swipe-refresh fields to their views by id, casting
 * each to the field's type. unbind nulls all three, so the activity keeps no view references after
 * it is unbound.
 */
package com.jl.accountbook.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;
import com.stx.xhb.commontitlebar.CustomTitlebar;

public class HomeListActivity$$ViewBinder<T extends com.jl.accountbook.activity.HomeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws if the id is absent from the inflated layout, so a renamed id fails
    // at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (CustomTitlebar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
    target.mSwipeBikeFriendRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.toolbar = null;
    target.mSwipeBikeFriendRefresh = null;
  }
}
