/*
 * Connects the three view fields of MyCommunitesMemberFragment to the views with matching ids
 * under the given root, and sets them back to null on unbind.
 */
package com.allelio.feature.communities.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class MyCommunitesMemberFragment_ViewBinding implements Unbinder {
  private MyCommunitesMemberFragment target;

  @UiThread
  public MyCommunitesMemberFragment_ViewBinding(MyCommunitesMemberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the id is absent
    // or the view has another type, so a layout mismatch shows at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_my_communities, "field 'recyclerView'", RecyclerView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunitesMemberFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be freed once the fragment's view is gone.
    target.recyclerView = null;
    target.circularProgressView = null;
    target.rlLoading = null;
  }
}
