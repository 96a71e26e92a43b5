/*
 * Connects MemberLevelDetailActivity's recyclerView field to the view with id recyclerView, and
 * unbind clears it again. The one-argument constructor searches the activity's window decor view,
 * so the content view must be set first.
 */
package com.allelio.feature.communities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class MemberLevelDetailActivity_ViewBinding implements Unbinder {
  private MemberLevelDetailActivity target;

  @UiThread
  public MemberLevelDetailActivity_ViewBinding(MemberLevelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberLevelDetailActivity_ViewBinding(MemberLevelDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLevelDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference here means the binding keeps nothing alive after unbinding.
    this.target = null;

    target.recyclerView = null;
  }
}
