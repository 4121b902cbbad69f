/*
 * Runs on the UI thread after SplashTask: it closes the activity started with request code 1,
 * stores the show count plus one, then calls onFinish if the activity implemented the callback.
 */
package com.norbelia.util;

import org.holoeverywhere.app.Activity;

final class SplashFinishTask implements Runnable
{
	private final Activity activity;
	private final int time;
	final SplashTask task;

	SplashFinishTask(SplashTask task, Activity activity, int time)
	{
		this.task = task;
		this.activity = activity;
		this.time = time;
	}

	@Override
	public final void run()
	{
		activity.finishActivity(1);
		AppPreferences.getInstance(activity).setSplashShowTime(activity, time + 1);
		if (task.splashCallback != null)
		{
			task.splashCallback.onFinish();
		}
	}
}
