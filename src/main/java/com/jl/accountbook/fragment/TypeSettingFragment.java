/*
 * Manages the BillList entries of one type: the list shows active entries in bindex order, then a
 * separator, then deleted entries. getData rebuilds that list from the database and, on its first
 * call, wires the adapter, the add/delete/restore dialogs and the drag helper. Delete and restore
 * save the toggled entry at once and reload; adding calls saveData. saveData deletes the active
 * rows in one async transaction and, on success, insert re-saves every non-separator entry with
 * bindex set to its list position. The separator is a BillList with bindex -1, which saveData
 * stops at and insert skips.
 */
package com.jl.accountbook.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.adorkable.iosdialog.AlertDialog;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.RecyclerListAdapter;
import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.BillList_Table;
import com.jl.accountbook.helper.OnStartDragListener;
import com.jl.accountbook.helper.SimpleItemTouchHelperCallback;
import com.jl.accountbook.widget.InputDialog;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

public class TypeSettingFragment extends BaseFragment implements OnStartDragListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built once in getData over jBills; later reloads refill jBills in place, so this adapter
     * keeps showing the same list object.
     */
    RecyclerListAdapter adapter;
    /**
     * Layout: active entries, one separator with bindex -1, then deleted entries; saveData and
     * insert rely on this order.
     */
    List<BillList> jBills = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    int type;
    /**
     * Set by add so that saveData writes even when adapter.isChange() is false; nothing shown
     * resets it.
     */
    boolean isChange = false;
    /**
     * The active entries of the latest getData, with those added since.
     */
    List<BillList> unDelBills = new ArrayList<>();

    /**
     * The type stored here is read back by getData for the query and by add for new entries.
     */
    public static TypeSettingFragment newInstance(int type) {
        TypeSettingFragment typeSettingFragment = new TypeSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        typeSettingFragment.setArguments(bundle);
        return typeSettingFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_type_setting;
    }

    @Override
    public void initPresenter() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        getData();
    }

    /**
     * Queries rows of this fragment's type, leaving out the entry whose bname is 设置, sorted by
     * bindex ascending, then splits them into active and deleted.
     */
    private void getData() {
        jBills.clear();
        List<BillList> billLists = SQLite.select().from(BillList.class).where(BillList_Table.btype.eq
                (getArguments().getInt("type"))).and(BillList_Table.bname.notEq("设置")).orderBy(BillList_Table.bindex, true).queryList();

        // Replaced with a new list, so it holds only this load's active entries, which add then
        // extends.
        unDelBills = new ArrayList<>();
        List<BillList> delBills = new ArrayList<>();

        for (BillList billList : billLists) {
            if (billList.isdelete) {
                delBills.add(billList);
            } else {
                unDelBills.add(billList);
            }
        }
        jBills.addAll(unDelBills);
        // Separator entry between active and deleted items
        BillList billList = new BillList();
        // Never saved: saveData breaks at it and insert skips it.
        billList.bindex = -1;
        jBills.add(billList);
        jBills.addAll(delBills);

        // Only the first call creates the adapter, listeners and touch helper; later calls just
        // refresh the view.
        if (adapter == null) {
            adapter = new RecyclerListAdapter(getActivity(), this, jBills);
            adapter.setOnDelListener(new RecyclerListAdapter.OnDelListener() {
                @Override
                public void onDel(int position) {
                    // The entry is toggled only after the user confirms in the dialog; cancel does
                    // nothing.
                    final BillList jBill = jBills.get(position);
                    if (jBill.isdelete) {
                        new AlertDialog(getActivity()).builder().setMsg("确认增加吗？").setNegativeButton("取消", new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This is the restore branch, so the flip sets isdelete back to
                                // false.
                                jBill.isdelete = !jBill.isdelete;
                                // Puts the entry one past the last active index (e.g. last active
                                // bindex 4 gives 5), or 0 if none are active, so the next query
                                // sorts it last among the active rows.
                                jBill.bindex = unDelBills.isEmpty() ? 0 : unDelBills.get(unDelBills.size() - 1).bindex + 1;
                                // Saved before getData so the reload sees the change.
                                jBill.save();
                                getData();
                            }
                        }).show();
                    } else {
                        new AlertDialog(getActivity()).builder().setMsg("确认删除吗？").setNegativeButton("取消", new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jBill.isdelete = !jBill.isdelete;
                                // A deleted entry gets an index past the active ones, so it sorts
                                // among the deleted rows by that index on reload.
                                jBill.bindex = unDelBills.isEmpty() ? 0 : unDelBills.get(unDelBills.size() - 1).bindex + 1;
                                jBill.save();
                                getData();
                            }
                        }).show();
                    }
                }
            });
            adapter.setOnItemClickListener(new RecyclerListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Any item click opens the same add dialog whatever the position; names up to
                    // 20 characters, and an empty name is ignored.
                    new InputDialog.Builder(getActivity())
                            .setTitle("增加记账")
                            .setInputMaxWords(20)
                            .setInputHint("请输入记账名称")
                            .setPositiveButton("确定", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                    String name = inputText.toString();
                                    if (!TextUtils.isEmpty(name)) {
                                        add(name);
                                    }
                                }
                            })
                            .setNegativeButton("取消", new InputDialog.ButtonActionListener() {
                                @Override
                                public void onClick(CharSequence inputText) {
                                }
                            })
                            .setOnCancelListener(new InputDialog.OnCancelListener() {
                                @Override
                                public void onCancel(CharSequence inputText) {
                                }
                            })
                            .show();
                }
            });
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The callback wraps the adapter, and onStartDrag needs mItemTouchHelper to exist.
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a new active entry in memory and then persists the whole list through saveData.
     */
    private void add(String name) {
        isChange = true;
        BillList billList = new BillList();
        // Provisional; insert rewrites it. With 3 active entries, the separator and 2 deleted
        // entries, size is 6, the entry goes to position 3 and insert sets bindex to 3.
        billList.bindex = jBills.size();
        billList.bname = name;
        billList.btype = getArguments().getInt("type");
        billList.biconname = "\ue621";
        billList.isdelete = false;
        // Placed last among the active entries, just before the separator.
        jBills.add(unDelBills.size(), billList);
        unDelBills.add(billList);
        adapter.notifyDataSetChanged();
        saveData();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // The adapter gets this fragment as its OnStartDragListener; this hands the holder to the
        // helper built in getData.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Only runs when the adapter or add reports a change. Deletes happen first; insert is started
     * only from the success callback, so saves never race the deletes.
     */
    public void saveData() {
        if (adapter.isChange() || isChange) {
            Log.e("XXX", "savData");
            DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
            Transaction transaction = database.beginTransactionAsync(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    for (BillList jBill : jBills) {
                        // Stops at the separator, so deleted entries stay in the database.
                        if (jBill.bindex == -1) {
                            break;
                        }
                        jBill.delete();
                    }
                }
            }).success(new Transaction.Success() {
                @Override
                public void onSuccess(@NonNull Transaction transaction) {
                    insert();
                }
            }).error(new Transaction.Error() {
                @Override
                public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
                    // On failure insert is not run, so the deleted active rows are not rewritten.
                    ToastHelper.toast("数据初始化异常");
                }
            }).build();
            transaction.execute();
        }
    }

    /**
     * Async save of every entry in jBills, including deleted ones after the separator, with bindex
     * set to its list position.
     */
    private void insert() {
        DatabaseDefinition database = FlowManager.getDatabase(AppDatabase.class);
        Transaction transaction = database.beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                for (int i = 0; i < jBills.size(); i++) {
                    BillList jBill = jBills.get(i);
                    if (jBill.bindex != -1) {
                        // An entry named 设置 is given bindex 10000 rather than its position.
                        if ("设置".equals(jBill.bname)) {
                            jBill.bindex = 10000;
                        } else {
                            // Example: a deleted entry at position 5, after the separator at 4, is
                            // saved with bindex 5, so the order is kept on the next load.
                            jBill.bindex = i;
                        }
                        jBill.save();
                    }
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
}
