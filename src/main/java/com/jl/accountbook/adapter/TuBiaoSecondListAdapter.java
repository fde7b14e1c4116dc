/*
 * Lists single bills under sticky date headers, where a header groups bills that fall on the same
 * calendar day. getView fills each row from the bill at that position, getHeaderId turns the
 * bill's date into a day key, and the sticky-header list calls getHeaderView to draw a header
 * wherever that key changes between neighbouring rows. Bills from one day form a single group only
 * when they sit next to each other, so the list is expected in date order. Rows and headers are
 * both recycled through holders stored in the view's tag.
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
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.Calendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TuBiaoSecondListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    private List<JBill> jBills;
    Context context;

    public TuBiaoSecondListAdapter(Context context, List<JBill> jBills) {
        inflater = LayoutInflater.from(context);
        this.jBills = jBills;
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
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is reordered.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jizhang_info2, parent, false);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.tvIcon);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The user's description wins over the category name; TextUtils.isEmpty treats both null
        // and "" as absent, so either falls back to bname.
        if (TextUtils.isEmpty(jBills.get(position).bdes)) {
            holder.tvType.setText(jBills.get(position).bname);
        } else {
            holder.tvType.setText(jBills.get(position).bdes);
        }
        holder.tvIcon.setTypeface(TypefaceHelper.get(context));
        holder.tvIcon.setText(jBills.get(position).biconname);
        // Type 1 bills are spending and shown as "-" plus the amount, so 12 becomes "-12"; every
        // other type gets "+".
        if (jBills.get(position).btype == 1) {
            holder.tvMoney.setText("-" + jBills.get(position).bmoney);
        } else {
            holder.tvMoney.setText("+" + jBills.get(position).bmoney);
        }
        return convertView;
    }


    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Logs the formatted date at error level each time a header is bound; it does not change
        // what is shown.
        Log.e("XXX", StringUtils.parseDate(jBills.get(position).bdate));
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_jizhang_header, parent, false);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holder.tvCount = (TextView)convertView.findViewById(R.id.tvCount);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The header shows the date of the bill at the given position; rows under one header share
        // that day, so any of them yields the same text.
        String dateStr = StringUtils.parseDate(jBills.get(position).bdate);
        holder.tvDate.setText(dateStr);
        return convertView;
    }

    // one header per calendar day
    @Override
    public long getHeaderId(int position) {
        JBill jBill = jBills.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(jBill.bdate);
        // With year Y, zero-based month index m and day d the key is Y*10000 + m*100 + d; m never
        // exceeds 11 and d never exceeds 31, so the parts do not overlap and two different days
        // never share a key. The 10000L keeps the arithmetic in long.
        return calendar.get(Calendar.YEAR) * 10000L + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    class HeaderViewHolder {
        TextView tvDate;
        TextView tvCount;
    }

    class ViewHolder {
        TextView tvType;
        TextView tvIcon;
        TextView tvMoney;
    }
}
