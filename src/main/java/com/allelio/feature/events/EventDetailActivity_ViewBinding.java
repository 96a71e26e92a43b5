/*
 * Binds the nine view fields of EventDetailActivity by id and fills its six string fields from
 * resources. The one-argument constructor searches the whole window, and the two-argument one
 * searches any given root. unbind clears only the view fields.
 */
package com.allelio.feature.events;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.allelio.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity layout,
    // toolbar and collapsing header included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type, so a layout mismatch shows as soon as binding runs.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_event, "field 'imageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_event_detail, "field 'recyclerView'", RecyclerView.class);
    target.tvEventData = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventData'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.event_time, "field 'tvEventTime'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.imagee, "field 'ivImage1'", ImageView.class);
    target.getIvImage2 = Utils.findRequiredViewAsType(source, R.id.ic_schedule, "field 'getIvImage2'", ImageView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'containerLayout'", LinearLayout.class);

    // Strings are read through the source view's context, so they follow that context's resource
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.willAttendEvent = res.getString(R.string.code_will_attend);
    target.willNotAttendEvent = res.getString(R.string.code_will_not_attend);
    target.mayAttendEvent = res.getString(R.string.code_may_attend);
    target.keyResponseType = res.getString(R.string.key_response_type);
    target.keyResponseStatus = res.getString(R.string.key_response_status);
    target.keyEventId = res.getString(R.string.key_event_id);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped; the string fields keep their values after unbind.
    target.imageView = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.recyclerView = null;
    target.tvEventData = null;
    target.tvEventTime = null;
    target.ivImage1 = null;
    target.getIvImage2 = null;
    target.containerLayout = null;
  }
}
