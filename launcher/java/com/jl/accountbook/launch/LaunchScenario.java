/*
 * Starts the app in Robolectric and prints a text snapshot of its main screen. It shows the server
 * address from TestWait.serve and the number of BillList rows in the database. It then shows the
 * four tab labels, the month header, the month's income and expense, and either the empty-list
 * text or every list row. Views are read only through findViewById and the texts helper, which
 * flattens a view subtree into its TextView texts. The server is stopped in a finally block, so it
 * is released even when a lookup or cast throws.
 */
package com.jl.accountbook.launch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jl.accountbook.MainActivity;
import com.jl.accountbook.R;
import com.jl.accountbook.TestWait;
import com.jl.accountbook.db.BillList;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.StandInServer;

/** The app's start (Application from the manifest, then MainActivity); run via AppLauncher, not by surefire. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScenario {
    @Test
    public void launch() throws Exception {
        StandInServer server = TestWait.serve();
        try {
            MainActivity a = TestWait.main();
            // Counts categories straight from the database through DBFlow, not from what the
            // screen shows.
            int n = SQLite.select().from(BillList.class).queryList().size();
            System.out.println("App started, stand-in server " + server.baseUrl() + ", categories: " + n);
            StringBuilder tabs = new StringBuilder();
            for (int id : new int[] {R.id.llHome, R.id.llChannel, R.id.llSearch, R.id.llMe}) {
                // trim drops the space that texts appends after the last label, so each tab prints
                // as "[label]".
                tabs.append(" [").append(texts(a.findViewById(id)).trim()).append(']');
            }
            System.out.println("Tabs:" + tabs);
            System.out.println("Month: " + text(a, R.id.tvMonth) + text(a, R.id.tvYear));
            System.out.println("Income: " + text(a, R.id.tvBenYueShouRu) + "  Expense: " + text(a, R.id.tvBenYueZhiChu));
            View empty = a.findViewById(R.id.tvNoAccount);
            if (empty.getVisibility() == View.VISIBLE) {
                System.out.println("List: empty view \"" + text(a, R.id.tvNoAccount) + "\"");
            } else {
                StickyListHeadersListView list = (StickyListHeadersListView) a.findViewById(R.id.list);
                int count = list.getAdapter().getCount();
                System.out.println("List: " + count + " rows");
                for (int i = 0; i < count; i++) {
                    // Passing null as convertView makes the adapter build a fresh row for each
                    // position, so every row is printed, not just the ones laid out.
                    System.out.println("  " + texts(list.getAdapter().getView(i, null, list.getWrappedList())).trim());
                }
            }
        } finally {
            TestWait.stop(server);
        }
    }

    static String text(MainActivity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    /**
     * Depth-first walk: a TextView yields its text plus one space, a ViewGroup yields its
     * children's texts in child order, and any other view yields "".
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        String s = "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }
}
