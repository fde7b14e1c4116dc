/*
 * Pop-up built anew on each show call, not a Dialog subclass. It inflates popup_bill_type, wires
 * both entries to report a type code, and drops down under the anchor. It is focusable and
 * touchable outside, so tapping elsewhere closes it. Every close, including the one after a
 * selection, reaches listener.onDismiss.
 */
package com.jl.accountbook.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jl.accountbook.R;

/**
 * Popup under the title to pick the bill type: 支出 gives 1, 收入 gives 2.
 */
public class BillTypeSelectDialog {

    private Context context;

    public interface OnItemSelectListener {
        void onSelect(Integer item);

        void onDismiss();
    }

    public BillTypeSelectDialog(Context context) {
        this.context = context;
    }

    public void show(View anchor, final OnItemSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_bill_type, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets outside touches and back close the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener must not be null; it is called from this and both click handlers
                // without a check.
                listener.onDismiss();
            }
        });
        view.findViewById(R.id.tvZhiChu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSelect runs before dismiss, so the listener always gets the type first and
                // onDismiss second.
                listener.onSelect(1);
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tvShouRu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the expense entry, but with 2 for income.
                listener.onSelect(2);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
