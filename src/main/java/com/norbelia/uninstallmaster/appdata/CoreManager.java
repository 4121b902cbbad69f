/*
 * Keeps one process-wide model of installed packages and trash APKs. Each has an AppEntry map, and
 * code synchronizes on that map to read or change it. onCreate loads the package list, points
 * TRASH at the configured folder, registers the receivers and a storage listener, and posts the
 * first trash scan to the background handler; onTerminate undoes the registrations. Package
 * broadcasts, trash folder events and storage changes rebuild the matching list and post a
 * numbered message to MessageHandler. SizeHandler, on the background looper, gets message 2
 * whenever entries may need sizes.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.FileObserver;
import android.os.Handler;

import com.norbelia.uninstallmaster.NotificationHelper;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.ui.AppListFragment;
import com.norbelia.util.ActivityHelper;
import com.norbelia.util.ConfigChangeTracker;
import com.norbelia.util.PackageUtils;
import com.norbelia.util.StorageHelper;
import com.norbelia.util.StorageInfo;
import com.norbelia.util.StorageStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The app's package model: the installed packages and their entries, the trash folder with its
 * archives, and the listeners (the list pages) told of changes through MessageHandler codes 1 to 5.
 */
public final class CoreManager {

	/**
	 * The trash folder under the trash path; MoveTrashService moves the trash into the same one.
	 */
	public static final String TRASH_SUBDIR = "norbelia/appmaster/trash";

	/**
	 * Null until updateRecyclePath runs. loadRecycleBin reads it, so onCreate sets it before the
	 * first scan is posted.
	 */
	public static File TRASH;

	public static final ConfigChangeTracker mConfigChanges = new ConfigChangeTracker();

	private static CoreManager instance;

	/**
	 * The application context passed in by getInstance.
	 */
	final Context context;
	private final PackageManager pm;

	/**
	 * Package name to AppEntry; also the lock for reading entries.
	 */
	public final HashMap mEntriesMap = new HashMap();
	/**
	 * The installed packages. Replaced as a whole on reload, so a copy is a snapshot.
	 */
	public volatile List mApplications = new ArrayList();
	/**
	 * APK path to the trash AppEntry; also the lock for reading the trash.
	 */
	public final Map mTrashsMap = new HashMap();
	/**
	 * One archive info per APK in TRASH. Replaced as a whole on reload.
	 */
	public volatile List mTrashInfos = new ArrayList();

	/**
	 * List pages added by onStartLoading and removed by onStopLoading; a page appears at most
	 * once.
	 */
	final ArrayList listeners = new ArrayList();
	volatile String computingSizePackage;

	private final MessageHandler messageHandler;
	private final SizeHandler sizeHandler;
	private FileObserver recycleObserver;
	private long lastId;

