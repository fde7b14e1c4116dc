/*
 * Edits a bill that already exists. initData fills the amount, note, category name and date from
 * the JBillSerializable passed as the "jbill" extra, and time() lets the user pick a new date.
 * save() checks the amount, builds a JBill that keeps the original id, icon, name and type, and
 * updates the stored row. The time field is shared state: it starts as now, is replaced by the
 * passed bill's date and then by any picked date, and save() writes whatever it holds at that
 * moment. After a successful update, a "refresh" string is posted on the default EventBus and the
 * screen closes.
 */
package com.jl.accountbook.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBillSerializable;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class JiZhangEditActivity extends ToolBarActivity {

    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.etBeizhu)
    EditText etBeizhu;
    @Bind(R.id.etJine)
    EditText etJine;
    /**
     * Holds the bill being edited. save() reads its id, icon name, category name and type, so it
     * must be set before a save.
     */
    JBillSerializable jBillSerializable;
    Date time = new Date();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_zhang;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        etJine.setFocusableInTouchMode(true);
    }

    @Override
    public void initData() {
        jBillSerializable = (JBillSerializable) getIntent().getSerializableExtra("jbill");
        if (jBillSerializable != null) {
            etJine.setText(jBillSerializable.bmoney + "");
            etBeizhu.setText(jBillSerializable.bdes);
            tvType.setText(jBillSerializable.bname);
            time = jBillSerializable.bdate;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(jBillSerializable.bdate);
            // Calendar.MONTH counts from 0, hence the +1, so January is shown as 1.
            tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1)
                    + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        }
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tvTime)
    public void time() {
        // The false entries in setType hide the hour, minute and second columns, so the picker
        // shows only year, month and day.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = date;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1)
                        + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens at today's date, not at the bill's current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @OnClick(R.id.tvSave)
    public void save() {
        String moneyStr = etJine.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastHelper.toast("请输入金额");
            return;
        }
        // If parsing fails, money stays 0, so text such as "abc" is rejected by the next check
        // just like "0" or "0.00". Negative amounts pass.
        float money = 0;
        try {
            money = Float.parseFloat(moneyStr);
        } catch (Exception e) {
        }

        if (money == 0) {
            ToastHelper.toast("请输入正确的金额");
            return;
        }
        String desc = etBeizhu.getText().toString();
        if (!TextUtils.isEmpty(desc)) {
            // The pattern matches any run of whitespace, so every space, tab and line break is
            // removed, including spaces between words: "a b" becomes "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(desc);
            desc = m.replaceAll("");
        }
        JBill jBill = new JBill();
        jBill.id = jBillSerializable.id;
        jBill.bdes = desc;
        jBill.biconname = jBillSerializable.biconname;
        jBill.bmoney = money;
        jBill.bname = jBillSerializable.bname;
        jBill.bdate = time;
        jBill.btype = jBillSerializable.btype;
        // update() writes over the row with the same id, and its boolean result decides between
        // the success path and the failure toast.
        boolean res=jBill.update();
        if (res) {
            ToastHelper.toast("保存成功");
            EventBus.getDefault().post("refresh");
            finish();
        } else {
            ToastHelper.toast("保存失败");
        }
    }
}
