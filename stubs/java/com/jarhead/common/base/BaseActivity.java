// Stand-in for com.jarhead.common BaseActivity: layout, ButterKnife, ImmersionBar, init steps, loading dialog.
package com.jarhead.common.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.commonutils.AtyContainer;

public abstract class BaseActivity extends AppCompatActivity {
    protected ImmersionBar mImmersionBar;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AtyContainer.getInstance().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initToobar();
        initPresenter();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    protected abstract void initToobar();

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initData();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog() {
        loadingDialog = ProgressDialog.show(this, null, "加载中...");
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AtyContainer.getInstance().removeActivity(this);
    }
}
