/*
 * Connects the edit screen's layout views to JiZhangEditActivity's fields and click methods. bind
 * looks up each id in the given source, casts the view and stores it on the target. Taps on tvTime
 * and tvSave are routed to time() and save(), and unbind clears the four view fields.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;

public class JiZhangEditActivity$$ViewBinder<T extends JiZhangEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'time'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // The debouncing listener drops a repeated tap that arrives in the same short window as an
    // earlier click, so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.time();
      }
    });
    view = finder.findRequiredView(source, R.id.etBeizhu, "field 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.etBeizhu, "field 'etBeizhu'");
    view = finder.findRequiredView(source, R.id.etJine, "field 'etJine'");
    target.etJine = finder.castView(view, R.id.etJine, "field 'etJine'");
    view = finder.findRequiredView(source, R.id.tvSave, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvTime = null;
    target.etBeizhu = null;
    target.etJine = null;
  }
}
