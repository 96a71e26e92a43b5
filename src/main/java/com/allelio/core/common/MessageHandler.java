/*
 * Shows short user feedback on Android: snackbars when a view is available, toasts otherwise,
 * modal dialogs, a notification sound, a message broadcast and cancelling a posted notification.
 * The view-or-context methods try a Snackbar on the view. They fall back to a Toast when the view
 * is null and also when building the snackbar throws, logging the exception through AppLog. Every
 * method is static and uses only its arguments, so no state carries between calls.
 */
package com.allelio.core.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.allelio.R;

public class MessageHandler {
    /**
     * Broadcast action for displayMessage. A receiver must register for this exact string and read
     * the text from EXTRA_MESSAGE.
     */
    static final String DISPLAY_MESSAGE_ACTION = "coE";
    static final String EXTRA_MESSAGE = "message";
    private static String TAG = "MessageHandler";

    /**
     * Error toast: shows the message and also plays the default notification sound.
     */
    public static void eToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        makeSound(context);
    }

    public static void toast(Activity context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void alert(Context context, String msg) {

    }

    public static void message(Context context, View view, String message) {
        try {
            if (view != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            AppLog.printStackStrace(ex);
        }
    }

    public static void messageSuccess(Context context, View view, String message) {
        try {
            if (view != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            AppLog.printStackStrace(ex);
        }
    }

    /**
     * Like message, but the snackbar background uses the app's green colour resource.
     */
    public static void msg(Context context, View view, String message) {
        try {
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(context.getResources().getColor(R.color.green));
                snackbar.show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            AppLog.printStackStrace(ex);
        }
    }

    /**
     * Snackbar with an action button tinted colorPrimary. Unlike the other variants it has no
     * toast fallback, so view must be non-null.
     */
    public static void msg(Context context, View view, String message, String btnText, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setAction(btnText, listener);
        snackbar.setActionTextColor(context.getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Error variant with a plain red snackbar background.
     */
    public static void messageError(Context context, View view, String message) {
        try {
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(Color.RED);
                snackbar.show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            AppLog.printStackStrace(ex);
        }
    }

    /**
     * Failures are caught and only logged, including a null Ringtone when no default sound is
     * available, so callers never see an exception.
     */
    public static void makeSound(Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            AppLog.e(TAG, "Unable to make sound :" + e.toString());
        }
    }

    /**
     * Sends an implicit broadcast, so any receiver registered for the action can show the text.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    /**
     * notificationId must match the id used when the notification was posted.
     */
    public static void removeNotification(Activity context, int notificationId) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notificationId);
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches are ignored and only the
     * OK button closes it.
     */
    public static void alertDialog(Context context, String msg, DialogInterface.OnClickListener onPositiveClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(msg).setPositiveButton("OK", onPositiveClickListener).show();
    }

    /**
     * Two-button variant with labels chosen by the caller; it is also non-cancelable.
     */
    public static void alertDialog(Context context, String msg, DialogInterface.OnClickListener onPositiveClickListener
            , DialogInterface.OnClickListener onNegativeClickListener
            , String positiveText
            , String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(msg)
                .setPositiveButton(positiveText, onPositiveClickListener).
                setNegativeButton(negativeText, onNegativeClickListener)
                .show();
    }
}
