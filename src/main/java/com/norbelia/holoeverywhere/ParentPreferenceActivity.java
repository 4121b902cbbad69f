package com.norbelia.holoeverywhere;

import android.content.Intent;

import com.norbelia.util.ActivityHelper;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.preference.PreferenceActivity;

public class ParentPreferenceActivity extends PreferenceActivity {

	/**
	 * The superclass lifecycle runs first, then the same pause and resume call goes to MobclickAgent.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void startEnsureActivity(Intent intent) {
		ActivityHelper.startEnsureActivity(this, intent);
	}}
