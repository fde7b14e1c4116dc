/*
 * Shows the activity_error layout and nothing else; every lifecycle hook it overrides is left
 * empty.
 */
package com.jl.accountbook.activity;

import com.jarhead.common.base.BaseActivity;
import com.jl.accountbook.R;

public class ErrorActivity extends BaseActivity {
    @Override
    protected void initToobar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
