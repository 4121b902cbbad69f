/*
 * Removes a list of apps in the background, optionally copying each APK and its .odex into the
 * trash directory first. doInBackground checks root and, for trash moves, storage writability,
 * free space and the trash folder before touching any app. For each entry it then copies the
 * files, removes the app through a root shell when allowed, or hands it to the system uninstaller.
 * Progress text flows through publishProgress to onProgressUpdate and the dialog opened by
 * onPreExecute, and onPostExecute turns the result code into an error dialog or a reboot hint. A
 * missing or failed trash copy stops the loop with -1.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.norbelia.uninstallmaster.AppSettings;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.ui.dialog.ProgressDialog;
import com.norbelia.util.AppUtil;
import com.norbelia.util.FormatUtil;
import com.norbelia.util.IntentUtils;
import com.norbelia.util.Logger;
import com.norbelia.util.PackageUtils;
import com.norbelia.util.StorageHelper;
import com.norbelia.util.StorageInfo;
import com.norbelia.util.UnlockManager;
import com.norbelia.root.RootCommand;
import com.norbelia.root.ShellResult;
import com.norbelia.root.RootTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.holoeverywhere.app.Activity;

public final class UninstallTask extends BaseActionTask
{
  private List<AppEntry> apps;
  private String errorMessage;
  private ProgressDialog progressDialog;
  /**
   * When set, a missing root grant fails the task before any app is touched.
   */
  private boolean requireRoot;
  private boolean moveToTrash;
  private UnlockManager unlockChecker;
  private PackageManager packageManager;
  
  public UninstallTask(Activity activity, List<AppEntry> list, boolean requireRoot, UnlockManager unlockChecker)
  {
    super(activity);
    // Copied into a new list, so adding or removing entries in the caller's list does not affect
    // the running task.
    this.apps = new ArrayList(list);
    // Read once from settings at construction.
    this.moveToTrash = new AppSettings(activity).isMoveToTrash();
    this.unlockChecker = unlockChecker;
    this.requireRoot = requireRoot;
    this.packageManager = activity.getPackageManager();
  }

  // Result: 1 = removed via root, 0 = handed to the system uninstaller, -1 = error
  @Override
  protected final Object doInBackground(Object[] params)
  {
	boolean isGrant = RootTools.isGrant(true);
    // Root is queried once and reused for every app; requireRoot without a grant ends the task
    // with -1.
    if ((this.requireRoot) && (!isGrant))
    {
      this.errorMessage = getActivity().getString(R.string.err_move_to_trash_perm);
      return Integer.valueOf(-1);
    }
    if (this.moveToTrash)
    {
      // Entries without an apk are left out here, as the removal loop below skips them.
      long totalApksSize = 0L;
      Iterator itr = this.apps.iterator();
      while (itr.hasNext())
      {
    	  AppEntry app = (AppEntry)itr.next();
    	  if (app.apk != null)
    		  totalApksSize+=app.apk.length();
      }
      String errMsg = null;
      Context ctx = getActivity();
      StorageInfo info = StorageHelper.getExternalStorageInfo(ctx, UMApplication.SETTING.getTrashPath());
      // Checks run in order and the first failing one supplies the message; free space (the first
      // value from getSpace) must cover the summed APK sizes, e.g. 40 MB free fails for two 25 MB
      // APKs.
      if (!info.writeable)
        errMsg = ctx.getString(R.string.err_external_storage_not_writable);
      else if (((Long)info.getSpace().first).longValue() < totalApksSize)
        errMsg = ctx.getString(R.string.err_no_space_to_move_to_trash, new Object[] { FormatUtil.formatBytes(ctx, totalApksSize) });
      else if (!CoreManager.TRASH.exists())
        errMsg = ctx.getString(R.string.err_trash_not_exist);
      else
        errMsg = "";
      // An empty errMsg means all checks passed.
      if (!TextUtils.isEmpty(errMsg))
      {
        this.errorMessage = errMsg;
        return Integer.valueOf(-1);
      }
    }
    // Starts at 1 and is lowered to 0 when any app goes to the system uninstaller, or to -1 on a
    // trash error; no later app raises it again.
    int uninstallResult = 1;
    Iterator itr = this.apps.iterator();
    while (itr.hasNext())
    {
      AppEntry app = (AppEntry)itr.next();
      boolean cmdResult = false;
      if (app.apk == null)
        continue;
      // Apps on external storage are saved under their package name plus .apk; others keep the APK
      // file name.
      File dest = new File(CoreManager.TRASH, 
    		  app.onSdcard ? new StringBuilder(String.valueOf(app.info.packageName)).append(".apk").toString() : app.apk.getName());
      File odexApk = getOdexFile(app.apk);
      File odexDest = getOdexFile(dest);
      // The same command object collects the trash copy steps, run by sh(), and later the root
      // removal steps, run by su().
      RootCommand command = RootTools.command();
      if (this.moveToTrash){
        if (!app.apk.exists())
        {
          this.errorMessage = getActivity().getString(R.string.err_move_to_trash_file_not_found, new Object[] { app.apk.getName() });
          uninstallResult = -1;
          break;
        }
        if (app.systemApp)
        {
          // System apps get the .system tag in the trash, e.g. "Foo.apk" becomes "Foo.system.apk",
          // and the .odex copy follows that name.
          dest = getSysAPKFile(dest, true);
          odexDest = getOdexFile(dest);
          if (odexApk.exists()){
            command.dd(odexApk, odexDest);
          }
        }
        publishProgress(0, getActivity().getString(R.string.ac_move_to_trash, new Object[] { app.label }));
        ShellResult result = command.dd(app.apk, dest).sh();
        // The copy counts only if the shell reports success, the destination exists, and, when the
        // source has an .odex, its copy exists too.
        if ((!result.success()) || (!dest.exists()) || ((odexApk.exists()) && (!odexDest.exists())))
        {
          this.errorMessage = getActivity().getString(R.string.err_move_to_trash_failed, new Object[] { app.apk.getName() });
          uninstallResult = -1;
          break;
        }
      }
      publishProgress(0, getActivity().getString(R.string.ac_removing, new Object[] { app.label }));
      // Root removal is used for system apps when root is granted, or for any app when root is
      // granted and the unlock check allows; otherwise the system uninstaller is opened.
      boolean usePm = (isGrant) && ((app.systemApp) || (this.unlockChecker.isUnlockAllow()));
      if (usePm)
      {
    	if (app.systemApp){
	          // For an updated system app the update is uninstalled first and the APK path is
	          // re-read from sourceDir; if that uninstall fails, no file is deleted. Without an
	          // update the original APK path is deleted directly.
	          boolean isUpdated = PackageUtils.isSystemUpdated(this.packageManager, app.info.packageName);
	          String apkPath = app.apk.getPath();
	          if (isUpdated)
	            cmdResult = RootTools.uninstall(app.info.packageName);
	          if ((isUpdated) && (cmdResult) || (!isUpdated))
	          {
	            if (isUpdated)
	            {
	              apkPath = PackageUtils.getPackageInfo(getActivity(), app.info.packageName).applicationInfo.sourceDir;
	            }
	            // Deleting the APK and .odex needs the system partition remounted read-write; the
	            // chained steps below remount it read-only.
	            command.remountRW(Environment.getRootDirectory().getPath())
	              .rm(new File(apkPath));
	            if (odexApk.exists())
	            command.rm(odexApk);
	            
	          }
	          
        }
    	// This root shell result replaces cmdResult on every root path, including system apps.
    	cmdResult = command.uninstall(app.info.packageName)
                .remountRO(Environment.getRootDirectory().getPath()).su().success();
      }
      // Without root removal cmdResult is still false, so this path opens the system uninstaller
      // and sets the result to 0.
      if ((!cmdResult) && (!usePm))
      {
        IntentUtils.uninstall(getActivity(), app.info.packageName);
        uninstallResult = 0;
      }
      Logger.d(this, "uninstll result:" + app.info.packageName + "result:" + cmdResult);
    }return Integer.valueOf(uninstallResult);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    // When the activity is finishing the dialog is left open and no result is shown.
    if (getActivity().isFinishing())
    {
      return;
    }
    this.progressDialog.dismissAllowingStateLoss();
    switch (((Integer)result).intValue())
    {
    case -1:
      DialogBuilder.newAlertDialog(R.string.title_uninstall, this.errorMessage).show(getActivity());
    	break;
    // Code 1 means no app went to the system uninstaller, so a toast says a reboot is needed.
    case 1:
      AppUtil.shortToast(getActivity(), R.string.info_need_reboot_to_take_effect);
    	break;
    // Code 0 needs no message here, as the system uninstaller was already opened.
    default:
      break;
    }
  }

  @Override
  protected final void onPreExecute()
  {
    // When finishing, no dialog is created and progressDialog stays null, which onProgressUpdate
    // checks for.
    if (getActivity().isFinishing())
    {
      return;
    }
    this.progressDialog = DialogBuilder.newIndeterminateProgressDialog(R.string.waiting);
    this.progressDialog.setCancelable(false);
    this.progressDialog.show(getActivity());
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    // Progress without a message, or without the dialog that onPreExecute skips when finishing,
    // leaves the previous text.
    if (values[1] != null && this.progressDialog != null)
    {
      this.progressDialog.setMessage(values[1].toString());
    }
  }
}
