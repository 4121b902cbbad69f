/*
 * Callback contract pairing an initialisation step, doInitBackgroud, with onFinish.
 */
package com.norbelia.util;

public interface BackgroundInitCallback {
    void doInitBackgroud();
    void onFinish();
}
