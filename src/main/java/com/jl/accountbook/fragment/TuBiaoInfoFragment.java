/*
 * Detail page for one month or the whole of the current year. It loads the bills dated in that
 * range, shows income and expense totals as two animated bars, and lists per-name totals in an
 * expense section and an income section. initData turns the type argument into a month range and
 * calls getTotalData, which also runs again on every String event from the default EventBus.
 * getTotalData sizes both bars against the larger total, places the labels when the larger bar's
 * animation ends, and passes the bills to initList to build the rows.
 */
package com.jl.accountbook.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.StringUtils;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.TuBiaoSecondActivity;
import com.jl.accountbook.adapter.TuBiaoAdapter;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBill_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   :图表 fragment  详情页
 */
public class TuBiaoInfoFragment extends BaseFragment {
    @Bind(R.id.shouruPrgressBar)
    AnimateHorizontalProgressBar shouruPrgressBar;
    @Bind(R.id.tvShouRu)
    TextView tvShouRu;
    @Bind(R.id.zhiChuPrgressBar)
    AnimateHorizontalProgressBar zhiChuPrgressBar;
    @Bind(R.id.tvZhichu)
    TextView tvZhichu;
    @Bind(R.id.tvNoAccount)
    TextView tvNoAccount;
    @Bind(R.id.llData)
    LinearLayout llData;
    @Bind(R.id.listView)
    ListView listView;

    int type;
    int progressbarWidth;//进度条的宽度

