/*
 * Sends ACTION_BOOT_COMPLETED to the application and checks which notifications the receiver posts
 * under different settings. With the defaults it posts a single boot-time notice. With the
 * notification bar on and the boot notice off, it posts a single ongoing notification. setUp
 * resets both NotificationHelper singletons so that each test's helpers use that test's
 * application.
 */
package com.norbelia.uninstallmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest {
	private UMApplication app;

	@Before
	public void setUp() throws Exception {
		app = (UMApplication) RuntimeEnvironment.getApplication();
		// both notification singletons keep the first context; an earlier test's app is gone
		for (Class<?> c : new Class<?>[] { NotificationHelper.class, com.norbelia.util.NotificationHelper.class }) {
			// Clears the static field named instance by reflection, so the next getInstance builds
			// a fresh helper.
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	private NotificationManager boot() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast reaches the receiver only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		return (NotificationManager) app.getSystemService(NotificationManager.class);
	}

	@Test
	public void postsBootTimeNotice() {
		NotificationManager nm = boot();
		Notification n = shadowOf(nm).getNotification(R.id.notification_autostart);
		assertNotNull(n);
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
				.startsWith(app.getString(R.string.msg_last_boot_completed, "")));
		// Exactly one notification: under the default settings the ongoing one is not posted.
		assertEquals(1, shadowOf(nm).size());
	}

	@Test
	public void postsOngoingNotificationWhenSet() {
		UMApplication.SETTING.setBoolean(AppSettings.KEY_SHOW_NOTICATION_BAR, true);
		UMApplication.SETTING.setBoolean(AppSettings.KEY_SHOW_BOOTUP_TIME_NOTIFICATION, false);
		Notification n = shadowOf(boot()).getNotification(R.id.notification);
		// FLAG_ONGOING_EVENT is one bit of flags, so it is masked out rather than compared.
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// One notification in total shows that the setting held back the boot-time notice.
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).size());
	}
}
