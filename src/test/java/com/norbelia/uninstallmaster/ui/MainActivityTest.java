/*
 * Checks MainActivity's navigation. start builds the activity for a given intent action and idles
 * the main looper so posted startup work has run, and shown returns whatever fragment sits in
 * R.id.content_frame. The tests cover the drawer's shape and default screen, opening a screen by
 * its launch action, and what the five entries of the last drawer group do.
 */
package com.norbelia.uninstallmaster.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.norbelia.common.StringResourceIds;
import com.norbelia.ui.activity.DrawerAdapter;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.app2sd.App2SDFragment;
import com.norbelia.uninstallmaster.applist.AppListPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static MainActivity start(String action) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(action);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void startsWithDrawerAndDefaultScreen() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		DrawerAdapter drawer = (DrawerAdapter) activity.getExpandableListView().getExpandableListAdapter();
		// The drawer has six groups, and the last one, index 5, holds five entries.
		assertEquals(6, drawer.getGroupCount());
		assertEquals(5, drawer.getChildrenCount(5));
		assertTrue(shown(activity) instanceof AppListPagerFragment);
	}

	@Test
	public void launchActionOpensItsScreen() {
		assertTrue(shown(start(App2SDFragment.ACTION_APP2SD)) instanceof App2SDFragment);
	}

	@Test
	public void moreEntriesAct() {
		MainActivity activity = start(Intent.ACTION_MAIN);
		DrawerAdapter drawer = (DrawerAdapter) activity.getExpandableListView().getExpandableListAdapter();
		// The settings entry returns false and starts SettingsActivity for a result instead of
		// showing a screen.
		assertFalse(drawer.getChild(5, 0).validate());
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
		drawer.getChild(5, 1).validate();
		// With nothing installed to handle them, the second and third entries end in their
		// fallback toasts.
		assertEquals(activity.getString(StringResourceIds.install_mail_client), ShadowToast.getTextOfLatestToast());
		drawer.getChild(5, 2).validate();
		assertEquals(activity.getString(StringResourceIds.market_cannot_find), ShadowToast.getTextOfLatestToast());
		drawer.getChild(5, 3).validate();
		drawer.getChild(5, 4).validate();
		// Entries 3 and 4 post fragment work. After idling, the manager is expected to hold three
		// fragments in total.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, activity.getSupportFragmentManager().getFragments().size() - 1);
	}
}
