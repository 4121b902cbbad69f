/*
 * Wraps a receiver, service or whole app by package and class name so it can be checked for
 * enabled state, labelled, sorted and passed between components in a Parcel. Constructors take the
 * package manager's info objects and keep the item for labels, the manifest enabled flag as a
 * fallback and, for resolved receivers, the intent filter that decides the type name. Identity,
 * ordering and hashing rest only on the ComponentName, and an empty class name marks the app
 * itself throughout.
 */
package com.norbelia.model;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norbelia.common.StringResourceIds;

/**
 * A receiver, a service or (with an empty class name) a whole app, as far as enabling and
 * disabling goes. Two instances are equal when they name the same component.
 */
public final class EasyComponent implements Comparable<EasyComponent>, Parcelable {
    /**
     * Android finds this field by name when rebuilding an instance from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new EasyComponentCreator();

    /**
     * Stored as a plain int and written into the Parcel, so these values must stay the same for
     * parcels to read back correctly.
     */
    static final int TYPE_APP = 0;
    static final int TYPE_RECEIVER = 1;
    static final int TYPE_SERVICE = 2;

    /**
     * Set only for receivers built from a ResolveInfo or read from a Parcel; while it is null
     * every filter-based check returns false.
     */
    public IntentFilter filter;
    private final String packageName;
    private final String className;
    private final int type;
    // the manifest's own enabled flag, used while the package manager keeps the default state
    private final boolean defaultEnabled;
    // null after unparcelling
    private PackageItemInfo info;

    private EasyComponent(PackageItemInfo info, String packageName, String className, int type, boolean defaultEnabled) {
        this.info = info;
        this.packageName = packageName;
        // A null class name becomes empty, so it takes the whole-app path in enabled and getLabel.
        this.className = className == null ? "" : className;
        this.type = type;
        this.defaultEnabled = defaultEnabled;
    }

    /** A receiver. */
    public EasyComponent(ActivityInfo info) {
        this(info, info.packageName, info.name, TYPE_RECEIVER, info.enabled);
    }

    public EasyComponent(ServiceInfo info) {
        this(info, info.packageName, info.name, TYPE_SERVICE, info.enabled);
    }

    /** A receiver with the filter it was resolved through. */
    public EasyComponent(ResolveInfo info) {
        this(info.activityInfo);
        filter = info.filter;
    }

    /** The whole app. */
    public EasyComponent(PackageInfo info) {
        // With no ApplicationInfo the app counts as enabled by default, and getLabel falls back to
        // the package name.
        this(info.applicationInfo, info.packageName, "", TYPE_APP, info.applicationInfo == null || info.applicationInfo.enabled);
    }

    EasyComponent(Parcel in, byte unused) {
        // Arguments are evaluated left to right, so these reads follow the write order in
        // writeToParcel.
        this(null, in.readString(), in.readString(), in.readInt(), in.readInt() != 0);
        filter = in.readParcelable(IntentFilter.class.getClassLoader());
    }

    public ComponentName getComponentName() {
        return new ComponentName(packageName, className);
    }

    public boolean enabled(PackageManager pm) {
        int state = TextUtils.isEmpty(className) ? pm.getApplicationEnabledSetting(packageName)
                : pm.getComponentEnabledSetting(getComponentName());
        // Example: DEFAULT returns the manifest flag, while DISABLED or DISABLED_USER returns
        // false because only ENABLED counts as on.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            return defaultEnabled;
        }
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    /**
     * With appLabel the label of the app the component belongs to, otherwise its own label.
     */
    public CharSequence getLabel(PackageManager pm, boolean appLabel) {
        PackageItemInfo item = info;
        // An app's ApplicationInfo is not a ComponentInfo, so for the whole app appLabel changes
        // nothing.
        if (item instanceof ComponentInfo) {
            ApplicationInfo app = ((ComponentInfo) item).applicationInfo;
            if (app == null) {
                item = null;
            } else if (appLabel) {
                item = app;
            }
        }
        if (item == null) {
            return TextUtils.isEmpty(className) ? packageName : className;
        }
        return item.loadLabel(pm);
    }

    public String getTypeName(Context context) {
        int res;
        // Order matters: isBackground also holds for widget and boot filters, since they have at
        // least one action, so the narrower checks come first.
        if (type == TYPE_SERVICE) {
            res = StringResourceIds.service;
        } else if (isWidget()) {
            res = StringResourceIds.widget;
        } else if (isBootCompleted()) {
            res = StringResourceIds.autostart_boot_completed;
        } else if (isBackground()) {
            res = StringResourceIds.autostart_background;
        } else {
            res = StringResourceIds.broadcastreceiver;
        }
        return context.getString(res);
    }

    public boolean isWidget() {
        return filter != null && filter.hasAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    }

    public boolean isBootCompleted() {
        return filter != null && filter.hasAction(Intent.ACTION_BOOT_COMPLETED);
    }

    /** A receiver woken by any system event. */
    public boolean isBackground() {
        return filter != null && filter.countActions() > 0;
    }

    @Override
    public int compareTo(EasyComponent another) {
        return getComponentName().compareTo(another.getComponentName());
    }

    @Override
    public boolean equals(Object o) {
        // Type and filter are ignored, so two filters resolving to the same receiver give equal
        // objects, matching hashCode and compareTo.
        return o instanceof EasyComponent && getComponentName().equals(((EasyComponent) o).getComponentName());
    }

    @Override
    public int hashCode() {
        return getComponentName().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(className);
        dest.writeInt(type);
        dest.writeInt(defaultEnabled ? 1 : 0);
        // filter may be null here; the Parcel constructor reads it back with readParcelable.
        dest.writeParcelable(filter, flags);
    }
}