    /**
     * The range travels in the argument bundle, so it is still there when the fragment is
     * re-created, and initData reads it back.
     */
    public static TuBiaoInfoFragment newInstance(int type) {
        TuBiaoInfoFragment tuBiaoInfoFragment = new TuBiaoInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type); //直接传入type,0代表年，1-12代表月
        tuBiaoInfoFragment.setArguments(bundle);
        return tuBiaoInfoFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiaoinfo;
    }

    @Override
    public void initPresenter() {
        // Registered here and unregistered in onDestroy; refresh is the subscriber method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The bar's width is only known after layout, so it is read in a posted runnable. Until
        // that runs, progressbarWidth stays 0 and every label offset computed from it starts from
        // 0.
        shouruPrgressBar.post(new Runnable() {
            @Override
            public void run() {
                progressbarWidth = shouruPrgressBar.getWidth();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows come from the adapter set by initList. btype 3 and 4 are section titles, so
                // only rows with btype 1 or 2 open the second screen.
                TuBiaoAdapter tuBiaoAdapter = (TuBiaoAdapter) listView.getAdapter();
                MulitJBill mulitJBill = tuBiaoAdapter.getItem(position);
                if (mulitJBill.btype <= 2) {
                    // The month range is copied onto the row before sending, since the row itself
                    // holds only name, icon, type and total.
                    mulitJBill.startMonth = startMonth;
                    mulitJBill.endMonth = endMonth;
                    Intent intent = new Intent(getActivity(), TuBiaoSecondActivity.class);
                    intent.putExtra("jbill", mulitJBill);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Inclusive month range within the current year, set in initData and reused by getTotalData
     * and the click handler.
     */
    int startMonth;
    int endMonth;


    @Override
    protected void initData() {
        type = getArguments().getInt("type");
        // Example: type 3 gives startMonth = endMonth = 3, so only March is queried; type 0 gives
        // 1 and 12.
        if (type == 0) {
            startMonth = 1;
            endMonth = 12;
        } else {
            startMonth = type;
            endMonth = type;
        }
        getTotalData();
    }

    boolean isrefresh = false;

    /**
     * Runs on the main thread for any posted String, whatever its text, and reloads totals, bars
     * and list from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String msg) {
        isrefresh = true;
        getTotalData();
    }

    /**
     * zhichu sums bills with btype 1 and shouru every other bill. getTotalData resets both to 0,
     * may replace them with 1 and 100 for bar scaling, and the animation listeners read them later
     * to place the labels.
     */
    float zhichu = 0;
    float shouru = 0;

    private void getTotalData() {
        zhichu = 0;
        shouru = 0;
        // The data panel is shown again first, since an earlier load may have swapped it for the
        // empty text.
        llData.setVisibility(View.VISIBLE);
        tvNoAccount.setVisibility(View.GONE);

        // Both bounds are taken in the current year, and both are inclusive.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        long start = StringUtils.getMonthFirstDay(year, startMonth);
        long end = StringUtils.getMonthLastDay(year, endMonth);

        // Results are ordered by bdate with the ascending flag false, so the newest bill comes
        // first. That order decides which bill supplies each row's icon in initList.
        List<JBill> jBills = SQLite.select().from(JBill.class).where(JBill_Table.bdate.lessThanOrEq(new Date(end)))
                .and(JBill_Table.bdate.greaterThanOrEq(new Date(start))).orderBy(JBill_Table.bdate, false).queryList();

        // An empty range shows only the empty text; the return skips the bars, labels and list.
        if (jBills == null || jBills.size() == 0) {
            llData.setVisibility(View.GONE);
            tvNoAccount.setVisibility(View.VISIBLE);
            return;
        }
        for (JBill jBill : jBills) {
            if (jBill.btype == 1) {
                zhichu = zhichu + jBill.bmoney;
            } else {
                shouru = shouru + jBill.bmoney;
            }
        }
        // Totals are written as text before any scaling, so the labels show the real sums even
        // when the values below become 1 and 100.
        tvZhichu.setText(zhichu + "");
        tvShouRu.setText(shouru + "");

        // The larger total sets the max of both bars, so the larger bar is full and the smaller
        // one is drawn in proportion. Example: zhichu 1200 and shouru 300 give max 1200, a full
        // expense bar and a quarter-length income bar. Values are cast to int, so 12.7 becomes 12.
        if (zhichu > shouru) {
            // Zero income becomes 1 against 100, so the income bar shows at one percent of the
            // full expense bar instead of not at all.
            if (shouru == 0) {
                shouru = 1;
                zhichu = 100;
            }
            zhiChuPrgressBar.setMax((int) zhichu);
            zhiChuPrgressBar.setProgressWithAnim((int) zhichu);
            shouruPrgressBar.setMax((int) zhichu);
            shouruPrgressBar.setProgressWithAnim((int) shouru);

            Log.e("XXX-zhichu", "" + (int) zhichu);
            Log.e("XXX-shouru", "" + (int) shouru);

            // Only this bar places the labels; a listener left from an earlier load is cleared.
            zhiChuPrgressBar.setAnimateProgressListener(null);
            shouruPrgressBar.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
                @Override
                public void onAnimationStart(int progress, int maxProgress) {

                }

                @Override
                public void onAnimationEnd(int progress, int maxProgress) {
                    // In this branch the expense bar is full, so its label is pinned to the right
                    // edge in white, inside the bar.
                    tvShouRu.setVisibility(View.VISIBLE);
                    tvZhichu.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvZhichu.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvZhichu.setLayoutParams(layoutParams);
                    tvZhichu.setTextColor(getResources().getColor(R.color.white));

                    Paint paint = new Paint();
                    paint.setTextSize(tvShouRu.getTextSize());

                    // The income label's pixel width is measured with a Paint at the label's text
                    // size, to compare against the space left after the bar.
                    int tvWidth = (int) paint.measureText(tvShouRu.getText().toString());

                    // Income bar length is shouru over zhichu times the full width. Example: width
                    // 600, shouru 300, zhichu 1200 give 150; an 80 px label fits outside because
                    // 230 is not above 600. Income of 1120 gives 560; then 640 exceeds 600, and
                    // the label moves inside to leftMargin 560 - 80 - 12dp.
                    int progressWidth = (int) (shouru * progressbarWidth / zhichu);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvShouRu.getLayoutParams();
                    // The right-align rule is removed so the left margin places this label; the
                    // other branch may have right-aligned this view on an earlier load.
                    layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // If the label would run past the bar's full width, it moves inside the bar,
                    // right-aligned to the bar end with a 12dp gap and white text. Otherwise it
                    // sits 8dp past the bar end, in the dark text colour.
                    if (tvWidth + progressWidth > progressbarWidth) {
                        tvShouRu.setTextColor(getResources().getColor(R.color.white));
                        layoutParams2.leftMargin = progressWidth - tvWidth - DensityUtil.dip2px(getActivity(), 12);
                    } else {
                        tvShouRu.setTextColor(getResources().getColor(R.color.text_dark));
                        layoutParams2.leftMargin = DensityUtil.dip2px(getActivity(), 8) + progressWidth;
                    }
                    tvShouRu.setLayoutParams(layoutParams2);
                }
            });
        } else {
            // Mirror of the branch above with the roles swapped. A tie lands here, and zero
            // expense becomes 1 against 100. When both sums are 0, the income bar shows full and
            // the expense bar at one percent.
            if (zhichu == 0) {
                zhichu = 1;
                shouru = 100;
            }
            shouruPrgressBar.setMax((int) shouru);
            shouruPrgressBar.setProgressWithAnim((int) shouru);
            zhiChuPrgressBar.setMax((int) shouru);
            zhiChuPrgressBar.setProgressWithAnim((int) zhichu);

            shouruPrgressBar.setAnimateProgressListener(null);
            zhiChuPrgressBar.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
                @Override
                public void onAnimationStart(int progress, int maxProgress) {

                }

                @Override
                public void onAnimationEnd(int progress, int maxProgress) {
                    tvShouRu.setVisibility(View.VISIBLE);
                    tvZhichu.setVisibility(View.VISIBLE);
                    // The income bar is full here, so its label is pinned right in white and the
                    // expense label is placed by the same rule as above.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvShouRu.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvShouRu.setLayoutParams(layoutParams);
                    tvShouRu.setTextColor(getResources().getColor(R.color.white));


                    Paint paint = new Paint();
                    paint.setTextSize(tvZhichu.getTextSize());

                    int tvWidth = (int) paint.measureText(tvZhichu.getText().toString());

                    int progressWidth = (int) (zhichu * progressbarWidth / shouru);
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvZhichu.getLayoutParams();
                    layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    if (tvWidth + progressWidth > progressbarWidth) {
                        tvZhichu.setTextColor(getResources().getColor(R.color.white));
                        layoutParams2.leftMargin = progressWidth - tvWidth - DensityUtil.dip2px(getActivity(), 12);
                    } else {
                        tvZhichu.setTextColor(getResources().getColor(R.color.text_dark));
                        layoutParams2.leftMargin = DensityUtil.dip2px(getActivity(), 8) + progressWidth;
                    }
                    tvZhichu.setLayoutParams(layoutParams2);
                }
            });
        }

        initList(jBills);
    }

    /**
     * Bills are grouped by bname, so a name used for both expense and income yields one row in
     * each section. Icon and name come from the first bill in each group, which is the newest
     * given the query's order.
     */
    private void initList(List<JBill> jBills) {
        HashMap<String, List<JBill>> hashMap = new HashMap<>();

        for (JBill jBill : jBills) {
            if (hashMap.containsKey(jBill.bname)) {
                hashMap.get(jBill.bname).add(jBill);
            } else {
                List<JBill> temp = new ArrayList<>();
                temp.add(jBill);
                hashMap.put(jBill.bname, temp);
            }
        }
        List<MulitJBill> mulitShoruJBills = new ArrayList<>();
        List<MulitJBill> mulitZhiChuJBills = new ArrayList<>();

        // HashMap iteration order is not defined, so rows within a section follow neither name nor
        // amount.
        for (String s : hashMap.keySet()) {
            MulitJBill mulitZhiChuJBill = new MulitJBill();
            mulitZhiChuJBill.btype = 1;
            mulitZhiChuJBill.biconname = hashMap.get(s).get(0).biconname;
            mulitZhiChuJBill.bname = hashMap.get(s).get(0).bname;

            MulitJBill mulitShouRuJBill = new MulitJBill();
            mulitShouRuJBill.btype = 2;
            mulitShouRuJBill.biconname = hashMap.get(s).get(0).biconname;
            mulitShouRuJBill.bname = hashMap.get(s).get(0).bname;

            for (JBill jBill : hashMap.get(s)) {
                if (jBill.btype == 1) {
                    mulitZhiChuJBill.totalMoney += jBill.bmoney;
                } else {
                    mulitShouRuJBill.totalMoney += jBill.bmoney;
                }
            }
            // Entries with a total of 0 are dropped. This removes the half of each pair that a
            // name does not use, and also any name whose bills sum exactly to 0.
            if (mulitShouRuJBill.totalMoney != 0) {
                mulitShoruJBills.add(mulitShouRuJBill);
            }

            if (mulitZhiChuJBill.totalMoney != 0) {
                mulitZhiChuJBills.add(mulitZhiChuJBill);
            }
        }
        // Final order is the expense title (btype 3) and its rows, then the income title (btype 4)
        // and its rows; a section with no rows gets no title. Example: food expense 20, food
        // income 5 and salary income 1000 give title 3, food 20, title 4, then food 5 and salary
        // 1000 in map order.
        List<MulitJBill> mulitJBills = new ArrayList<>();
        if (mulitZhiChuJBills.size() > 0) {
            MulitJBill zhichuTitle = new MulitJBill();
            zhichuTitle.btype = 3;
            mulitJBills.add(zhichuTitle);
            mulitJBills.addAll(mulitZhiChuJBills);
        }
        if (mulitShoruJBills.size() > 0) {
            MulitJBill shouruTitle = new MulitJBill();
            shouruTitle.btype = 4;
            mulitJBills.add(shouruTitle);
            mulitJBills.addAll(mulitShoruJBills);

        }
        // A new adapter is set on each load, and the click handler in initView reads rows back
        // from it.
        TuBiaoAdapter tuBiaoAdapter = new TuBiaoAdapter(getActivity(), mulitJBills);
        listView.setAdapter(tuBiaoAdapter);


    }

    /**
     * One list row, either a per-name total or a section title, told apart by btype; title rows
     * leave name, icon and total unset. It is Serializable so the click handler can put it into
     * the Intent.
     */
    public static class MulitJBill implements Serializable {
        public String biconname;
        public String bname;
        public int btype; //1:支出 2：收入 3：支出标题 4：收入标题
        /**
         * Summed in initList; a row whose sum stays 0 is never added to the list.
         */
        public float totalMoney = 0f;
        /**
         * Set only in the click handler, just before the row is sent to the second screen.
         */
        public int startMonth;
        public int endMonth;
    }
}
