/*
 * Main-screen base built on ParentActivity: after super.onCreate, it calls
 * ActivityHelper.initUmeng and a.setPushData, and it delegates back presses to ActivityHelper.
 */
package com.norbelia.holoeverywhere;

import android.os.Bundle;

import com.norbelia.common.zypush.a;
import com.norbelia.util.ActivityHelper;

public class ParentMainActivity extends ParentActivity {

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
