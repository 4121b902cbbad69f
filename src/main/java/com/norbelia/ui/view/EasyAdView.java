/*
 * A frame that inflates its ad layout when it is constructed. loadAd adds a new AdView for the
 * given unit to the ad container and requests an ad.
 */
package com.norbelia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norbelia.uninstallmaster.R;

/**
 * The banner slot: an ad frame and a close button (the secondary view). Both stay hidden until an
 * ad loads; a failed load hides the slot (AdViewListener).
 */
public class EasyAdView extends FrameLayout {
	public View secondaryView;

	public EasyAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is inflated into this frame, so secondaryView can be looked up at once.
		// Callers such as DrawerMainActivity attach its click listener.
		LayoutInflater.from(context).inflate(R.layout.adview_main, this);
		secondaryView = findViewById(R.id.img_close_banner);
	}

	public void loadAd(String adUnitId) {
		AdView adView = new AdView(getContext());
		adView.setAdUnitId(adUnitId);
		// AdViewListener gets this frame, which it shows or hides once the load ends.
		adView.setAdListener(new AdViewListener(this));
		((ViewGroup) findViewById(R.id.ad)).addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

}
