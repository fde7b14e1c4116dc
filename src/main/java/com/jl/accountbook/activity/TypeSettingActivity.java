/*
 * Hosts two TypeSettingFragment instances, built with arguments 1 and 2, in the frContent
 * container and switches between them with a segment control. initData installs the tab listener
 * first and then shows a starting fragment, chosen by the intent's "type" extra. Each fragment is
 * created on first use and afterwards only hidden or shown, so both keep their state while the
 * screen is open. Leaving through the toolbar's left button or the back key asks each fragment
 * that exists to save, then finishes with result code 1.
 */
package com.jl.accountbook.activity;

import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.fragment.TypeSettingFragment;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class TypeSettingActivity extends ToolBarActivity {
    /**
     * Both stay null until their tab is first shown. The null checks in the save paths skip a tab
     * that was never opened.
     */
    TypeSettingFragment zhichuFragment, shouruFragment;
    @Bind(R.id.segmentControl)
    SegmentControl segmentControl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_type_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {
        if (zhichuFragment !=null){
            zhichuFragment.saveData();
        }
        if (shouruFragment !=null){
            shouruFragment.saveData();
        }
        setResult(1);
        finish();
    }

    /**
     * Shares onLeftClick's save-and-finish path instead of the default back handling, so the
     * caller sees result 1 on this route too.
     */
    @Override
    public void onBackPressed() {
        if (zhichuFragment !=null){
            zhichuFragment.saveData();
        }
        if (shouruFragment !=null){
            shouruFragment.saveData();
        }
        setResult(1);
        finish();
    }

    @Override
    public void initData() {
        // Each switch first hides whichever fragments exist and then adds or shows only the chosen
        // one, so at most one is visible after the commit.
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                if (index == 0) {

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (zhichuFragment != null) {
                        fragmentTransaction.hide(zhichuFragment);
                    }
                    if (shouruFragment != null) {
                        fragmentTransaction.hide(shouruFragment);
                    }
                    if (zhichuFragment == null) {
                        zhichuFragment = TypeSettingFragment.newInstance(1);
                        fragmentTransaction.add(R.id.frContent, zhichuFragment);
                    } else {
                        fragmentTransaction.show(zhichuFragment);
                    }
                    fragmentTransaction.commit();
                } else {

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    if (zhichuFragment != null) {
                        fragmentTransaction.hide(zhichuFragment);
                    }
                    if (shouruFragment != null) {
                        fragmentTransaction.hide(shouruFragment);
                    }
                    if (shouruFragment == null) {
                        shouruFragment = TypeSettingFragment.newInstance(2);
                        fragmentTransaction.add(R.id.frContent, shouruFragment);
                    } else {
                        fragmentTransaction.show(shouruFragment);
                    }
                    fragmentTransaction.commit();
                }
            }
        });
        // Example: type 2 selects index 1 and adds the fragment built with 2. Type 1, type 0 or a
        // missing extra (read as -1) selects index 0 and adds the one built with 1.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 2) {
            segmentControl.setSelectedIndex(1);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (shouruFragment == null) {
                shouruFragment = TypeSettingFragment.newInstance(2);
                fragmentTransaction.add(R.id.frContent, shouruFragment);
            } else {
                fragmentTransaction.show(shouruFragment);
            }
            fragmentTransaction.commit();
        } else {
            segmentControl.setSelectedIndex(0);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (zhichuFragment == null) {
                zhichuFragment = TypeSettingFragment.newInstance(1);
                fragmentTransaction.add(R.id.frContent, zhichuFragment);
            } else {
                fragmentTransaction.show(zhichuFragment);
            }
            fragmentTransaction.commit();
        }
    }
}
