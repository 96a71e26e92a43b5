/*
 * Turns a text view into a selectable chip: every constructor registers the chip as its own click
 * handler. A tap flips the selected state before the listener hears of it, so the listener always
 * receives the new state.
 */
package com.allelio.core.chipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tappable text chip. Each tap toggles its selected state and reports the new state to the
 * OnSelectClickListener.
 */
public class Chip extends AppCompatTextView implements View.OnClickListener {

    /**
     * Stays null until set, and a chip without a listener still toggles on each tap.
     */
    private OnSelectClickListener onSelectClickListener;

    public Chip(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public Chip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public Chip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public void setChipText(String text) {
        setText(text);
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    @Override
    public void onClick(View v) {
        // Toggling before notifying means a chip that was unselected reports true.
        setSelected(!isSelected());
        if (onSelectClickListener != null) {
            onSelectClickListener.onSelectClick(v, isSelected());
        }
    }
}
