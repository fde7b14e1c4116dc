/*
 * Screen that shows the app version: initView writes "版本：" followed by BuildConfig.VERSION_NAME
 * into tvVersion. The presenter, data and right-button hooks are left empty, so the screen has no
 * other behaviour.
 */
package com.jl.accountbook.activity;

import android.widget.TextView;

import butterknife.Bind;

import com.jl.accountbook.BuildConfig;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;

/**
 * 关于: shows the app's version.
 */
public class AboutActivity extends ToolBarActivity {
    @Bind(R.id.tvVersion)
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tvVersion.setText("版本：" + BuildConfig.VERSION_NAME);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRightClick() {

    }
}
