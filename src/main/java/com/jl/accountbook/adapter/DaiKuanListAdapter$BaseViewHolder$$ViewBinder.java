/*
 * Fills the six view fields of a DaiKuanListAdapter row holder from a row view. For each id it
 * finds the view, fails with the quoted field name if the layout lacks it, casts the view to the
 * field's type and stores it. BaseViewHolder's constructor reaches this through ButterKnife.bind.
 * unbind sets all six fields back to null, after which the holder cannot update its row.
 */
package com.jl.accountbook.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jl.accountbook.R;

public class DaiKuanListAdapter$BaseViewHolder$$ViewBinder<T extends DaiKuanListAdapter.BaseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'");
    target.ivImage = finder.<ImageView>castView(view, R.id.ivImage, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvQuotaRange, "field 'tvQuotaRange'");
    target.tvQuotaRange = finder.<TextView>castView(view, R.id.tvQuotaRange, "field 'tvQuotaRange'");
    view = finder.findRequiredView(source, R.id.tvSuccessRate, "field 'tvSuccessRate'");
    target.tvSuccessRate = finder.<TextView>castView(view, R.id.tvSuccessRate, "field 'tvSuccessRate'");
    // llContain and llContain2 are the two tag rows that the adapter clears and refills on every
    // getView call.
    view = finder.findRequiredView(source, R.id.llContain, "field 'llContain'");
    target.llContain = finder.<LinearLayout>castView(view, R.id.llContain, "field 'llContain'");
    view = finder.findRequiredView(source, R.id.llContain2, "field 'llContain2'");
    target.llContain2 = finder.<LinearLayout>castView(view, R.id.llContain2, "field 'llContain2'");
  }

  @Override
  public void unbind(T target) {
    target.ivImage = null;
    target.tvName = null;
    target.tvQuotaRange = null;
    target.tvSuccessRate = null;
    target.llContain = null;
    target.llContain2 = null;
  }
}
