/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry reachable here serves.
 * It serves no ads: an interstitial is never loaded, so it is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
	this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
	if (adListener != null)
	    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {
	return false;
    }

    public void show() {
    }
}
