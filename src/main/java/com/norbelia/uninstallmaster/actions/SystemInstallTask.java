/*
 * Installs a batch of apps in the background with root. Entries in the system list are copied,
 * with any .odex sibling, into the system app directory. Entries in the install list go through a
 * root package-install command when unlocking allows. onPreExecute shows a non-cancelable progress
 * dialog, doInBackground reports each step through publishProgress to onProgressUpdate, and
 * onPostExecute dismisses the dialog and then shows the stored error, shows a result dialog, or
 * opens the system installer for the pending APKs. The first failure stops the batch and leaves
 * its text in errorMessage.
 */
package com.norbelia.uninstallmaster.actions;

import android.os.Environment;

import com.norbelia.uninstallmaster.AppSettings;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.appdata.AppComparator;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.ui.dialog.ProgressDialog;
import com.norbelia.util.IntentUtils;
import com.norbelia.util.Logger;
import com.norbelia.util.PackageUtils;
import com.norbelia.util.StorageHelper;
import com.norbelia.util.UnlockManager;
import com.norbelia.root.RootCommand;
import com.norbelia.root.ShellResult;
import com.norbelia.root.RootTools;

import java.io.File;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.holoeverywhere.app.Activity;

public final class SystemInstallTask extends BaseActionTask {
	private UMApplication app;
	List systemApks;
	List installApks;
	/**
	 * Filled by doInBackground whenever it returns -1 and shown by onPostExecute.
	 */
	String errorMessage = "";
	private ProgressDialog progressDialog;
	private UnlockManager unlockChecker;
	/**
	 * Read once from settings at construction; when set, APKs are registered with the application
	 * via addRestoreDelFile before being installed.
	 */
	private boolean restoreDelTrash;
	/**
	 * Counts system-list entries skipped because their package is already installed; a count above
	 * zero makes onPostExecute show a result dialog.
	 */
	private int alreadyInstalledCount;

	public SystemInstallTask(Activity activity, List installApks,
			List systemApks, UnlockManager unlockChecker) {
		super(activity);
		this.app = (UMApplication) activity.getApplicationContext();
		this.installApks = installApks;
		this.systemApks = systemApks;
		this.unlockChecker = unlockChecker;
		this.restoreDelTrash = new AppSettings(activity).isRestoreDelTrash();
	}

	/**
	 * Combines the localized install-error text for the app label with the shell's error output in
	 * parentheses, swapping that output for a dedicated message when it reports inconsistent
	 * certificates.
	 */
	private String buildErrorMessage(AppEntry app, ShellResult cmdResult) {
		String errTxt = this.app.getString(R.string.err_install_error,
				new Object[] { app.label });
		String err = cmdResult.err;
		if (err.contains("INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES"))
			err = this.app.getString(R.string.err_install_inconsistent_cer);
		errTxt = errTxt + "(" + err + ")";
		return errTxt;
	}

