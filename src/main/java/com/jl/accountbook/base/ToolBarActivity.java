/*
 * Base for screens that carry a CustomTitlebar. initToobar finds the title bar and the top spacer
 * view in the layout, so both R.id.toolbar and R.id.top_view must exist in it. It then sets the
 * status bar up through ImmersionBar and routes clicks: the left icon or text goes to onLeftClick,
 * which finishes the screen unless overridden, and the right icon or text goes to onRightClick,
 * which each subclass must supply.
 */
package com.jl.accountbook.base;

import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.base.BaseActivity;
import com.jl.accountbook.R;
import com.stx.xhb.commontitlebar.CustomTitlebar;

public abstract class ToolBarActivity extends BaseActivity {
    public CustomTitlebar toolbar;
    public View view;

    @Override
    protected void initToobar() {

        toolbar = (CustomTitlebar) findViewById(R.id.toolbar);
        view = findViewById(R.id.top_view);
        // mImmersionBar comes from BaseActivity; the top view is handed to it as the status-bar
        // spacer.
        mImmersionBar.statusBarView(view).init();

        // A second ImmersionBar chain for this activity asks for dark status-bar text so it stays
        // readable over a light title bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f).init();

        toolbar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                // Image and text variants of each side share one handler; clicks on any other id
                // are ignored.
                switch (v.getId()) {
                    case R.id.iv_left:
                        onLeftClick();
                        break;
                    case R.id.tv_left:
                        onLeftClick();
                        break;
                    case R.id.iv_right:
                        onRightClick();
                        break;
                    case R.id.tv_right:
                        onRightClick();
                        break;
                }
            }
        });

    }

    public void onLeftClick() {
        finish();
    }

    public abstract void onRightClick();

}
