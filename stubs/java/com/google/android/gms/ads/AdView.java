// Stand-in for the Google Mobile Ads SDK (not served here): a view ad that loads at once
// and shows as a plain coloured box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Only paints the view; the real SDK fetches and renders an ad.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(255, 200, 0));
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
