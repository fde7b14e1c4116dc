/*
 * Lists every bill in one category across a range of months of the current year. initData reads a
 * TuBiaoInfoFragment.MulitJBill from the "jbill" extra and titles the toolbar with its category
 * name. It then queries JBill rows whose name matches and whose date falls between the first day
 * of startMonth and the last day of endMonth, and shows them in a sticky-header list.
 */
package com.jl.accountbook.activity;

import butterknife.Bind;

import com.jarhead.common.commonutils.StringUtils;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.TuBiaoSecondListAdapter;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBill_Table;
import com.jl.accountbook.fragment.TuBiaoInfoFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TuBiaoSecondActivity extends ToolBarActivity {
    @Bind(R.id.list)
    StickyListHeadersListView stickyListHeadersListView;
    TuBiaoInfoFragment.MulitJBill mulitJBill;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tu_biao_second;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mulitJBill= (TuBiaoInfoFragment.MulitJBill) getIntent().getSerializableExtra("jbill");
        toolbar.setTilte(mulitJBill.bname);
        // The same year as the chart the row was tapped on.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        long start = StringUtils.getMonthFirstDay(year, mulitJBill.startMonth);
        long end = StringUtils.getMonthLastDay(year, mulitJBill.endMonth);
        // Both date bounds are inclusive, and rows come newest first because orderBy is given
        // false for ascending.
        List<JBill> jBills = SQLite.select().from(JBill.class).where(JBill_Table.bname.eq(mulitJBill.bname)).and(JBill_Table.bdate.lessThanOrEq(new Date(end))).and(JBill_Table.bdate.greaterThanOrEq(new Date(start))).orderBy(JBill_Table.bdate, false).queryList();
        TuBiaoSecondListAdapter tuBiaoSecondListAdapter = new TuBiaoSecondListAdapter(this, jBills);
        stickyListHeadersListView.setAdapter(tuBiaoSecondListAdapter);
    }

    @Override
    public void onRightClick() {

    }
}
