/*
 * Connects an event row's view fields to its inflated layout and later releases them. The
 * constructor looks up each view by id under the source view, cast to the field's type. unbind
 * sets every field back to null so the holder no longer keeps the views.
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

public class WorkshopEventCombinedListAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private WorkshopEventCombinedListAdapter.EventViewHolder target;

  @UiThread
  public WorkshopEventCombinedListAdapter$EventViewHolder_ViewBinding(
      WorkshopEventCombinedListAdapter.EventViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. A missing or wrongly typed view
    // stops construction with an error that names the field.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_event, "field 'imageView'", ImageView.class);
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'eventTitle'", TextView.class);
    target.eventAdress = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'eventAdress'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'eventDate'", TextView.class);
    target.eventDistance = Utils.findRequiredViewAsType(source, R.id.event_distance, "field 'eventDistance'", TextView.class);
    target.icLocation = Utils.findRequiredViewAsType(source, R.id.ic_location, "field 'icLocation'", ImageView.class);
    target.cvRsvp = Utils.findRequiredViewAsType(source, R.id.cv_rsvp, "field 'cvRsvp'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkshopEventCombinedListAdapter.EventViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imageView = null;
    target.eventTitle = null;
    target.eventAdress = null;
    target.eventDate = null;
    target.eventDistance = null;
    target.icLocation = null;
    target.cvRsvp = null;
  }
}
