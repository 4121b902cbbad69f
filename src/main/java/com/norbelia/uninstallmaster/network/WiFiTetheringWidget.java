/*
 * Home-screen widget that shows and toggles the Wi-Fi hotspot. A tap sends a broadcast back to
 * this provider, which shows a toast, asks WifiTetheringToggle to switch state and then redraws
 * every instance. onUpdate redraws without a click.
 */
package com.norbelia.uninstallmaster.network;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.norbelia.uninstallmaster.R;
import com.norbelia.util.AppUtil;
import com.norbelia.util.WifiNetworkHelper;

public class WiFiTetheringWidget extends AppWidgetProvider {
	
	private static final String ACTION_APPWIDGET_CLICK = "com.norbelia.uninstallmaster.action.APPWIDGET_CLICK";

	private void updateWidgets(Context context, int[] appWidgetIds, WifiTetheringToggle toggle,
			boolean clicked) {
		for (int appWidgetId : appWidgetIds) {
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_wifi_tethering);
			Intent intent = new Intent(context, WiFiTetheringWidget.class).setAction(ACTION_APPWIDGET_CLICK);
			// The intent carries no widget id, so one pending intent with request code 0 serves
			// every instance.
			PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(android.R.id.icon, pending);

			boolean isEnable = WifiNetworkHelper.get(context).isApEnabled();
			// On when the helper reports the hotspot enabled. Otherwise busy while the toggle is
			// processing or right after a tap, so a tap shows feedback before the state changes.
			// Off in any other case.
			int resource = isEnable ? R.drawable.ic_hotspot_on
					: toggle.processing() || clicked ? R.drawable.ic_hotspot_busy
							: R.drawable.ic_hotspot_off;
			views.setImageViewResource(android.R.id.icon, resource);
			int resId = isEnable ? R.drawable.bg_widget_ap_on : R.drawable.bg_widget_ap_off;
			views.setInt(android.R.id.icon, "setBackgroundResource", resId);

			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// super runs first so standard widget broadcasts still reach onUpdate.
		super.onReceive(context, intent);
		String action = intent.getAction();
		WifiTetheringToggle toggle = new WifiTetheringToggle(context);
		boolean clicked = action.equals(ACTION_APPWIDGET_CLICK);
		if (clicked) {
			// Chosen before toggle() runs: turning off for an enabled, idle hotspot, otherwise
			// enabling.
			int message = WifiNetworkHelper.get(context).isApEnabled() && !toggle.processing() ? R.string.hotspot_status_off
					: R.string.hotspot_status_enabling;
			AppUtil.shortToast(context, message);
			toggle.toggle();
		}
		
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WiFiTetheringWidget.class));
		// Redrawn only when at least one instance of this widget is placed.
		if(appWidgetIds != null && appWidgetIds.length > 0)
			updateWidgets(context, appWidgetIds, toggle, clicked);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		WifiTetheringToggle toggle = new WifiTetheringToggle(context);
		updateWidgets(context, appWidgetIds, toggle, false);
	}
}
