/*
 * Runs the loan tab, its category list page and the web page against a local HTTP server that
 * TestWait.serve starts before each test and TestWait.stop shuts down after it. openLoan clicks
 * the tab and waits until a slot shows the expected name, which is how the tests know the reply
 * has been handled. The tests steer the server's replies by pointing the standin.data system
 * property at a directory of their choosing.
 */
package com.jl.accountbook;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.jl.accountbook.TestWait.next;
import static com.jl.accountbook.TestWait.text;
import static com.jl.accountbook.TestWait.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.accountbook.activity.HomeListActivity;
import com.jl.accountbook.activity.WebViewActivity;
import com.jl.accountbook.fragment.DaiKuanFragment;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** Loan page, a category's channel list with pull to refresh, a channel's page, a server error. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {
    StandInServer server;

    @Before
    public void up() {
        server = TestWait.serve();
    }

    @After
    public void down() {
        TestWait.stop(server);
    }

    /** Starts the app seeded and opens the loan tab until the slot text shows. */
    static MainActivity openLoan(int id, String shown) throws Exception {
        MainActivity main = TestWait.main();
        main.findViewById(R.id.llSearch).performClick();
        // The wait needs both the view and its text, because the slots are filled only once the
        // reply has been handled.
        TestWait.until(() -> main.findViewById(id) != null && shown.equals(text(main.getWindow().getDecorView(), id)));
        return main;
    }

    @Test
    public void loanPageChannelsAndWebView() throws Exception {
        // tv_04 showing 公积金贷 means all four categories have arrived.
        MainActivity main = openLoan(R.id.tv_04, "公积金贷");
        View root = main.getWindow().getDecorView();
        int[] tv = {R.id.tv_01, R.id.tv_02, R.id.tv_03}, ll = {R.id.llContain01, R.id.llContain02, R.id.llContain03, R.id.llContain04};
        String[] names = {"极速贷", "信用卡", "车主贷"};
        for (int i = 0; i < 3; i++) assertEquals(names[i], text(root, tv[i]));
        for (int id : ll) assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        ListView hot = (ListView) main.findViewById(R.id.mSwipeBikeFriendRefresh).findViewById(R.id.listView);
        // The seeded reply has four hot channels; row 2 carries three entries in llContain and a
        // first tag in llContain2.
        assertEquals(4, hot.getCount());
        View row = hot.getAdapter().getView(2, null, hot);
        assertEquals("小橙分期", text(row, R.id.tvName));
        assertEquals(3, ((LinearLayout) row.findViewById(R.id.llContain)).getChildCount());
        assertEquals("当天放款", ((TextView) ((LinearLayout) row.findViewById(R.id.llContain2)).getChildAt(0)).getText().toString());
        hot.performItemClick(row, 2, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        // The row's click starts the web page with a URL made of the server base and the channel's
        // path.
        assertEquals(server.baseUrl() + "/page/loan/102", web.getStringExtra("webview_url"));

        main.findViewById(R.id.llContain02).performClick();
        HomeListActivity list = next(main, HomeListActivity.class);
        ListView channels = (ListView) list.findViewById(R.id.listView);
        // Channels load asynchronously, so the test waits for both rows.
        TestWait.until(() -> channels.getCount() == 2);
        assertEquals("星河白金卡", ((DaiKuanFragment.HotChannel) channels.getItemAtPosition(0)).name);
        // From here on, standin.data points at an empty temporary directory, and the refresh below
        // is expected to end in the error toast.
        System.setProperty("standin.data", Files.createTempDirectory("nodata").toString());
        View srl = list.findViewById(R.id.mSwipeBikeFriendRefresh);
        // A press, three moves that pull down from y 10 to 400, then a release.
        touch(srl, ACTION_DOWN, 50, 10, ACTION_MOVE, 50, 30, ACTION_MOVE, 50, 205, ACTION_MOVE, 50, 400, ACTION_UP, 50, 400);
        // Robolectric never tells the spinner its animation ended, which is when the listener runs.
        ReflectionHelpers.callInstanceMethod(((ViewGroup) srl).getChildAt(1), "onAnimationEnd");
        TestWait.until(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed refresh keeps the two rows already shown.
        assertEquals(2, channels.getCount());
        channels.performItemClick(channels.getChildAt(1), 1, 0);
        // Row 1 opens its own page, /page/loan/202.
        assertEquals(server.baseUrl() + "/page/loan/202", shadowOf(list).getNextStartedActivity().getStringExtra("webview_url"));

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, the page shows llNoNet and loads nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The web page is built from the intent captured from the hot list click, so it targets
        // /page/loan/102.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        ShadowWebView wv = shadowOf((WebView) page.findViewById(R.id.progress_webview));
        assertEquals(View.VISIBLE, page.findViewById(R.id.llNoNet).getVisibility());
        assertNull(wv.getLastLoadedUrl());
        shadowOf(cm).setActiveNetworkInfo(net);
        // Restoring the network and tapping the notice hides the notice and loads the URL; idling
        // the main looper runs that work.
        page.findViewById(R.id.llNoNet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.llNoNet).getVisibility());
        assertEquals(server.baseUrl() + "/page/loan/102", wv.getLastLoadedUrl());
        // Two history entries let the first back press go back inside the WebView instead of
        // closing the page.
        wv.pushEntryToHistory(server.baseUrl() + "/page/loan/102");
        wv.pushEntryToHistory(server.baseUrl() + "/page/loan/b1");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.dispatchKeyEvent(back);
        assertEquals(1, wv.getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The second back press finishes the activity.
        page.dispatchKeyEvent(back);
        assertTrue(page.isFinishing());
    }

    /** A reply with two categories shows two slots; the other two stay hidden. */
    @Test
    public void twoCategoriesShowTwoSlots() throws Exception {
        Path dir = Files.createTempDirectory("loan");
        // A reply with two categories and one hot channel.
        Files.write(dir.resolve("loan.json"), "{\"categorys\":[{\"name\":\"甲\"},{\"name\":\"乙\"}],\"hotChannels\":[{\"name\":\"丙\"}]}".getBytes("UTF-8"));
        System.setProperty("standin.data", dir.toString());
        MainActivity main = openLoan(R.id.tv_02, "乙");
        int[] ll = {R.id.llContain01, R.id.llContain02, R.id.llContain03, R.id.llContain04};
        // Slots past the number of categories are GONE: with two categories, slots 1 and 2 show
        // and slots 3 and 4 hide.
        for (int i = 0; i < 4; i++) assertEquals(i < 2 ? View.VISIBLE : View.GONE, main.findViewById(ll[i]).getVisibility());
    }
}
