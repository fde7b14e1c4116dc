/*
 * Vertical LinearLayout that inflates layout_virtual_keyboard into itself and keeps its grid, back
 * strip and result key. The grid keys are data only: a SimpleAdapter maps each entry's "name" to
 * tvKey, and the screen handles clicks through getGridView. getValueList lets the screen turn a
 * clicked position into its key. The "+", "-" and result keys are forwarded to one
 * OnOptionListener. changeResultStatus lets the screen switch the result key's label, and
 * getLayoutBack hands the hide strip to the screen.
 */
package com.jl.accountbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jl.accountbook.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Amount keyboard: a strip that hides it, a 12-key grid (1-9, ".", "0", backspace) whose item
 * clicks the screen handles, and the side keys "+", "-" and the result key.
 */
public class VirtualKeyboardView extends LinearLayout {

    private GridView gridView;
    private View layoutBack;
    private TextView tvResult;
    private ArrayList<Map<String, String>> valueList = new ArrayList<>();
    /**
     * Must be set through setOnOptionListener before any side key is tapped; the three click
     * handlers call it without a null check.
     */
    private OnOptionListener onOptionListener;

    public interface OnOptionListener {
        void onAdd();

        void onDel();

        void onResult();
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_virtual_keyboard, this);
        layoutBack = findViewById(R.id.layoutBack);
        gridView = (GridView) findViewById(R.id.gvKeyboard);
        tvResult = (TextView) findViewById(R.id.tvKeyResult);
        // Positions 0-8 are "1".."9", 9 is ".", 10 is "0", 11 is backspace.
        String[] names = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除"};
        // One map per key in names order, so a grid position equals the index in names; for
        // example, position 10 is "0".
        for (String name : names) {
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            valueList.add(map);
        }
        gridView.setAdapter(new SimpleAdapter(context, valueList, R.layout.item_virtual_keyboard,
                new String[]{"name"}, new int[]{R.id.tvKey}));
        // Side keys forward straight to the listener; tvKeyAdd calls onAdd.
        findViewById(R.id.tvKeyAdd).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionListener.onAdd();
            }
        });
        // tvKeyDel calls onDel; BillJobsTest presses it for '-'.
        findViewById(R.id.tvKeyDel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionListener.onDel();
            }
        });
        tvResult.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionListener.onResult();
            }
        });
    }

    /**
     * Returns the same list the adapter shows, not a copy.
     */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    public GridView getGridView() {
        return gridView;
    }

    public View getLayoutBack() {
        return layoutBack;
    }

    public void setOnOptionListener(OnOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    /**
     * Result key text: "=" while an operator waits, "完成" otherwise.
     */
    public void changeResultStatus(String text) {
        tvResult.setText(text);
    }
}
