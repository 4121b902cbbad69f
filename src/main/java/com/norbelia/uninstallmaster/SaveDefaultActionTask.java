/*
 * Runs in the background and turns UMApplication.defaultActions into JSON shaped as an object
 * whose key_default_action array holds type/action pairs. The text is saved through
 * AppSettings.setDefaultAction, and UMApplication.getDefaultAction reads the same shape back.
 */
package com.norbelia.uninstallmaster;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONStringer;

final class SaveDefaultActionTask extends AsyncTask {

	final UMApplication app;

	SaveDefaultActionTask(UMApplication app) {
		this.app = app;
	}

	private JSONStringer serializeDefaultActions() {
		JSONStringer stringer = new JSONStringer();

		try {
			stringer.object();
			stringer.key(AppSettings.KEY_DEFAULT_ACTION).array();
			// Each SparseArray key is an AppType ordinal. For example, key 2 with action "x"
			// becomes {"type":2,"action":"x"}.
			for (int i = 0; i < app.defaultActions.size(); i++) {
				stringer.object().key("type")
						.value(app.defaultActions.keyAt(i)).key("action")
						.value(app.defaultActions.valueAt(i)).endObject();
			}
			stringer.endArray();
			stringer.endObject();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UMApplication.SETTING.setDefaultAction(stringer.toString());

		return stringer;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return serializeDefaultActions();
	}

}
