/*
 * Lists the stored JTimer reminder times, lets the user add one through an hour-and-minute picker
 * or delete one, and keeps stored timers and scheduled alarms in step. initData reloads every
 * JTimer into jTimers, appends an unsaved row with id -1 as the last entry, and builds a fresh
 * adapter whose callbacks drive adding and deleting. Choosing a time saves a new timer, schedules
 * an alarm keyed by that timer's id, then calls initData again to rebuild the whole list.
 */
package com.jl.accountbook.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.bigkoo.pickerview.TimePickerView;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.AlarmListAdapter;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.JTimer;
import com.jl.accountbook.utils.AlarmManagerUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmActivity extends ToolBarActivity {
    AlarmListAdapter     alarmListAdapter;
    @Bind(R.id.listView)
    ListView             listView;
    List<JTimer>         jTimers   = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Clearing first lets initData run again after each add without duplicating rows or
        // stacking extra id -1 rows.
        jTimers.clear();
        jTimers.addAll(SQLite.select().from(JTimer.class).queryList());
        if (jTimers == null) {
            jTimers = new ArrayList<>();
        }
        final JTimer addRow = new JTimer();
        // This row is never saved and always sits after all stored timers.
        addRow.id = -1L;
        jTimers.add(addRow);
        alarmListAdapter = new AlarmListAdapter(this, jTimers);
        alarmListAdapter.setOnClickLister(new AlarmListAdapter.OnClickLister() {
            @Override
            public void onAddClick() {
                showPicker();
            }

            @Override
            public void onDelClick(int position) {
                // The timer's alarm is cancelled, and the timer removed from storage and from
                // jTimers before the list is redrawn.
                JTimer delJTimer = alarmListAdapter.getItem(position);
                // The id is narrowed to int exactly as setClock does when scheduling, so the
                // cancel request matches the alarm set for this timer.
                AlarmManagerUtil.cancelAlarm(AlarmActivity.this, (int) delJTimer.id);
                delJTimer.delete();
                jTimers.remove(delJTimer);
                alarmListAdapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(alarmListAdapter);
    }

    @Override
    public void onRightClick() {

    }
    public void showPicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // "HH:mm" gives zero-padded 24-hour time, e.g. 9:05 pm becomes "21:05", the format
                // setClock splits on.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String dateStr = simpleDateFormat.format(date);
                final JTimer jTimer = new JTimer();
                jTimer.timer = dateStr;
                // jTimer.id is read only after save(), since setClock uses it as the alarm's key.
                jTimer.save();
                setClock(dateStr, (int) jTimer.id);
                // Rebuilding reloads the new timer from storage along with a fresh id -1 row.
                initData();
            }
        })
                .setType(new boolean[]{false,false,false,true,true,false})
                .build();
        // The picker opens at the current time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void setClock(String dateStr, int id) {

        // Expects "HH:mm"; "21:30" becomes ["21", "30"]. Each timer's id keeps its alarm apart
        // from the others', so that deleting the timer cancels just its own.
        String[] times = dateStr.split(":");
        // Integer.parseInt drops the leading zero, so "09" becomes 9.
        AlarmManagerUtil.setAlarm(this, 0, Integer.parseInt(times[0]), Integer.parseInt(times[1]), id, 0, "该记账了～", 1);
    }
}
