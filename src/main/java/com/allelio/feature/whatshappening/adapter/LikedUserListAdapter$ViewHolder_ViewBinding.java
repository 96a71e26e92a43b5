/*
 * Binds a liked-user row's name text and round profile image to the holder's fields, and clears
 * them again on unbind. Both views are required, so a missing id or a view of another type makes
 * the constructor throw. unbind may run only once, because it sets target to null and a second
 * call then throws IllegalStateException.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikedUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikedUserListAdapter.ViewHolder target;

  @UiThread
  public LikedUserListAdapter$ViewHolder_ViewBinding(LikedUserListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fullName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'fullName'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'ivProfile'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikedUserListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullName = null;
    target.ivProfile = null;
  }
}
