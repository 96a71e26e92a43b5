/*
 * Static helpers for dialogs, and the private constructor keeps the class from being instantiated.
 * getProgressDialog only builds and configures a ProgressDialog. showProgressDialog builds one
 * that the back key cannot cancel, shows it and returns it so the caller can dismiss it when the
 * work ends.
 */
package com.allelio.core.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Progress and confirmation dialogs.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * A progress dialog that is not shown yet.
     */
    public static ProgressDialog getProgressDialog(Context context, String title, String message, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * A progress dialog, already shown.
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String message) {
        // The false makes the shown dialog stay up until the caller dismisses it.
        ProgressDialog dialog = getProgressDialog(context, title, message, false);
        dialog.show();
        return dialog;
    }

    /**
     * Asks before leaving the app.
     */
    public static void exitDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> activity.finishAffinity())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
