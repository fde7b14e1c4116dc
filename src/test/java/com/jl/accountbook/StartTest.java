/*
 * Robolectric tests of MainActivity's start-up: each start runs setup() for the create, start and
 * resume steps, then TestWait.db() so all queued database work has finished before BillList rows
 * are read through DBFlow or the version through SPHelper. Both starts in the first test share one
 * database and preference store, so the second start sees what the first left.
 */
package com.jl.accountbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jarhead.common.commonutils.SPHelper;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.fragment.TuBiaoFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The first start seeds the categories and stores version 1.0; another stored version reseeds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void seedsOnFirstStartAndReseedsOnOtherVersion() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestWait.db();
        List<BillList> rows = SQLite.select().from(BillList.class).queryList();
        int income = 0, expense = 0;
        for (BillList b : rows) {
            if (b.btype == 2) income++;
            if (b.btype == 1) expense++;
            // Checked both ways: a 设置 row with another bindex fails, and so does any other row
            // with bindex 10000.
            assertEquals("设置".equals(b.bname), b.bindex == 10000);
        }
        assertEquals(7, income);
        assertEquals(31, expense);
        assertEquals("1.0", SPHelper.getString(ctx, SPHelper.VERSION));

        rows.get(0).bname = "旧";
        rows.get(0).update();
        // Storing 0.9 makes the next start find a version other than 1.0; the renamed row then
        // shows whether the old rows were replaced.
        SPHelper.putString(ctx, SPHelper.VERSION, "0.9");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestWait.db();
        // The second wait also covers transactions queued from callbacks that ran during the first
        // wait.
        TestWait.db();
        rows = SQLite.select().from(BillList.class).queryList();
        // 38 is the 7 income plus 31 expense rows, so the reseed does not add to the old rows.
        assertEquals(38, rows.size());
        for (BillList b : rows) assertNotEquals("旧", b.bname);
        assertEquals("1.0", SPHelper.getString(ctx, SPHelper.VERSION));
    }

    /** A recreated main screen takes back its restored tabs (and the charts' pages) instead of adding them again. */
    @Test
    public void recreateKeepsOneFragmentPerTab() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestWait.db();
        c.get().findViewById(R.id.llChannel).performClick();
        TestWait.idle();
        MainActivity m = c.recreate().get();
        TestWait.idle();
        List<Fragment> tabs = m.getSupportFragmentManager().getFragments();
        assertEquals(2, tabs.size());
        for (Fragment f : tabs) {
            assertEquals(f instanceof MingXiFragment, !f.isHidden());
            if (f instanceof TuBiaoFragment) assertEquals(1, f.getChildFragmentManager().getFragments().size());
        }
    }
}
