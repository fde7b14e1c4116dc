/*
 * Exercises the category settings screen (deleting, restoring, adding and dragging names, then
 * saving them on back), the reminder screen with its alarm and notification, the settings page
 * entries and the back-twice exit. Each test starts from a seeded MainActivity made in start. The
 * helpers find views by their text, pick a TypeSettingFragment list by its type argument, fetch
 * rows once they are laid out, and read the deleted flag straight from the database, so the
 * asserts check stored state as well as the screen.
 */
package com.jl.accountbook;

import static com.jl.accountbook.TestWait.idle;
import static com.jl.accountbook.TestWait.next;
import static com.jl.accountbook.TestWait.pick;
import static com.jl.accountbook.TestWait.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jl.accountbook.activity.AboutActivity;
import com.jl.accountbook.activity.AlarmActivity;
import com.jl.accountbook.activity.FeedBackActivity;
import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.activity.TypeSettingActivity;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.db.JTimer;
import com.jl.accountbook.fragment.TypeSettingFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Category settings, reminders, the settings page, leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        main = TestWait.main();
    }

    /** Clicks the first view under root whose text is t. */
    private static boolean click(View root, String t) {
        // A TextView match returns whether its click was handled. A false result lets the search
        // go on to later siblings.
        if (root instanceof TextView && t.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are searched depth first in order, so the first match in layout order
                // wins.
                if (click(((ViewGroup) root).getChildAt(i), t)) return true;
            }
        }
        return false;
    }

    private static void clickInDialog(String t) {
        // Fails unless the label was found and clicked in the most recent dialog, then idles so
        // that the work its handler starts can run.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), t));
        idle();
    }

    private View shezhi() {
        main.findViewById(R.id.llMe).performClick();
        idle();
        // Clicking llMe opens the settings page; its root view is returned so that the entries on
        // it can be found.
        return main.findViewById(R.id.tvTypeSetting).getRootView();
    }

    private static RecyclerView list(TypeSettingActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Type 2 is the list shown after picking 收入 and type 1 the list shown after 支出; the
            // method returns null when no fragment matches.
            if (f instanceof TypeSettingFragment && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int pos) {
        // Scrolling and idling first make sure the row is laid out, because
        // findViewHolderForAdapterPosition returns null for rows that are not.
        rv.scrollToPosition(pos);
        idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static List<String> names(RecyclerView rv) {
        BaseQuickAdapter a = (BaseQuickAdapter) rv.getAdapter();
        List<String> out = new ArrayList<>();
        // Reads every adapter item's name, including the grid's last entry, whose click opens the
        // settings.
        for (int i = 0; i < a.getItemCount(); i++) out.add(((BillList) a.getItem(i)).bname);
        return out;
    }

    private static boolean deleted(String name) {
        // Reads isdelete from the first stored row with that name; a deleted name stays in the
        // table with the flag set.
        return SQLite.select().from(BillList.class).where(BillList_Table.bname.eq(name)).queryList().get(0).isdelete;
    }

    /** Drags row 0 by its handle below row 1. */
    private static void drag(RecyclerView rv) {
        // The drag starts at the handle's centre, measured relative to the list.
        View handle = row(rv, 0).findViewById(R.id.ivFrag);
        int[] rvAt = new int[2], at = new int[2];
        rv.getLocationInWindow(rvAt);
        handle.getLocationInWindow(at);
        float x = at[0] - rvAt[0] + handle.getWidth() / 2f, y = at[1] - rvAt[1] + handle.getHeight() / 2f;
        // h is one row's height; the drag ends 1.3 rows lower so that row 0 passes the middle of
        // row 1.
        int h = rv.getChildAt(0).getHeight();
        float[] e = new float[24];
        // Eight (action, x, y) triples: a press, six moves and a release. y grows by h * 1.3 * i /
        // 6 up to i = 6 and stays there for the release, so, for example, i = 3 is at y + 0.65h.
        for (int i = 0; i < 8; i++) {
            e[3 * i] = i == 0 ? MotionEvent.ACTION_DOWN : i == 7 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            e[3 * i + 1] = x;
            e[3 * i + 2] = y + h * 1.3f * Math.min(i, 6) / 6;
        }
        touch(rv, e);
    }

    private TypeSettingActivity typeSetting(int type) {
        Intent i = new Intent(main, TypeSettingActivity.class).putExtra("type", type);
        TypeSettingActivity a = Robolectric.buildActivity(TypeSettingActivity.class, i).setup().get();
        idle();
        return a;
    }

    private static String name(RecyclerView rv, int pos) {
        return ((TextView) row(rv, pos).findViewById(R.id.tvType)).getText().toString();
    }

    @Test
    public void deleteAfterDragTakesTheDraggedRow() throws Exception {
        RecyclerView rv = list(typeSetting(1), 1);
        String first = name(rv, 0);
        drag(rv);
        // After the drag, the first name sits at position 1.
        assertEquals(first, name(rv, 1));
        row(rv, 1).findViewById(R.id.ivDel).performClick();
        clickInDialog("确认");
        // Deleting row 1 removes the dragged name, not the name that started at row 1.
        assertTrue(deleted(first));
    }

    /** With every income name deleted: restore one, add one (it goes before the deleted ones), delete it again. */
    @Test
    public void restoreAddAndDeleteWhenNoneWasActive() throws Exception {
        // Marks every income name except 设置 as deleted, so no income name is active when the
        // screen opens.
        for (BillList b : SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(2)).and(BillList_Table.bname.notEq("设置")).queryList()) {
            b.isdelete = true;
            b.update();
        }
        RecyclerView rv = list(typeSetting(2), 2);
        // With no name active, row 0 is the add row and row 1 is the first deleted name.
        String restored = name(rv, 1);
        // The delete button on a deleted name restores it, and the name moves to row 0, ahead of
        // the add row.
        row(rv, 1).findViewById(R.id.ivDel).performClick();
        clickInDialog("确认");
        assertFalse(deleted(restored));
        assertEquals(restored, name(rv, 0));
        row(rv, 1).performClick(); // the add row
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etInput)).setText("咖啡");
        clickInDialog("确定");
        TestWait.db();
        TestWait.db();
        // 咖啡 lands at row 1, directly after the one active name.
        assertEquals("咖啡", name(rv, 1));
        row(rv, 1).findViewById(R.id.ivDel).performClick();
        clickInDialog("确认");
        assertTrue(deleted("咖啡"));
        // Deleting it again leaves the restored name at row 0.
        assertEquals(restored, name(rv, 0));
    }

    @Test
    public void categorySettingsDeleteRestoreAddDragAndSaveOnBack() throws Exception {
        main.findViewById(R.id.llCenter).performClick();
        // llCenter opens SelectBillActivity, whose grid supplies the expected order of names.
        SelectBillActivity select = next(main, SelectBillActivity.class);
        RecyclerView grid = select.findViewById(R.id.recyclerView);
        List<String> want = names(grid);
        // The last grid entry opens the settings for a result; the captured intent is used by hand
        // to build that activity.
        row(grid, want.size() - 1).performClick();
        Intent settingIntent = shadowOf(select).getNextStartedActivityForResult().intent;
        TypeSettingActivity setting = Robolectric.buildActivity(TypeSettingActivity.class, settingIntent).setup().get();
        idle();

        assertTrue(click(setting.findViewById(R.id.segmentControl), "收入"));
        idle();
        assertEquals(7, list(setting, 2).getAdapter().getItemCount()); // 6 names and the add row
        assertTrue(click(setting.findViewById(R.id.segmentControl), "支出"));
        idle();
        RecyclerView rv = list(setting, 1);
        String first = want.get(0);
        row(rv, 0).findViewById(R.id.ivDel).performClick();
        // Cancel in the confirm dialog leaves the name active.
        clickInDialog("取消");
        assertFalse(deleted(first));
        row(rv, 0).findViewById(R.id.ivDel).performClick();
        clickInDialog("确认");
        assertTrue(deleted(first));
        // The deleted name sits at position 30, after the add row.
        assertEquals(first, name(rv, 30));
        row(rv, 30).findViewById(R.id.ivDel).performClick();
        clickInDialog("确认");
        // Deleting it there restores it. The grid then shows it just before its last entry, so
        // want moves it to that place.
        assertFalse(deleted(first));
        want.remove(0);
        want.add(want.size() - 1, first);

        // Position 30 is now the add row, right after the restored name.
        row(rv, 30).performClick(); // the add row
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("咖啡");
        clickInDialog("确定");
        TestWait.db();
        TestWait.db();
        // A new name also goes just before the grid's last entry.
        want.add(want.size() - 1, "咖啡");

        drag(rv);
        // The drag swaps the first two names, as in deleteAfterDragTakesTheDraggedRow.
        Collections.swap(want, 0, 1);

        // Leaving through the toolbar's back label finishes the screen; the new order must be
        // stored before the grid is checked.
        assertTrue(click(setting.findViewById(R.id.toolbar), "返回"));
        assertTrue(setting.isFinishing());
        TestWait.db();
        TestWait.db();
        // The captured request goes back to SelectBillActivity with result code 1, after which its
        // grid must show want.
        shadowOf(select).receiveResult(settingIntent, 1, null);
        idle();
        assertEquals(want, names(grid));
    }

    @Test
    public void reminderAddFireAndDelete() throws Exception {
        assertTrue(shezhi().findViewById(R.id.tvAlarm).performClick());
        AlarmActivity alarm = next(main, AlarmActivity.class);
        ListView lv = alarm.findViewById(R.id.listView);
        idle();
        // Row 0's content opens the time picker, and pick chooses 21:30.
        lv.getChildAt(0).findViewById(R.id.rlContent).performClick();
        pick(21, 30);

        assertEquals("21:30", SQLite.select().from(JTimer.class).queryList().get(0).timer);
        // The next scheduled alarm must fire at 21:30 and lie in the future.
        ShadowAlarmManager.ScheduledAlarm sa = shadowOf((AlarmManager) alarm.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(sa.triggerAtTime);
        assertEquals(21, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
        assertTrue(sa.triggerAtTime > System.currentTimeMillis());
        // Sending the alarm's PendingIntent and idling posts exactly one notification with the
        // reminder text.
        sa.operation.send();
        idle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("该记账了～", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The list holds the new timer plus one other row, and one row remains after the timer is
        // deleted.
        assertEquals(2, lv.getAdapter().getCount());
        View r = lv.getChildAt(0);
        assertEquals("21:30", ((TextView) r.findViewById(R.id.tvTime)).getText().toString());
        // A leftward swipe from x 250 to 150 scrolls the row open to uncover btDel.
        touch(r, MotionEvent.ACTION_DOWN, 250, 20, MotionEvent.ACTION_MOVE, 200, 21, MotionEvent.ACTION_MOVE, 150, 22,
                MotionEvent.ACTION_UP, 150, 22);
        assertTrue(r.getScrollX() > 0);
        r.findViewById(R.id.btDel).performClick();
        idle();
        assertEquals(0, SQLite.select().from(JTimer.class).queryList().size());
        assertEquals(1, lv.getAdapter().getCount());
        // Deleting the timer also cancels its alarm.
        assertNull(shadowOf((AlarmManager) alarm.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
    }

    @Test
    public void settingsPageOpensItsScreens() throws Exception {
        View page = shezhi();
        page.findViewById(R.id.tvTypeSetting).performClick();
        next(main, TypeSettingActivity.class);
        page.findViewById(R.id.tvAlarm).performClick();
        next(main, AlarmActivity.class);
        page.findViewById(R.id.tvFeedBack).performClick();
        next(main, FeedBackActivity.class);
        page.findViewById(R.id.tvBanben).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tvVersion)).getText().toString().endsWith("1.0"));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        main.findViewById(R.id.llCenter).performClick();
        SelectBillActivity select = next(main, SelectBillActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Sleeping past two seconds makes the next press count as a first press again, so it
        // toasts instead of leaving.
        Thread.sleep(2100); // the code reads the wall clock
        ShadowToast.reset();
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A third press within two seconds of the second finishes MainActivity, and
        // SelectBillActivity, started from it, finishes as well.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        assertTrue(select.isFinishing());
    }
}
