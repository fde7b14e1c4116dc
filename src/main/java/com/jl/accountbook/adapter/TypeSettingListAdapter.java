/*
 * Binds bill categories to item_type_setting rows for a BaseQuickAdapter list: convert runs for
 * each row being shown and writes the category name, then the icon glyph drawn with the typeface
 * from TypefaceHelper.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jl.accountbook.R;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.List;

public class TypeSettingListAdapter extends BaseQuickAdapter<BillList, BaseViewHolder> {
    Context context;

    public TypeSettingListAdapter(Context context, List<BillList> data) {
        super(R.layout.item_type_setting, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillList item) {
        helper.setText(R.id.tvType, item.bname);
        TextView tvIcon = helper.getView(R.id.tvIcon);
        // The typeface is set on every bind so the glyph in biconname renders as an icon on reused
        // rows too.
        tvIcon.setTypeface(TypefaceHelper.get(context));
        tvIcon.setText(item.biconname);
    }
}
