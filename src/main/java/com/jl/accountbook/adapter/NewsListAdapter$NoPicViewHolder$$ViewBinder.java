/*
 * Binds the no-picture news row through ButterKnife. bind looks up the time and title views by id
 * and stores them in the holder's fields; unbind sets those fields back to null. findRequiredView
 * fails with the given field description when a view is absent from the layout.
 */
package com.jl.accountbook.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class NewsListAdapter$NoPicViewHolder$$ViewBinder<T extends NewsListAdapter.NoPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tvNewsTitle, "field 'tvNewsTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvNewsTitle = null;
  }
}
