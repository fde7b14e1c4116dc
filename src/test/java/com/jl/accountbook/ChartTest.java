/*
 * Inserts bills into the database, opens the chart tab and reads the month and year chart pages:
 * the income and expense labels, the two progress bars, the ranking rows and the bills that a
 * ranking row opens. openCharts must run first, because it sets the main field that page reads.
 * page goes from TuBiaoFragment to the month or year child fragment, selects a tab and returns
 * that tab's page view; rows, bar and openRow then inspect that view.
 */
package com.jl.accountbook;

import static com.jl.accountbook.TestWait.idle;
import static com.jl.accountbook.TestWait.next;
import static com.jl.accountbook.TestWait.text;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jl.accountbook.activity.TuBiaoSecondActivity;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.fragment.MonthTuBiaoFragment;
import com.jl.accountbook.fragment.TuBiaoFragment;
import com.jl.accountbook.fragment.YearTuBiaoFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Charts of the current year and the rules of their sums and sections. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    /**
     * The current year. Bills dated one year on either side of it must not count on the year page.
     */
    private static final int Y = Calendar.getInstance().get(Calendar.YEAR);
    private MainActivity main;

    private MainActivity openCharts(Object[][] bills) throws Exception {
        main = TestWait.main();
        for (Object[] b : bills) {
            JBill j = new JBill();
            // Each row is {year, month 1..12, day, name, btype, amount, description}. The month is
            // shifted by one because Calendar months start at 0, and the noon time keeps each bill
            // well inside its day.
            j.bdate = new GregorianCalendar((Integer) b[0], (Integer) b[1] - 1, (Integer) b[2], 12, 0).getTime();
            j.bname = (String) b[3];
            j.btype = (Integer) b[4];
            j.bmoney = (Float) b[5];
            j.bdes = (String) b[6];
            j.save();
        }
        // Clicking llChannel opens the chart tab; idling lets its fragments attach before page
        // looks them up.
        main.findViewById(R.id.llChannel).performClick();
        idle();
        return main;
    }

    private static <T> T frag(FragmentManager fm, Class<T> c) {
        // Returns the first attached fragment of class c, or null when none is attached.
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    /** The chart page at pager index i of the month (or year) fragment, selected through its tab. */
    private View page(Class<? extends Fragment> c, int i, String title) {
        View root = frag(frag(main.getSupportFragmentManager(), TuBiaoFragment.class).getChildFragmentManager(), c).getView();
        TabLayout tl = root.findViewById(R.id.tablayout);
        // Tab i must carry the expected title, for example index 2 of the month page is "Y年-3月",
        // so a wrong index fails here rather than on the sums. The tab strip is the TabLayout's
        // first child, and clicking its i-th view then idling moves the pager, which the following
        // assert checks.
        assertEquals(title, tl.getTabAt(i).getText());
        ((ViewGroup) tl.getChildAt(0)).getChildAt(i).performClick();
        idle();
        ViewPager vp = root.findViewById(R.id.viewpager);
        assertEquals(i, vp.getCurrentItem());
        // The page view comes from the adapter's item at i, read after the pager has moved there.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    private static List<String> rows(View page) {
        ListView lv = page.findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            // Section headers are plain TextViews and are read by tvTitle. Ranking rows join the
            // name and the signed sum, for example "餐饮-50.0".
            out.add(v instanceof TextView ? text(v, R.id.tvTitle) : text(v, R.id.tvType) + text(v, R.id.tvMoney));
        }
        return out;
    }

    private static int[] bar(View page, int id) {
        ProgressBar p = page.findViewById(id);
        // Returns {progress, max}; callers compare it as a string so that a failure prints both
        // values.
        return new int[]{p.getProgress(), p.getMax()};
    }

    /** Clicks the ranking row at pos and returns the amounts TuBiaoSecondActivity lists. */
    private List<Float> openRow(View page, int pos) {
        ListView lv = page.findViewById(R.id.listView);
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, 0);
        TuBiaoSecondActivity second = next(main, TuBiaoSecondActivity.class);
        ListAdapter a = ((StickyListHeadersListView) second.findViewById(R.id.list)).getAdapter();
        List<Float> out = new ArrayList<>();
        // Each item of the sticky list is a JBill, and only its amount is collected.
        for (int i = 0; i < a.getCount(); i++) out.add(((JBill) a.getItem(i)).bmoney);
        return out;
    }

    @Test
    public void chartTabsShowBarsRowsAndCategoryBills() throws Exception {
        openCharts(new Object[][]{
                {Y, 3, 10, "餐饮", 1, 30f, null}, {Y, 3, 12, "餐饮", 1, 20f, "午饭"},
                {Y, 3, 15, "工资", 2, 100f, null}, {Y, 5, 1, "餐饮", 1, 10f, null},
                {Y - 1, 12, 20, "餐饮", 1, 500f, null}, {Y + 1, 1, 5, "餐饮", 1, 700f, null}});
        // March holds income 100 and expense 30 + 20 = 50; the May, previous-year and next-year
        // bills stay out.
        View march = page(MonthTuBiaoFragment.class, 2, Y + "年-3月");
        assertEquals("100.0", text(march, R.id.tvShouRu));
        assertEquals("50.0", text(march, R.id.tvZhichu));
        assertEquals(View.VISIBLE, march.findViewById(R.id.tvZhichu).getVisibility());
        // The larger total, income 100, sets both maxima: income is 100 of 100 and expense is 50
        // of 100.
        assertEquals(Arrays.toString(new int[]{100, 100}), Arrays.toString(bar(march, R.id.shouruPrgressBar)));
        assertEquals(Arrays.toString(new int[]{50, 100}), Arrays.toString(bar(march, R.id.zhiChuPrgressBar)));
        assertEquals(Arrays.asList("支出排行榜", "餐饮-50.0", "收入排行榜", "工资+100.0"), rows(march));
        // Row 1 is the 餐饮 expense row, and it opens only its two March bills, 20 and 30.
        assertEquals(Arrays.asList(20f, 30f), openRow(march, 1));

        View tabs = frag(main.getSupportFragmentManager(), TuBiaoFragment.class).getView();
        ((ViewGroup) tabs.findViewById(R.id.segmentControl)).getChildAt(1).performClick();
        // Child 1 of segmentControl switches to the year charts.
        idle();
        View year = page(YearTuBiaoFragment.class, 0, String.valueOf(Y));
        // The year expense is 30 + 20 + 10 = 60; the 500 and 700 bills of the neighbouring years
        // are left out.
        assertEquals("60.0", text(year, R.id.tvZhichu));
        assertEquals(Arrays.asList("支出排行榜", "餐饮-60.0", "收入排行榜", "工资+100.0"), rows(year));
        assertEquals(Arrays.asList(10f, 20f, 30f), openRow(year, 1));
    }

    @Test
    public void sumsSectionsAndEmptyState() throws Exception {
        openCharts(new Object[][]{
                {Y, 2, 3, "餐饮", 1, 30f, null}, {Y, 2, 4, "餐饮", 1, 20f, null},
                {Y, 2, 5, "餐饮", 2, 5f, null}, {Y, 2, 6, "工资", 2, 10f, null},
                {Y, 6, 7, "交通", 1, 7f, null}});
        View jan = page(MonthTuBiaoFragment.class, 0, Y + "年-1月");
        // January has no bills, so the empty notice shows and the data block is hidden.
        assertEquals(View.VISIBLE, jan.findViewById(R.id.tvNoAccount).getVisibility());
        assertEquals(View.GONE, jan.findViewById(R.id.llData).getVisibility());

        // expense above income: the expense total sets both bars' max; one name in both sections
        View feb = page(MonthTuBiaoFragment.class, 1, Y + "年-2月");
        assertEquals(View.GONE, feb.findViewById(R.id.tvNoAccount).getVisibility());
        assertEquals("15.0", text(feb, R.id.tvShouRu));
        assertEquals("50.0", text(feb, R.id.tvZhichu));
        assertEquals(Arrays.toString(new int[]{15, 50}), Arrays.toString(bar(feb, R.id.shouruPrgressBar)));
        assertEquals(Arrays.toString(new int[]{50, 50}), Arrays.toString(bar(feb, R.id.zhiChuPrgressBar)));
        List<String> r = rows(feb);
        assertEquals(Arrays.asList("支出排行榜", "餐饮-50.0", "收入排行榜"), r.subList(0, 3));
        // The income rows are compared as a set because this test does not fix their order. 餐饮
        // appears in both sections because a bill's section follows its btype, not its name.
        assertEquals(new HashSet<>(Arrays.asList("餐饮+5.0", "工资+10.0")), new HashSet<>(r.subList(3, r.size())));

        // no income: the bars become 1 of 100, the labels keep the sums, only the expense section
        View june = page(MonthTuBiaoFragment.class, 5, Y + "年-6月");
        assertEquals("0.0", text(june, R.id.tvShouRu));
        assertEquals(Arrays.toString(new int[]{1, 100}), Arrays.toString(bar(june, R.id.shouruPrgressBar)));
        assertEquals(Arrays.toString(new int[]{100, 100}), Arrays.toString(bar(june, R.id.zhiChuPrgressBar)));
        assertEquals(Arrays.asList("支出排行榜", "交通-7.0"), rows(june));
    }
}
