/*
 * Sets up DBFlow's FlowManager and NotifyUtil once at process start, after the base application's
 * own setup runs.
 */
package com.jl.accountbook.base;

import com.hss01248.notifyutil.NotifyUtil;
import com.jarhead.common.baseapp.BaseApplication;
import com.raizlabs.android.dbflow.config.FlowManager;

public class AccountBookApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        //dbflow 初始化
        FlowManager.init(this);
        NotifyUtil.init(this);
    }

}
