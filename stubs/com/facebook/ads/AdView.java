/* Stand-in for Facebook Audience Network's banner AdView: an empty view for the banner's container; it never loads an ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Loads nothing; the real AdView fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
