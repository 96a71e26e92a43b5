/*
 * Connects DoubleImageStatusViewHolder to its two image views after the base binding has bound the
 * shared holder views. iv_image1 and iv_image2 are each looked up and cast to FeedImageView into
 * the holder's field. Each also gets a debouncing click listener that calls onClickImage. unbind
 * clears these fields and listeners, then passes to the base unbind.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.feature.whatshappening.ui.FeedImageView;

public class DoubleImageStatusViewHolder_ViewBinding extends VhAbstractViewHolder_ViewBinding {
  private DoubleImageStatusViewHolder target;

  private View viewImage1;

  private View viewImage2;

  @UiThread
  public DoubleImageStatusViewHolder_ViewBinding(DoubleImageStatusViewHolder target, View source) {
    // The base binding runs first so the inherited holder views are bound before this class's
    // views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view is not a
    // FeedImageView.
    view = Utils.findRequiredView(source, R.id.iv_image1, "field 'imageView1' and method 'onClickImage'");
    target.imageView1 = Utils.castView(view, R.id.iv_image1, "field 'imageView1'", FeedImageView.class);
    viewImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image2, "field 'imageView2' and method 'onClickImage'");
    target.imageView2 = Utils.castView(view, R.id.iv_image2, "field 'imageView2'", FeedImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
  }

  @Override
  public void unbind() {
    DoubleImageStatusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;

    viewImage1.setOnClickListener(null);
    viewImage1 = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;

    // The base unbind runs last, after this class has released its own views. A second unbind call
    // throws at the check above before reaching it.
    super.unbind();
  }
}
