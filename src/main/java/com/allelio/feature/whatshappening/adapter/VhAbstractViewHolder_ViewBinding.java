/*
 * Looks up the shared row views in one inflated feed row, stores them in the holder's fields, and
 * wires five views to the holder's click methods: like, like count, comment count, comment icon
 * and options. The five clicked views are kept in fields so unbind can detach their listeners.
 * unbind then clears the holder's view fields, and using them after that throws a
 * NullPointerException. The constructor and unbind are meant for the main thread, and any binding
 * that overrides unbind must call this one.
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
 * Binds the part every feed row shares (author, time, text, likes, comments, options); the four
 * row bindings call it first.
 */
public class VhAbstractViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private VhAbstractViewHolder target;

  private View likeClickView;

  private View likeCountClickView;

  private View commentCountClickView;

  private View commentClickView;

  private View menuClickView;

  @UiThread
  public VhAbstractViewHolder_ViewBinding(final VhAbstractViewHolder target, View source) {
    this.target = target;

    View view;
    // Each of the four row layouts must hold all nine ids.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'profileImage'", CircleImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvTime'", TextView.class);
    target.tvContents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tvContents'", TextView.class);
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent, and castView throws the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClickLike'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    likeClickView = view;
    // DebouncingOnClickListener lets a quick burst of taps run onClickLike only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount' and method 'onClickLikeCount'");
    target.tvLikeCount = Utils.castView(view, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    likeCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLikeCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount' and method 'onClickComment'");
    target.tvCommentCount = Utils.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    commentCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    // The comment count text and the comment icon both open comments, with two listeners calling
    // one handler.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onClickComment'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_options, "field 'ivMenu' and method 'onClickMenu'");
    target.ivMenu = Utils.castView(view, R.id.iv_options, "field 'ivMenu'", ImageView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
  }

  /**
   * Any overriding binding must call this, because only this method clears the shared fields and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    VhAbstractViewHolder target = this.target;
    // A second call finds target null and throws here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImage = null;
    target.tvFullName = null;
    target.tvTime = null;
    target.tvContents = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.ivMenu = null;

    // Detaching each listener drops the anonymous class that captures target, so the row view no
    // longer keeps the holder reachable.
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    likeCountClickView.setOnClickListener(null);
    likeCountClickView = null;
    commentCountClickView.setOnClickListener(null);
    commentCountClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
