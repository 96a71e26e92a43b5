package com.allelio.ui.costumview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Clickable text that shows a date. The screen's showDatePicker opens the picker on a tap and
 * writes the chosen date back.
 */
public class DatePickerTextView extends AppCompatTextView {

    public DatePickerTextView(Context context) {
        super(context);
        setClickable(true);
    }

    public DatePickerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public DatePickerTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }
}
