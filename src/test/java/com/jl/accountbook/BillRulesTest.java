package com.jl.accountbook;

import static com.jl.accountbook.BillJobsTest.M;
import static com.jl.accountbook.BillJobsTest.Y;
import static com.jl.accountbook.BillJobsTest.bill;
import static com.jl.accountbook.BillJobsTest.click;
import static com.jl.accountbook.BillJobsTest.main;
import static com.jl.accountbook.BillJobsTest.rows;
import static com.jl.accountbook.BillJobsTest.text;
import static com.jl.accountbook.BillJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.JBill;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/** The amount keyboard's branches, save's refusals and the month list's day grouping and totals. */
@RunWith(RobolectricTestRunner.class)
public class BillRulesTest {
    private JiZhangActivity newBill() throws Exception {
        MainActivity m = main();
        BillList b = SQLite.select().from(BillList.class).queryList().get(0);
        Intent i = new Intent(m, JiZhangActivity.class).putExtra("bill", new BillListSerializable(b));
        JiZhangActivity j = Robolectric.buildActivity(JiZhangActivity.class, i).setup().get();
        click(j.findViewById(R.id.etJine));
        return j;
    }

    @Test
    public void keyboard() throws Exception {
        JiZhangActivity j = newBill();
        type(j, "1.234.");
        assertEquals("1.23", text(j, R.id.etJine));
        type(j, "<<<<1000000000");
        assertEquals("100000000", text(j, R.id.etJine));
        type(j, "<<<<<<<<<5+-3");
        assertEquals("5-3 =", text(j, R.id.etJine) + " " + text(j, R.id.tvKeyResult));
        type(j, "=7");
        assertEquals("2.00 完成", text(j, R.id.etJine) + " " + text(j, R.id.tvKeyResult));
        type(j, "<<<<-5-3=");
        assertEquals("-8.00", text(j, R.id.etJine));
    }

    @Test
    public void saveRefusals() throws Exception {
        JiZhangActivity j = newBill();
        click(j.findViewById(R.id.tvSave));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        type(j, "-5=");
        click(j.findViewById(R.id.tvSave));
        assertEquals("-5.00 请输入正确的金额", text(j, R.id.etJine) + " " + ShadowToast.getTextOfLatestToast());
        type(j, "<<<<<0=");
        ShadowToast.reset();
        click(j.findViewById(R.id.tvSave));
        assertEquals("0.00 请输入正确的金额", text(j, R.id.etJine) + " " + ShadowToast.getTextOfLatestToast());
        assertEquals(0, SQLite.select().from(JBill.class).queryList().size());
        assertNull(shadowOf(j).getNextStartedActivity());
    }

    @Test
    public void dayGroupsAndTotals() throws Exception {
        MainActivity m = main();
        bill(1, 12.5f, "午饭", Y, M, 2, 12);
        bill(2, 100f, "", Y, M, 2, 9);
        bill(1, 3f, "车费", Y, M, 3, 8);
        bill(2, 0.5f, "利息", Y, M, 3, 7);
        EventBus.getDefault().post("refresh");
        assertEquals("[车费 -3.0, 利息 +0.5, 午饭 -12.5, 工资 +100.0] ￥100.5 ￥15.5",
                rows(m) + " " + text(m, R.id.tvBenYueShouRu) + " " + text(m, R.id.tvBenYueZhiChu));
        ListView l = ((StickyListHeadersListView) m.findViewById(R.id.list)).getWrappedList();
        StringBuilder h = new StringBuilder();
        for (int i = 0; i < l.getChildCount(); i++) {
            WrapperView w = (WrapperView) l.getChildAt(i);
            h.append(w.hasHeader() ? ((TextView) w.getHeader().findViewById(R.id.tvDate)).getText() + " "
                    + ((TextView) w.getHeader().findViewById(R.id.tvCount)).getText() : "-").append('|');
        }
        String d = String.format("%d-%02d-0", Y, M);
        assertEquals(d + "3 支出:3.0    收入:0.5|-|" + d + "2 支出:12.5    收入:100.0|-|", h.toString());
    }
}