	/**
	 * Handles both the package broadcasts and the external-apps broadcasts. No handler is given at
	 * registration, so onReceive runs on the main thread.
	 */
	private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			onPackagesChanged(intent);
		}
	};

	private CoreManager(Context context) {
		this.context = context;
		this.pm = context.getPackageManager();
		this.messageHandler = new MessageHandler(this, context);
		// SizeHandler runs on the background looper, so size messages are not handled on the main
		// thread.
		this.sizeHandler = new SizeHandler(this,
				ActivityHelper.getBackgroundHandler(context).getLooper());
	}

	/**
	 * One instance per application; it keeps the application context. The first call must be on
	 * the main thread.
	 */
	public static synchronized CoreManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context replaces the instance; otherwise every caller shares the
		// same one.
		if (instance == null || instance.context != app) {
			instance = new CoreManager(app);
		}
		return instance;
	}

	public void onCreate() {
		reloadApplications();
		updateRecyclePath();

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addDataScheme("package");
		context.registerReceiver(packageReceiver, filter);
		IntentFilter external = new IntentFilter();
		external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
		external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
		context.registerReceiver(packageReceiver, external);

		StorageHelper.registerListener(context, new StorageStateListener() {
			@Override
			public void onStorageStateChanged(StorageInfo storage) {
				// The trash folder may have come or gone with this volume.
				if (storage.getPath().equals(UMApplication.SETTING.getTrashPath())) {
					// Only a change to the volume that holds the trash path repoints TRASH and
					// rescans, off the main thread. Every change still sends message 5 with the
					// volume.
					getBackgroundHandler().post(new Runnable() {
						@Override
						public void run() {
							updateRecyclePath();
							loadRecycleBin();
						}
					});
				}
				sendListenerMessage(5, storage);
			}
		});

		getBackgroundHandler().post(new Runnable() {
			@Override
			public void run() {
				// Both run on the background handler after the registrations above, so onCreate
				// returns without waiting for the trash scan.
				AppFilters.CANBE_ON_SDCARD_FILTER.init();
				loadRecycleBin();
			}
		});
	}

	public void onTerminate() {
		// One unregister call removes both registrations made in onCreate.
		context.unregisterReceiver(packageReceiver);
		StorageHelper.unRegisterListener();
		stopRecycleObserver();
	}

	private Handler getBackgroundHandler() {
		return ActivityHelper.getBackgroundHandler(context);
	}

	private synchronized long nextId() {
		// Ids start at 1 and only grow. The method is synchronized, so the two entry maps, locked
		// separately, never get the same id.
		return ++lastId;
	}

	private void reloadApplications() {
		// Replaces the list object instead of changing it, so a reader holding the old list is
		// unaffected. GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept
		// their data.
		mApplications = pm.getInstalledPackages(PackageManager.GET_SERVICES
				| PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_UNINSTALLED_PACKAGES);
	}

	final void onPackagesChanged(Intent intent) {
		String action = intent.getAction();
		reloadApplications();

		// Names of the packages installed now, used to prune entries of packages that are gone.
		HashSet installed = new HashSet();
		for (Object info : mApplications) {
			installed.add(((PackageInfo) info).packageName);
		}
		// Package broadcasts carry the name as package:<name>. The external-apps broadcasts have
		// no data and list their packages in EXTRA_CHANGED_PACKAGE_LIST instead.
		String packageName = intent.getData() == null ? null : intent.getData()
				.getSchemeSpecificPart();
		synchronized (mEntriesMap) {
			// The changed package gets a fresh entry (new APK, label, sizes) on the next load.
			if (packageName != null)
				mEntriesMap.remove(packageName);
			String[] changed = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
			if (changed != null) {
				for (String name : changed)
					mEntriesMap.remove(name);
			}
			// retainAll on the key view removes the entries themselves. For example, entries for
			// a, b and c with only a and c installed leave a and c.
			mEntriesMap.keySet().retainAll(installed);
		}
		// Message 1 goes out for every broadcast, after the map has been pruned.
		sendListenerMessage(1, Boolean.FALSE);

		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			final String pkg = packageName;
			// An install over an existing package (EXTRA_REPLACING) shows no new-app
			// notifications.
			if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
				// The checks may ask for root, so they run off the main thread.
				getBackgroundHandler().post(new Runnable() {
					@Override
					public void run() {
						NotificationHelper.getInstance(context).showApp2SDIfCan(pkg);
						NotificationHelper.getInstance(context).showAutostartIfCan(pkg);
					}
				});
			}
			UMApplication app = (UMApplication) context;
			// The restore file is checked on every add, replacing or not. It is forgotten at once
			// but deleted in the background, and the trash is rescanned afterwards.
			final File restored = app.getRestoreDelFile(pkg);
			if (restored != null) {
				app.removeRestoreDelFile(pkg);
				getBackgroundHandler().post(new Runnable() {
					@Override
					public void run() {
						restored.delete();
						loadRecycleBin();
					}
				});
			}
		}
	}

	/**
	 * Gets or creates the entry of an installed package and refreshes its info. A new entry is
	 * stale, so size computation is asked for.
	 */
	public AppEntry getEntry(PackageInfo info) {
		synchronized (mEntriesMap) {
			AppEntry entry = (AppEntry) mEntriesMap.get(info.packageName);
			// A new entry gets a fresh id and wakes SizeHandler. An existing entry keeps its id
			// and sizes and only takes the newer PackageInfo.
			if (entry == null) {
				entry = new AppEntry(context, info);
				entry.id = nextId();
				mEntriesMap.put(info.packageName, entry);
				sizeHandler.sendEmptyMessage(2);
			} else {
				entry.info = info;
			}
			return entry;
		}
	}

	/**
	 * Gets or creates the entry of a trash APK. Its size is the APK's length, so it is never
	 * stale, and its update time is the file's.
	 */
	public AppEntry getRecycleEntry(PackageInfo info) {
		synchronized (mTrashsMap) {
			String path = info.applicationInfo.sourceDir;
			AppEntry entry = (AppEntry) mTrashsMap.get(path);
			// The comparison is by identity. Each loadRecycleBin makes new PackageInfo objects, so
			// after a rescan the next call builds a new entry, with a new id, for the same path.
			if (entry == null || entry.info != info) {
				entry = new AppEntry(context, info);
				entry.id = nextId();
				entry.sizeStale = false;
				// This changes the archive info itself, so later readers of mTrashInfos also see
				// the file's modification time.
				info.lastUpdateTime = entry.apk.lastModified();
				mTrashsMap.put(path, entry);
			}
			// Refreshed on every call, because a trash APK's package can be installed or removed
			// at any time.
			entry.installed = PackageUtils.isPackageInstalled(context, info.packageName);
			return entry;
		}
	}

	/**
	 * Rescans TRASH for APKs, then tells the trash page (message 4). Runs on the caller's thread.
	 */
	public void loadRecycleBin() {
		// Runs on whichever thread calls it, including the background handler and the
		// FileObserver, which delivers its events on its own thread.
		ArrayList infos = new ArrayList();
		HashSet paths = new HashSet();
		// listFiles returns null when TRASH is missing or unreadable; the scan then gives an empty
		// trash.
		File[] files = TRASH.listFiles();
		if (files != null) {
			for (File file : files) {
				// Folders, and files that do not parse as an archive, are skipped.
				PackageInfo info = file.isFile() ? PackageUtils.getPackageArchiveInfo(pm, file)
						: null;
				if (info != null) {
					infos.add(info);
					paths.add(file.getPath());
				}
			}
		}
		synchronized (mTrashsMap) {
			// Entries for APKs no longer in the folder are dropped; the others keep their entries.
			mTrashsMap.keySet().retainAll(paths);
			// Swapped while the lock is held, so a reader that also locks mTrashsMap sees the map
			// and mTrashInfos change together.
			mTrashInfos = infos;
		}
		sendListenerMessage(4, Boolean.FALSE);
	}

	public synchronized void stopRecycleObserver() {
		if (recycleObserver != null) {
			recycleObserver.stopWatching();
			recycleObserver = null;
		}
	}

	/**
	 * Points TRASH at the trash path from the settings, creates it and watches it again.
	 */
	public synchronized void updateRecyclePath() {
		// Stopping the old observer first means only one folder is watched. This method and
		// stopRecycleObserver are both synchronized on this manager.
		stopRecycleObserver();
		TRASH = new File(UMApplication.SETTING.getTrashPath(), TRASH_SUBDIR);
		// Example: a trash path of /mnt/sdcard gives /mnt/sdcard/norbelia/appmaster/trash, and
		// mkdirs creates every missing level.
		TRASH.mkdirs();
		// Any finished write, delete or move into or out of the folder triggers a full rescan. The
		// field keeps the observer referenced so it goes on watching.
		recycleObserver = new FileObserver(TRASH.getPath(), FileObserver.CLOSE_WRITE
				| FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO) {
			@Override
			public void onEvent(int event, String path) {
				loadRecycleBin();
			}
		};
		recycleObserver.startWatching();
	}

	/**
	 * Adds a list page as a listener; it may be waiting for sizes, so computation is resumed.
	 */
	public void onStartLoading(AppListFragment fragment) {
		// contains keeps a page from being added twice. Message 2 is sent on every call.
		if (!listeners.contains(fragment))
			listeners.add(fragment);
		sizeHandler.sendEmptyMessage(2);
	}

	public void onStopLoading(AppListFragment fragment) {
		listeners.remove(fragment);
	}

	public void sendListenerMessage(int what, Object obj) {
		// The message is queued rather than handled during this call, so callers on any thread
		// reach the handler's own thread.
		messageHandler.obtainMessage(what, obj).sendToTarget();
	}
}
