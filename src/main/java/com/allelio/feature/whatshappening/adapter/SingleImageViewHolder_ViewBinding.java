/*
 * Binds the single full image view of a SingleImageViewHolder on top of the base bindings, and
 * gives it a debounced click listener that calls onClickImage. The view is kept in view7f090196 so
 * that unbind can remove the listener. unbind then clears the field and runs the base unbind, and
 * it throws if called a second time.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.feature.whatshappening.ui.FeedImageView;

public class SingleImageViewHolder_ViewBinding extends VhAbstractViewHolder_ViewBinding {
  private SingleImageViewHolder target;

  private View view7f090196;

  @UiThread
  public SingleImageViewHolder_ViewBinding(final SingleImageViewHolder target, View source) {
    // The base class binds its shared fields first, before this holder's own view.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivFullImage' and method 'onClickImage'");
    target.ivFullImage = Utils.castView(view, R.id.iv_play_pause, "field 'ivFullImage'", FeedImageView.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
  }

  @Override
  public void unbind() {
    SingleImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFullImage = null;

    view7f090196.setOnClickListener(null);
    view7f090196 = null;

    super.unbind();
  }
}
