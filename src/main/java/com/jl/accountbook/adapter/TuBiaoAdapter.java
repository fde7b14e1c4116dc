/*
 * Feeds a ListView with aggregated bill entries in two row layouts: section titles and
 * per-category totals. getItemViewType picks the layout from each entry's btype, and getView
 * inflates that layout only when no recycled view is passed in, keeping a ViewHolder in the view's
 * tag so reused rows skip the findViewById lookups. Bill rows show the category name, an icon
 * glyph drawn with the shared typeface and the total with a sign taken from btype.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.fragment.TuBiaoInfoFragment;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.List;

public class TuBiaoAdapter extends BaseAdapter {

    private Context context;
    private List<TuBiaoInfoFragment.MulitJBill> mulitJBills;

    public TuBiaoAdapter(Context context, List<TuBiaoInfoFragment.MulitJBill> mulitJBills) {
        this.context = context;
        this.mulitJBills = mulitJBills;
    }


    @Override
    public int getCount() {
        return mulitJBills.size();
    }


    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), so ListView
        // only hands back a convertView of the same layout and the reused holder has the fields
        // that layout needs.
        return 2;
    }

    // types above 2 are section titles, the rest are bill rows
    @Override
    public int getItemViewType(int position) {
        return mulitJBills.get(position).btype > 2 ? 1 : 0;
    }

    @Override
    public TuBiaoInfoFragment.MulitJBill getItem(int position) {
        return mulitJBills.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;
        TuBiaoInfoFragment.MulitJBill jBill = getItem(position);

        // A new holder is built only for a fresh view; reused views already carry one in their tag
        // from this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_jizhang_info_bak, parent, false);
                    holder.tvIcon = (TextView) convertView.findViewById(R.id.tvIcon);
                    holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
                    holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
                    break;
                case 1:

                    convertView = LayoutInflater.from(context).inflate(R.layout.item_jizhang_title, parent, false);
                    holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type) {
            case 0:
                holder.tvType.setText(jBill.bname);
                holder.tvIcon.setTypeface(TypefaceHelper.get(context));
                holder.tvIcon.setText(jBill.biconname);
                // btype 1 is shown as spending, so a total of 25.5 becomes "-25.5"; any other bill
                // type gets a plus sign.
                if (jBill.btype == 1) {
                    holder.tvMoney.setText("-" + jBill.totalMoney);
                } else {
                    holder.tvMoney.setText("+" + jBill.totalMoney);
                }
                break;

            case 1:
                // btype 3 gets the expense ranking title; any other title type, such as 4, gets
                // the income ranking title.
                if (jBill.btype == 3) {
                    holder.tvTitle.setText("支出排行榜");
                } else {
                    holder.tvTitle.setText("收入排行榜");
                }
                break;
        }

        return convertView;
    }

    /**
     * Type 0 rows fill tvType, tvIcon and tvMoney, while type 1 rows fill only tvTitle, so the
     * unused fields stay null for that layout.
     */
    class ViewHolder {
        TextView tvType;
        TextView tvIcon;
        TextView tvTitle;
        TextView tvMoney;
    }


}
