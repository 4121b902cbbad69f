/*
 * Application that lazily builds one shared d on the first getHandler call, from a Handler on the
 * calling thread's looper and a Handler on a started HandlerThread named after the package.
 */
package com.norbelia.common;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.norbelia.util.Logger;

public class NorbeLiaLib extends Application {
	private d appHandler;
	
	public d getHandler() {
		if (appHandler == null) {
			HandlerThread mWorkHandlerThread = new HandlerThread(getPackageName());
			mWorkHandlerThread.start();
			Handler mWorkHandler = new Handler(mWorkHandlerThread.getLooper());

			appHandler = new d(this, new Handler(), mWorkHandler);
		}
				
		// Later calls return the cached d.
		return appHandler;
	}
	
	@Override
	public void onCreate() {
		Logger.d(this, "Application created");
	}
}
