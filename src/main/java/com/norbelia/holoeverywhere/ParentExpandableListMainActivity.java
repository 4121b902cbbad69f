/*
 * Main-screen base for expandable lists: after super.onCreate, it calls ActivityHelper.initUmeng
 * and a.setPushData, and it hands back presses to ActivityHelper.
 */
package com.norbelia.holoeverywhere;

import android.os.Bundle;

import com.norbelia.common.zypush.a;
import com.norbelia.util.ActivityHelper;

public class ParentExpandableListMainActivity extends ParentExpandableListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.initUmeng(this);
		a.setPushData(this);
	}
	
	public void onBackPressed() {
		ActivityHelper.handleOnBackPressed(this);
	}
}
