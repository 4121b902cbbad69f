package com.norbelia.holoeverywhere;

import android.content.Intent;

import com.norbelia.util.ActivityHelper;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.ExpandableListActivity;

public class ParentExpandableListActivity extends ExpandableListActivity {

	/**
	 * The superclass runs first, then MobclickAgent is notified of the pause or resume.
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
	}
}
