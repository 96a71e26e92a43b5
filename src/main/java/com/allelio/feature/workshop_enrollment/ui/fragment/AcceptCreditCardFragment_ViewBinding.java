/*
 * Connects AcceptCreditCardFragment's annotated fields to views in its inflated layout and sends
 * pay button clicks to onPayBtnClicked. ButterKnife.bind in the fragment's onCreateView creates
 * this binder, and unbind drops every reference it set.
 */
package com.allelio.feature.workshop_enrollment.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class AcceptCreditCardFragment_ViewBinding implements Unbinder {
  private AcceptCreditCardFragment target;

  private View btnPayView;

  @UiThread
  public AcceptCreditCardFragment_ViewBinding(final AcceptCreditCardFragment target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_cardholder_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_cardholder_last_name, "field 'etLastName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etCvc = Utils.findRequiredViewAsType(source, R.id.et_cvc, "field 'etCvc'", EditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'etZipCode'", EditText.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinnerMonth'", Spinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", Spinner.class);
    // The pay button view is kept in btnPayView so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onPayBtnClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // Debouncing drops repeated clicks that arrive before the main thread has moved on, so a quick
    // double tap does not start two tokenizations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPayBtnClicked();
      }
    });
    target.rlProgresslayout = Utils.findRequiredViewAsType(source, R.id.rl_progress_layout, "field 'rlProgresslayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptCreditCardFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call. Nulling the fields lets
    // the view tree be released while the fragment object lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etCardNumber = null;
    target.etCvc = null;
    target.etZipCode = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.btnPay = null;
    target.rlProgresslayout = null;
    target.scrollView = null;
    target.circularProgressView = null;
    target.tvStatus = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
