/*
 * Binds a thumbnail cell's photo image view and its cancel view to the holder, and clears both on
 * unbind. The cancel view is fetched as a plain View because the holder only uses it as a click
 * target. Its listener is set by the holder itself, so unbind has no listener to remove.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class ThumnailGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThumnailGridAdapter.ViewHolder target;

  @UiThread
  public ThumnailGridAdapter$ViewHolder_ViewBinding(ThumnailGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivCancel = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ThumnailGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivCancel = null;
  }
}
