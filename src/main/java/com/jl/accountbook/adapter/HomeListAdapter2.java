/*
 * Shows JBill records under sticky day headers, the same way HomeListAdapter does, but uses a
 * plain row layout with no swipe menu and no click handling. Each row shows the description or
 * name, an icon glyph in the TypefaceHelper font, and the amount signed by bill type. Headers
 * group bills by calendar day and show that day's expense and income from dayCountHashMap, looked
 * up by the formatted date string. An OnClickLister can be stored, but getView attaches no
 * listener that calls it.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jarhead.common.commonutils.StringUtils;
import com.jl.accountbook.R;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HomeListAdapter2 extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<JBill> jBills;
    /**
     * Keyed by StringUtils.parseDate of a bill date. Every date shown in the list needs an entry,
     * because the header lookup is dereferenced without a null check.
     */
    HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap;
    Context context;

    public HomeListAdapter2(Context context, List<JBill> jBills, HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap) {
        inflater = LayoutInflater.from(context);
        this.jBills = jBills;
        this.dayCountHashMap = dayCountHashMap;
        this.context = context;
    }

    @Override
    public int getCount() {
        return jBills.size();
    }

    @Override
    public JBill getItem(int position) {
        return jBills.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is the row position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // New rows are inflated from the plain item layout and get a holder in their tag. Recycled
        // rows read that holder back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jizhang_info_bak, parent, false);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.tvIcon);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Uses the description when it is non-empty, including non-null; otherwise it falls back
        // to the category name.
        if (TextUtils.isEmpty(jBills.get(position).bdes)) {
            holder.tvType.setText(jBills.get(position).bname);
        } else {
            holder.tvType.setText(jBills.get(position).bdes);
        }

        // The icon text is a glyph string that only renders as intended in the typeface
        // TypefaceHelper returns.
        holder.tvIcon.setTypeface(TypefaceHelper.get(context));
        holder.tvIcon.setText(jBills.get(position).biconname);

        // A btype of 1 gets a minus prefix and every other value a plus, followed by bmoney
        // unchanged.
        if (jBills.get(position).btype == 1) {
            holder.tvMoney.setText("-" + jBills.get(position).bmoney);
        } else {
            holder.tvMoney.setText("+" + jBills.get(position).bmoney);
        }

        return convertView;
    }



    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // Writes the formatted date to the error log every time a header is requested.
        Log.e("XXX", StringUtils.parseDate(jBills.get(position).bdate));
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_jizhang_header, parent, false);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        String dateStr = StringUtils.parseDate(jBills.get(position).bdate);
        holder.tvDate.setText(dateStr);
        // A date with no map entry makes get return null, which throws here.
        holder.tvCount.setText("支出:" + dayCountHashMap.get(dateStr).zhichu + "    收入:" + dayCountHashMap.get(dateStr).shouru);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        JBill jBill = jBills.get(position);
        // The default Calendar time zone decides which local day a bill belongs to.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(jBill.bdate);
        // The year, the zero-based month and the day, two digits each for month and day, so 5 March
        // 2017 gives 20170205 and distinct days never share an id.
        return calendar.get(Calendar.YEAR) * 10000L + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Holds the header's date and totals views between reuses.
     */
    class HeaderViewHolder {
        TextView tvDate;
        TextView tvCount;
    }

    /**
     * Holds only the three text views, because this row layout has no swipe or delete controls.
     */
    class ViewHolder {
        TextView tvType;
        TextView tvMoney;
        TextView tvIcon;
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    /**
     * Null until setOnClickLister is called.
     */
    OnClickLister onClickLister;

    public interface OnClickLister {
        void onDelClick(int position);
    }
}
