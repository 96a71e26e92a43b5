/*
 * Wires a RsvpEventGuestListAdapter.ViewHolder to its row. The constructor looks up the three text
 * views by id and attaches click listeners on the edit and cancel icons, which call onEdit and
 * onDelete. unbind reverses all of this and can run only once, because a second call finds target
 * already null and throws.
 */
package com.allelio.feature.events.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class RsvpEventGuestListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RsvpEventGuestListAdapter.ViewHolder target;

  /**
   * The edit and cancel icon views are kept so that unbind can remove their listeners.
   */
  private View view7f090185;

  private View view7f09017e;

  @UiThread
  public RsvpEventGuestListAdapter$ViewHolder_ViewBinding(RsvpEventGuestListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // text names the field in that failure.
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvGuestName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvContactNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onEdit'");
    view7f090185 = view;
    // DebouncingOnClickListener absorbs rapid repeated taps, so a burst of taps on the icon does
    // not call onEdit several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onDelete'");
    view7f09017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RsvpEventGuestListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, which marks the binding as spent for any
    // later unbind call.
    this.target = null;

    target.tvGuestName = null;
    target.tvEmail = null;
    target.tvContactNumber = null;

    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f09017e.setOnClickListener(null);
    view7f09017e = null;
  }
}
