/*
 * Binds a list of JBill records to a list whose rows are grouped under sticky day headers. Each
 * row shows the bill's description, or its name when the description is empty, plus an icon glyph
 * drawn in the TypefaceHelper font and the amount signed by the bill type. Rows whose dates fall
 * on the same calendar day share one header id. Each header shows the formatted date and that
 * day's expense and income, read from dayCountHashMap. Taps on a row's content and on its
 * swipe-menu delete button are passed by position to the OnClickLister set through
 * setOnClickLister.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jarhead.common.commonutils.StringUtils;
import com.jl.accountbook.R;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.utils.TypefaceHelper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class HomeListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<JBill> jBills;
    /**
     * Keyed by the string StringUtils.parseDate gives for a bill date. getHeaderView dereferences
     * the lookup directly, so every date that appears in jBills needs an entry here.
     */
    HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap;
    Context context;

    public HomeListAdapter(Context context, List<JBill> jBills, HashMap<String, MingXiFragment.JBillDayCount> dayCountHashMap) {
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
        // The position itself is the id, so a row's id changes whenever bills are inserted or
        // removed before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh row inflates the swipe layout and caches its views in a ViewHolder kept as the
        // view's tag. A recycled row reuses that holder instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_jizhang_info, parent, false);
            holder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            holder.tvIcon = (TextView) convertView.findViewById(R.id.tvIcon);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.btDel = (Button) convertView.findViewById(R.id.btDel);
            holder.swipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipeMenuLayout);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.llContent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A non-empty description takes precedence over the category name. TextUtils.isEmpty
        // treats a null description as empty.
        if (TextUtils.isEmpty(jBills.get(position).bdes)) {
            holder.tvType.setText(jBills.get(position).bname);
        } else {
            holder.tvType.setText(jBills.get(position).bdes);
        }

        holder.tvIcon.setTypeface(TypefaceHelper.get(context));
        holder.tvIcon.setText(jBills.get(position).biconname);
        // Listeners are set again on every bind, so a recycled row reports its current position
        // rather than the one it was first built for. onClickLister is called without a null
        // check, so it must be set before any tap.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLister.onClick(position);
            }
        });
        holder.btDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the callback runs, so the row is back in its
                // normal state whatever the listener then does.
                holder.swipeMenuLayout.quickClose();
                onClickLister.onDelClick(position);
            }
        });
        // A btype of 1 is shown with a leading minus; any other value gets a plus. bmoney is
        // concatenated as it is, so a value of 12.5 with type 1 shows "-12.5".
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
        // Logs the formatted header date at error level each time a header view is requested.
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
        // Both totals come from the same day entry. If the map has no entry for dateStr, get
        // returns null and this line throws a NullPointerException.
        holder.tvCount.setText("支出:" + dayCountHashMap.get(dateStr).zhichu + "    收入:" + dayCountHashMap.get(dateStr).shouru);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        JBill jBill = jBills.get(position);
        // Calendar.getInstance uses the default time zone and locale, so bills are grouped by
        // local calendar day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(jBill.bdate);
        // The year, the zero-based month and the day, two digits each for month and day, so 5 March
        // 2017 gives 20170205 and distinct days never share an id.
        return calendar.get(Calendar.YEAR) * 10000L + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Caches the header's date and totals views in the header view's tag.
     */
    class HeaderViewHolder {
        TextView tvDate;
        TextView tvCount;
    }

    /**
     * Caches a row's views, including the swipe layout, so the delete handler can close the menu
     * of the row it belongs to.
     */
    class ViewHolder {
        TextView tvType;
        TextView tvMoney;
        TextView tvIcon;
        SwipeMenuLayout swipeMenuLayout;
        Button btDel;
        LinearLayout llContent;
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    /**
     * Stays null until setOnClickLister is called; both click handlers in getView call it
     * unconditionally.
     */
    OnClickLister onClickLister;

    /**
     * Both callbacks receive the adapter position of the row that was tapped.
     */
    public interface OnClickLister {
        void onClick(int position);

        void onDelClick(int position);
    }
}
