package com.jl.accountbook.helper;

/**
 * Adapter side of a drag: a move between two adjacent positions, or a row removed.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
