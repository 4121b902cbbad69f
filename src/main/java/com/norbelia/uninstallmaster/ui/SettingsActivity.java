/*
 * Hosts one PreferenceFragment, added only on first creation so that a re-created activity keeps
 * the restored one. The fragment listens in two ways. The trash-path preference's change listener
 * intercepts a new path and asks for confirmation. The shared-preferences listener reacts to
 * stored changes of the notification and theme keys. Moving the bin talks to MoveTrashService
 * through Messengers: bindTrashService binds with a TrashServiceConnection, and replies arrive on
 * replyMessenger. unbindTrashService tells the service to drop this client before unbinding, and
 * it also runs on destroy.
 */
package com.norbelia.uninstallmaster.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.norbelia.ui.activity.ActivityBase;
import com.norbelia.uninstallmaster.AppSettings;
import com.norbelia.uninstallmaster.NotificationHelper;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.actions.MoveTrashService;
import com.norbelia.util.AppPreferences;

import org.holoeverywhere.ThemeManager;

/**
 * The settings screen. Most preferences are only stored and read where they apply; the
 * notification bar and the theme act at once, and the trash path moves the recycle bin through
 * MoveTrashService.
 */
public class SettingsActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingFragment()).commit();
    }

    public static class SettingFragment extends PreferenceFragment implements
            Preference.OnPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Created on the first showProgress and then reused; the user cannot cancel it.
         */
        ProgressDialog progressDialog;
        TrashPathPreference trashPathPreference;
        Intent moveIntent;
        boolean startPending;
        boolean isBound;
        Messenger serviceMessenger;
        /**
         * One Messenger for the fragment's lifetime, so every message carries the same reply
         * target.
         */
        final Messenger replyMessenger = new Messenger(new Handler(new SettingsMessageHandler(this)));
        private TrashServiceConnection connection;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            trashPathPreference = (TrashPathPreference) findPreference(AppSettings.TRASH_PATH);
            trashPathPreference.setOnPreferenceChangeListener(this);
            // Registered here and removed in onDestroy, so changes are heard for the fragment's
            // whole life, not only while it is shown.
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            // Both steps run before super.onDestroy, while getActivity still returns the activity.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            unbindTrashService();
            super.onDestroy();
        }

        /**
         * A new trash path is only confirmed here; TrashPathConfirmListener stores it and starts
         * the move.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            new android.app.AlertDialog.Builder(getActivity()).setTitle(R.string.pref_trash_path)
                    .setMessage(getString(R.string.confirm_move_trash, newValue))
                    .setPositiveButton(android.R.string.ok, new TrashPathConfirmListener(this, newValue))
                    .setNegativeButton(android.R.string.cancel, null).show();
            // Returning false stops the preference from storing the value itself.
            return false;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if (AppSettings.KEY_SHOW_NOTICATION_BAR.equals(key)) {
                NotificationHelper.getInstance(getActivity()).updateNotication(UMApplication.SETTING.isShowNotification());
            } else if (AppPreferences.KEY_THEME.equals(key)) {
                ThemeManager.setDefaultTheme(UMApplication.SETTING.getTheme());
                // recreate rebuilds the activity so the new default theme applies to it.
                getActivity().recreate();
            }
        }

        /**
         * The first call creates and shows the dialog; later calls only replace its message.
         */
        void showProgress(String text) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(false);
                progressDialog.setMessage(text);
                progressDialog.show();
            } else {
                progressDialog.setMessage(text);
            }
        }

        void bindTrashService() {
            connection = new TrashServiceConnection(this);
            // BIND_AUTO_CREATE starts the service if it is not running.
            getActivity().bindService(new Intent(getActivity(), MoveTrashService.class), connection, Context.BIND_AUTO_CREATE);
        }

        void unbindTrashService() {
            if (isBound) {
                try {
                    // The unregister goes out first, while serviceMessenger is still connected;
                    // after a RemoteException the unbind goes ahead anyway.
                    Message msg = Message.obtain(null, MoveTrashService.MSG_UNREGISTER_CLIENT);
                    msg.replyTo = replyMessenger;
                    serviceMessenger.send(msg);
                } catch (RemoteException e) {}
                getActivity().unbindService(connection);
                isBound = false;
            }
        }
    }
}
