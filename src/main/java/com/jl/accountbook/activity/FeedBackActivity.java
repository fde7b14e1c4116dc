/*
 * Feedback form whose text is only checked for content. It is not stored or sent anywhere; the
 * screen just shows a toast and closes.
 */
package com.jl.accountbook.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;

import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;

/**
 * 意见反馈: the toolbar's right button 提交 takes the text and closes the screen.
 */
public class FeedBackActivity extends ToolBarActivity {
    @Bind(R.id.etFeedBack)
    EditText etFeedBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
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

    @Override
    public void onRightClick() {
        // trim makes input that is only spaces count as empty, so the screen stays open with the
        // "请输入反馈内容" prompt.
        if (TextUtils.isEmpty(etFeedBack.getText().toString().trim())) {
            ToastHelper.toast("请输入反馈内容");
        } else {
            ToastHelper.toast("感谢您的反馈");
            finish();
        }
    }
}
