/*
 * Binds FinalisePaymentFragment's finish button and its workshop id and title views, sends finish
 * clicks to finishEnrollment through a debouncing listener, and clears all of these again in
 * unbind.
 */
package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class FinalisePaymentFragment_ViewBinding implements Unbinder {
  private FinalisePaymentFragment target;

  private View btnFinishView;

  @UiThread
  public FinalisePaymentFragment_ViewBinding(final FinalisePaymentFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without btn_finish throws here. The view is kept so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'finishEnrollment'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishEnrollment();
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_workshop_id, "field 'tvId'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_workshop_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalisePaymentFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.tvId = null;
    target.tvTitle = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
