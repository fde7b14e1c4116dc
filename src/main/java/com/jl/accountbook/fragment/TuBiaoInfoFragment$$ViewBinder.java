/*
 * Looks up the seven views of the chart detail screen by id and casts each into its field on the
 * fragment. It fails with the quoted field description if a view is missing. The bars, total
 * labels, empty text, data panel and list are stored so the fragment can fill them. unbind sets
 * every one of those fields back to null.
 */
package com.jl.accountbook.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.jl.accountbook.R;

public class TuBiaoInfoFragment$$ViewBinder<T extends TuBiaoInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shouruPrgressBar, "field 'shouruPrgressBar'");
    // The cast to the field's declared type means a view of another class under this id fails here
    // at bind time, not later.
    target.shouruPrgressBar = finder.castView(view, R.id.shouruPrgressBar, "field 'shouruPrgressBar'");
    view = finder.findRequiredView(source, R.id.tvShouRu, "field 'tvShouRu'");
    target.tvShouRu = finder.castView(view, R.id.tvShouRu, "field 'tvShouRu'");
    view = finder.findRequiredView(source, R.id.zhiChuPrgressBar, "field 'zhiChuPrgressBar'");
    target.zhiChuPrgressBar = finder.castView(view, R.id.zhiChuPrgressBar, "field 'zhiChuPrgressBar'");
    view = finder.findRequiredView(source, R.id.tvZhichu, "field 'tvZhichu'");
    target.tvZhichu = finder.castView(view, R.id.tvZhichu, "field 'tvZhichu'");
    view = finder.findRequiredView(source, R.id.tvNoAccount, "field 'tvNoAccount'");
    target.tvNoAccount = finder.castView(view, R.id.tvNoAccount, "field 'tvNoAccount'");
    view = finder.findRequiredView(source, R.id.llData, "field 'llData'");
    target.llData = finder.castView(view, R.id.llData, "field 'llData'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.shouruPrgressBar = null;
    target.tvShouRu = null;
    target.zhiChuPrgressBar = null;
    target.tvZhichu = null;
    target.tvNoAccount = null;
    target.llData = null;
    target.listView = null;
  }
}
