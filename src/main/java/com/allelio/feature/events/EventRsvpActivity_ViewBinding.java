/*
 * Connects EventRsvpActivity's annotated fields and click handlers to the views of its layout, and
 * releases them again. The constructor looks up each view by id and stores it in the matching
 * field. It attaches click handlers to cv_user_info, fab_submit and btn_add, then resolves the
 * three key strings from resources. unbind clears all of these and may succeed only once.
 */
package com.allelio.feature.events;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;

public class EventRsvpActivity_ViewBinding implements Unbinder {
  private EventRsvpActivity target;

  /**
   * Views that got click listeners are kept here so that unbind can detach those listeners after
   * the activity's fields are cleared.
   */
  private View view7f0900d2;

  private View view7f090130;

  private View view7f09006b;

  @UiThread
  public EventRsvpActivity_ViewBinding(EventRsvpActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventRsvpActivity_ViewBinding(final EventRsvpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEnterDetails = Utils.findRequiredViewAsType(source, R.id.tv_enter_details, "field 'tvEnterDetails'", TextView.class);
    // cv_user_info backs both the cvUserInfo field and onEditUser, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cv_user_info, "field 'cvUserInfo' and method 'onEditUser'");
    target.cvUserInfo = Utils.castView(view, R.id.cv_user_info, "field 'cvUserInfo'", CardView.class);
    view7f0900d2 = view;
    // A debouncing listener ignores clicks that come in quick succession, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditUser();
      }
    });
    target.groupProgressView = Utils.findRequiredViewAsType(source, R.id.group_progress_view, "field 'groupProgressView'", Group.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressStatus = Utils.findRequiredViewAsType(source, R.id.tv_progress_status, "field 'tvProgressStatus'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvFirstName'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvContactNumber'", TextView.class);
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmailAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_submit, "field 'fabSubmit' and method 'onSubmit'");
    target.fabSubmit = Utils.castView(view, R.id.fab_submit, "field 'fabSubmit'", FloatingActionButton.class);
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // btn_add has only a handler and no field, so view7f09006b is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddGuest'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddGuest();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // These fill the @BindString fields that EventRsvpActivity.initView uses as extra keys.
    target.keyResponseType = res.getString(R.string.key_response_type);
    target.keyResponseStatus = res.getString(R.string.key_response_status);
    target.keyEventId = res.getString(R.string.key_event_id);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventRsvpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvEnterDetails = null;
    target.cvUserInfo = null;
    target.groupProgressView = null;
    target.progressBar = null;
    target.tvProgressStatus = null;
    target.tvFirstName = null;
    target.tvContactNumber = null;
    target.tvEmailAddress = null;
    target.fabSubmit = null;

    // Detaching the listeners means these views no longer point back to the activity.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
  }
}
