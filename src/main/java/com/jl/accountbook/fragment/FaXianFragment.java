/*
 * Fragment that only supplies its layout resource; its presenter, view and data hooks are empty,
 * so nothing is loaded or wired.
 */
package com.jl.accountbook.fragment;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;

public class FaXianFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_faxian;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
