/*
 * Shows the bills (JBill rows) of one chosen year and month. initData starts on the current month,
 * and selectDate lets the user pick another year and month. getData then queries the month through
 * DBFlow, sums the month totals, groups the bills by formatted date with per-day totals, and
 * builds a HomeListAdapter. The fragment registers on EventBus in initPresenter and unregisters in
 * onDestroy. While registered, any String event reloads the month. A delete from the list posts
 * such an event itself.
 */
package com.jl.accountbook.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.StringUtils;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.adapter.HomeListAdapter;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBillSerializable;
import com.jl.accountbook.db.JBill_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MingXiFragment extends BaseFragment {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.list)
    StickyListHeadersListView stickyListHeadersListView;
    @Bind(R.id.tvBenYueShouRu)
    TextView tvBenYueShouRu;
    @Bind(R.id.tvBenYueZhiChu)
    TextView tvBenYueZhiChu;
    @Bind(R.id.tvYear)
    TextView tvYear;
    @Bind(R.id.tvMonth)
    TextView tvMonth;
    @Bind(R.id.tvNoAccount)
    TextView tvNoAccount;
    /**
     * month is 1-based (1 to 12), derived from Calendar.MONTH + 1. year is the full calendar year.
     * getData reads both as the month to show.
     */
    int month;
    int year;
    HomeListAdapter homeListAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mingxi;
    }

    @Override
    public void initPresenter() {
        // Pairs with the unregister in onDestroy. Until then, every posted String event reaches
        // refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Calendar cal = Calendar.getInstance();
        tvYear.setText("/"+cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January (0) is shown and stored as 1.
        tvMonth.setText(""+(cal.get(Calendar.MONTH)+1));
        month = cal.get(Calendar.MONTH)+1;
        year = cal.get(Calendar.YEAR);
        getData();
    }

    @OnClick(R.id.llSelectDate)
    public void selectDate(){
        // The boolean array enables only the first two picker columns, year and month. The day of
        // the chosen date is never read.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                month = cal.get(Calendar.MONTH)+1;
                tvMonth.setText("" + (cal.get(Calendar.MONTH) + 1));
                tvYear.setText("/"+cal.get(Calendar.YEAR));
                year = cal.get(Calendar.YEAR);
                getData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();

        // The picker always opens at today's date, not at the year and month currently shown.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Runs on the main thread for any String event, whatever its text. This includes the "success"
     * posted after a delete below, so a delete also re-queries the month and rebuilds the totals
     * and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event){
        getData();
    }

    /**
     * Visibility is reset first, so a month with bills shown after an empty month brings the list
     * back.
     */
    public void getData(){
        stickyListHeadersListView.setVisibility(View.VISIBLE);
        tvNoAccount.setVisibility(View.GONE);
        final HashMap<String,List<JBill>> hashMap = new HashMap<>();
        float monthShouru = 0;
        float monthZhichu = 0;
        long start = StringUtils.getMonthFirstDay(year,month);
        long end = StringUtils.getMonthLastDay(year,month);
        // Both bounds are inclusive: start is the month's first and end its last millisecond.
        // Results come newest first.
        final List<JBill> jBills = SQLite.select().from(JBill.class)
                .where(JBill_Table.bdate.lessThanOrEq(new Date(end))).and(JBill_Table.bdate.greaterThanOrEq(new Date(start)))
                .orderBy(JBill_Table.bdate,false).queryList();
        // On an empty month the totals are reset to ￥0.0 and the list is hidden. The previous
        // adapter is left on the hidden list.
        if (jBills==null || jBills.size()==0){
            stickyListHeadersListView.setVisibility(View.GONE);
            tvNoAccount.setVisibility(View.VISIBLE);
            tvBenYueShouRu.setText("￥0.0");
            tvBenYueZhiChu.setText("￥0.0");
        }else{
            // For the month totals, btype 1 counts as expense and every other value as income. The
            // day totals below instead count btype 2 as income and everything else as expense, so
            // a btype other than 1 or 2 lands on opposite sides in the two totals.
            for (JBill jBill : jBills) {
                if (jBill.btype == 1) {
                    monthZhichu+=jBill.bmoney;
                }else {
                    monthShouru+=jBill.bmoney;
                }
            }
            tvBenYueZhiChu.setText("￥"+monthZhichu);
            tvBenYueShouRu.setText("￥"+monthShouru);
            // Groups bills under the string StringUtils.parseDate makes from bdate. The query
            // order is newest first, so each day's list keeps that order; for example, two bills
            // on one day go in newest first.
            for (JBill jBill : jBills) {
                String dateStr = StringUtils.parseDate(jBill.bdate);
                if (hashMap.get(dateStr)==null){
                    List<JBill> temp = new ArrayList<>();
                    temp.add(jBill);
                    hashMap.put(dateStr,temp);
                } else {
                    hashMap.get(dateStr).add(jBill);
                }
            }

            // One JBillDayCount per date key, using the same keys as hashMap. It is handed to the
            // adapter together with the full, ungrouped list.
            HashMap<String,JBillDayCount> dayCountHashMap = new HashMap<>();
            for (String s : hashMap.keySet()) {
                List<JBill> dayJbills = hashMap.get(s);
                JBillDayCount jBillDayCount = new JBillDayCount();
                float shouru = 0;
                float zhichu = 0;
                for (JBill dayJbill : dayJbills) {
                    if (dayJbill.btype == 2){
                        shouru+=dayJbill.bmoney;
                    }else {
                        zhichu+=dayJbill.bmoney;
                    }
                }
                jBillDayCount.shouru = shouru;
                jBillDayCount.zhichu = zhichu;
                dayCountHashMap.put(s,jBillDayCount);
            }
            // A new adapter and listener are built on every getData call. The listener closes over
            // this call's jBills list.
            homeListAdapter = new HomeListAdapter(getActivity(),jBills,dayCountHashMap);
            homeListAdapter.setOnClickLister(new HomeListAdapter.OnClickLister() {
                @Override
                public void onDelClick(int position) {
                    JBill jBill = homeListAdapter.getItem(position);
                    // Deletes the row from the database first, then removes the bill from the
                    // local list and refreshes the adapter.
                    jBill.delete();
                    jBills.remove(jBill);
                    homeListAdapter.notifyDataSetChanged();
                    // Every registered String subscriber receives this, including refresh in this
                    // fragment, and refresh is what brings the month totals up to date after a
                    // delete.
                    EventBus.getDefault().post("success");
                    if (jBills == null || jBills.isEmpty()){
                        stickyListHeadersListView.setVisibility(View.GONE);
                        tvNoAccount.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onClick(int position) {
                    JBill jBill = homeListAdapter.getItem(position);
                    // The bill is wrapped in JBillSerializable so it can travel as the "jbill"
                    // Intent extra to JiZhangActivity.
                    JBillSerializable jBillSerializable = new JBillSerializable(jBill);
                    Intent intent = new Intent(getActivity(),JiZhangActivity.class);
                    intent.putExtra("jbill",jBillSerializable);
                    startActivity(intent);
                }
            });
            stickyListHeadersListView.setAdapter(homeListAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Totals for one date key: shouru sums the bills with btype 2, and zhichu sums all others.
     */
    public static class JBillDayCount{
        public float shouru = 0;
        public float zhichu = 0;
    }
}
