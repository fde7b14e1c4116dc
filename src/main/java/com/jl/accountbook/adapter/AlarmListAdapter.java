package com.jl.accountbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.db.JTimer;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * Backs a list of JTimer alarms. An entry whose id is -1 stands for an "add" row, and every other
 * entry is an alarm row showing its timer text. getView inflates each kind with its own layout and
 * fills only that kind's ViewHolder fields, choosing the kind through getItemViewType. Taps go to
 * the OnClickLister set through setOnClickLister. The add row calls onAddClick, and an alarm's
 * delete button closes its swipe menu and then calls onDelClick with the row position. The adapter
 * holds the caller's list itself, so edits to that list appear once the adapter is notified.
 */
public class AlarmListAdapter extends BaseAdapter {
    Context context;
    List<JTimer> jTimers;
    /**
     * Must be set before any row is tapped, because the click handlers call it directly.
     */
    OnClickLister onClickLister;

    public AlarmListAdapter(Context context, List<JTimer> jTimers) {
        this.context = context;
        this.jTimers = jTimers;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        JTimer jTimer = getItem(position);
        if (jTimer.id == -1) {
            return -1;
        }
        return 0;
    }

    @Override
    public int getCount() {
        return jTimers.size();
    }

    @Override
    public JTimer getItem(int i) {
        return jTimers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position,  View view,  ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is created only together with a newly inflated view. A recycled view brings its
        // holder back through its tag.
        if (view == null) {
            if (getItemViewType(position) == -1) {
                view = LayoutInflater.from(context).inflate(R.layout.item_add_alarm,parent, false);
                viewHolder = new ViewHolder();
                viewHolder.rlContent = (LinearLayout) view.findViewById(R.id.rlContent);
                view.setTag(viewHolder);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_alarm, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);
                viewHolder.btDel = (Button) view.findViewById(R.id.btDel);
                viewHolder.swipeMenuLayout = (SwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);
                view.setTag(viewHolder);
            }

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Listeners are reattached on every call, so a recycled row reports the position it
        // currently shows, not the one it was first built for.
        if (getItemViewType(position) == -1) {
            viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickLister.onAddClick();
                }
            });
        } else {
            viewHolder.tvTime.setText(getItem(position).timer);
            // Copied to a final local so the anonymous listener can capture it and close this
            // row's swipe menu.
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.btDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalViewHolder.swipeMenuLayout.quickClose();
                    onClickLister.onDelClick(position);
                }
            });
        }

        return view;
    }

    class ViewHolder {
        LinearLayout rlContent;
        TextView tvTime;
        Button btDel;
        SwipeMenuLayout swipeMenuLayout;
    }

    public void setOnClickLister(OnClickLister onClickLister) {
        this.onClickLister = onClickLister;
    }

    public interface OnClickLister {
        void onAddClick();

        void onDelClick(int pos);
    }
}
