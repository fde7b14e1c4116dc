/*
 * Robolectric tests that drive the bill screens end to end. Bills either go in through the screens
 * or are written directly with bill(), followed by an EventBus "refresh" post. Results are checked
 * both in the DBFlow JBill table and in the month list's rows, day headers and totals. Y and M are
 * the current year and month, so most expected strings are built from them. The list helpers read
 * only laid-out children after idling the main looper.
 */
package com.jl.accountbook;

import static android.os.Looper.getMainLooper;
import static com.jl.accountbook.TestWait.click;
import static com.jl.accountbook.TestWait.main;
import static com.jl.accountbook.TestWait.next;
import static com.jl.accountbook.TestWait.pick;
import static com.jl.accountbook.TestWait.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inspector.WindowInspector;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.activity.JiZhangEditActivity;
import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.activity.TypeSettingActivity;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBillSerializable;
import com.jl.accountbook.widget.VirtualKeyboardView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

/** Add, list, edit and delete bills through the screens. */
@RunWith(RobolectricTestRunner.class)
public class BillJobsTest {
    /**
     * Casts to TextView, so the id must point at a TextView or subclass such as EditText; toString
     * gives a comparable String.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Computed once when the class loads; M is 1-based because Calendar.MONTH is 0-based, so March
     * gives 3.
     */
    static final int Y = Calendar.getInstance().get(Calendar.YEAR), M = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /** Stores a bill the way JiZhangActivity.save does. */
    static JBill bill(int btype, float money, String des, int y, int mon, int d, int h) {
        JBill b = new JBill();
        b.btype = btype;
        b.bmoney = money;
        b.bdes = des;
        // Only two names: type 1 is stored as "餐饮", anything else as "工资". The expected rows show
        // bdes when set and this name when bdes is empty, as for the 100 income bill.
        b.bname = btype == 1 ? "餐饮" : "工资";
        b.biconname = "x";
        Calendar c = Calendar.getInstance();
        // mon - 1 converts to Calendar's 0-based month; minutes and seconds are zeroed but
        // milliseconds keep the current value.
        c.set(y, mon - 1, d, h, 0, 0);
        b.bdate = c.getTime();
        b.save();
        return b;
    }

    /** Keys of JiZhangActivity's keyboard: digits, '.', '<' backspace, '+', '-', '=' the result key. */
    static void type(Activity a, String keys) {
        VirtualKeyboardView kb = a.findViewById(R.id.virtualKeyboardView);
        GridView g = kb.getGridView();
        for (char c : keys.toCharArray()) {
            // A char's index in this string is its grid position, matching VirtualKeyboardView's
            // key order with '<' at 11 for backspace; for example, '0' gives 10.
            int p = "123456789.0<".indexOf(c);
            // performItemClick fires the grid's item click listener with the laid-out child at
            // that position. Any other char is a side key: '+' goes to tvKeyAdd, '-' to tvKeyDel,
            // and everything else, including '=', to tvKeyResult.
            if (p >= 0) g.performItemClick(g.getChildAt(p), p, p);
            else click(kb.findViewById(c == '+' ? R.id.tvKeyAdd : c == '-' ? R.id.tvKeyDel : R.id.tvKeyResult));
        }
    }

