// Stand-in for SegmentControl (com.sevenheaven.segmentcontrol): a row of segments from sc_texts ("支出|收入").
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adds one equal-width label per '|'-separated piece of sc_texts, restyles every label on each
 * selection so only the chosen one is filled, and reports taps to the listener with the segment
 * index.
 */
public class SegmentControl extends LinearLayout {
    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int COLOR = 0xFF4A90E2;
    private OnSegmentControlClickListener listener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = a.getString(R.styleable.SegmentControl_sc_texts);
        a.recycle();
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (String s : texts.split("\\|")) {
            final int index = getChildCount();
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    if (listener != null) listener.onSegmentControlClick(index);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setSelectedIndex(0);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener l) {
        listener = l;
    }

    /** Selects without calling the listener. */
    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke((int) getResources().getDisplayMetrics().density, COLOR);
            bg.setColor(i == index ? COLOR : 0xFFFFFFFF);
            tv.setBackground(bg);
            tv.setTextColor(i == index ? 0xFFFFFFFF : COLOR);
            tv.setSelected(i == index);
        }
    }
}
