/*
 * Stand-in for the Umeng analytics SDK (not served): takes the calls the app makes and sends
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    /** Would turn on crash reporting. */
    public static void onError(Context context) {
    }

    /** Would fetch the online parameters. */
    public static void updateOnlineConfig(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void reportError(Context context, String error) {
    }
}
