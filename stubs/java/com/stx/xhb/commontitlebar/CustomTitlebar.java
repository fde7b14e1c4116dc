// Stand-in for CustomTitlebar (com.stx.xhb.commontitlebar): title bar with left/right text buttons.
package com.stx.xhb.commontitlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lays out an always-visible centred title and left and right labels, each side label hidden when
 * its attribute text is null; only the side labels, ids tv_left and tv_right, pass taps to the
 * action listener.
 */
public class CustomTitlebar extends RelativeLayout implements View.OnClickListener {
    public interface TitleBarOnClickListener {
        void performAction(View view);
    }

    private TitleBarOnClickListener action;
    private final TextView title;

    public CustomTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitlebar);
        title = text(NO_ID, a.getString(R.styleable.CustomTitlebar_ct_title), 18, CENTER_IN_PARENT);
        title.setVisibility(VISIBLE);
        text(R.id.tv_left, a.getString(R.styleable.CustomTitlebar_ct_left_text), 15, ALIGN_PARENT_LEFT);
        text(R.id.tv_right, a.getString(R.styleable.CustomTitlebar_ct_right_text), 15, ALIGN_PARENT_RIGHT);
        a.recycle();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private TextView text(int id, String s, int sp, int rule) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setTextColor(0xFF333333);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        v.setId(id);
        v.setPadding(dp(12), dp(8), dp(12), dp(8));
        v.setVisibility(s != null ? VISIBLE : GONE);
        if (id != NO_ID) v.setOnClickListener(this);
        addView(v, lp);
        return v;
    }

    public void setAction(TitleBarOnClickListener listener) {
        action = listener;
    }

    public void setTilte(String text) {
        title.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (action != null) action.performAction(v);
    }
}
