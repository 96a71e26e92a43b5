/*
 * Text view that can append a red asterisk to its label to mark a required field. setRequired only
 * stores the flag and redraws nothing, so it must be called before setRequiredText for the
 * asterisk to appear.
 */
package com.allelio.ui.costumview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RequiredTextView extends AppCompatTextView {

    public String requiredtext = "<font color=\'red\'>*</font>";

    public boolean isRequired;

    public RequiredTextView(Context context) {
        super(context);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RequiredTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRequired(boolean required) {
        this.isRequired = required;
    }

    public void setRequiredText(CharSequence text) {
        // When required, the text is parsed as HTML, so "Name" becomes "Name<font
        // color='red'>*</font>" and renders as Name followed by a red star; otherwise it is set as
        // plain text.
        if (isRequired)
            super.setText(Html.fromHtml(text + requiredtext), BufferType.SPANNABLE);
        else
            super.setText(text, BufferType.NORMAL);

    }


}
