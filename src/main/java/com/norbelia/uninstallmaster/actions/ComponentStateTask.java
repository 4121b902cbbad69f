/*
 * Enables or disables a list of components through root commands in the background, showing each
 * component's label in a non-cancelable progress dialog. doInBackground stops at the first command
 * that fails or is refused root and returns that result; null means every component was handled.
 * onPostExecute turns these into a no-root dialog, a failure toast carrying the error, or a
 * success toast.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.norbelia.model.EasyComponent;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.ui.dialog.ProgressDialog;
import com.norbelia.uninstallmaster.R;
import com.norbelia.util.AppUtil;
import com.norbelia.util.Logger;
import com.norbelia.root.CommandResult;
import com.norbelia.root.RootTools;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.app.Activity;

/**
 * 设置系统组件状态
 */
public final class ComponentStateTask extends
		AsyncTask<Void, CharSequence, CommandResult> {

	private List components;
	private boolean enable;
	private Activity activity;
	private boolean showLabel;
	private ProgressDialog progressDialog;

	public ComponentStateTask(Activity activity, List components, boolean enable) {
		// Copies the list so that changes to the caller's list after construction do not affect
		// the run.
		this.components = new ArrayList(components);
		this.activity = activity;
		this.enable = enable;
	}

	@Override
	protected CommandResult doInBackground(Void... params) {
		PackageManager pm = activity.getPackageManager();
		for (EasyComponent component : (List<EasyComponent>) components) {
			// showLabel must be set through showAppLabel before execute, because it is read here
			// on the background thread.
			publishProgress(component.getLabel(pm, showLabel));

			// Components already in the wanted state are skipped without a root call.
			if (enable != component.enabled(pm)) {
				CommandResult ret = RootTools.setComponentState(activity,
						enable, component.getComponentName());
				Logger.d(this, "receiver:" + component.getComponentName().getClassName());
				// Either a refused root request or a failed command ends the loop, and the
				// remaining components are left untouched.
				if (!ret.accessGiven || !ret.ret)
					return ret;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(CommandResult result) {
		progressDialog.dismissAllowingStateLoss();

		if (result != null && !result.accessGiven) {
			DialogBuilder.newAlertDialog(R.string.title_noroot,
					R.string.tip_noroot_setcomponent).show(activity);
		} else {
			AppUtil.shortToast(
					activity,
					result == null ? activity.getString(R.string.ret_success)
							: new StringBuilder(activity
									.getString(R.string.ret_failed))
									.append("(err:").append(result.exception)
									.append(")").toString());
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = DialogBuilder
				.newIndeterminateProgressDialog(R.string.running);
		progressDialog.setCancelable(false);
		progressDialog.show(activity);
	}

	@Override
	protected final void onProgressUpdate(CharSequence... values) {
		progressDialog.setMessage(values[0] + " "
				+ activity.getString(R.string.running));
	}

	/**
	 * Returns this so it can be chained before execute, as ReceiverToggleListener does.
	 */
	public ComponentStateTask showAppLabel(boolean show) {
		this.showLabel = show;
		return this;
	}

}
