/*
 * Looks up each of the activity's bound views by id, stores them in its fields, and attaches click
 * handlers that call the activity's methods. bind must run once the activity's layout is in place,
 * since every lookup is required. unbind clears the stored fields again.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jl.accountbook.R;
import com.jl.accountbook.widget.VirtualKeyboardView;

public class JiZhangActivity$$ViewBinder<T extends JiZhangActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the id is missing from the layout, the error raised names the field
    // from the quoted description.
    view = finder.findRequiredView(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'");
    target.virtualKeyboardView = finder.castView(view, R.id.virtualKeyboardView, "field 'virtualKeyboardView'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'time'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // Debouncing drops rapid repeat taps, so a double tap does not open two date pickers or run
    // save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.time();
      }
    });
    view = finder.findRequiredView(source, R.id.etBeizhu, "field 'etBeizhu' and method 'etBeizhu'");
    target.etBeizhu = finder.castView(view, R.id.etBeizhu, "field 'etBeizhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.etBeizhu();
      }
    });
    // The view with id etJine is stored in the field textAmount and is cast to a TextView, not an
    // EditText.
    view = finder.findRequiredView(source, R.id.etJine, "field 'textAmount' and method 'etJine'");
    target.textAmount = finder.castView(view, R.id.etJine, "field 'textAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.etJine();
      }
    });
    // The save button only gets a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tvSave, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.virtualKeyboardView = null;
    target.tvType = null;
    target.tvTime = null;
    target.etBeizhu = null;
    target.textAmount = null;
  }
}
