/*
 * Static helpers with no shared state, each one independent of the others. Null or empty input is
 * mostly handled by returning early or returning an empty or unchanged value.
 */
package com.allelio.core.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;

/**
 * Small helpers shared by the screens: connectivity, units, HTML, browser, clipboard, keyboard.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static boolean hasInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(float dp, Context context) {
        // The value is scaled by the screen density and rounded. For example, 8.5 dp at density
        // 1.5 is 12.75, which gives 13 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static Spanned fromHtml(String html) {
        return fromHtmlWithImage(html, null);
    }

    public static Spanned fromHtmlWithImage(String html, Html.ImageGetter imageGetter) {
        // Null HTML is parsed as an empty string, so callers always get a Spanned. The null tag
        // handler leaves unknown tags to the default handling.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
    }

    public static void openINBrowser(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A distance in miles, with one decimal and the unit; empty when there is none.
     */
    public static String formatMilesDistance(String miles) {
        if (miles == null || miles.trim().isEmpty()) {
            return "";
        }
        try {
            // Locale.US keeps the decimal point as a dot, so "3.46" gives "3.5 mi". Text that does
            // not parse is returned unchanged.
            return String.format(java.util.Locale.US, "%.1f mi", Double.parseDouble(miles));
        } catch (NumberFormatException e) {
            return miles;
        }
    }

    public static String formatDate(String date) {
        return date == null ? "" : DateUtils.formatDate(date);
    }

    /**
     * The amount without its decimal part ("120.00" gives "120").
     */
    public static String RemoveDecimal(String amount) {
        if (amount == null || amount.isEmpty()) {
            return amount;
        }
        try {
            // ROUND_DOWN truncates toward zero: "120.99" gives "120" and "-1.5" gives "-1".
            return new BigDecimal(amount).setScale(0, BigDecimal.ROUND_DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    public static void cliptext(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static boolean hasClippedText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0
                && clipboard.getPrimaryClip().getItemAt(0).getText() != null;
    }

    public static CharSequence pasteClippedText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText();
    }

    public static void clearCliptext(Context context) {
        // An empty plain-text clip replaces the current one, and hasClippedText still reports true
        // for it because its text is empty rather than null.
        cliptext(context, "");
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // Flags 0 hides the keyboard however it was opened. The view only supplies the window
            // token.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
