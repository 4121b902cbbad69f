/*
 * Lets Parcelable rebuild EasyComponent objects by passing the parcel and a byte 0 to its
 * constructor, and allocates typed arrays.
 */
package com.norbelia.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EasyComponentCreator implements Parcelable.Creator {
    public final EasyComponent createFromParcel(Parcel parcel) {
        return new EasyComponent(parcel, (byte) 0);
    }

    public final EasyComponent[] newArray(int size) {
        return new EasyComponent[size];
    }
}
