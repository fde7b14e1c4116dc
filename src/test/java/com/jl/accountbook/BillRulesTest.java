/*
 * Drives the amount keyboard of JiZhangActivity with typed key strings, then checks the amount
 * field, the result key's label and the toasts that saving gives. newBill opens the activity for
 * the first seeded category and clicks the amount field before any typing; as the traces below
 * show, '<' in a typed string deletes one character.
 */
package com.jl.accountbook;

import static com.jl.accountbook.BillJobsTest.text;
import static com.jl.accountbook.BillJobsTest.type;
import static com.jl.accountbook.TestWait.click;
import static com.jl.accountbook.TestWait.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.JBill;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The amount keyboard's branches and save's refusals. */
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
        // A second dot and a third decimal are both dropped, so "1.234." keeps "1.23".
        type(j, "1.234.");
        assertEquals("1.23", text(j, R.id.etJine));
        // Four deletions clear "1.23"; of the ten digits typed, only nine are kept.
        type(j, "<<<<1000000000");
        assertEquals("100000000", text(j, R.id.etJine));
        // Nine deletions clear the digits. An operator typed right after another replaces it, so
        // "+-" leaves "5-3", and the result key reads "=" while a sum is pending.
        type(j, "<<<<<<<<<5+-3");
        assertEquals("5-3 =", text(j, R.id.etJine) + " " + text(j, R.id.tvKeyResult));
        // '=' gives 2.00 and relabels the result key; the 7 after it is dropped because 2.00
        // already has two decimals.
        type(j, "=7");
        assertEquals("2.00 完成", text(j, R.id.etJine) + " " + text(j, R.id.tvKeyResult));
        type(j, "<<<<-5-3=");
        assertEquals("-8.00", text(j, R.id.etJine));
    }

    /** Empty operands count as 0, a dot alone is "0.", an operand takes one dot, and any locale saves. */
    @Test
    public void keyboardEmptyOperandsDotsAndLocale() throws Exception {
        Locale before = Locale.getDefault();
        // GERMANY uses a comma as its decimal separator, so these asserts show that the field
        // keeps dots and that saving still succeeds.
        Locale.setDefault(Locale.GERMANY);
        try {
            JiZhangActivity j = newBill();
            // "-5" followed by a deletion leaves "-" with empty operands, and '=' turns that into
            // 0.00.
            type(j, "-5<=");
            assertEquals("0.00", text(j, R.id.etJine));
            type(j, "<<<<-5<-5<=");
            assertEquals("0.00", text(j, R.id.etJine));
            type(j, "<<<<.=");
            assertEquals("0.00", text(j, R.id.etJine));
            // The second dot in "2.5.3" is dropped, so the sum is 1 + 2.53 = 3.53.
            type(j, "<<<<1+2.5.3=");
            assertEquals("3.53", text(j, R.id.etJine));
            type(j, "<<<<12.5=");
            assertEquals("12.50", text(j, R.id.etJine));
            click(j.findViewById(R.id.tvSave));
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the default so later tests in the same JVM keep their locale.
            Locale.setDefault(before);
        }
    }

    @Test
    public void saveRefusals() throws Exception {
        JiZhangActivity j = newBill();
        click(j.findViewById(R.id.tvSave));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // Negative and zero results are both refused with the same toast, and the field keeps the
        // computed result.
        type(j, "-5=");
        click(j.findViewById(R.id.tvSave));
        assertEquals("-5.00 请输入正确的金额", text(j, R.id.etJine) + " " + ShadowToast.getTextOfLatestToast());
        // Five deletions clear "-5.00".
        type(j, "<<<<<0=");
        // The reset means the next assert can only pass on a toast raised by this click.
        ShadowToast.reset();
        click(j.findViewById(R.id.tvSave));
        assertEquals("0.00 请输入正确的金额", text(j, R.id.etJine) + " " + ShadowToast.getTextOfLatestToast());
        // None of the three refusals stored a bill or started an activity.
        assertEquals(0, SQLite.select().from(JBill.class).queryList().size());
        assertNull(shadowOf(j).getNextStartedActivity());
    }
}
