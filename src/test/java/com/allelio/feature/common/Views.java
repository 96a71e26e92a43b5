package com.allelio.feature.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finds what a user sees on a screen.
 */
public final class Views {

    private Views() {
    }

    /** The shown view whose text equals the given text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
