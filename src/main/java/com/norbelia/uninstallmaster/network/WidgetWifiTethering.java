/*
 * App widget that shows the Wi-Fi hotspot state and toggles it when tapped. Each broadcast builds
 * a fresh TetherManager; a click broadcast shows a toast, toggles the hotspot and then redraws
 * every placed instance. onUpdate redraws the given ids without a click. The icon and background
 * of each instance come from isApEnabled, processing and whether this broadcast was a click.
 */
package com.norbelia.uninstallmaster.network;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.norbelia.util.AppUtils;
import com.norbelia.uninstallmaster.R;

public class WidgetWifiTethering extends AppWidgetProvider {
	/**
	 * Builds new RemoteViews for each id, so every instance is drawn in full each time.
	 */
	private void updateWidgets(Context context, int[] appWidgetIds,
			TetherManager tetherManager, boolean clicked) {
		int[] ids = appWidgetIds;
		int n = ids.length;
		for (int i = 0; i < n; ++i) {
			int appWidgetId = appWidgetIds[i];
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.progress_dialog);
			
			// Taps send a broadcast with the click action back to this provider. Request code 0
			// and FLAG_UPDATE_CURRENT give all instances the same PendingIntent.
			views.setOnClickPendingIntent(
					android.R.id.icon,
					PendingIntent.getBroadcast(
							context,
							0,
							new Intent(context, WidgetWifiTethering.class)
									.setAction("com.norbelia.uninstallmaster.action.APPWIDGET_CLICK"),
							PendingIntent.FLAG_UPDATE_CURRENT));
			
			
			
			
			boolean apEnabled = tetherManager.isApEnabled();

			// Enabled shows the on icon. Otherwise a pending change or a click just made shows the
			// switch-on drawable; for example hotspot off, not processing and clicked gives
			// btn_switch_on_holo_dark.
			views.setImageViewResource(
					android.R.id.icon,
					apEnabled ? R.drawable.ic_widget_tethering_on
							: ((tetherManager.processing()) || (clicked)) ? R.drawable.btn_switch_on_holo_dark
									: R.drawable.btn_switch_off_holo_dark);
			
			
			
			
			views.setInt(
					android.R.id.icon,
					"setBackgroundResource",
					apEnabled ? R.drawable.bg_widget_ap_on
							: R.drawable.bg_widget_ap_off);
			AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
		}
	}

	@Override
	public void onReceive(Context context, Intent in) {
		// The base class turns standard widget broadcasts into onUpdate and similar calls, and
		// this method then redraws everything again.
		super.onReceive(context, in);
		String action = in.getAction();
		TetherManager tetherManager = new TetherManager(context);

		boolean clicked = action.equals("com.norbelia.uninstallmaster.action.APPWIDGET_CLICK");
		if (clicked) {
			

			
			
			// The toast is picked before toggling: "turning off" only when the hotspot is on and
			// no change is pending, otherwise "turning on".
			AppUtils.shortToast(context, 
					(tetherManager.isApEnabled()) && (!tetherManager.processing()) ? R.string.tethering_status_turingoff : R.string.tethering_status_turningon);
			tetherManager.toggle();
		}
	
		
		
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context, WidgetWifiTethering.class);
		// Every placed instance is redrawn, not only the one tapped, and nothing happens when none
		// are placed.
		int[] appWidgetIds = manager.getAppWidgetIds(componentName);
		if ((appWidgetIds != null) && (appWidgetIds.length > 0)) {
			updateWidgets(context, appWidgetIds, tetherManager, clicked);
		}
	}

	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		updateWidgets(context, appWidgetIds, new TetherManager(context), false);
	}
}
