/*
 * Binds the two annotated views of `DaiKuanFragment` from its inflated layout and clears them
 * again. `findRequiredView` fails when an id is absent, so a layout without either id is rejected
 * at bind time.
 */
package com.jl.accountbook.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class DaiKuanFragment$$ViewBinder<T extends DaiKuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
    target.mSwipeBikeFriendRefresh = finder.castView(view, R.id.mSwipeBikeFriendRefresh, "field 'mSwipeBikeFriendRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets late callbacks in the fragment see that its views are gone; its
    // network callbacks check for null before touching the refresh layout.
    target.listView = null;
    target.mSwipeBikeFriendRefresh = null;
  }
}
