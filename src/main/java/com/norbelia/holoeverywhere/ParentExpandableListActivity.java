package com.norbelia.holoeverywhere;

import android.content.Intent;

import com.umeng.a.b_2;

import org.holoeverywhere.app.ExpandableListActivity;

public class ParentExpandableListActivity extends ExpandableListActivity {

	/**
	 * The superclass runs first, then b_2 is notified of the pause or resume.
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
	}
}
