/*
 * Binds the seven views of an UpcomingEventListAdapter row holder: the card, the event image, the
 * title, address, date and distance text, and the location icon. Unbind nulls all of them once.
 * Every lookup is required, so the row layout must contain each id with the matching view type.
 */
package com.allelio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class UpcomingEventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpcomingEventListAdapter.ViewHolder target;

  @UiThread
  public UpcomingEventListAdapter$ViewHolder_ViewBinding(UpcomingEventListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call looks up the id in source, casts the view to the given class, and throws with the
    // quoted field name if the view is missing or of another type.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_event, "field 'imageView'", ImageView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'eventTitle'", TextView.class);
    target.eventAdress = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'eventAdress'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'eventDate'", TextView.class);
    target.eventDistance = Utils.findRequiredViewAsType(source, R.id.event_distance, "field 'eventDistance'", TextView.class);
    target.icLocation = Utils.findRequiredViewAsType(source, R.id.ic_location, "field 'icLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingEventListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran; failing here keeps a binding from being released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even if a later line throws.
    this.target = null;

    target.cardView = null;
    target.imageView = null;
    target.eventTitle = null;
    target.eventAdress = null;
    target.eventDate = null;
    target.eventDistance = null;
    target.icLocation = null;
  }
}
