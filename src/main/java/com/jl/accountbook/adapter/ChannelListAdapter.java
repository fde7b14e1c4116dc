package com.jl.accountbook.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jl.accountbook.R;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.List;

/**
 * Renders each BillList as an item_change_bill row. bname goes to tvName, and biconname is set on
 * tvIcon, which is drawn with the typeface from TypefaceHelper. The stored context exists only for
 * that typeface lookup.
 */
public class ChannelListAdapter extends BaseQuickAdapter<BillList, BaseViewHolder> {
    Context context;
    public ChannelListAdapter(Context context,  List<BillList> data) {
        super(R.layout.item_change_bill, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillList item) {
        TextView tvIcon = helper.getView(R.id.tvIcon);
        helper.setText(R.id.tvName,item.bname);
        tvIcon.setTypeface(TypefaceHelper.get(context));
        tvIcon.setText(item.biconname);
    }
}
