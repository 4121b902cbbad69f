/*
 * Shows the external storages as a single-choice dialog with the current trash path preselected.
 * Closing with a positive result passes the picked path to the change listener and stores it only
 * if the listener agrees. The summary shows the bin folder, CoreManager.TRASH_SUBDIR under the
 * stored path, and is refreshed whenever a value is stored.
 */
package com.norbelia.uninstallmaster.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.util.StorageHelper;
import com.norbelia.util.StorageInfo;

import java.io.File;
import java.util.List;

/**
 * Lists the storages for the recycle bin. A tap on one hands its path to the change listener,
 * which confirms and moves the bin; the value is the storage path, the bin lies below it.
 */
public class TrashPathPreference extends DialogPreference {
    /**
     * -1 means nothing is picked; it is reset each time the dialog is built and read on close.
     */
    int clickedIndex = -1;
    private List<StorageInfo> storages;

    public TrashPathPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateSummary();
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        storages = StorageHelper.getExternalStorageInfos(getContext());
        String current = UMApplication.SETTING.getTrashPath();
        // Example: storages A and B with current path A give items A and B with index 0. A current
        // path not in the list leaves -1, so no item is preselected.
        String[] items = new String[storages.size()];
        clickedIndex = -1;
        for (int i = 0; i < items.length; i++) {
            items[i] = storages.get(i).getPath();
            if (items[i].equals(current))
                clickedIndex = i;
        }
        builder.setSingleChoiceItems(items, clickedIndex, new TrashPathItemListener(this));
        builder.setPositiveButton(null, null);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // storages is still null only if the dialog was never built.
        if (positiveResult && clickedIndex >= 0 && storages != null) {
            String path = storages.get(clickedIndex).getPath();
            // the same path would copy each file onto itself and then delete it
            if (!path.equals(UMApplication.SETTING.getTrashPath()) && callChangeListener(path))
                setValue(path);
        }
    }

    void setValue(String path) {
        // persistString writes the value without calling the change listener again.
        persistString(path);
        updateSummary();
    }

    void updateSummary() {
        // The summary is the bin folder inside the storage, not the storage root.
        setSummary(new File(UMApplication.SETTING.getTrashPath(), CoreManager.TRASH_SUBDIR).getPath());
    }
}
