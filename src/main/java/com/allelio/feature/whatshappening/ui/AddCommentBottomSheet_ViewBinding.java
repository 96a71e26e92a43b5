/*
 * Wires AddCommentBottomSheet's annotated fields and its send click to views in the inflated sheet
 * layout. The constructor looks up the EditText and the ImageView and attaches a debounced
 * listener that forwards taps to onDone. unbind nulls the target's view fields and detaches that
 * listener, and a second call throws IllegalStateException because target is already cleared.
 */
package com.allelio.feature.whatshappening.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class AddCommentBottomSheet_ViewBinding implements Unbinder {
  private AddCommentBottomSheet target;

  private View ivSendView;

  @UiThread
  public AddCommentBottomSheet_ViewBinding(final AddCommentBottomSheet target, View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // The view is kept in ivSendView as well as in the target field, so unbind can still clear the
    // listener after the target's references are nulled.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onDone'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.ivSend = null;

    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
