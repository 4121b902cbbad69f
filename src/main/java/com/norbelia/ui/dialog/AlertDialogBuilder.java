package com.norbelia.ui.dialog;

/**
 * The alert dialog under the name DialogFactory hands out; it is an AlertDialog2.
 */
public class AlertDialogBuilder extends AlertDialog2 {
}