    /** The month list's rows as "text money". */
    static List<String> rows(Activity m) {
        ListView l = ((StickyListHeadersListView) m.findViewById(R.id.list)).getWrappedList();
        // Idling the main looper lets pending list updates and layout finish before the children
        // are read.
        shadowOf(getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so rows off screen are left out.
        for (int i = 0; i < l.getChildCount(); i++) {
            View r = l.getChildAt(i);
            out.add(((TextView) r.findViewById(R.id.tvType)).getText() + " " + ((TextView) r.findViewById(R.id.tvMoney)).getText());
        }
        return out;
    }

    @Test
    public void addBillAndKeepItAcrossRestart() throws Exception {
        MainActivity m = main();
        // The month list starts with no rows.
        assertTrue(rows(m).isEmpty());
        click(m.findViewById(R.id.llCenter));
        SelectBillActivity s = next(m, SelectBillActivity.class);
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        // Thirty expense categories plus the final "设置" entry.
        assertEquals(31, rv.getAdapter().getItemCount());
        // Position 30 is not laid out yet, and findViewHolderForAdapterPosition gives null for
        // such positions, so scroll and idle first.
        rv.scrollToPosition(30);
        shadowOf(getMainLooper()).idle();
        View last = rv.findViewHolderForAdapterPosition(30).itemView;
        assertEquals("设置", ((TextView) last.findViewById(R.id.tvName)).getText());
        click(last);
        // The settings entry opens TypeSettingActivity with "type" 1 for expense; 0 would mean the
        // extra is missing.
        assertEquals(1, next(s, TypeSettingActivity.class).getIntent().getIntExtra("type", 0));

        click(s.findViewById(R.id.llChangeBill));
        // The type popup is its own window, so the newest global window view is searched for
        // tvShouRu.
        List<View> w = WindowInspector.getGlobalWindowViews();
        click(w.get(w.size() - 1).findViewById(R.id.tvShouRu));
        assertEquals("收入", text(s, R.id.tvTitle));
        // Choosing 收入 switches the title and reloads the grid with the seven income categories.
        assertEquals(7, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) first.findViewById(R.id.tvName)).getText().toString();
        click(first);
        JiZhangActivity j = next(s, JiZhangActivity.class);
        assertEquals(name, text(j, R.id.tvType));
        click(j.findViewById(R.id.etJine));
        assertEquals(View.VISIBLE, j.findViewById(R.id.virtualKeyboardView).getVisibility());
        // 5, plus, 3 and the result key give 8, shown with two decimals as "8.00".
        type(j, "5+3=");
        assertEquals("8.00", text(j, R.id.etJine));
        ((TextView) j.findViewById(R.id.etBeizhu)).setText("工资 三月");
        click(j.findViewById(R.id.tvTime));
        // With three ints, pick chooses a day, here the first of the current month.
        pick(Y, M, 1);
        assertEquals(Y + "年" + M + "月1日", text(j, R.id.tvTime));
        click(j.findViewById(R.id.tvSave));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving a new bill leads on to MainActivity, while saving an edit in editBill only
        // finishes the screen.
        MainActivity shown = next(j, MainActivity.class);
        List<JBill> saved = SQLite.select().from(JBill.class).queryList();
        assertEquals(1, saved.size());
        JBill b = saved.get(0);
        // bdate.getDate() is the day of the month, so "1" checks the picked day; btype 2 is
        // income, and the Float prints as "8.0".
        assertEquals(name + " 8.0 2 1", b.bname + " " + b.bmoney + " " + b.btype + " " + b.bdate.getDate());
        // The expected row has the remark's space removed and a '+' sign for income; the month's
        // income becomes ￥8.0.
        assertEquals("[工资三月 +8.0] ￥8.0", rows(shown) + " " + text(shown, R.id.tvBenYueShouRu));

        // Running Application.onCreate again and opening a new MainActivity shows that the bill is
        // read back from the database.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity again = main();
        assertEquals("[工资三月 +8.0]", rows(again).toString());
    }

