/*
 * Wires DomainFragment's views and handlers to a given view hierarchy and undoes that wiring on
 * unbind. The constructor looks up each required view by id and casts it into the fragment's
 * fields. It also attaches a text watcher that forwards only onTextChanged to ontextChanged, and a
 * click listener that calls onContinueBtn. The source views are kept so unbind can detach those
 * same listeners later, and unbind may run only once per binding.
 */
package com.allelio.feature.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.allelio.R;

public class DomainFragment_ViewBinding implements Unbinder {
  private DomainFragment target;

  private View etDomainNameView;
  /**
   * Kept as the exact instance that was added, because removeTextChangedListener in unbind needs
   * that same object.
   */
  private TextWatcher etDomainNameTextWatcher;
  private View btnContinueView;

  @UiThread
  public DomainFragment_ViewBinding(final DomainFragment target, View source) {
    this.target = target;

    View view;
    target.tilDomainName = Utils.findRequiredViewAsType(source, R.id.til_domain_name, "field 'tilDomainName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_domain_name, "field 'etDomainName' and method 'ontextChanged'");
    target.etDomainName = Utils.castView(view, R.id.et_domain_name, "field 'etDomainName'", TextInputEditText.class);
    etDomainNameView = view;
    etDomainNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etDomainNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueBtn'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", MaterialButton.class);
    btnContinueView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onContinueBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind call hits
    // the null check and throws instead of clearing twice.
    DomainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilDomainName = null;
    target.etDomainName = null;
    target.btnContinue = null;

    ((TextView) etDomainNameView).removeTextChangedListener(etDomainNameTextWatcher);
    etDomainNameTextWatcher = null;
    etDomainNameView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
