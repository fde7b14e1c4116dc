/*
 * Wires the category picker's views to SelectBillActivity. bind stores top_view, llChangeBill,
 * recyclerView and tvTitle on the target and routes taps on llChangeBill and tvCancel to the
 * methods of the same names. unbind nulls the four fields.
 */
package com.jl.accountbook.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class SelectBillActivity$$ViewBinder<T extends SelectBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_view, "field 'view'");
    // top_view needs no cast because the target field is a plain View.
    target.view = view;
    view = finder.findRequiredView(source, R.id.llChangeBill, "field 'llChangeBill' and method 'llChangeBill'");
    target.llChangeBill = finder.castView(view, R.id.llChangeBill, "field 'llChangeBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.llChangeBill();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // tvCancel gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.view = null;
    target.llChangeBill = null;
    target.recyclerView = null;
    target.tvTitle = null;
  }
}
