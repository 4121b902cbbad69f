package com.norbelia.ui.view;

import com.norbelia.util.AppUtil;
import com.google.android.gms.ads.AdListener;

final class AdViewListener extends AdListener {

	final EasyAdView view;

	AdViewListener(EasyAdView view) {
		this.view = view;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// On failure both the secondary view and the ad view are set to GONE (8), hiding the slot.
		view.secondaryView.setVisibility(8);
		view.setVisibility(8);
	}

	@Override
	public final void onAdLoaded() {
		// the secondary view stays hidden on the Amazon channel
		if (!AppUtil.isAmazonChannel(view.getContext())) {
			view.secondaryView.setVisibility(0);
		}
		view.setVisibility(0);
	}

}
