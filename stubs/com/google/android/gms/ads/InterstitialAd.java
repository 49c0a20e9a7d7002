// Stand-in for Google Mobile Ads' InterstitialAd: never loads an ad, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) { this.mAdUnitId = pAdUnitId; }
	public void setAdListener(final AdListener pAdListener) { this.mAdListener = pAdListener; }

	public void loadAd(final AdRequest pAdRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
