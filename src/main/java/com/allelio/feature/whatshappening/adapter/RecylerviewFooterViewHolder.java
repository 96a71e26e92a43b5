/*
 * Plain holder for the list footer row, which keeps no state and whose bindView leaves the row as
 * it was inflated.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allelio.core.whatshappening.WhatsHappeningFeedDto;

public class RecylerviewFooterViewHolder extends RecyclerView.ViewHolder {
    public RecylerviewFooterViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(WhatsHappeningFeedDto object, int position) {

    }
}
