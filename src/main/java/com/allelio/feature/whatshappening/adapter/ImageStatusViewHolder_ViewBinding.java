/*
 * Binds the three image views, the more-count text and the more overlay of an
 * ImageStatusViewHolder to its layout, after the base binding has bound the shared fields. Each
 * image view gets a debounced click listener that calls onClickImage1 on the holder. Each of those
 * views is also kept in a field so that unbind can detach its listener. unbind clears the holder's
 * fields and these listeners, then hands on to the base unbind, and a second call throws.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.feature.whatshappening.ui.FeedImageView;

public class ImageStatusViewHolder_ViewBinding extends VhAbstractViewHolder_ViewBinding {
  /**
   * Set to null by unbind, and a null value here marks the bindings as already cleared.
   */
  private ImageStatusViewHolder target;

  private View view7f090165;

  private View view7f090166;

  private View view7f090167;

  @UiThread
  public ImageStatusViewHolder_ViewBinding(final ImageStatusViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so the holder never gets a
    // null image field.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'imageView1' and method 'onClickImage1'");
    target.imageView1 = Utils.castView(view, R.id.image_1, "field 'imageView1'", FeedImageView.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage1();
      }
    });
    // Like the first image view, a tap on this one calls onClickImage1.
    view = Utils.findRequiredView(source, R.id.image_2, "field 'imageView2' and method 'onClickImage1'");
    target.imageView2 = Utils.castView(view, R.id.image_2, "field 'imageView2'", FeedImageView.class);
    view7f090166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage1();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_3, "field 'imageView3' and method 'onClickImage1'");
    target.imageView3 = Utils.castView(view, R.id.image_3, "field 'imageView3'", FeedImageView.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage1();
      }
    });
    // The more text and overlay are bound without click handlers.
    target.tvMoreImage = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMoreImage'", TextView.class);
    target.viewMoreImage = Utils.findRequiredView(source, R.id.view_more, "field 'viewMoreImage'");
  }

  @Override
  public void unbind() {
    ImageStatusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.tvMoreImage = null;
    target.viewMoreImage = null;

    // Removing the listeners drops the anonymous classes' reference to the holder they captured.
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
