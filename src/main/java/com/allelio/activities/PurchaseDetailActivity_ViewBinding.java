/*
 * Wires each annotated field of PurchaseDetailActivity to its view and clears those fields again.
 * The constructor looks up every id inside a source view, checks the view's type and writes it
 * into the activity's package-private field; unbind nulls the same fields so the activity no
 * longer holds the views. The one-argument constructor searches the window's decor view, so it
 * only finds views once setContentView has run. Each field bound here must appear in both the
 * constructor and unbind to keep the two in step.
 */
package com.allelio.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null target marks the bindings as
   * cleared.
   */
  private PurchaseDetailActivity target;

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    // Uses the whole window content as the search root, which is why onCreate binds after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time, naming the quoted field, if the id is missing or its view is
    // not of the given class, so a layout change surfaces here rather than later as a null field.
    // The order of the lookups does not matter.
    target.dividerCardUsed = Utils.findRequiredViewAsType(source, R.id.divider_card_user, "field 'dividerCardUsed'", TextView.class);
    target.dividerEvent = Utils.findRequiredViewAsType(source, R.id.divider_event, "field 'dividerEvent'", TextView.class);
    target.dividerLocation = Utils.findRequiredViewAsType(source, R.id.divider_location, "field 'dividerLocation'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'tvTotalAmount'", TextView.class);
    target.tvDeliverStatus = Utils.findRequiredViewAsType(source, R.id.tv_deliver_status, "field 'tvDeliverStatus'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_purchase_detail, "field 'toolbar'", Toolbar.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    target.tvCardUsed = Utils.findRequiredViewAsType(source, R.id.tv_card_used, "field 'tvCardUsed'", TextView.class);
    target.lblCardUsed = Utils.findRequiredViewAsType(source, R.id.lbl_card_used, "field 'lblCardUsed'", TextView.class);
    target.lblEventName = Utils.findRequiredViewAsType(source, R.id.lbl_event_name, "field 'lblEventName'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.lblLocation = Utils.findRequiredViewAsType(source, R.id.lbl_location, "field 'lblLocation'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTicketHeader = Utils.findRequiredViewAsType(source, R.id.tv_title_event_ticket, "field 'tvTicketHeader'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.containerCardview = Utils.findRequiredViewAsType(source, R.id.cardview_container, "field 'containerCardview'", CardView.class);
    target.lblPurchasedDate = Utils.findRequiredViewAsType(source, R.id.lbl_purchase_date, "field 'lblPurchasedDate'", TextView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    target.lblTrainingName = Utils.findRequiredViewAsType(source, R.id.lbl_training_name, "field 'lblTrainingName'", TextView.class);
    // The id follows the annotation on the field, so lblWorkshopName is filled from
    // tv_lbl_workshop even though the field name starts with lbl.
    target.lblWorkshopName = Utils.findRequiredViewAsType(source, R.id.tv_lbl_workshop, "field 'lblWorkshopName'", TextView.class);
    target.tvTrainingName = Utils.findRequiredViewAsType(source, R.id.tv_training_name, "field 'tvTrainingName'", TextView.class);
    target.tvWorkshopName = Utils.findRequiredViewAsType(source, R.id.tv_workshop_name, "field 'tvWorkshopName'", TextView.class);
    target.dividerTraining = Utils.findRequiredViewAsType(source, R.id.divider_training, "field 'dividerTraining'", TextView.class);
    target.dividerWorkshop = Utils.findRequiredViewAsType(source, R.id.divider_workshop, "field 'dividerWorkshop'", TextView.class);
    target.trainingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_workshop_content, "field 'trainingRelativeLayout'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that touches any of these fields on the activity gets null.
    target.dividerCardUsed = null;
    target.dividerEvent = null;
    target.dividerLocation = null;
    target.tvTotal = null;
    target.tvTotalAmount = null;
    target.tvDeliverStatus = null;
    target.toolbar = null;
    target.tvPurchaseDate = null;
    target.tvCardUsed = null;
    target.lblCardUsed = null;
    target.lblEventName = null;
    target.tvEventName = null;
    target.lblLocation = null;
    target.tvLocation = null;
    target.tvTicketHeader = null;
    target.recyclerView = null;
    target.containerCardview = null;
    target.lblPurchasedDate = null;
    target.circularProgressView = null;
    target.lblTrainingName = null;
    target.lblWorkshopName = null;
    target.tvTrainingName = null;
    target.tvWorkshopName = null;
    target.dividerTraining = null;
    target.dividerWorkshop = null;
    target.trainingRelativeLayout = null;
    target.tvStatus = null;
  }
}
