/*
 * Feeds a RecyclerView with BillList entries for a category-setting screen and supports drag
 * reordering and swipe dismissal through ItemTouchHelperAdapter. An entry whose bindex is -1 is
 * shown as an add row; every other entry shows its name, icon glyph, a drag handle and a delete or
 * add icon, depending on isdelete. Pressing a handle asks the OnStartDragListener to start a drag.
 * The helper's moves and dismissals edit the same list the caller passed in and getmItems returns.
 * isChange records whether any move happened.
 */
package com.jl.accountbook.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jl.accountbook.R;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.helper.ItemTouchHelperAdapter;
import com.jl.accountbook.helper.ItemTouchHelperViewHolder;
import com.jl.accountbook.helper.OnStartDragListener;
import com.jl.accountbook.utils.TypefaceHelper;

import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    OnItemClickListener onItemClickListener;
    OnDelListener onDelListener;
    /**
     * Set to true by onItemMove and never reset in this class, so it means at least one move has
     * happened since the adapter was created.
     */
    boolean isChange = false;
    /**
     * Called with a row's holder when its drag handle is pressed, so a drag can start from the
     * handle.
     */
    private final OnStartDragListener mDragStartListener;
    private Context context;

    public boolean isChange() {
        return isChange;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDelListener {
        void onDel(int position);
    }

    private List<BillList> mItems;

    public RecyclerListAdapter(Context context, OnStartDragListener dragListener, List<BillList> mItems) {
        mDragStartListener = dragListener;
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type -1 is the add-row layout with no bound views; every other type uses the category
        // row.
        if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add, parent, false);
            holder = new AddItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_type_setting, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        BillList billList = mItems.get(position);
        // A bindex of -1 marks the add entry, which gets type -1; everything else is type 0.
        if (billList.bindex != -1) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof  ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvType.setText(mItems.get(position).bname);
            itemViewHolder.tvIcon.setTypeface(TypefaceHelper.get(context));
            itemViewHolder.tvIcon.setText(mItems.get(position).biconname);
            // Entries marked isdelete hide the drag handle, which keeps an invisible handle from
            // starting a drag, and show an add icon. Other entries show the handle and a delete
            // icon.
            if (mItems.get(position).isdelete) {
                itemViewHolder.ivFrag.setVisibility(View.INVISIBLE);
                itemViewHolder.ivDel.setImageResource(R.mipmap.ic_add);

            } else {
                itemViewHolder.ivFrag.setVisibility(View.VISIBLE);
                itemViewHolder.ivDel.setImageResource(R.mipmap.delete);
                // Starts the drag as soon as the finger goes down on the handle. Returning false
                // leaves the event unconsumed.
                itemViewHolder.ivFrag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) ==
                                MotionEvent.ACTION_DOWN) {
                            mDragStartListener.onStartDrag(holder);
                        }
                        return false;
                    }
                });
            }

            itemViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onDelListener must be set before any icon is tapped, because it is called
                    // without a null check. It fires for both the delete icon and the add icon.
                    // The position is read at the tap: a drag moves rows without binding them again.
                    onDelListener.onDel(holder.getAdapterPosition());
                }
            });
        }else {
            // The add row reports the position it was bound at; onItemClickListener is called
            // without a null check, so it must be set first.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the entry from the caller's list and animates only that row away.
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries instead of shifting the ones between them. A single call from 0 to
        // 2 on A, B, C gives C, B, A, while a call between neighbours behaves like a one-step
        // move.
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        isChange = true;// 拖动事件,item改变了
        return true;
    }

    /**
     * Returns the live list, so it reflects every drag and dismissal done so far.
     */
    public List<BillList> getmItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The add row needs no cached views; its click handler is attached to itemView in
     * onBindViewHolder.
     */
    public static class AddItemViewHolder extends RecyclerView.ViewHolder {

        public AddItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchHelperViewHolder {
        public final TextView tvType;
        public final TextView tvIcon;
        public final ImageButton ivFrag;
        public final ImageView ivDel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvIcon = (TextView) itemView.findViewById(R.id.tvIcon);
            ivFrag = (ImageButton) itemView.findViewById(R.id.ivFrag);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
        }

        /**
         * Gives the row being dragged a light gray background.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // A color of 0 is fully transparent, which removes the highlight once the drag or
            // swipe ends.
            itemView.setBackgroundColor(0);
        }
    }

    /**
     * Must be called before any row icon is tapped.
     */
    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }
}
