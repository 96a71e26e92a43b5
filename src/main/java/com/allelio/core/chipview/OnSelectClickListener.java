package com.allelio.core.chipview;

import android.view.View;

/**
 * Told when a Chip is tapped, with the chip's selected state after the tap.
 */
public interface OnSelectClickListener {
    void onSelectClick(View v, boolean isSelected);
}
