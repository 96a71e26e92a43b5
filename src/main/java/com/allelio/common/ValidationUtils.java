package com.allelio.common;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * Field checks used by the forms, and helpers that hide views with nothing to show.
 */
public class ValidationUtils {

    private ValidationUtils() {
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True when the field is filled; otherwise the layout shows the message.
     */
    public static boolean checkEmptyEditText(EditText editText, TextInputLayout layout, String message) {
        if (isEmpty(editText.getText().toString())) {
            layout.setError(message);
            return false;
        }
        layout.setError(null);
        return true;
    }

    /**
     * True when the field is filled; otherwise the field shows an error.
     */
    public static boolean checkEmptyEditText(EditText editText) {
        if (isEmpty(editText.getText().toString())) {
            editText.setError("Required");
            return false;
        }
        return true;
    }

    public static boolean isValidEmaillId(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * True for a first and a last name separated by white space.
     */
    public static boolean isValidFullName(String name) {
        return !isEmpty(name) && name.trim().split("\\s+").length >= 2;
    }

    /**
     * The first name and the rest of a full name.
     */
    public static String[] getSplitedNames(String name) {
        String[] parts = name.trim().split("\\s+", 2);
        return new String[]{parts[0], parts.length > 1 ? parts[1] : ""};
    }

    public static boolean doesEquals(String first, String second) {
        return TextUtils.equals(first, second);
    }

    /**
     * Hides the views when the text is empty.
     */
    public static void isEmptyHideView(String text, List<? extends View> views) {
        if (isEmpty(text)) {
            hideView(views);
        }
    }

    public static void hideView(List<? extends View> views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
