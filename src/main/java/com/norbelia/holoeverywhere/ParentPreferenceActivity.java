package com.norbelia.holoeverywhere;

import android.content.Intent;

import com.umeng.a.b_2;

import org.holoeverywhere.preference.PreferenceActivity;

public class ParentPreferenceActivity extends PreferenceActivity {

	/**
	 * The superclass lifecycle runs first, then the same pause and resume call goes to b_2.
	 */
	protected void onPause() {
		super.onPause();
		b_2.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		b_2.onResume(this);
	}

	public void startEnsureActivity(Intent intent) {
		d.startEnsureActivity(this, intent);
	}}
