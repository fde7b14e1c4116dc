/*
 * Switches the third tab to news through a saved preference, then checks the news tabs, paging by
 * pull up, reloading by pull down and the article page, against the local server each test starts
 * and stops. titles joins the item titles so that a whole list compares in one assert. Waiting on
 * list counts is how the tests know each asynchronous load has finished.
 */
package com.jl.accountbook;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.jl.accountbook.TestWait.next;
import static com.jl.accountbook.TestWait.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.jarhead.common.commonutils.SPHelper;
import com.jl.accountbook.activity.NewsInfoActivity;
import com.jl.accountbook.base.SinaNewsBean;
import com.jl.accountbook.fragment.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

/** News tabs, a list without adverts, pull up for more, pull down to reload, an article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    StandInServer server;

    @Before
    public void up() {
        server = TestWait.serve();
    }

    @After
    public void down() {
        TestWait.stop(server);
    }

    static String titles(ListView list) {
        String s = "";
        for (int i = 0; i < list.getCount(); i++) s += ((SinaNewsBean) list.getItemAtPosition(i)).title + "|";
        return s;
    }

    /** Starts the app seeded, with TYPE set to news, on the third tab. */
    static MainActivity openNews() throws Exception {
        MainActivity main = TestWait.main();
        // The preference must be written before the tab opens; LoanTest opens the same tab without
        // it and gets the loan page.
        SPHelper.putString(main, SPHelper.TYPE, SPHelper.TYPE_NEWS);
        main.findViewById(R.id.llSearch).performClick();
        // The tab layout appears only once the news page is attached.
        TestWait.until(() -> main.findViewById(R.id.tablayout) != null);
        return main;
    }

    @Test
    public void newsTabsListPagingAndArticle() throws Exception {
        MainActivity main = openNews();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tablayout);
        String[] names = {"要闻", "美股", "港股", "基金", "机会", "头条"};
        assertEquals(6, tabs.getTabCount());
        for (int i = 0; i < 6; i++) assertEquals(names[i], tabs.getTabAt(i).getText());

        View refresh = main.findViewById(R.id.smoothRefreshLayout_with_recyclerView_activity);
        ListView list = (ListView) refresh.findViewById(R.id.listView);
        String first = "央行开展1000亿元逆回购操作|两部门发文规范地方债发行|";
        TestWait.until(() -> list.getCount() == 2);
        assertEquals(first, titles(list));
        // An upward drag from y 300 to 100 pulls up for more, and two titles are appended after
        // the first two.
        touch(refresh, ACTION_DOWN, 50, 300, ACTION_MOVE, 50, 280, ACTION_MOVE, 50, 200, ACTION_MOVE, 50, 100, ACTION_UP, 50, 100);
        TestWait.until(() -> list.getCount() == 4);
        assertEquals(first + "前两月社会消费品零售总额增长9.7%|人民币对美元中间价上调52个基点|", titles(list));
        // A downward drag from y 100 to 300 reloads the list, which drops back to the first page
        // alone.
        touch(refresh, ACTION_DOWN, 50, 100, ACTION_MOVE, 50, 120, ACTION_MOVE, 50, 200, ACTION_MOVE, 50, 300, ACTION_UP, 50, 300);
        TestWait.until(() -> list.getCount() == 2);
        assertEquals(first, titles(list));

        list.performItemClick(list.getChildAt(0), 0, 0);
        NewsInfoActivity info = next(main, NewsInfoActivity.class);
        ShadowWebView wv = shadowOf((WebView) info.findViewById(R.id.webView));
        // The article arrives asynchronously and is loaded as HTML with a base URL, so the test
        // waits for that call.
        TestWait.until(() -> wv.getLastLoadDataWithBaseURL() != null);
        String html = wv.getLastLoadDataWithBaseURL().data;
        // The HTML carries the title as h1, the time and source line and the body paragraph, with
        // no "[NEWS" marker left in it.
        assertTrue(html, html.contains("<h1>央行开展1000亿元逆回购操作</h1>") && html.contains("03-05 09:30 新浪财经")
                && html.contains("<p>央行今日开展7天期逆回购操作，市场流动性保持合理充裕。</p>") && !html.contains("[NEWS"));
    }

    /** 头条 pages through its own endpoint from a random offset and opens articles by toutiao/content. */
    @Test
    public void topNewsTabPagesAndOpensItsArticle() throws Exception {
        MainActivity main = openNews();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(5).performClick();
        // Tab 5 of the strip is 头条. Its page is found among the child fragments by a type argument
        // equal to NewsFragment.TOUTIAO.
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.frContent).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == NewsFragment.TOUTIAO) page = f.getView();
        }
        ListView list = (ListView) page.findViewById(R.id.listView);
        // The offset is random, so only a lower bound on the first page's size holds.
        TestWait.until(() -> list.getCount() >= 19);
        // Selecting the last row puts the list at its end, where an upward drag asks for more.
        list.setSelection(list.getCount() - 1);
        TestWait.idle();
        touch(page, ACTION_DOWN, 50, 300, ACTION_MOVE, 50, 280, ACTION_MOVE, 50, 200, ACTION_MOVE, 50, 100, ACTION_UP, 50, 100);
        TestWait.until(() -> list.getCount() >= 38);
        // No listed item has an adtype, on either page.
        for (int i = 0; i < list.getCount(); i++) assertNull(((SinaNewsBean) list.getItemAtPosition(i)).adtype);
        // The click passes a null view, yet the article opened still matches item 0, so the
        // position selects it.
        list.performItemClick(null, 0, 0);
        NewsInfoActivity info = next(main, NewsInfoActivity.class);
        ShadowWebView wv = shadowOf((WebView) info.findViewById(R.id.webView));
        TestWait.until(() -> wv.getLastLoadDataWithBaseURL() != null);
        assertTrue(wv.getLastLoadDataWithBaseURL().data.contains("<h1>" + ((SinaNewsBean) list.getItemAtPosition(0)).title + "</h1>"));
    }
}
