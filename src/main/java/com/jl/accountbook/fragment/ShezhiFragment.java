/*
 * Settings screen that inflates its own layout and opens one of four screens when a row is tapped:
 * type settings, reminders, feedback or the about page. The presenter, view and data hooks do
 * nothing. Clicks reach the handlers through the generated binder, which matches each one to its
 * view id.
 */
package com.jl.accountbook.fragment;

import butterknife.OnClick;

import com.jarhead.common.base.BaseFragment;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.AboutActivity;
import com.jl.accountbook.activity.AlarmActivity;
import com.jl.accountbook.activity.FeedBackActivity;
import com.jl.accountbook.activity.TypeSettingActivity;

/**
 * desc   : 设置
 */
public class ShezhiFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shezhi;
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

    @OnClick(R.id.tvTypeSetting)
    public void tvTypeSetting() {
        // Each handler passes only the activity class to the base class's startActivity helper, so
        // no extras are sent.
        startActivity(TypeSettingActivity.class);
    }

    @OnClick(R.id.tvAlarm)
    public void tvAlarm(){
        startActivity(AlarmActivity.class);
    }

    @OnClick(R.id.tvFeedBack)
    public void tvFeedBack(){
        startActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.tvBanben)
    public void tvBanben(){
        startActivity(AboutActivity.class);
    }
}
