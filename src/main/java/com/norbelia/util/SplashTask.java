/*
 * Background runnable for the splash: if the activity implements BackgroundInitCallback it runs
 * that init, then sleeps so the whole step lasts at least delayTime, then hands off to
 * SplashFinishTask on the UI thread.
 */
package com.norbelia.util;

import org.holoeverywhere.app.Activity;

final class SplashTask implements Runnable
{
	private final Activity activity;
	private final int splashTime;
	private final long delayTime;

	SplashTask(Activity activity, long delayTime, int splashTime)
	{
		this.activity = activity;
		this.delayTime = delayTime;
		this.splashTime = splashTime;
		splashCallback = null;
	}

	BackgroundInitCallback splashCallback;

	@Override
	public final void run()
	{
		try
		{
			// A ClassCastException here is swallowed and leaves splashCallback null.
			splashCallback = (BackgroundInitCallback) activity;
		}
		catch (Exception e)
		{
		}
		long start = System.currentTimeMillis();
		if (splashCallback != null)
		{
			splashCallback.doInitBackgroud();
		}
		long delta = System.currentTimeMillis() - start;
		// For example, a delayTime of 2000 with 500 ms of init sleeps 1500 ms, and init over 2000
		// ms sleeps 0.
		long delay = delayTime - delta > 0 ? (delayTime - delta) : 0;
		try
		{
			Thread.sleep(delay);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		SplashFinishTask finishTask = new SplashFinishTask(this, activity, splashTime);
		activity.runOnUiThread(finishTask);
	}
}
