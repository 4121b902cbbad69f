/*
 * Wraps one installed package's PackageInfo with what an app list shows: apk and dex-cache files,
 * a system flag, label, icon, sizes and broadcast receivers. The constructor fills only cheap
 * file-based fields, and the ensure* methods fill the rest on demand and can be called again to
 * refresh. ensureExtInfo sets disabled, which ensureIcon's gray-scaling and isDetailCanBeDisplayed
 * read, so it should run first. ensureLabel must run before getNormalizedLabel, and
 * ensureReceivers before backgroundEnabled or bootCompletedEnabled can find any receiver.
 */
package com.norbelia.uninstallmaster.appdata;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;

import com.norbelia.model.EasyComponent;
import com.norbelia.uninstallmaster.R;
import com.norbelia.util.GrayScaleUtil;
import com.norbelia.util.PackageUtils;
import com.norbelia.util.StorageHelper;
import com.norbelia.root.RootTools;

import java.io.File;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppEntry {

	/**
	 * isSystemApk compares this, ignoring case, with the second-to-last dot-separated part of the
	 * apk file name.
	 */
	public static final String FLAG_SYSTEM_APK = "system";
	public static final int SIZE_UNKNOWN = -1;
	
	public PackageInfo info;
	private final PackageManager packageManager;
	public File apk;
	public File dalvik;
	/**
	 * Set by ensureInternalSize; null when the native library folder can't be listed.
	 */
	public File[] libs;
	public Drawable icon;
	public SpannableString label;
	/**
	 * Records whether the apk file existed at the last ensureIcon or ensureLabel check; false
	 * makes them show the default icon and the package name.
	 */
	public boolean mounted;
	
	public long size = SIZE_UNKNOWN;
	public long libsSize;
	public boolean sizeStale;

	public long id;
	public SpannableString apkPath;
	public boolean systemApp;
	public long externalCacheSize;
	public long cacheSize;
	public long dataSize;
	public long codeSize;
	long sizeLoadStart;
	public boolean disabled;
	public boolean checked;
	public boolean onSdcard;

	//For List item
	public boolean expanded;
	/**
	 * Stays null until ensureReceivers first runs, so the receiver query happens once per entry.
	 */
	public ArrayList<EasyComponent> components = null;
	public ArrayList<EasyComponent> bootReceivers = new ArrayList<EasyComponent>();
	public ArrayList<EasyComponent> backgroundReceivers = new ArrayList<EasyComponent>();
	public boolean containWidgets;
	
	/**
	 * Filled on the first getNormalizedLabel call.
	 */
	private String normalizedLabel;
	public String appName;
	public long externalCodeSize;
	public long externalDataSize;
	
	public boolean installed;
	
	public AppEntry(final Context context, final PackageInfo info) {
		this.info = info;
		this.packageManager = context.getPackageManager();

		apk = new File(info.applicationInfo.sourceDir);
		sizeStale = true;
		// If the filter misses, try to distinguish by apk name.
		systemApp = AppFilters.SYSTEM_APP_FILTER.filterApp(info.applicationInfo)
				|| isSystemApk();
		// Holds only the apk file length, which is 0 if the file is absent; ensureInternalSize and
		// ensureExternalSize never write this field.
		size = apk.length();
		apkPath = new SpannableString(info.applicationInfo.sourceDir);
		String sourceDir = info.applicationInfo.sourceDir;
		dalvik = new File(StorageHelper.PATH_DAVILK_CACHE + sourceDir.replaceAll(File.separator, "@").replaceFirst("@", File.separator) + "@classes.dex");
	}

	/**
	 * foo.system.apk splits into foo, system, apk, and index 1 matches; system.apk also matches at
	 * index 0; foo.apk and names without a dot do not.
	 */
	private boolean isSystemApk() {
		String[] apkparts = apk.getName().split("\\.");
		boolean result = false;
		for (int ii = 0; ii<apkparts.length; ii++) {
			if ( ii == apkparts.length -2 && apkparts[ii].equalsIgnoreCase(FLAG_SYSTEM_APK)) {
				result = true; 
				break;
			}
		}
		return result;
	}

	static final Pattern DIACRITICS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
	/**
	 * NFD splits accented letters into base letter plus combining mark, the marks are stripped,
	 * then the text is lower-cased in the default locale, e.g. "Café" becomes "cafe".
	 */
	public static String normalize(String str) {
		str = Normalizer.normalize(str, Normalizer.Form.NFD);
		return DIACRITICS_PATTERN.matcher(str).
		replaceAll("").toLowerCase(Locale.getDefault());
	}
	
	/**
	 * False when ensureReceivers hasn't run or found no background receiver; otherwise asks the
	 * package manager whether any of them is enabled.
	 */
	public boolean backgroundEnabled() {
		synchronized (backgroundReceivers) {
			for (EasyComponent ec: backgroundReceivers) {
				if (ec.enabled(packageManager))
					return true;
			}
		}
		return false;
	}

	public boolean bootCompletedEnabled() {
		synchronized (bootReceivers) {
			for (EasyComponent ec : bootReceivers) {
				if (ec.enabled(packageManager))
					return true;
			}

		}
		return false;
	}

	/**
	 * Removable storage must be available; after that, either a root grant with a user app still
	 * on internal storage, or the detail-page route, qualifies.
	 */
	public boolean canBeApp2SD(Context context) {
		return StorageHelper.isRemovableStorageAvailable(context) && ((RootTools.isGrant() && AppFilters.USER_APP_ON_PHONE_FILTER.filterApp(info.applicationInfo)) || canBeApp2SDByDetailPage());
	}

	public boolean canBeApp2SDByDetailPage(){
		return isDetailCanBeDisplayed() && AppFilters.USER_APP_CANBE_ON_SDCARD_FILTER.filterApp(info.applicationInfo);
	}

	/**
	 * Unlike canBeApp2SDByDetailPage, this also accepts apps that are already on external storage.
	 */
	public boolean canBeMovedByDetailPage() {
		return isDetailCanBeDisplayed() && (AppFilters.USER_APP_CANBE_ON_SDCARD_FILTER.filterApp(info.applicationInfo) || AppFilters.ON_SDCARD_FILTER.filterApp(info.applicationInfo));
	}

	public void ensureExtInfo() {
		disabled = PackageUtils.isAppDisabled(packageManager, info.packageName);
		onSdcard = AppFilters.ON_SDCARD_FILTER.filterApp(info.applicationInfo);
	}

	/**
	 * Each group is copied only on API levels whose PackageStats has those fields, and null stats
	 * keep the old values. The result leaves out external cache, e.g. code 2, obb 3, data 4 and
	 * media 1 return 10.
	 */
	@TargetApi(14)
	public long ensureExternalSize(PackageStats stats) {
		if (stats != null) {
			if (Build.VERSION.SDK_INT >= 14) {
				externalCodeSize = stats.externalCodeSize + stats.externalObbSize; // external code/obb
			}
			if (Build.VERSION.SDK_INT >= 11) {
				externalDataSize = stats.externalDataSize + stats.externalMediaSize; // external data/media
				externalCacheSize = stats.externalCacheSize; // external/cache
			}
		}

		return externalDataSize
				+ externalCodeSize;
	}
	
	/**
	 * @return true if icon changed, false otherwise.
	 */
	public boolean ensureIcon(final Context context) {
		boolean changed = true;
		if (icon == null) {
			if (apk.exists()) {
				mounted = true;
				icon = info.applicationInfo.loadIcon(packageManager);
			} else {
				// must set this flag after check apk existence.
				mounted = false;
				// The default icon counts as unchanged, so a later call made after the apk appears
				// takes the reload branch.
				icon = context.getResources().getDrawable(R.drawable.ic_def_app);
				changed = false;
			} 
		} else if (!mounted && apk.exists()) {
			// mounted, reload icon
			mounted = true;
			icon = info.applicationInfo.loadIcon(packageManager);
		} else {
			changed = false;
		}
		if (icon != null) {
			// Runs on every call, not only on a reload, so the icon tracks the current disabled
			// flag.
			GrayScaleUtil.setGrayScale(icon, disabled);
		}
		return changed;
	}

	/**
	 * Library size is the sum of the file lengths in PATH_APP_LIB/<apk name without .apk>, e.g.
	 * foo-1.apk gives PATH_APP_LIB/foo-1. The result is code plus data only.
	 */
	public long ensureInternalSize(PackageStats stats) {
		if (stats != null) {
			codeSize = stats.codeSize;
			dataSize = stats.dataSize;
			cacheSize = stats.cacheSize;
		}
		
		// Reset so that repeated calls don't add up.
		libsSize = 0;
		// compute library size.
		libs = new File(StorageHelper.PATH_APP_LIB, apk.getName().replace(".apk", "")).listFiles();
		if (libs != null) {
			for (final File file : libs) {
				libsSize += file.length();
			}
		}

		return codeSize + dataSize;
	}
	
	/**
	 * Rebuilds only when no label exists or the apk was last seen missing. appName gets the bare
	 * name and label adds a space and versionName, e.g. "Notes 1.2". Any exception is swallowed
	 * and leaves the old label.
	 */
	public void ensureLabel() {
		try {
			StringBuilder sb = new StringBuilder();
			if (label == null || !mounted) {
				if (!apk.exists()) {
					mounted = false;
					sb.append(info.packageName);
				} else {
					mounted = true;
					sb.append(info == null ? info.packageName : 
						info.applicationInfo.loadLabel(packageManager));
				}
				
				appName=sb.toString();			
				sb.append(" ").append(info.versionName);
				label = new SpannableString(sb);
			}
		} catch (Exception ignore) {
		}
	}
	
	/**
	 * Puts every distinct receiver, disabled ones included, into components. Widgets stop there;
	 * otherwise a boot-completed receiver goes only to bootReceivers, else a background one goes
	 * to backgroundReceivers. The return value is recomputed on every call, even when the query is
	 * skipped.
	 */
	public boolean ensureReceivers() {
		if (components == null) {
			components = new ArrayList<EasyComponent>();
			List<ResolveInfo> infoList = packageManager
					.queryBroadcastReceivers(new Intent()
							.setPackage(info.packageName), PackageManager.GET_DISABLED_COMPONENTS  | PackageManager.GET_SIGNATURES);
			for (ResolveInfo info : infoList) {
				EasyComponent component = new EasyComponent(info);
				if (!components.contains(component)) {
					components.add(component);
				}
				//Filter out widget component.
				if (component.isWidget()) {
					continue;
				}
				if (component.isBootCompleted()) {
					if (!bootReceivers.contains(component)) {
						bootReceivers.add(component);
					}
				} else if (component.isBackground() ){
					if (!backgroundReceivers.contains(component)) {
						backgroundReceivers.add(component);
					}
				}
			}
		}
		return !backgroundReceivers.isEmpty() || !bootReceivers.isEmpty();
	}

	/**
	 * Computed once from label, so later label changes don't update it.
	 */
	public String getNormalizedLabel() {
		if(normalizedLabel==null){
			normalizedLabel=normalize(label.toString());
		}
		return normalizedLabel;
	}

	/**
	 * Without a root grant this is always false; with one, it scans every boot-completed receiver
	 * on the device for this package name.
	 */
	public boolean isAutoStart() {
		// Look for a boot receiver of this package.
		if (RootTools.isGrant()) {
			Intent intent = new Intent("android.intent.action.BOOT_COMPLETED");
			List<ResolveInfo> infoList = packageManager.queryBroadcastReceivers(intent, PackageManager.GET_RECEIVERS);

			for(ResolveInfo info: infoList){
				if (info.activityInfo.packageName.equals(this.info.packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Before API 11 this is always true; from 11 on it depends on the disabled flag that
	 * ensureExtInfo sets.
	 */
	public boolean isDetailCanBeDisplayed(){
		return Build.VERSION.SDK_INT < 11 
				|| !disabled;
	}

	public boolean launchAble() {
		return packageManager.getLaunchIntentForPackage(info.packageName) != null;
	}
}
