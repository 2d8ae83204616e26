/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView, which no registry reachable here serves.
 * A plain View usable in layouts. It serves no ads: every load tells the listener that it failed,
 * and the screens then hide the banner.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
	this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
	if (adListener != null)
	    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
