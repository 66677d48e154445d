/* Stand-in for the support library's CardView: a FrameLayout whose card colour is its background. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardBackgroundColor(int color) {
        // A plain background, without CardView's rounded corners and shadow.
        setBackgroundColor(color);
    }
}
