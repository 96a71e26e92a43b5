/*
 * Connects a VhCommentReply to the views of one reply row and wires its edit and delete icons to
 * editComment and deleteComment. unbind undoes both. The constructor keeps the two clickable views
 * so that unbind can detach their listeners later. unbind may run once per binding.
 */
package com.allelio.feature.whatshappening.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds VhCommentReply's row views and its edit and delete clicks from one inflated reply row.
 */
public class VhCommentReply_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value means the bindings were already cleared.
   */
  private VhCommentReply target;

  /**
   * Kept only so that unbind can remove the listener the constructor sets.
   */
  private View editClickView;

  private View deleteClickView;

  @UiThread
  public VhCommentReply_ViewBinding(final VhCommentReply target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // reply row layout must hold all six ids.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'profileImage'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvFullName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComment'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is fetched untyped so that one reference serves both the ivEdit field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'editComment'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    editClickView = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a quick double
    // tap calls editComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteComment'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VhCommentReply target = this.target;
    // A second unbind finds target null here and throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvFullName = null;
    target.tvComment = null;
    target.tvTime = null;
    target.ivEdit = null;
    target.ivDelete = null;

    // Removing the listeners stops the row views from reaching the holder through the anonymous
    // listeners.
    editClickView.setOnClickListener(null);
    editClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
