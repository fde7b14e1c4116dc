/*
 * Attaches the toolbar and llNoNet views from the layout to a WebViewActivity. It also routes
 * clicks on llNoNet to the activity's llNoNet method through a debouncing listener, which
 * suppresses rapid repeat taps. unbind clears both fields but leaves the click listener on the
 * view.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;
import com.stx.xhb.commontitlebar.CustomTitlebar;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<CustomTitlebar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.llNoNet, "field 'llNoNet' and method 'llNoNet'");
    target.llNoNet = finder.<LinearLayout>castView(view, R.id.llNoNet, "field 'llNoNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.llNoNet();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.llNoNet = null;
  }
}