	/**
	 * Sorts the given list in place with AppComparator by version code, then opens the system
	 * installer for each APK that exists, skipping entries with no file or a missing one;
	 * package-private so RetryInstallListener can call it.
	 */
	final void installApks(List apps) {
		Collections.sort(apps, new AppComparator(-1, AppComparator.SORT_BY_VERCODE, true));
		for (AppEntry entry : (List<AppEntry>) apps) {
			if ((entry.apk == null) || (!entry.apk.exists()))
				continue;
			if (restoreDelTrash)
				this.app.addRestoreDelFile(entry);
			IntentUtils.install(getActivity(), entry.apk);
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Root is checked once; without it a non-empty system list fails at once, while an empty
		// one goes on to return 0 because the install-list block also needs root.
		boolean isGrant = RootTools.isGrant(true);
		if ((systemApks.isEmpty()) || (isGrant)) {
			Iterator itr = this.systemApks.iterator();
			while (itr.hasNext()) {
				AppEntry app = (AppEntry) itr.next();
				String packageName = app.info.packageName;

				if (restoreDelTrash) {
					this.app.addRestoreDelFile(app);
				}

				publishProgress(0, this.app.getString(
						R.string.ac_install_from_system, app.label));
				// A missing source file aborts the whole batch with -1 rather than skipping the
				// entry.
				if (!app.apk.exists()) {
					this.errorMessage = this.app.getString(
							R.string.err_file_not_found, app.apk.getName());
					return Integer.valueOf(-1);
				}
				// Already installed packages are counted, removed again from the restore list they
				// were just added to, and skipped.
				if (PackageUtils.isPackageInstalled(this.app, packageName)) {
					Logger.i(
							this,
							MessageFormat
									.format("\u7248\u672c\u5305\u540d\u76f8\u540c.source:{0},vercode{1},file{2}",
											packageName, Integer
													.valueOf(app.info.versionCode),
											app.apk));
					this.alreadyInstalledCount += 1;
					this.app.removeRestoreDelFile(packageName);
					continue;
				}

				File apk = app.apk;
				// The destination drops the name part before the extension via getSysAPKFile(...,
				// false), e.g. "Foo.system.apk" becomes "Foo.apk".
				File dest = new File(StorageHelper.DIR_SYSTEM_APP, apk.getName());
				dest = getSysAPKFile(dest, false);
				File odexApk = getOdexFile(apk);
				File odexDest = getOdexFile(dest);
				// The command chains a read-write remount, the .odex copy when the source has one,
				// the APK copy and a read-only remount; the accumulated steps are run by su().
				RootCommand command = new RootCommand()
						.remountRW(Environment.getRootDirectory().getPath());
				if (odexApk.exists()) {
					command.cat(odexApk, odexDest).chmod777(odexDest);
				}
				command.cat(apk, dest)
						.chmod777(dest)
						.cat(apk, dest)
						.remountRO(Environment.getRootDirectory().getPath());
				ShellResult cmdResult = command.su();
				// A successful copy only updates the progress text before moving to the next
				// entry.
				if (cmdResult.success()) {
					publishProgress(0, this.app.getString(
							R.string.ac_install_successed, app.label));
					continue;
				}
				this.errorMessage = buildErrorMessage(app, cmdResult);
				return Integer.valueOf(-1);
			}
			// The install list goes through root only when root is granted and the unlock check
			// allows; otherwise 0 is returned and onPostExecute may open the system installer
			// instead.
			if ((!this.installApks.isEmpty()) && (isGrant)
					&& (this.unlockChecker.isUnlockAllow())) {
				itr = this.installApks.iterator();
				while (itr.hasNext()) {
					AppEntry app = (AppEntry) itr.next();
					if (!app.apk.exists())
						continue;
					publishProgress(0, this.app.getString(
							R.string.ac_install_from_system, app.label));
					if (restoreDelTrash)
						this.app.addRestoreDelFile(app);
					ShellResult cmdResult = new RootCommand().install(
							app.apk, 0).su();
					// Success here is judged by the standard output equalling "success", ignoring
					// case, not by success().
					if (cmdResult.out.equalsIgnoreCase("success")) {
						publishProgress(0, this.app.getString(
								R.string.ac_install_successed, app.label));
						continue;
					}
					this.errorMessage = buildErrorMessage(app, cmdResult);
					return Integer.valueOf(-1);
				}
				// 1 means everything finished through root, so onPostExecute shows nothing more.
				return Integer.valueOf(1);
			}
			return Integer.valueOf(0);
		}
		// Reached only when the system list is non-empty and root was not granted.
		this.errorMessage = getActivity().getString(R.string.err_need_rot_perm);
		return Integer.valueOf(-1);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Once the activity is finishing nothing is touched, not even the progress dialog.
		if (getActivity().isFinishing()) {
			return;
		}
		this.progressDialog.dismissAllowingStateLoss();
		switch (((Integer) result).intValue()) {
		case 0:
			// With code 0, the system installer opens directly when either list is empty and
			// nothing was already installed; otherwise a result dialog, naming the
			// already-installed count when above zero, offers OK to install the pending list.
			if (((this.systemApks.isEmpty()) || (this.installApks.isEmpty()))
					&& (this.alreadyInstalledCount <= 0)) {
				installApks(this.installApks);
			} else {
				DialogBuilder
						.newAlertDialog(
								R.string.title_install,
								this.app.getString(
										R.string.info_install_result,
										new Object[] {
												this.alreadyInstalledCount > 0 ? this.app
														.getString(
																R.string.info_already_installed,
																new Object[] { Integer
																		.valueOf(this.alreadyInstalledCount) })
														: "" }))
						.setPositiveButton(android.R.string.ok,
								new RetryInstallListener(this))
						.show(getActivity());
			}
			break;
		case -1:
			DialogBuilder.newAlertDialog(R.string.title_install,
					this.errorMessage).show(getActivity());
			break;
		// Code 1 needs no further action.
		case 1:
		}
	}

	@Override
	protected final void onPreExecute() {
		this.progressDialog = DialogBuilder
				.newIndeterminateProgressDialog(R.string.waiting);
		this.progressDialog.setCancelable(false);
		this.progressDialog.show(getActivity());
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		// values[1] carries the message; doInBackground always publishes 0 as values[0].
		this.progressDialog.setMessage(values[1].toString());
	}
}
