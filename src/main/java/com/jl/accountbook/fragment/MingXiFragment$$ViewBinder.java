/*
 * Binds the views of MingXiFragment by id. For each one it looks the view up in source, casts it
 * and stores it in the target's field. It also routes clicks on llSelectDate to the target's
 * selectDate method. unbind clears the same fields again.
 */
package com.jl.accountbook.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MingXiFragment$$ViewBinder<T extends com.jl.accountbook.fragment.MingXiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a layout change that drops an id shows up here when the view is bound.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.<StickyListHeadersListView>castView(view, R.id.list, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.tvBenYueShouRu, "field 'tvBenYueShouRu'");
    target.tvBenYueShouRu = finder.<TextView>castView(view, R.id.tvBenYueShouRu, "field 'tvBenYueShouRu'");
    view = finder.findRequiredView(source, R.id.tvBenYueZhiChu, "field 'tvBenYueZhiChu'");
    target.tvBenYueZhiChu = finder.<TextView>castView(view, R.id.tvBenYueZhiChu, "field 'tvBenYueZhiChu'");
    view = finder.findRequiredView(source, R.id.tvYear, "field 'tvYear'");
    target.tvYear = finder.<TextView>castView(view, R.id.tvYear, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tvMonth, "field 'tvMonth'");
    target.tvMonth = finder.<TextView>castView(view, R.id.tvMonth, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.tvNoAccount, "field 'tvNoAccount'");
    target.tvNoAccount = finder.<TextView>castView(view, R.id.tvNoAccount, "field 'tvNoAccount'");
    // The llSelectDate view is not kept in a field. Only its click handler is attached, through
    // ButterKnife's debouncing listener, which ignores rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.llSelectDate, "method 'selectDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectDate();
        }
      });
  }

  /**
   * Clears the seven fields set in bind. The click listener on llSelectDate stays attached to its
   * view.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.stickyListHeadersListView = null;
    target.tvBenYueShouRu = null;
    target.tvBenYueZhiChu = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvNoAccount = null;
  }
}
