/*
 * Fills PostStatusActivity's three annotated view fields from its layout and clears them on
 * unbind. The one-argument constructor searches the activity's window, so it can only work after
 * setContentView has run. Each lookup throws if its id is missing or the view has a different
 * type.
 */
package com.allelio.feature.whatshappening.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.allelio.R;

public class PostStatusActivity_ViewBinding implements Unbinder {
  private PostStatusActivity target;

  @UiThread
  public PostStatusActivity_ViewBinding(PostStatusActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostStatusActivity_ViewBinding(PostStatusActivity target, View source) {
    this.target = target;

    target.floatingActionsMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'floatingActionsMenu'", FloatingActionsMenu.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_post_status, "field 'recyclerView'", RecyclerView.class);
    target.etPostContent = Utils.findRequiredViewAsType(source, R.id.et_post_wall, "field 'etPostContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostStatusActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatingActionsMenu = null;
    target.recyclerView = null;
    target.etPostContent = null;
  }
}
