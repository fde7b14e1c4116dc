/*
 * Lets the user pick a bill category for a new entry. If the BillList table is empty, initData
 * seeds it from DbConst in an async transaction, with income rows as btype 2 and expense rows as
 * btype 1, and the transaction's success callback calls showData. Otherwise showData runs at once.
 * The grid starts on expense categories, the title dialog switches between types, and currentType
 * records which type is shown so the list can be reloaded after the settings screen returns.
 * Tapping the last cell opens the settings screen; any other cell opens the entry screen for that
 * category.
 */
package com.jl.accountbook.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.base.BaseActivity;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.ChannelListAdapter;
import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.db.DbConst;
import com.jl.accountbook.widget.BillTypeSelectDialog;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

public class SelectBillActivity extends BaseActivity {

    @Bind(R.id.top_view)
    View view;
    @Bind(R.id.llChangeBill)
    LinearLayout llChangeBill;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    ChannelListAdapter channelListAdapter;
    /**
     * 1 is expense and 2 is income, matching the btype values written in insertData. It starts at
     * 1 because showData always loads expense rows.
     */
    int currentType=1;

    @Override
    protected void initToobar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bill;
    }

    @Override
    public void initPresenter() {
        mImmersionBar.statusBarView(view).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void initView() {
        // Lays out four category cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void initData() {
        List<BillList> data = SQLite.select().from(BillList.class).queryList();
        // The table is checked as a whole, so seeding happens only when no category of either type
        // exists.
        if (data == null || data.size() == 0) {
            insertData();
        } else {
        showData();
        }
    }

    private void showData() {
        // Lists non-deleted expense categories (btype 1) in ascending bindex order. The adapter is
        // created only here, so the later reloads that call setNewData depend on showData having
        // run.
        List<BillList> billLists = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(1)).and(BillList_Table.isdelete.eq(false)).orderBy(BillList_Table.bindex, true).queryList();
        channelListAdapter = new ChannelListAdapter(this, billLists);
        recyclerView.setAdapter(channelListAdapter);
        channelListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell is treated as the settings entry, and its own btype is passed so
                // the settings screen opens on that type.
                if (position == channelListAdapter.getItemCount() - 1) {
                    BillList billList = channelListAdapter.getItem(position);
                    Intent intent = new Intent(SelectBillActivity.this, TypeSettingActivity.class);
                    intent.putExtra("type", billList.btype);
                    startActivityForResult(intent, 1);
                } else {
                    BillList billList = channelListAdapter.getItem(position);
                    Intent intent = new Intent(SelectBillActivity.this, JiZhangActivity.class);
                    intent.putExtra("bill", new BillListSerializable(billList));
                    startActivity(intent);

                }
            }
        });
    }

    private void insertData() {
        List<String> tempShouru = DbConst.getShouRuIcon();
        List<String> tempZhichu = DbConst.getZhiChuIcon();
        final List<BillList> billLists = new ArrayList<>();
        for (int i = 0; i < tempShouru.size(); i++) {
            BillList billList = new BillList();
            billList.biconname = tempShouru.get(i);
            // bindex restarts at 0 for each type, so each type keeps its own display order.
            billList.bindex = i;
            // The name arrays are indexed by icon-list position, so each array must be at least as
            // long as its icon list.
            billList.bname = DbConst.bnames_shouru[i];
            billList.btype = 2;
            billList.isdelete = false;
            billLists.add(billList);
        }
        for (int i = 0; i < tempZhichu.size(); i++) {
            BillList billList = new BillList();
            billList.biconname = tempZhichu.get(i);
            billList.bindex = i;
            billList.bname = DbConst.bnames_zhichu[i];
            billList.btype = 1;
            billList.isdelete = false;
            billLists.add(billList);
        }
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        // All rows are saved inside one async transaction. showData runs only after it succeeds;
        // on error the grid stays empty and a toast is shown.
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
                showData();
            }
        }).error(new Transaction.Error() {
            @Override
            public void onError(@NonNull Transaction transaction, @NonNull Throwable throwable) {
                ToastHelper.toast("数据初始化异常");
            }
        }).build();
        transaction.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after a 100 ms delay for any request or result code, using currentType so the
        // list matches the type last chosen in the dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<BillList> billLists = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(currentType)).and(BillList_Table.isdelete.eq(false)).orderBy(BillList_Table.bindex, true).queryList();
                channelListAdapter.setNewData(billLists);
            }
        },100);
    }

    @OnClick(R.id.llChangeBill)
    public void llChangeBill() {
        new BillTypeSelectDialog(this).show(llChangeBill, new BillTypeSelectDialog.OnItemSelectListener() {
            @Override
            public void onSelect(Integer item) {
                // Item 1 selects expense and any other value selects income for currentType and
                // the title, while the query below filters on item itself.
                if (item==1){
                    currentType=1;
                    tvTitle.setText("支出");
                } else {
                    currentType=2;
                    tvTitle.setText("收入");
                }
                List<BillList> billLists = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq(item)).and(BillList_Table.isdelete.eq(false)).orderBy(BillList_Table.bindex, true).queryList();
                channelListAdapter.setNewData(billLists);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @OnClick(R.id.tvCancel)
    public void tvCancel() {
        finish();
    }
}
