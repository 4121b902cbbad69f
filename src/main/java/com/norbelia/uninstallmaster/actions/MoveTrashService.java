/*
 * Moves every file in the current trash folder into a trash subfolder of a new directory, running
 * as a foreground IntentService. A client reaches the service through the Messenger returned by
 * onBind. sendProgress sends MSG_PROGRESS for each file and a final MSG_FINISHED to that client,
 * and shows the same text in the ongoing notification. onHandleIntent stops the recycle observer
 * and copies, then deletes, each file. It then stores the new trash path, deletes the old folder
 * when its path holds the subfolder name, and reloads the recycle bin.
 */
package com.norbelia.uninstallmaster.actions;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.norbelia.model.MimeFile;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.uninstallmaster.ui.SettingsActivity;
import com.norbelia.util.Logger;
import com.norbelia.util.NotificationHelper;

import java.io.File;
import java.io.IOException;

public class MoveTrashService extends IntentService
{
	public static final int MSG_REGISTER_CLIENT = 1;
	public static final int MSG_UNREGISTER_CLIENT = 2;
	public static final int MSG_PROGRESS = 3;
	public static final int MSG_FINISHED = 4;
	/**
	 * The single client that receives progress. It is cleared when a send fails, and after that
	 * only the notification shows progress.
	 */
	Messenger mClient;
	final Messenger messenger = new Messenger(new Handler(new MoveTrashHandler(this)));
	private final int notificationId = 100;
	private NotificationCompat.Builder builder;

	public MoveTrashService()
	{
		super("MoveTrashService");
	}

	/**
	 * The builder is created on the first call and then reused, so later calls change only the
	 * content text.
	 */
	private Notification buildNotification(String msg)
	{
		if (builder == null)
		{
			builder = NotificationHelper.getInstance(this).getBuilder();

			builder.setContentTitle(getString(R.string.move_trash_title))

					.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.home_icon))

					.setSmallIcon(R.drawable.icon_notification)

					.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, SettingsActivity.class), 0))

					.setOngoing(true).setAutoCancel(true);
		}
		builder.setContentText(msg);
		return builder.build();
	}

	private void sendProgress(int what, String msg)
	{
		if (mClient != null)
			try
			{
				// The status text travels as the message's obj, and what is MSG_PROGRESS or
				// MSG_FINISHED.
				mClient.send(Message.obtain(null, what, msg));
			}
			catch (RemoteException e)
			{
				e.printStackTrace();
				mClient = null;
			}
		else
			Logger.d(this, "mClient:" + mClient);
		// The notification is updated whether or not a client is attached.
		NotificationHelper.getInstance(this).notify(notificationId, buildNotification(msg));
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return messenger.getBinder();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// If the process dies during a move, the system restarts the service and delivers the same
		// intent again.
		setIntentRedelivery(true);
	}

	@Override
	public void onDestroy()
	{
		// Removes the foreground notification started in onStartCommand.
		stopForeground(true);
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		CoreManager coreManager = CoreManager.getInstance(getApplication());
		// dir is the new parent directory; the trash itself goes into its TRASH_SUBDIR child.
		final String dir = intent.getStringExtra(Intent.EXTRA_TEXT);
		File f = new File(dir, CoreManager.TRASH_SUBDIR);
		// If the target folder neither exists nor can be created, the method stops before touching
		// any file or saving the path.
		if (!f.exists() && !f.mkdirs())
		{
			sendProgress(MSG_FINISHED, getString(R.string.err_move_trash_failed));
			return;
		}
		else
			try
			{
				File[] files = CoreManager.TRASH.listFiles();
				if (files != null)
				{
					coreManager.stopRecycleObserver();
					for (File file : files)
					{
						MimeFile mf = new MimeFile(file);
						if (mf.isFile())
						{
							sendProgress(MSG_PROGRESS, getString(R.string.moving_template, mf.getName()));
							// A file is deleted only after its copy succeeds, so a failed copy
							// leaves it in the old folder. Entries that are not files are skipped.
							if (mf.copyTo(f))
								mf.selfDelete();
						}
					}
				}
				// Reached only when no IOException occurred. The new path is saved before the old
				// folder is removed.
				UMApplication.SETTING.setTrashPath(dir);
				// File.delete removes only an empty directory, so the old folder stays if any file
				// failed to copy.
				if (CoreManager.TRASH.getPath().contains(CoreManager.TRASH_SUBDIR))
					CoreManager.TRASH.delete();
				coreManager.updateRecyclePath();
				coreManager.loadRecycleBin();
				sendProgress(MSG_FINISHED, getString(R.string.result_success));
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// The stored trash path is left as it was; its folder is watched and listed again.
				coreManager.updateRecyclePath();
				coreManager.loadRecycleBin();
				sendProgress(MSG_FINISHED, getString(R.string.err_move_trash_failed));
			}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Runs for every start request, before the intent is queued, so the service is in the
		// foreground while the move works.
		startForeground(notificationId, buildNotification(""));
		return super.onStartCommand(intent, flags, startId);
	}
}
