/*
 * Stand-in for the support library's RecyclerView: a vertical ScrollView holding one item view
 * per adapter position, every one rebound on a data set change and on a layout that finds the
 * count changed, the changed ones on a range change, and a moved one only moved, not rebound;
 * touch listeners may take over its touch events (ItemTouchHelper).
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;

    private final LinearLayout items;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
    }

    /**
     * The hint is ignored here, while in the real RecyclerView it lets adapter updates skip a full
     * layout request.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindAll();
    }

    /**
     * The real RecyclerView shows no items until a layout manager is set. This stub lists its
     * items with or without one, and the manager only gets a way to scroll.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.recyclerView = this;
    }

    @SuppressWarnings("unchecked")
    void bindAll() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            items.removeViewAt(holders.size());
        }
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                ViewHolder holder = adapter.onCreateViewHolder(items, adapter.getItemViewType(position));
                holders.add(holder);
                items.addView(holder.itemView);
            }
            holders.get(position).position = position;
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    @SuppressWarnings("unchecked")
    void bindRange(int positionStart, int itemCount) {
        for (int position = positionStart; position < positionStart + itemCount; position++) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    void moveItem(int fromPosition, int toPosition) {
        ViewHolder holder = holders.remove(fromPosition);
        holders.add(toPosition, holder);
        items.removeViewAt(fromPosition);
        items.addView(holder.itemView, toPosition);
        for (int position = 0; position < holders.size(); position++) {
            holders.get(position).position = position;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As the real one, a layout pass shows the adapter's items as they are now
        if (adapter != null && adapter.getItemCount() != holders.size()) {
            bindAll();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < holders.size()) {
            scrollTo(0, holders.get(position).itemView.getTop());
        }
    }

    public View findChildViewUnder(float x, float y) {
        for (ViewHolder holder : holders) {
            View view = holder.itemView;
            if (x >= view.getLeft() && x < view.getRight()
                    && y + getScrollY() >= view.getTop() && y + getScrollY() < view.getBottom()) {
                return view;
            }
        }
        return null;
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
    }

    private boolean dispatchToTouchListeners(MotionEvent event) {
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return dispatchToTouchListeners(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return dispatchToTouchListeners(event) || super.onTouchEvent(event);
    }

    /**
     * The real interface also has onTouchEvent and onRequestDisallowInterceptTouchEvent. Here a
     * listener that intercepted is asked again through onInterceptTouchEvent for each later event,
     * from onTouchEvent.
     */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The real method answers NO_POSITION while adapter updates are pending. Here it is always
         * the position last set by a bind or a move.
         */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            if (recyclerView != null) {
                recyclerView.moveItem(fromPosition, toPosition);
            }
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (recyclerView != null) {
                recyclerView.bindRange(positionStart, itemCount);
            }
        }
    }
}
