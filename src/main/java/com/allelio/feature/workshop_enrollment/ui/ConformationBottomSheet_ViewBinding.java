/*
 * Wires a ConformationBottomSheet to its inflated layout: the constructor stores the code field
 * and the back and submit views in the sheet and routes their clicks to its handlers, and unbind
 * undoes all of it. ButterKnife.bind in the sheet's setupDialog creates it.
 */
package com.allelio.feature.workshop_enrollment.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class ConformationBottomSheet_ViewBinding implements Unbinder {
  private ConformationBottomSheet target;

  private View view7f090329;

  private View view7f0903a9;

  @UiThread
  public ConformationBottomSheet_ViewBinding(final ConformationBottomSheet target, View source) {
    this.target = target;

    View view;
    // The code field is optional and left null if the layout lacks it, while the two clickable
    // views are required and their lookup throws if absent.
    target.etConformation = Utils.findOptionalViewAsType(source, R.id.et_conformation, "field 'etConformation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackFromConformationCode'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f090329 = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not run a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackFromConformationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onNextButtonClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConformationBottomSheet target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConformation = null;
    target.tvBack = null;
    target.tvSubmit = null;

    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
  }
}
