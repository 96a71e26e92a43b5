/*
 * Binds TermsConditionDialogFragment's button, two text views and cancel image to views in the
 * inflated layout. It routes the accept and cancel clicks to onAccept and onCancel, and unbind
 * releases all of these.
 */
package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class TermsConditionDialogFragment_ViewBinding implements Unbinder {
  private TermsConditionDialogFragment target;

  private View btnAcceptView;

  private View ivCancelView;

  @UiThread
  public TermsConditionDialogFragment_ViewBinding(final TermsConditionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The accept button is both a field and a click target. The same view is kept in btnAcceptView
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onAccept'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    // The text views only get fields and no listener, so no extra reference is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'ivCancel' and method 'onCancel'");
    target.ivCancel = Utils.castView(view, R.id.img_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Debouncing drops a rapid second tap, so the reject callback and dismiss are not repeated.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsConditionDialogFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAccept = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivCancel = null;

    // Removing the listeners breaks the link from the views back to the dialog fragment.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