    @Test
    public void monthListByMonth() throws Exception {
        MainActivity m = main();
        assertEquals(View.VISIBLE, m.findViewById(R.id.tvNoAccount).getVisibility());
        // Three bills fall on days 2 and 3 of the current month; the March 2018 bill must appear
        // only when that month is picked.
        bill(1, 12.5f, "午饭", Y, M, 2, 12);
        bill(2, 100f, "", Y, M, 3, 9);
        bill(1, 3f, "公交", Y, M, 3, 8);
        bill(1, 7f, "车费", 2018, 3, 5, 8);
        EventBus.getDefault().post("refresh");
        assertEquals(View.GONE, m.findViewById(R.id.tvNoAccount).getVisibility());
        // Rows are newest first: day 3 09:00 income, day 3 08:00 bus fare, day 2 lunch. The totals
        // are income 100.0 and expense 12.5 + 3 = 15.5.
        assertEquals(M + "/" + Y + " [工资 +100.0, 公交 -3.0, 午饭 -12.5] ￥100.0 ￥15.5", text(m, R.id.tvMonth) + text(m, R.id.tvYear)
                + " " + rows(m) + " " + text(m, R.id.tvBenYueShouRu) + " " + text(m, R.id.tvBenYueZhiChu));
        ListView l = ((StickyListHeadersListView) m.findViewById(R.id.list)).getWrappedList();
        StringBuilder h = new StringBuilder(); // one header per day with that day's totals
        for (int i = 0; i < l.getChildCount(); i++) {
            // Each list child is a WrapperView, and only a day's first row carries the header.
            WrapperView w = (WrapperView) l.getChildAt(i);
            h.append(w.hasHeader() ? TestWait.text(w.getHeader(), R.id.tvDate) + " " + TestWait.text(w.getHeader(), R.id.tvCount) : "-").append('|');
        }
        String d = String.format("%d-%02d-0", Y, M);
        // Day 3 shows expense 3.0 and income 100.0, its second row has no header ("-"), and day 2
        // shows expense 12.5 and income 0.0. The "-0" in the format only fits single-digit days.
        assertEquals(d + "3 支出:3.0    收入:100.0|-|" + d + "2 支出:12.5    收入:0.0|", h.toString());
        click(m.findViewById(R.id.llSelectDate));
        // With two ints, pick chooses a month; this shows only the March 2018 bill, with income
        // 0.0 and expense 7.0.
        pick(2018, 3);
        assertEquals("3/2018 [车费 -7.0] ￥0.0 ￥7.0", text(m, R.id.tvMonth) + text(m, R.id.tvYear)
                + " " + rows(m) + " " + text(m, R.id.tvBenYueShouRu) + " " + text(m, R.id.tvBenYueZhiChu));
        click(m.findViewById(R.id.llSelectDate));
        pick(2018, 4);
        // April 2018 has no bills, so the list is hidden and the empty text shows instead.
        assertEquals(View.GONE, m.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tvNoAccount).getVisibility());
        assertEquals("￥0.0", text(m, R.id.tvBenYueZhiChu));
    }

    @Test
    public void editBill() throws Exception {
        MainActivity m = main();
        // The id is kept to prove that the edit updates this row rather than adding another.
        long id = bill(1, 12.5f, "午饭", Y, M, 2, 12).id;
        EventBus.getDefault().post("refresh");
        ListView l = ((StickyListHeadersListView) m.findViewById(R.id.list)).getWrappedList();
        // Called only so the looper idles and the list has children before getChildAt(0).
        rows(m);
        click(l.getChildAt(0).findViewById(R.id.llContent));
        JiZhangActivity j = next(m, JiZhangActivity.class);
        // An existing bill opens with its amount in two decimals, its remark and its category.
        assertEquals("12.50 午饭 餐饮", text(j, R.id.etJine) + " " + text(j, R.id.etBeizhu) + " " + text(j, R.id.tvType));
        click(j.findViewById(R.id.etJine));
        // Five backspaces clear the five characters of "12.50" before 20 and the result key.
        type(j, "<<<<<20=");
        ((TextView) j.findViewById(R.id.etBeizhu)).setText("晚饭");
        click(j.findViewById(R.id.tvTime));
        pick(Y, M, 1);
        click(j.findViewById(R.id.tvSave));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An edit finishes JiZhangActivity, and the table still holds a single bill with the same
        // id.
        assertTrue(j.isFinishing());
        List<JBill> all = SQLite.select().from(JBill.class).queryList();
        assertEquals(1, all.size());
        assertEquals(id + " 20.0 晚饭 1", all.get(0).id + " " + all.get(0).bmoney + " " + all.get(0).bdes + " " + all.get(0).bdate.getDate());
        assertEquals("[晚饭 -20.0]", rows(m).toString());

        // JiZhangEditActivity gets the bill wrapped in JBillSerializable under "jbill" and shows
        // the amount as "20.0" in a plain EditText.
        Intent i = new Intent(m, JiZhangEditActivity.class).putExtra("jbill", new JBillSerializable(all.get(0)));
        JiZhangEditActivity e = Robolectric.buildActivity(JiZhangEditActivity.class, i).setup().get();
        EditText et = e.findViewById(R.id.etJine);
        assertEquals("20.0", et.getText().toString());
        // A tap gives the field focus so that the key events below reach it.
        touch(et, MotionEvent.ACTION_DOWN, 5, 5, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(et.isFocused());
        // MOVE_END and then three deletes take "20.0" down to "2", and the 5 key makes "25".
        for (int k : new int[]{KeyEvent.KEYCODE_MOVE_END, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_5})
            e.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
        click(e.findViewById(R.id.tvSave));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After this save, MainActivity's list shows the new amount.
        assertEquals("[晚饭 -25.0]", rows(m).toString());
    }

    @Test
    public void deleteBill() throws Exception {
        MainActivity m = main();
        bill(1, 10f, "早饭", Y, M, 2, 8);
        bill(1, 4f, "午饭", Y, M, 2, 12);
        EventBus.getDefault().post("refresh");
        // The 12:00 bill comes before the 08:00 bill on the same day, and expense is 10 + 4 =
        // 14.0.
        assertEquals("[午饭 -4.0, 早饭 -10.0] ￥14.0", rows(m) + " " + text(m, R.id.tvBenYueZhiChu));
        View row = ((StickyListHeadersListView) m.findViewById(R.id.list)).getWrappedList().getChildAt(0);
        // A drag 100 px to the left across two moves opens the row's swipe menu so btDel can be
        // clicked.
        touch(row.findViewById(R.id.swipeMenuLayout), MotionEvent.ACTION_DOWN, 250, 20, MotionEvent.ACTION_MOVE, 200, 21,
                MotionEvent.ACTION_MOVE, 150, 22, MotionEvent.ACTION_UP, 150, 22);
        click(row.findViewById(R.id.btDel));
        List<JBill> all = SQLite.select().from(JBill.class).queryList();
        // Only the 早饭 bill must remain; any other count gives null and fails the assert.
        assertEquals("早饭", all.size() == 1 ? all.get(0).bdes : null);
        // The list and the expense total both drop to the remaining bill's 10.0.
        assertEquals("[早饭 -10.0] ￥10.0", rows(m) + " " + text(m, R.id.tvBenYueZhiChu));
    }
}
