package com.jl.accountbook.helper;

/**
 * Row side of a drag: marked while dragged, unmarked when dropped.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
