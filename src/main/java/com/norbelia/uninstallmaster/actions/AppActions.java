/*
 * Turns the one ActionType chosen at construction into the matching flow for a list of app
 * entries. Some actions run at once; many first show a dialog whose OK listener starts a
 * background task. The listener classes keep this object as owner and read its activity and lvl
 * fields, so those two are package-visible. The activity must be a MainActivity, because the
 * constructor casts it to get the unlock manager. execute is the entry point, and the confirm
 * helpers are private steps of it.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import com.norbelia.ui.dialog.CheckBoxData;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.ui.dialog.ListDialog;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.ui.AppListFragment;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.model.StorageSpace;
import com.norbelia.util.AppUtil;
import com.norbelia.util.EncodingUtil;
import com.norbelia.util.FormatUtil;
import com.norbelia.util.IntentUtils;
import com.norbelia.util.PackageUtils;
import com.norbelia.util.StorageHelper;
import com.norbelia.util.UnlockManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.holoeverywhere.app.Activity;

/**
 * App操作处理类
 */
public final class AppActions {

	/**
	 * The listener classes reach this through their owner field and start their tasks against it.
	 */
	Activity activity;

	/**
	 * Unlock manager taken from MainActivity. It gates FREEZE and is passed to the uninstall and
	 * restore tasks.
	 */
	UnlockManager lvl;
	/**
	 * List type of the calling fragment. SYSTEM adds the root recommendation to the uninstall
	 * prompt.
	 */
	private AppType type;

	/**
	 * Fixed for each instance, so one AppActions serves one kind of action; execute switches on
	 * it.
	 */
	private ActionType action;

	/**
	 * Takes the activity and the app type from the fragment.
	 */
	public AppActions(AppListFragment fragment, ActionType action) {
		this(fragment.getSupportActivity(), action, fragment.getType());
	}

	public AppActions(Activity activity, ActionType action, AppType type) {
		this.activity = activity;
		// Throws ClassCastException unless the activity is a MainActivity.
		MainActivity ta = (MainActivity) activity;
		this.lvl = ta.getLVL();
		this.action = action;
		this.type = type;
	}

	/**
	 * 恢复已卸载软件
	 */
	private void confirmRestore(List entries) {
		// 计算需要系统应用卸载还原的所有应用空间大小
		List system = new ArrayList<AppEntry>();
		// Only system entries add to restoreSize. User entries are collected separately and play
		// no part in the space check.
		List user = new ArrayList<AppEntry>();
		long restoreSize = 0;
		for (AppEntry entry : (List<AppEntry>) entries) {
			if (entry.systemApp) {
				system.add(entry);
				restoreSize += entry.size;
			} else {
				user.add(entry); // 用户应用直接重新安装
			}
		}

		// 获取系统还原分区剩余空间
		Long systemSpaceRest = (Long) StorageSpace.getSpace(
				StorageHelper.DIR_SYSTEM_APP).first;
		// Example: system entries of 3 MB and 5 MB give a restoreSize of 8 MB. With 6 MB free, the
		// not-enough-space alert shows 8 MB and nothing is restored.
		if (restoreSize > systemSpaceRest) {
			DialogBuilder
					.newAlertDialog(
							R.string.title_reinstall,
							activity.getString(
									R.string.tip_freespace_not_enough,
									FormatUtil.formatBytes(activity,
											restoreSize))).show(activity);

		} else {
			// The user list becomes the listener's installedList and the system list its
			// removedList.
			DialogBuilder
					.newCheckBoxDialog(
							R.string.title_reinstall,
							activity.getString(R.string.confirm_reinstall,
									user.size(), system.size()),
							Arrays.asList(new CheckBoxData(
									R.string.cb_del_trash_file,
									"key_restore_del_trash", true)))
					.setPositiveButton(android.R.string.ok,
							new RestoreConfirmListener(this, user, system))
					.setNegativeButton(android.R.string.cancel, null)
					.show(activity);
		}
	}

