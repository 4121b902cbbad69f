/*
 * Callback run when a drawer item is chosen: true lets it open its fragment, false stops there.
 */
package com.norbelia.ui.activity;

public interface OnValidateListener {

    public abstract boolean onVailidate();
}
