/*
 * Binds the five link-preview views of a StatusOnlyViewHolder (image, card, title, description and
 * url) after the base bindings, with no click listeners. Each lookup throws if the layout lacks
 * the id or the view is of another type. unbind clears these fields before the base unbind runs. A
 * second unbind throws because target is already null.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.allelio.R;

public class StatusOnlyViewHolder_ViewBinding extends VhAbstractViewHolder_ViewBinding {
  private StatusOnlyViewHolder target;

  @UiThread
  public StatusOnlyViewHolder_ViewBinding(StatusOnlyViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.img_test, "field 'imgPreview'", ImageView.class);
    target.frameLayoutPreview = Utils.findRequiredViewAsType(source, R.id.framelayout_preview, "field 'frameLayoutPreview'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
  }

  @Override
  public void unbind() {
    StatusOnlyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;
    target.frameLayoutPreview = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvUrl = null;

    super.unbind();
  }
}
