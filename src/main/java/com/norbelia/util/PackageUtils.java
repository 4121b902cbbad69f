/*
 * Static helpers over PackageManager and related system services. Plain lookups turn
 * NameNotFoundException into null or false, and reflective calls reach hidden methods such as
 * storage freeing, package sizes, install location and device admins. A parser reads a package's
 * compiled AndroidManifest.xml into EasyComponent records, which ReceiverEnabler uses after
 * ensureReceiverEnabled posts it. The reflective helpers report failure in different ways, through
 * false, null or a thrown exception, so each caller must check that method's contract.
 */
package com.norbelia.util;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageManager;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.norbelia.model.EasyComponent;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class PackageUtils {

	/**
	 * Values 0, 1 and 2 are the same numbers as INSTALL_LOCATION_AUTO, INTERNAL_ONLY and
	 * PREFER_EXTERNAL below.
	 */
	public static final int APP_INSTALL_AUTO = 0;
	public static final int APP_INSTALL_INTERNAL = 1;
	public static final int APP_INSTALL_EXTERNAL = 2;
	/**
	 * Same numbers as PackageInfo's INSTALL_LOCATION_AUTO, INTERNAL_ONLY, PREFER_EXTERNAL and
	 * UNSPECIFIED constants.
	 */
	public static final int INSTALL_LOCATION_AUTO = 0;
	public static final int INSTALL_LOCATION_INTERNAL_ONLY = 1;
	public static final int INSTALL_LOCATION_PREFER_EXTERNAL = 2;
	public static final int INSTALL_LOCATION_UNSPECIFIED = -1;

	public static boolean cleanCache(Context context,
			IPackageDataObserver observer) {
		boolean isDeleted = false;
		PackageManager pm = context.getPackageManager();
		try {
			// Calls the hidden PackageManager.freeStorageAndNotify by reflection, passing the
			// second value of StorageHelper's data directory space pair as the size argument.
			ReflectUtil.invoke(pm, "freeStorageAndNotify", new Class[] {
					long.class, IPackageDataObserver.class }, StorageHelper
					.getDataDirectoryInfo(context).getSpace().second,
					observer);
			// true only means the reflective call returned without throwing; the outcome arrives
			// later through observer.
			isDeleted = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	public static void ensureReceiverEnabled(Context context) {
		// Posts the work to the handler from ActivityHelper, so manifest parsing and enabling run
		// when that handler gets to it, not inside this call.
		ActivityHelper.getBackgroundHandler(context).post(new ReceiverEnabler(context));
	}

	public static ApplicationInfo getApplicationInfo(PackageManager pm,
			String packageName) {
		ApplicationInfo app = null;
		try {
			// These flags let a disabled package, or one uninstalled with its data kept, resolve
			// instead of throwing.
			app = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES|PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException e) {
			app = null;
		}
		return app;
	}

	public static int getInstallLocation() throws RemoteException,
			ClassNotFoundException {
		// Gets the package service binder through the hidden ServiceManager.getService("package")
		// and wraps it as IPackageManager; RemoteException and ClassNotFoundException go to the
		// caller.
		Class<?> serviceManager = Class.forName("android.os.ServiceManager");
		IBinder service = (IBinder) ReflectUtil.invokeStatic(serviceManager,
				"getService", new Class[] { String.class }, "package");
		IPackageManager pm = IPackageManager.Stub.asInterface(service);
		return pm.getInstallLocation();
	}

	/**
	 * A package with several launcher activities appears once, because the set drops duplicates.
	 */
	public static HashSet getLauncherPackages(Context context) {
		HashSet packages = new HashSet();
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = context.getPackageManager();
		final List<ResolveInfo> rList = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : rList) {
			packages.add(info.activityInfo.packageName);
		}
		return packages;
	}

	public static PackageInfo getPackageArchiveInfo(PackageManager pm, File apkFile) {
		// Returns null when the file cannot be parsed as a package; only activities are requested.
		PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
		if (packageInfo != null) {
			// Archive info carries no install paths, so both are set to the APK path, letting
			// later icon or label loading read resources from that file.
			packageInfo.applicationInfo.sourceDir = apkFile.getPath();
			packageInfo.applicationInfo.publicSourceDir = apkFile.getPath();
		}
		return packageInfo;
	}

	public static PackageInfo getPackageInfo(Context context, String packageName) {
		PackageInfo res;
		try {
			// Uses the same flags as getApplicationInfo, so disabled and uninstalled-with-data
			// packages are found; unknown names give null.
			res = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException e) {
			res = null;
		}
		return res;
	}

	public static boolean getPackageSizeInfo(Context context, String pkgName,
			IPackageStatsObserver observer) {
		boolean isSuccess = false;
		if (pkgName != null) {
			PackageManager pm = context.getPackageManager();
			try {
				if (android.os.Build.VERSION.SDK_INT > 17) {// SDK 17 以上 getPackageSizeInfo 多一个 int 类型的用户参数
					// The user id is the UID divided by 100000: UID 1010123 gives user 10, and UID
					// 10123 gives user 0.
					ReflectUtil.invoke(pm, "getPackageSizeInfo", new Class[] {
							String.class, int.class,
							IPackageStatsObserver.class }, pkgName,
							android.os.Process.myUid() / 100000, observer);
				} else {
					ReflectUtil.invoke(pm, "getPackageSizeInfo", new Class[] {
							String.class, IPackageStatsObserver.class }, pkgName,
							observer);
				}
				// true means the hidden call was issued and sizes arrive later through observer; a
				// null pkgName returns false without any call.
				isSuccess = true;
			} catch (Exception e) {
				Logger.e(context, e.toString());
			}
		}
		return isSuccess;
	}

	public static ComponentName getTopActivity(Context context) {
		ActivityManager manager = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		// getRunningTasks(1) returns at most one task, the most recent, and this returns that
		// task's topActivity.
		return runningTaskInfos.get(0).topActivity;
	}

	public static boolean isAppDisabled(PackageManager pm, String packageName) {
		// Starts true, so a package the manager rejects with IllegalArgumentException, such as an
		// unknown name, reads as disabled.
		boolean isDisabled = true;
		try {
			// Only COMPONENT_ENABLED_STATE_DISABLED counts; the default state, the enabled state
			// and the other disabled states all give false.
			isDisabled = pm.getApplicationEnabledSetting(packageName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return isDisabled;
	}

	public static boolean isComponentDisabled(PackageManager pm,
			ComponentName cn) {
		return pm.getComponentEnabledSetting(cn) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		PackageInfo info = null;
		try {
			// Unlike getPackageInfo above, GET_UNINSTALLED_PACKAGES is not passed, so a package
			// removed with its data kept counts as not installed.
			info = context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_DISABLED_COMPONENTS);
		} catch (PackageManager.NameNotFoundException e1) {
			info = null;
		}
		return info != null;
	}

	public static boolean isSystemUpdated(PackageManager pm, String packageName) {
		ApplicationInfo app = getApplicationInfo(pm, packageName);
		// FLAG_UPDATED_SYSTEM_APP marks a system app that an installed update has replaced; a
		// package that is not found gives false.
		return app != null && ((app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
	}

	public static boolean packageHasActiveAdmins(Context context,
			String packageName) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// Calls the hidden DevicePolicyManager method by reflection; reflection failures reach the
		// caller as the declared exceptions, and the Boolean result is unboxed.
		return (Boolean) ReflectUtil.invoke(
				(DevicePolicyManager) context
						.getSystemService(Context.DEVICE_POLICY_SERVICE),
				"packageHasActiveAdmins", new Class[] { String.class },
				packageName);
	}

	public static List queryEasyComponents(Context context, String packageName) {
		List easyComponents = new ArrayList();
		try {
			// CONTEXT_IGNORE_SECURITY allows a context for another app's package, whose assets
			// expose that package's compiled manifest.
			Context packageContext = context.createPackageContext(packageName,
					Context.CONTEXT_IGNORE_SECURITY);
			XmlResourceParser xml = packageContext.getAssets().openXmlResourceParser(
					"AndroidManifest.xml");
			if (xml != null) {
				EasyComponent easyComponent = null;
				// Walks parser events until END_DOCUMENT, with easyComponent holding the receiver
				// or service whose actions are being collected. Any exception, such as an unknown
				// package, returns the components collected so far.
				while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
					if (xml.getEventType() == XmlResourceParser.START_TAG) {
						String nodeName = xml.getName();
						String classPath = xml
								.getAttributeValue(
										"http://schemas.android.com/apk/res/android",
										"name");
						// Tags without android:name, such as intent-filter, are skipped here but
						// still advance the parser below.
						if (!TextUtils.isEmpty(classPath)) {
							// A relative name gets the package prefix: .Boot in package a.b
							// becomes a.b.Boot. A name without a leading dot is kept as written.
							if (classPath.startsWith(".")) {
								classPath = packageName + classPath;
							}
							if (nodeName.equalsIgnoreCase("receiver")) {
								ActivityInfo info = new ActivityInfo();
								info.packageName = packageName;
								info.name = classPath;
								easyComponent = new EasyComponent(info);
								easyComponents.add(easyComponent);
							} else if (nodeName.equalsIgnoreCase("service")) {
								ServiceInfo info = new ServiceInfo();
								info.packageName = packageName;
								info.name = classPath;
								easyComponent = new EasyComponent(info);
								easyComponents.add(easyComponent);
							} else if (nodeName.equals("action")) {
								if (easyComponent != null) {
									if (easyComponent.filter == null) {
										easyComponent.filter = new IntentFilter();
									}
									easyComponent.filter.addAction(classPath);
								}
							}
						}
					} else if (xml.getEventType() == XmlResourceParser.END_TAG
							&& (xml.getName().equalsIgnoreCase("receiver") || xml.getName().equalsIgnoreCase("service"))) {
						// Actions after this tag belong to other components.
						easyComponent = null;
					}
					// Advancing on every event, including ignored ones, keeps the loop moving
					// toward END_DOCUMENT.
					xml.next();
				}
				xml.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return easyComponents;
	}
}
