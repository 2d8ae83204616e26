/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which no registry reachable here serves.
 * The screens subclass it and override the callbacks they need.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
