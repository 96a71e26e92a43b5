/*
 * Writes the CardView with id cardView from the given row root into the holder's cardView field.
 * unbind clears it and the held holder, and a second unbind throws.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the card of the "what do you want to post" row.
 */
public class PostStatusViewHolder_ViewBinding implements Unbinder {
  private PostStatusViewHolder target;

  @UiThread
  public PostStatusViewHolder_ViewBinding(PostStatusViewHolder target, View source) {
    this.target = target;

    // Throws at once if the row layout lacks this id or the view is not a CardView.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostStatusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
  }
}
