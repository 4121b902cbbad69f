package com.norbelia.ui.dialog;

/**
 * The alert dialog under the name DialogFactory hands out; it is an AlertDialogFragment.
 */
public class AlertDialogBuilder extends AlertDialogFragment {
}
