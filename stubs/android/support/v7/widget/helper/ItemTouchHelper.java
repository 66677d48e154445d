/*
 * Stand-in for the support library's ItemTouchHelper: a long press on an item starts a drag when
 * the callback allows it, and moving over another item asks the callback to move it there.
 */
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ItemTouchHelper implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int START = 1 << 4;
    public static final int END = 1 << 5;

    private final Callback callback;
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;
    private RecyclerView.ViewHolder dragged;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView view) {
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(this);
        }
        recyclerView = view;
        dragged = null;
        if (view != null) {
            view.addOnItemTouchListener(this);
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent event) {
                    startDrag(event);
                }
            });
        }
    }

    private RecyclerView.ViewHolder holderUnder(MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    private void startDrag(MotionEvent event) {
        RecyclerView.ViewHolder holder = holderUnder(event);
        if (holder != null && callback.isLongPressDragEnabled()
                && callback.getMovementFlags(recyclerView, holder) >> 16 != 0) {
            dragged = holder;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (dragged != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                RecyclerView.ViewHolder target = holderUnder(event);
                if (target != null && target != dragged) {
                    callback.onMove(view, dragged, target);
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragged = null;
                return false;
            }
        }
        return dragged != null;
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            // The real method also puts both flag sets in the lowest byte, for the idle state.
            // Here that byte stays zero, and startDrag reads only bits 16 and up.
            return dragFlags << 16 | swipeFlags << 8;
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        /**
         * Nothing here ever calls onSwiped or isItemViewSwipeEnabled, so no item can be swiped,
         * unlike with the real helper.
         */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    }
}
