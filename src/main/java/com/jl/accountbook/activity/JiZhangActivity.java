/*
 * Screen for entering a new bill or editing an existing one: an amount typed on a custom
 * calculator keyboard, a type, a date and a note, then a JBill is inserted or updated. initView
 * sends grid taps to onItemClickListener and the +, - and result keys to an OnOptionListener.
 * These share currentOption and isFirst, which decide what each key does and which label the
 * result key shows. calculate folds an expression with one operator into a single formatted
 * number. initData fills the screen from a "bill" extra (new entry) or a "jbill" extra (edit), and
 * save chooses update or insert by which one was given.
 */
package com.jl.accountbook.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.MainActivity;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.BillListSerializable;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBillSerializable;
import com.jl.accountbook.utils.StringUtils;
import com.jl.accountbook.widget.VirtualKeyboardView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class JiZhangActivity extends ToolBarActivity {


    //计算器键盘
    @Bind(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.etBeizhu)
    EditText etBeizhu;
    @Bind(R.id.etJine)
    TextView textAmount;

    /**
     * Loaded once in initView and replayed every time the keyboard is shown or hidden.
     */
    private Animation enterAnim;
    private Animation exitAnim;
    private GridView gridView;
    /**
     * Key descriptors from the keyboard, indexed by grid position; the "name" entry is the text a
     * key appends to the amount.
     */
    private ArrayList<Map<String, String>> valueList;
    boolean isCalculated = false;
    /**
     * Tracks whether the keyboard is visible, so a tap on the amount does not replay the enter
     * animation while it is already open.
     */
    boolean isCalculateShow = false;
    /**
     * Date written to the bill's bdate on save. It starts as now and is replaced by the edited
     * bill's date or by the picker's choice.
     */
    Date time = new Date();
    //传过来的用于修改的账单
    JBillSerializable jBillSerializable = null;
    private static final String CALCULATE = "calculate";
    private static final String GETRESULT = "getresult";
    private static final String NUMBER = "number";
    /**
     * NUMBER after a digit or dot. CALCULATE right after + or -, so another operator key replaces
     * the last character. GETRESULT after calculate, where digit and dot keys are ignored until an
     * operator or backspace.
     */
    private String currentOption = NUMBER;
    /**
     * Cap on each operand: a keystroke that makes the current operand exceed it is dropped, so
     * 100000000 is accepted but typing a tenth digit is not.
     */
    Integer MAX=100000000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ji_zhang;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Must be fetched before any grid tap, because the item listener indexes into this list by
        // position.
        valueList = virtualKeyboardView.getValueList();
        //动画
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
        gridView = virtualKeyboardView.getGridView();
        gridView.setOnItemClickListener(onItemClickListener);
        // The keyboard's back area hides it with the exit animation without evaluating the amount.
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualKeyboardView.startAnimation(exitAnim);
                virtualKeyboardView.setVisibility(View.GONE);
                isCalculateShow = false;
            }
        });
        // The note cursor stays hidden until the field is touched. onTouch returns false, so the
        // EditText still handles the touch itself.
        etBeizhu.setCursorVisible(false);
        etBeizhu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etBeizhu.setCursorVisible(true);
                return false;
            }
        });
        virtualKeyboardView.setOnOptionListener(new VirtualKeyboardView.OnOptionListener() {
            @Override
            public void onAdd() {

                String text = textAmount.getText().toString();
                // The last character is the operator just typed, so it is swapped: "12-" becomes
                // "12+".
                if (currentOption.equals(CALCULATE)) {
                    text = textAmount.getText().toString();
                    text = text.substring(0, text.length() - 1);
                    text = text + "+";
                    textAmount.setText(text);

                } else {

                    // Any pending expression is evaluated first, so the text never holds more than
                    // one operator: "5+3" is replaced by the formatted 8 before "+" is appended.
                    currentOption = CALCULATE;
                    isFirst = false;
                    if (text.contains("+")) {
                        calculate(text, "+");
                    } else if (text.contains("-")&&!text.startsWith("-")) {
                        calculate(text, "-");
                    }
                    // A leading minus is a sign, not an operator. "-5" has one minus and is left
                    // as it is; "-5-3" has two and is evaluated to -8.
                    if (text.contains("-")&&text.startsWith("-")){
                        Pattern pattern = Pattern.compile("-");
                        Matcher matcher = pattern.matcher(text);
                        int count = 0;
                        while (matcher.find()) {
                            count++;
                        }
                        if (count==2)
                        calculate(text, "-");
                    }
                    // Re-read, because calculate may have replaced the text.
                    text = textAmount.getText().toString();
                    text = text + "+";
                    textAmount.setText(text);
                    currentOption = CALCULATE;
                }
            }

            @Override
            public void onDel() {
                String text = textAmount.getText().toString();
                if (currentOption.equals(CALCULATE)) {
                    // Same flow as onAdd, appending "-" instead; currentOption ends up CALCULATE
                    // on both branches.
                    text = textAmount.getText().toString();
                    text = text.substring(0, text.length() - 1);
                    text = text + "-";
                    textAmount.setText(text);

                } else {

                    isFirst = false;

                    if (text.contains("+")) {
                        calculate(text, "+");
                    } else if (text.contains("-")&&!text.startsWith("-")) {
                        calculate(text, "-");
                    }
                        if (text.contains("-")&&text.startsWith("-")){
                            Pattern pattern = Pattern.compile("-");
                            Matcher matcher = pattern.matcher(text);
                            int count = 0;
                            while (matcher.find()) {
                                count++;
                            }
                            if (count==2)
                                calculate(text, "-");
                        }

                    text = textAmount.getText().toString();
                    text = text + "-";
                    textAmount.setText(text);
                    currentOption = CALCULATE;
                }
            }

            @Override
            public void onResult() {

                String amount = textAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    return;
                }

                // With a pending expression, the first press only evaluates it and leaves
                // GETRESULT, so a second press closes the keyboard. A plain number is formatted
                // and closed at once. In the CALCULATE state, with an operator last, nothing
                // happens.
                if (currentOption.endsWith(NUMBER)) {
                    if (amount.contains("+")) {
                        calculate(amount, "+");
                    } else if (amount.contains("-")) {
                        // A lone negative such as "-5" also comes here and yields -5 through
                        // calculate's single-part case.
                        calculate(amount, "-");
                    } else {
                        textAmount.setText(StringUtils.getMoney(Float.parseFloat(amount)));
                        virtualKeyboardView.startAnimation(exitAnim);
                        virtualKeyboardView.setVisibility(View.GONE);
                        isCalculateShow = false;
                        // Reset so that later digit taps keep the "完成" label until an operator is
                        // typed again.
                        isFirst = true;
                    }
                } else if (currentOption.equals(GETRESULT)) {
                    textAmount.setText(StringUtils.getMoney(Float.parseFloat(amount)));
                    virtualKeyboardView.startAnimation(exitAnim);
                    virtualKeyboardView.setVisibility(View.GONE);
                    isCalculateShow = false;
                    isFirst = true;
                }


            }
        });
    }

    /**
     * Does nothing; the note's cursor is handled by the touch listener set in initView.
     */
    @OnClick(R.id.etBeizhu)
    public void etBeizhu() {

    }

    //传过来的账单类型
    BillListSerializable billListSerializable;

    @Override
    public void initData() {

        // Type chosen for a new entry; the date shown is today, matching the default value of
        // time.
        billListSerializable = (BillListSerializable) getIntent().getSerializableExtra("bill");
        if (billListSerializable != null) {
            tvType.setText(billListSerializable.bname);
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, hence the +1 for display.
            tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        }

        // Bill passed in for editing. It overrides the type and fills the amount, note and date,
        // and its presence makes save update rather than insert.
        jBillSerializable = (JBillSerializable) getIntent().getSerializableExtra("jbill");
        if (jBillSerializable != null) {
            textAmount.setText(StringUtils.getMoney(jBillSerializable.bmoney));
            tvType.setText(jBillSerializable.bname);
            if (!TextUtils.isEmpty(jBillSerializable.bdes))
                etBeizhu.setText(jBillSerializable.bdes);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(jBillSerializable.bdate);
            time = jBillSerializable.bdate;
            tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        }
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.etJine)
    public void etJine() {
        // An empty amount restarts in the NUMBER state, so the first keys are taken as digits.
        if (TextUtils.isEmpty(textAmount.getText().toString())) {
            currentOption = NUMBER;
        }
        if (!isCalculateShow) {
            isCalculateShow = true;
            etBeizhu.setCursorVisible(false);

            virtualKeyboardView.setVisibility(View.VISIBLE);
            virtualKeyboardView.startAnimation(enterAnim);
        }
    }

    boolean isFirst = true;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String amount = textAmount.getText().toString().trim();
            // Each check runs on the candidate string with the key already appended; returning
            // before setText drops the keystroke. For example "12+3.456" is refused because its
            // last operand has three decimals.
            if (position < 11 && position != 9) { //点击0-9按钮
                // A calculated result cannot be extended with digits.
                if (currentOption.endsWith(GETRESULT)) {
                    return;
                }

                amount = amount + valueList.get(position).get("name");

                if (amount.contains("+")) {
                    // The appended digit ends the string, so temp[1] is the operand being typed.
                    String[] temp = amount.split("\\+");
                    if (TextUtils.isEmpty(temp[1]))
                        return ;
                    Float f = Float.parseFloat(temp[1]);
                    if(f>MAX){
                        return ;
                    }
                    if (temp[1].contains(".")) {
                        if (temp[1].split("\\.")[1].length() > 2) {
                            return;
                        }
                    }
                } else if (amount.contains("-")) {
                    // Counting minus signs tells a sign from an operator. With one, "5-3" splits
                    // to ["5","3"] and "-5" to ["","5"], so temp[1] is the operand. With two,
                    // "-5-3" splits to ["","5","3"], so temp[2] is.
                    Pattern pattern = Pattern.compile("\\-");
                    Matcher matcher = pattern.matcher(amount);
                    int count = 0;
                    while (matcher.find()) {
                        count++;
                    }
                    if (count==1){
                        String[] temp = amount.split("\\-");
                        Float f = Float.parseFloat(temp[1]);
                        if(f>MAX){
                            return ;
                        }
                        if (temp[1].contains(".")) {
                            if (temp[1].split("\\.")[1].length() > 2) {
                                return;
                            }
                        }
                    }
                    if (count==2){
                        String[] temp = amount.split("\\-");
                        Float f = Float.parseFloat(temp[2]);
                        if(f>MAX){
                            return ;
                        }
                        if (temp[2].contains(".")) {
                            if (temp[2].split("\\.")[1].length() > 2) {
                                return;
                            }
                        }
                    }
                } else {
                    // No operator, so the whole string is the operand.
                    Float f = Float.parseFloat(amount);
                    if(f>MAX){
                        return ;
                    }
                    if (amount.contains(".")) {
                        if (amount.split("\\.")[1].length() > 2) {
                            return;
                        }
                    }
                }
                //当按下0-9按钮时，将currentOption的状态还原成NUMBER
                currentOption = NUMBER;

                textAmount.setText(amount);
            } else {
                //点击.号
                if (position == 9) {
                    // One dot is allowed without an operator. With an operator present, a second
                    // dot is added only while the operand after the last operator has none.
                    if(currentOption.endsWith(GETRESULT)){
                        return ;
                    }
                    currentOption = NUMBER;
                    // A dot with no digit before it gets a leading 0, so that "." parses as "0.".
                    if (amount.isEmpty() || amount.endsWith("+") || amount.endsWith("-")) {
                        amount = amount + "0";
                    }
                    // The count covers the whole string, so a third dot is always refused.
                    if (amount.contains(".")){
                        Pattern pattern = Pattern.compile("\\.");
                        Matcher matcher = pattern.matcher(amount);
                        int count = 0;
                        while (matcher.find()) {
                            count++;
                        }
                        if (count>1) {
                            return ;
                        }
                        // lastIndexOf returns -1 when an operator is absent, so the max plus 1 is
                        // 0 and the whole string is checked. For "1.5+2" only "2" is checked, so
                        // the dot is accepted.
                        if(!amount.substring(Math.max(amount.lastIndexOf("+"), amount.lastIndexOf("-")) + 1).contains("."))
                        {
                            amount = amount + valueList.get(position).get("name");
                            textAmount.setText(amount);
                        }
                    }else{
                        amount = amount + valueList.get(position).get("name");
                        textAmount.setText(amount);
                    }
                }
                //点击退格键
                if (position == 11) {
                    // Backspace on an empty amount does nothing. It does not change currentOption
                    // here, but the check at the end of the method may.
                    if (amount.length() > 0) {
                        amount = amount.substring(0, amount.length() - 1);
                        textAmount.setText(amount);
                    }
                }
            }
            // Once an operator has been typed since the keyboard last closed, any key switches the
            // result label to "=".
            if (!isFirst) {
                virtualKeyboardView.changeResultStatus("=");
            }
            // With no operator left, for example after backspacing "5+" to "5", the state returns
            // to NUMBER and the label to "完成". The check uses the local candidate, so it matches
            // what was just shown.
            if (!amount.contains("+") && !amount.contains("-")) {
                currentOption = NUMBER;
                virtualKeyboardView.changeResultStatus("完成");
            }


        }
    };

    @OnClick(R.id.tvTime)
    public void time() {

        // The selected Date replaces time, which save writes to bdate; only year, month and day
        // are displayed.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time = date;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                tvTime.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // The picker always opens on today, even when the bill being edited has another date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @OnClick(R.id.tvSave)
    public void save() {
        // money stays 0 when parsing fails, so text such as "5+3" gets the same error toast as a
        // zero amount. Any text containing "-" is refused earlier, negatives included.
        float money = 0;
        String moneyStr = textAmount.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastHelper.toast("请输入金额");
        } else if (moneyStr.contains("-")) {
            ToastHelper.toast("请输入正确的金额");
        } else {
            try {
                money = Float.parseFloat(moneyStr);
            } catch (Exception e) {

            }
            if (money == 0) {
                ToastHelper.toast("请输入正确的金额");
            } else {
                String desc = etBeizhu.getText().toString();
                if (!TextUtils.isEmpty(desc)) {
                    // \s* matches runs of whitespace, so every whitespace character is removed,
                    // inner ones too: "a b\n" becomes "ab".
                    Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                    Matcher m = p.matcher(desc);
                    desc = m.replaceAll("");
                }
                // Edit path: id, icon name, name and type come from the passed bill; amount, note
                // and date come from the screen. On success a "refresh" event is posted and the
                // screen closes.
                if (jBillSerializable != null) {
                    JBill jBill = new JBill();
                    jBill.id = jBillSerializable.id;
                    jBill.bdes = desc;
                    jBill.biconname = jBillSerializable.biconname;
                    jBill.bmoney = money;
                    jBill.bname = jBillSerializable.bname;
                    jBill.bdate = time;
                    jBill.btype = jBillSerializable.btype;

                    boolean res = jBill.update();
                    if (res) {
                        ToastHelper.toast("修改成功");
                        EventBus.getDefault().post("refresh");
                        finish();
                    } else {
                        ToastHelper.toast("修改失败");
                    }

                } else {
                    // Insert path; it needs the "bill" extra whenever "jbill" is absent, since its
                    // type fields come from billListSerializable.
                    JBill jBill = new JBill();

                    jBill.bdes = desc;
                    jBill.biconname = billListSerializable.biconname;
                    jBill.bmoney = money;
                    jBill.bname = billListSerializable.bname;
                    jBill.bdate = time;
                    jBill.btype = billListSerializable.btype;

                    boolean res = jBill.save();
                    if (res) {
                        ToastHelper.toast("保存成功");
                        EventBus.getDefault().post("refresh");

                        // After an insert the main screen is started instead of finishing this
                        // one.
                        startActivity(MainActivity.class);
                    } else {
                        ToastHelper.toast("保存失败");
                    }
                }
            }
        }

    }

    /**
     * Evaluates "a op b", where a may carry a leading minus, writes the formatted result and sets
     * the label to "完成". Setting GETRESULT makes the item listener ignore digits until another
     * operator is typed. Example: "-5-3" is stripped to "5-3", splits to ["5","3"], first becomes
     * -5, and the result is -8.
     */
    public void calculate(String amount, String param) {
        isCalculated = true;
        currentOption = GETRESULT;

        // The sign is stripped before splitting so a leading "-" is not read as the operator, and
        // it is kept here so it can be reapplied to the first operand.
        String orAmount=amount;
        if (amount.startsWith("-")){
           amount= amount.substring(1,amount.length());
        }
        // The operator is escaped because "+" is special in a regex. The -1 keeps empty operands,
        // so "5+" gives "5" and "".
        String[] amounts = amount.split("\\" + param, -1);

        // One part means no operator is left once the sign is stripped, e.g. "-5", or only the
        // sign was typed, "-", which counts as 0.
        if (amounts.length == 1) {
            if ("".equals(amounts[0])){
                amounts[0]="0";
            }
            Float first = Float.parseFloat(amounts[0].trim());
            if(orAmount.startsWith("-")){
                first=0-first;
            }
            textAmount.setText(StringUtils.getMoney(first));
            virtualKeyboardView.changeResultStatus("完成");

        } else {
            // Empty operands count as 0, so "5+" gives 5 + 0 = 5 and "+5" gives 0 + 5 = 5.
            if ("".equals(amounts[0])){
                amounts[0]="0";
            }
            if ("".equals(amounts[1])){
                amounts[1]="0";
            }
            Float first = Float.parseFloat(amounts[0].trim());
            if(orAmount.startsWith("-")){
                first=0-first;
            }
            Float second = Float.parseFloat(amounts[1].trim());
            float result;
            // Any param other than "+" subtracts.
            if ("+".equals(param)) {
                result = first + second;
            } else {
                result = first - second;
            }
            textAmount.setText(StringUtils.getMoney(result));
            virtualKeyboardView.changeResultStatus("完成");

        }
    }

}
