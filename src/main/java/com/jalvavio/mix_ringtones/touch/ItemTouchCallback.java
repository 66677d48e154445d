/*
 * Adapts ItemTouchHelper gestures for a list: long-pressing a row starts a vertical drag. Each
 * step of the drag is reported to an ItemMoveListener with the row's current position and the
 * target position.
 */
package com.jalvavio.mix_ringtones.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemMoveListener listener;

    public ItemTouchCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe directions are declared here, but isItemViewSwipeEnabled returns false, so
        // touching the row does not start a swipe.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper the move has happened, so the listener must already have
        // reordered its data and notified the adapter.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The arguments go in the order direction first, then position.
        listener.onItemSwiped(direction, viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public interface ItemMoveListener {
        void onItemMoved(int source, int target);
        void onItemSwiped(int direction, int target);
    }
}
