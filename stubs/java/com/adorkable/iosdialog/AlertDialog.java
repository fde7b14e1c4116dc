// Stand-in for AlertDialog (com.adorkable.iosdialog): message dialog with negative and positive buttons.
package com.adorkable.iosdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView msg;
    private LinearLayout buttons;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        msg = new TextView(context);
        msg.setGravity(Gravity.CENTER);
        msg.setPadding(pad, pad, pad, pad);
        root.addView(msg);
        buttons = new LinearLayout(context);
        root.addView(buttons);
        dialog.setContentView(root);
        return this;
    }

    public AlertDialog setMsg(String text) {
        msg.setText(text);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener l) {
        return addButton(text, l, 0);
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener l) {
        return addButton(text, l, buttons.getChildCount());
    }

    private AlertDialog addButton(String text, final View.OnClickListener l, int at) {
        Button b = new Button(context);
        b.setText(text);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(v);
                dialog.dismiss();
            }
        });
        buttons.addView(b, at, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
