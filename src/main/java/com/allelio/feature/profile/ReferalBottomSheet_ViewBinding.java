/*
 * Binds ReferalBottomSheet's four input rows by id and connects the save button to onSave and the
 * close icon to onClose. It keeps both clickable views so that unbind can detach their listeners.
 */
package com.allelio.feature.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.ProfileRowCostumTextView;

public class ReferalBottomSheet_ViewBinding implements Unbinder {
  private ReferalBottomSheet target;

  /**
   * The save button, kept so unbind can remove its click listener.
   */
  private View view2131296379;

  /**
   * The close icon, kept so unbind can remove its click listener.
   */
  private View view2131296640;

  @UiThread
  public ReferalBottomSheet_ViewBinding(final ReferalBottomSheet target, View source) {
    this.target = target;

    View view;
    target.prFirstName = Utils.findRequiredViewAsType(source, R.id.prcv_firstname, "field 'prFirstName'", ProfileRowCostumTextView.class);
    target.prLastName = Utils.findRequiredViewAsType(source, R.id.prcv_lastname, "field 'prLastName'", ProfileRowCostumTextView.class);
    target.prEmailAddress = Utils.findRequiredViewAsType(source, R.id.prcv_emailaddress, "field 'prEmailAddress'", ProfileRowCostumTextView.class);
    target.prCellPhone = Utils.findRequiredViewAsType(source, R.id.prcv_cellphone, "field 'prCellPhone'", ProfileRowCostumTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSave'");
    view2131296379 = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the main thread,
    // so a quick double tap on save calls onSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_referal, "method 'onClose'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferalBottomSheet target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prFirstName = null;
    target.prLastName = null;
    target.prEmailAddress = null;
    target.prCellPhone = null;

    // Removing the listeners drops the anonymous classes that hold the sheet, so the button views
    // no longer reference it.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
