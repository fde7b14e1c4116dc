/*
 * Runs a bottom-tab shell that swaps fragments inside `frContent`, plus a centre button that opens
 * `SelectBillActivity`. Tab fragments are created lazily on first selection and then kept. Each
 * switch hides every existing fragment and shows or adds the chosen one in a single transaction.
 * `initData` seeds the `BillList` table with default income and expense categories on first run,
 * and rebuilds it when the stored version differs from `ApiConst.VERSION`. The `EventBus`
 * registration in `initPresenter` is undone in `onDestroy`, and exiting with back needs two
 * presses within two seconds.
 */
package com.jl.accountbook;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.base.BaseActivity;
import com.jarhead.common.commonutils.AtyContainer;
import com.jarhead.common.commonutils.SPHelper;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.DbConst;
import com.jl.accountbook.fragment.DaiKuanFragment;
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.fragment.ShezhiFragment;
import com.jl.accountbook.fragment.ThirdFragment;
import com.jl.accountbook.fragment.TuBiaoFragment;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @Bind(R.id.top_view)
    View view;
    @Bind(R.id.ivHome)
    ImageView ivHome;
    @Bind(R.id.ivChannel)
    ImageView ivChannel;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.ivMe)
    ImageView ivMe;
    @Bind(R.id.frContent)
    FrameLayout frContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToobar() {
    }

    /**
     * One field per tab fragment; null means that fragment has not been added or restored yet,
     * which `hideAllFragment` and the tab handlers rely on.
     */
    MingXiFragment mingXiFragment=null;
    DaiKuanFragment daiKuanFragment;
    TuBiaoFragment tuBiaoFragment;
    ThirdFragment faXianFragment;
    ShezhiFragment shezhiFragment;
    @Override
    public void initPresenter() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // `top_view` is handed to `ImmersionBar` as its status-bar view before the dark-font
        // status bar settings are applied.
        mImmersionBar.statusBarView(view).init();
        //状态栏深色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // After a recreate the fragment manager has restored the tabs' fragments: the fields take
        // them back, so they are hidden and shown rather than added a second time.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof MingXiFragment) mingXiFragment = (MingXiFragment) f;
            if (f instanceof DaiKuanFragment) daiKuanFragment = (DaiKuanFragment) f;
            if (f instanceof TuBiaoFragment) tuBiaoFragment = (TuBiaoFragment) f;
            if (f instanceof ThirdFragment) faXianFragment = (ThirdFragment) f;
            if (f instanceof ShezhiFragment) shezhiFragment = (ShezhiFragment) f;
        }
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        // Restored fragments all come back visible, so they are hidden first; otherwise several
        // tabs would overlap in `frContent`.
        hideAllFragment(ft);
        if(mingXiFragment==null) {
            mingXiFragment=new MingXiFragment();
            ft.add(R.id.frContent,mingXiFragment);
        }else{
            ft.show(mingXiFragment);
        }
        ft.commit();
    }

    @Override
    public void initData() {
        // Empty table means first run: defaults are inserted and the version recorded. A non-empty
        // table whose stored version is anything other than `ApiConst.VERSION` is rebuilt.
        List<BillList> data = SQLite.select().from(BillList.class).queryList();
        if(data!=null&&data.size()!=0){
            if(!ApiConst.VERSION.equals(SPHelper.getString(this, SPHelper.VERSION))){
                // Every `BillList` row is deleted, not only the defaults. The version is written
                // right away, not after the asynchronous delete and insert finish.
                del(data);
                Log.e("XXX","更新数据");
                SPHelper.putString(this,SPHelper.VERSION,ApiConst.VERSION);
            }
        }else {
            Log.e("XXX","第一次初始化数据");
            insertData();
            Log.e("XXX","第一次设置版本号");
            SPHelper.putString(this,SPHelper.VERSION,ApiConst.VERSION);
        }

    }

    /**
     * Deletes the given rows in one asynchronous transaction. `insertData` is chained in
     * `onSuccess`, so new defaults are only written after the old rows are gone; on error nothing
     * is reinserted.
     */
    private void del(final List<BillList> data) {
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        Transaction transaction = database.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for(BillList list:data){
                    list.delete();
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(@NonNull Transaction transaction) {
                //插入初始化数据
                insertData();
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
                ToastHelper.toast("数据初始化异常");
            }
        }).build();
        transaction.execute();
    }

    /**
     * Pairs each icon name with the name at the same index in `bnames_shouru` or `bnames_zhichu`.
     * Those arrays must be at least as long as the icon lists, or indexing throws.
     */
    private void insertData() {
        List<String> tempShouru = DbConst.getShouRuIcon();
        List<String> tempZhichu = DbConst.getZhiChuIcon();
        final List<BillList> billLists=new ArrayList<>();
        for (int i = 0; i < tempShouru.size(); i++) {
            BillList billList=new BillList();
            billList.biconname=tempShouru.get(i);
            billList.bname=DbConst.bnames_shouru[i];
            // The entry named 设置 gets `bindex` 10000 instead of its position; every other entry
            // gets its list index, e.g. the third income icon gets 2.
            if("设置".equals(billList.bname)){
                billList.bindex=10000;
            }else{
                billList.bindex=i;
            }
            // Income rows use `btype` 2 and expense rows `btype` 1.
            billList.btype=2;
            billList.isdelete=false;
            billLists.add(billList);

        }
        for (int i = 0; i < tempZhichu.size(); i++) {
            BillList billList=new BillList();
            billList.biconname=tempZhichu.get(i);
            billList.bname=DbConst.bnames_zhichu[i];
            billList.btype=1;
            if("设置".equals(billList.bname)){
                billList.bindex=10000;
            }else{
                billList.bindex=i;
            }
            billList.isdelete=false;
            billLists.add(billList);
        }

        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        // All rows are saved in one asynchronous transaction; success needs no action and failure
        // only shows a toast.
        Transaction transaction = database.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (BillList list : billLists) {
                    list.save();
                }
            }
        }).success(new Transaction.Success() {
            @Override
            public void onSuccess(@NonNull Transaction transaction) {
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
                ToastHelper.toast("数据初始化异常");
            }
        }).build();
        transaction.execute();
    }

    /**
     * Only queues hides on the caller's transaction, skipping tabs never created; the caller must
     * still commit.
     */
    public void hideAllFragment(FragmentTransaction ft){
        if(mingXiFragment!=null){
            ft.hide(mingXiFragment);
        }
        if(daiKuanFragment!=null){
            ft.hide(daiKuanFragment);
        }
        if(tuBiaoFragment!=null){
            ft.hide(tuBiaoFragment);
        }
        if(faXianFragment!=null){
            ft.hide(faXianFragment);
        }
        if(shezhiFragment!=null){
            ft.hide(shezhiFragment);
        }
    }

    /**
     * Every tab handler keeps the same order: hide all, reset icons, highlight its own icon, then
     * show the kept fragment or add it once. Adding a kept fragment again would stack a second
     * instance in `frContent`.
     */
    @OnClick(R.id.llHome)
    public void home() {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        hideAllFragment(ft);
        clearStatus();
        ivHome.setImageResource(R.mipmap.ic_main_01_selected);
        if(mingXiFragment==null) {
            mingXiFragment=new MingXiFragment();
            ft.add(R.id.frContent,mingXiFragment);
        }else{
            ft.show(mingXiFragment);
        }
        ft.commit();
    }

    @OnClick(R.id.llChannel)
    public void llChannel() {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        hideAllFragment(ft);
        clearStatus();
        ivChannel.setImageResource(R.mipmap.ic_main_02_selected);
        if(tuBiaoFragment==null) {
            tuBiaoFragment=new TuBiaoFragment();
            ft.add(R.id.frContent,tuBiaoFragment);
        }else{
            ft.show(tuBiaoFragment);
        }
        ft.commit();
    }

    @OnClick(R.id.llSearch)
    public void llSearch() {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        hideAllFragment(ft);
        clearStatus();
        ivSearch.setImageResource(R.mipmap.ic_main_03_selected);
        // The third tab shows `ThirdFragment` when the stored TYPE equals `TYPE_NEWS`, and
        // `DaiKuanFragment` otherwise. Both may exist if the setting changes between visits;
        // `hideAllFragment` hides whichever exist.
        if(SPHelper.TYPE_NEWS.equals(SPHelper.getString(this,SPHelper.TYPE))){
            if(faXianFragment==null) {
                faXianFragment=new ThirdFragment();
                ft.add(R.id.frContent,faXianFragment);
            }else{
                ft.show(faXianFragment);
            }

        }else{
            if(daiKuanFragment==null) {
                daiKuanFragment=new DaiKuanFragment();
                ft.add(R.id.frContent,daiKuanFragment);
            }else{
                ft.show(daiKuanFragment);
            }
        }
        ft.commit();
    }

    @OnClick(R.id.llMe)
    public void llMe() {
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        hideAllFragment(ft);
        clearStatus();
        ivMe.setImageResource(R.mipmap.ic_main_04_selected);
        if(shezhiFragment==null) {
            shezhiFragment=new ShezhiFragment();
            ft.add(R.id.frContent,shezhiFragment);
        }else{
            ft.show(shezhiFragment);
        }
        ft.commit();
    }
    @OnClick(R.id.llCenter)
    public void llCenter(){
        // Opens the bill screen without changing the selected tab or its icon.
        startActivity(SelectBillActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }
    /**
     * Resets all four icons to their unselected images; callers set the selected icon afterwards,
     * so reversing that order would leave nothing highlighted.
     */
    public void clearStatus() {
        ivChannel.setImageResource(R.mipmap.ic_main_02);
        ivHome.setImageResource(R.mipmap.ic_main_01);
        ivSearch.setImageResource(R.mipmap.ic_main_03);
        ivMe.setImageResource(R.mipmap.ic_main_04);
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime =0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 (gap
            // 1500) finishes all activities, while one at 12500 would toast again. Returning true
            // consumes back so the default finish never runs.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastHelper.toast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                AtyContainer.getInstance().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
