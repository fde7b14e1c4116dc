/*
 * Binds NewsFragment's list view and refresh layout by id into the target's fields. unbind nulls
 * both fields. The description strings name the fields and appear in the failure raised when an id
 * is missing from the layout.
 */
package com.jl.accountbook.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

import me.dkzwm.smoothrefreshlayout.MaterialSmoothRefreshLayout;

public class NewsFragment$$ViewBinder<T extends com.jl.accountbook.fragment.NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'lvNews'");
    target.lvNews = finder.<ListView>castView(view, R.id.listView, "field 'lvNews'");
    view = finder.findRequiredView(source, R.id.smoothRefreshLayout_with_recyclerView_activity, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<MaterialSmoothRefreshLayout>castView(view, R.id.smoothRefreshLayout_with_recyclerView_activity, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.lvNews = null;
    target.mRefreshLayout = null;
  }
}
