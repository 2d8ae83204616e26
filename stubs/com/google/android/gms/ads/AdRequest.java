/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry reachable here serves.
 * It carries nothing: the stand-in ad views serve no ads.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code a failed load reports: no ad to show. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
	public AdRequest build() {
	    return new AdRequest();
	}
    }
}
