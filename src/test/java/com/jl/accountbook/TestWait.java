/*
 * Static helpers for Robolectric tests whose main looper runs only when told: until() alternates
 * idling that looper with short sleeps so background threads can finish and post back, and db()
 * waits through it for queued transactions. The rest launch screens, read text, and send clicks,
 * touches and picker choices, idling afterwards so posted work runs.
 */
package com.jl.accountbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jl.accountbook.db.AppDatabase;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The tests' shared helpers: runs the paused main looper while background work (transaction queue, HTTP) posts back. */
public final class TestWait {
    private TestWait() {
    }

    /**
     * Up to 400 rounds of idle, check, then a 25 ms sleep, about 10 s before failing; a condition
     * already met returns after one idle, without sleeping.
     */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(25);
        }
        fail("timed out waiting");
    }

    /** Waits until every transaction started so far, and its callback, has run. */
    public static void db() throws Exception {
        final boolean[] done = {false};
        // The transaction itself does nothing; its success callback marks when the queue has
        // reached it.
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(Transaction transaction) {
                done[0] = true;
            }
        }).build().execute();
        until(() -> done[0]);
    }

    /** The main screen, started with the app seeded. */
    public static MainActivity main() throws Exception {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        db();
        return m;
    }

    /**
     * Each call takes the next launch recorded by the shadow; building with that intent keeps its
     * extras.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Moves the clock on one second, so delayed posts due within it also run, unlike click()'s
     * plain idle().
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touch events given as action, x, y triples, 20 ms apart. */
    public static void touch(View v, float... e) {
        for (int i = 0; i < e.length; i += 3) {
            long t = SystemClock.uptimeMillis();
            // Action codes are MotionEvent's: touch(v, 0, 10, 10, 2, 10, 80, 1, 10, 80) is down,
            // move, up.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[i], e[i + 1], e[i + 2], 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        idle();
    }

    /** Sets the latest picker dialog's columns (one value each) and confirms. */
    public static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> ps = new ArrayList<>();
        // Depth-first order is left to right along a row of columns, so values[i] sets the i-th
        // column: with TimePickerView's year, month, day dialog, pick(2020, 3, 15) gives 15 March
        // 2020, since its month column counts from 1.
        collect(root, ps);
        assertEquals(values.length, ps.size());
        for (int i = 0; i < values.length; i++) ps.get(i).setValue(values[i]);
        ArrayList<View> ok = new ArrayList<>();
        root.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Starts the stand-in server and points the app's requests at it. */
    public static StandInServer serve() {
        StandInServer s = StandInServer.start();
        System.setProperty("accountbook.server", s.baseUrl());
        return s;
    }

    /**
     * Also clears standin.data, which serve() never sets, so no test leaves either property
     * behind.
     */
    public static void stop(StandInServer s) {
        s.stop();
        System.clearProperty("accountbook.server");
        System.clearProperty("standin.data");
    }
}
