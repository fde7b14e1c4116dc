/*
 * Binds the webView layout view to the news activity's field. bind fails if the id is missing from
 * the source, and unbind sets the field back to null.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