	/**
	 * 移动软件到SD卡/手机
	 */
	private void confirmMove(List entries, Object... extras) {
		// extras[0] must be an Integer move target, or the cast fails. The SD card target is
		// tested below.
		Integer target = (Integer) extras[0];

		// Becomes true as soon as any entry has widgets, and the loop stops at that entry.
		boolean mayHaveWidgets = false;
		for (AppEntry entry : (List<AppEntry>) entries) {
			if (entry.containWidgets) {
				mayHaveWidgets = true;
				break;
			}
		}

		// Both dialogs below share this listener, so OK starts the same move with the same target
		// either way.
		DialogInterface.OnClickListener listener = new MoveConfirmListener(
				this, entries, target);
		// 带widget的软件移入SD卡提示（目标2为SD卡）
		if (mayHaveWidgets && target.intValue() == PackageUtils.APP_INSTALL_EXTERNAL
				&& !UMApplication.SETTING.getBoolean("key_app2sd_noshow_recommened", false)) {
			// The widget warning appears only for a move to external storage, and only while the
			// setting key_app2sd_noshow_recommened, which the checkbox is bound to, is false.
			// Otherwise a plain batch confirmation is used.
			DialogBuilder
					.newCheckBoxDialog(
							R.string.title_move_to_sdcard,
							activity.getString(R.string.tip_app2sd_recommend,
									entries.size()),
							new CheckBoxData(R.string.cb_notshow_again,
									"key_app2sd_noshow_recommened", true))
					.setPositiveButton(android.R.string.ok, listener)
					.setNegativeButton(android.R.string.cancel, null)
					.show(activity);
		} else {
			DialogBuilder
					.newAlertDialog(R.string.title_move_to_sdcard,
							activity.getString(R.string.confirm_batch_operation,
									entries.size()))
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok, listener)
					.show(activity);
		}
	}

	/**
	 * 显示拥有设备管理权限的Dialog
	 */
	public static boolean showPackageHasActiveAdmins(
			final Activity activity, String packageName) {
		// Returns true only when the admin dialog was shown, which tells the caller to stop. Any
		// exception from the check is printed and gives false, so the caller carries on.
		try {
			if (PackageUtils.packageHasActiveAdmins(activity, packageName)) {
				DialogBuilder
						.newAlertDialog(R.string.title_has_admin,
								R.string.tip_has_admin)
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton(android.R.string.ok,
								new ActiveAdminListener(activity))
						.show(activity);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据操作类型执行相应的操作
	 * 
	 * @param entries
	 *            操作的对象集合(AppEntry或EasyComponent)
	 */
	public final void execute(List entries, Object... extras) {
		// Nothing happens unless AppUtil.checkSelect accepts the list. After that the list must be
		// non-empty, since entry is its first element.
		if (AppUtil.checkSelect(activity, entries)) {
			// Single-app actions (LAUNCH, FREEZE, SEARCH, SHARE, APP_DETAIL, MARKET_DETAIL) use
			// only this first entry; the other actions take the whole list.
			AppEntry entry = (AppEntry) entries.get(0);
			switch (action) {
			case LAUNCH:
				IntentUtils.launch(activity, entry.info.packageName);
				break;
			case MOVE:
				confirmMove(entries, extras);
				break;
			case RESTORE:
				confirmRestore(entries);
				break;
			case UNINSTALL:
				// The device-admin check runs only for a single selection. For a batch, the
				// uninstall prompt appears directly.
				if (entries.size() == 1
						&& showPackageHasActiveAdmins(activity,
								((AppEntry) entries.get(0)).info.packageName)) {
					break;
				}

				// For the system list the prompt becomes two numbered points, e.g. "1、<root tip>",
				// a line break, then "2、<confirm text>". The uninstall task is also told that it
				// needs root.
				boolean showSysTrashTip = type == AppType.SYSTEM;

				StringBuilder message = new StringBuilder();
				if (showSysTrashTip) {
					message.append("1、").append(
							activity.getString(R.string.tip_recommend_root))
							.append(EncodingUtil.LINE_SEPARATOR).append("2、");
				}
				message.append(activity.getString(R.string.confirm_uninstall,
						entries.size()));
				// The checkbox is bound to key_moveto_trash. OK starts the uninstall task through
				// MoveToTrashListener with the whole list.
				DialogBuilder
						.newCheckBoxDialog(
								R.string.title_uninstall,
								message.toString(),
								new CheckBoxData(R.string.cb_move_to_trash,
										"key_moveto_trash", true))
						.setPositiveButton(android.R.string.ok,
								new MoveToTrashListener(this, entries,
										showSysTrashTip))
						.setNegativeButton(android.R.string.cancel, null)
						.show(activity);
				break;
			case FREEZE:
				// Without isFakeUnlockAllow the freeze is refused, and a premium notice is shown
				// whose button opens the unlocker details.
				if (lvl.isFakeUnlockAllow()) {
					DialogInterface.OnClickListener listener = new ComponentToggleListener(
							this, entry);

					// 已冻结的应用或设置为不再提示时直接执行
					if (entry.disabled
							|| UMApplication.SETTING.isNotShowSetAppStateTips()) {
						listener.onClick(null, 0);
					} else {
						DialogBuilder
								.newCheckBoxDialog(
										entry.disabled ? R.string.title_enable
												: R.string.title_disable,
										activity.getString(
												R.string.confirm_set_app_state,
												entry.label),
										new CheckBoxData(
												R.string.cb_notshow_again,
												"key_notshow_set_appstate_tips",
												false))
								.setPositiveButton(android.R.string.ok,
										listener)
								.setNegativeButton(android.R.string.cancel,
										null).show(activity);
					}
				} else {
					DialogInterface.OnClickListener listener = new UnlockerDetailListener(
							this);
					DialogBuilder
							.newAlertDialog(
									R.string.title_toast,
									new StringBuilder(activity.getString(
											R.string.tip_premium_feature))
											.append(activity
													.getString(R.string.tip_click_unlocker_detail))
											.toString())
							.setPositiveButton(R.string.title_toast, listener)
							.show(activity);
				}
				break;
			case DELETE:
				DialogBuilder
						.newAlertDialog(R.string.title_del_apk,
								activity.getString(R.string.confirm_del_apk,
										entries.size()))
						.setNegativeButton(android.R.string.cancel, null)
						.setPositiveButton(android.R.string.ok,
								new DeleteConfirmListener(this, entries))
						.show(activity);
				break;
			case SEARCH:
				ListDialog listDialog = DialogBuilder.newListDialog(
						R.string.title_search, android.R.layout.simple_list_item_1, R.array.search);
				listDialog.setListClickListener(new SearchClickListener(this, entry));
				listDialog.show(activity);
				break;
			case SHARE:
				IntentUtils.shareApp(activity, entry.appName,
						entry.info.packageName, "", entry.apk);
				break;
			// extras[0]为是否启用自启动
			case AUTO_START:
				// extras[0] must be a Boolean; a missing or null value throws here.
				boolean isEnable = (Boolean) extras[0];
				DialogInterface.OnClickListener listener = new ReceiverToggleListener(
						this, entries, isEnable);
				// Only a batch asks first. A single app is toggled at once by calling the listener
				// directly.
				if (entries.size() > 1) {
					DialogBuilder
							.newAlertDialog(
									isEnable ? R.string.title_enable_autostart
											: R.string.title_disable_autostart,
									activity.getString(R.string.confirm_batch_operation,
											entries.size()))
							.setPositiveButton(android.R.string.ok, listener)
							.setNegativeButton(android.R.string.cancel, null)
							.show(activity);
				} else {
					listener.onClick(null, 0);
				}
				break;
			case APP_DETAIL:
				// Falls back to a no-result toast when the entry cannot show its details.
				if (entry.isDetailCanBeDisplayed()) {
					IntentUtils.showAppDetail(activity, entry.info.packageName);
				} else {
					AppUtil.shortToast(activity, R.string.ret_no_result);
				}
				break;
			case MARKET_DETAIL:
				IntentUtils
						.showAppMarketDetail(activity, entry.info.packageName);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Varargs shortcut that passes no extras. MOVE and AUTO_START read extras[0], so those actions
	 * need the list overload.
	 */
	public final void execute(AppEntry... entries) {
		execute(Arrays.asList(entries));
	}
}
