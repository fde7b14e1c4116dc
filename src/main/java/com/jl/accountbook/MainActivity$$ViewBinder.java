/*
 * Attaches MainActivity's views and click handlers. `bind` looks up each view by resource id in
 * the source and stores it on the target: the four tab icons, the content container and the plain
 * top view. It also gives the five tab containers debounced click listeners that call the matching
 * target methods. `unbind` only clears the stored fields, so the click listeners stay on the views
 * themselves.
 */
package com.jl.accountbook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` takes a description for its error message, so a layout missing this id
    // fails during bind rather than as a null later.
    view = finder.findRequiredView(source, R.id.ivHome, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.ivHome, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.ivChannel, "field 'ivChannel'");
    target.ivChannel = finder.castView(view, R.id.ivChannel, "field 'ivChannel'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.ivMe, "field 'ivMe'");
    target.ivMe = finder.castView(view, R.id.ivMe, "field 'ivMe'");
    view = finder.findRequiredView(source, R.id.frContent, "field 'frContent'");
    target.frContent = finder.castView(view, R.id.frContent, "field 'frContent'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'view'");
    // `top_view` is stored as a plain `View` with no cast, because the field's type is `View`.
    target.view = view;
    view = finder.findRequiredView(source, R.id.llHome, "method 'home'");
    // `DebouncingOnClickListener` ignores further clicks until the next main-thread message, so a
    // quick double tap on a tab runs its fragment transaction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = finder.findRequiredView(source, R.id.llChannel, "method 'llChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llChannel();
      }
    });
    view = finder.findRequiredView(source, R.id.llSearch, "method 'llSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.llMe, "method 'llMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llMe();
      }
    });
    view = finder.findRequiredView(source, R.id.llCenter, "method 'llCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llCenter();
      }
    });
  }

  /**
   * Listeners are left in place here; only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.ivHome = null;
    target.ivChannel = null;
    target.ivSearch = null;
    target.ivMe = null;
    target.frContent = null;
    target.view = null;
  }
}
