/*
 * Deletes a list of package files in the background behind a non-cancelable progress dialog, then
 * shows a toast saying whether anything was removed. onPreExecute must run first, because it
 * creates the dialog that onPostExecute dismisses. deletedCount is raised only in doInBackground
 * and read once afterwards to pick the message.
 */
package com.norbelia.uninstallmaster.actions;

import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.ui.dialog.ProgressDialog;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.util.AppUtil;
import com.norbelia.util.Logger;

import java.io.File;
import java.util.List;

import org.holoeverywhere.app.Activity;

/**
 * 删除安装包任务
 */
public final class ApkDeleteTask extends
		BaseActionTask {
	private List            apks;
	private ProgressDialog  progressDialog;
	private int             deletedCount;

	public ApkDeleteTask(Activity activity, List apks) {
		super(activity);
		this.apks = apks;
	}

	@Override
	protected Object doInBackground(Object... params) {
		for (AppEntry entry : (List<AppEntry>) apks) {
			// An entry with no apk, or whose delete fails, is only logged and not counted. The
			// odex file is looked up only after a successful delete.
			if (entry.apk != null && entry.apk.delete()) {
				File odexFile = this.getOdexFile(entry.apk);
				if (odexFile.exists())
					odexFile.delete();
				deletedCount++;
			} else {
				Logger.i(this, "删除文件失败:" + entry.apk);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The dismiss is skipped while the activity is finishing, but the toast is still shown.
		if (!getActivity().isFinishing()) {
			progressDialog.dismissAllowingStateLoss();
		}

		// 显示Toast提示
		AppUtil.shortToast(getActivity(), deletedCount > 0 ? getActivity().getString(R.string.ret_success) : getActivity().getString(R.string.ret_no_delete_files));
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogBuilder.newIndeterminateProgressDialog(R.string.running);
		progressDialog.setCancelable(false);
		progressDialog.show(getActivity());
	}

}
