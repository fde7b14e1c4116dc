/*
 * Binds the fragment's recyclerView field to the view with id recyclerView, and clears it on
 * unbind.
 */
package com.jl.accountbook.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class TypeSettingFragment$$ViewBinder<T extends com.jl.accountbook.fragment.TypeSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so the fragment keeps no reference to a view that is gone after unbinding.
    target.recyclerView = null;
  }
}
