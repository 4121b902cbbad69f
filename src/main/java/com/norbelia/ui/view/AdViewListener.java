package com.norbelia.ui.view;

import android.view.View;

import com.norbelia.util.AppUtil;
import com.google.android.gms.ads.AdListener;

final class AdViewListener extends AdListener {

	final EasyAdView view;

	AdViewListener(EasyAdView view) {
		this.view = view;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// On failure both the secondary view and the ad view are set to GONE, hiding the slot.
		view.secondaryView.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onAdLoaded() {
		// the secondary view stays hidden on the Amazon channel
		if (!AppUtil.isAmazonChannel(view.getContext())) {
			view.secondaryView.setVisibility(View.VISIBLE);
		}
		view.setVisibility(View.VISIBLE);
	}

}
