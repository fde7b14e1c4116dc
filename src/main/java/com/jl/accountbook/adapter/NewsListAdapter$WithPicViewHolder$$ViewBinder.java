package com.jl.accountbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

/**
 * Binds the picture news row through ButterKnife. bind finds the image, time, brief and title
 * views by id, casts each one and stores it in the holder, and unbind clears all four. Every view
 * is required, so a layout missing one of these ids makes bind fail with that field's description
 * rather than leaving a null field.
 */
public class NewsListAdapter$WithPicViewHolder$$ViewBinder<T extends NewsListAdapter.WithPicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvBrief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tvBrief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tvNewsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tvNewsTitle, "field 'tvNewsTitle'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTime = null;
    target.tvBrief = null;
    target.tvNewsTitle = null;
  }
}
