/* Stand-in for the design library's Snackbar: a bar with the text and one action, shown at the bottom of the screen's content until its action is pressed. */
package android.support.design.widget;

import android.graphics.Color;
import android.support.design.R;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final Button action;

    private Snackbar(View view, int resId) {
        parent = view.getRootView().findViewById(android.R.id.content);
        bar = new LinearLayout(view.getContext());
        TextView text = new TextView(view.getContext());
        text.setId(R.id.snackbar_text);
        text.setText(resId);
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(view.getContext());
        action.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(action);
    }

    /**
     * The duration is ignored in this stub, so the bar stays until its action is pressed, unlike
     * the library's Snackbar, which hides itself after LENGTH_SHORT or LENGTH_LONG.
     */
    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(view, resId);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                parent.removeView(bar);
            }
        });
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public View getView() {
        return bar;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
