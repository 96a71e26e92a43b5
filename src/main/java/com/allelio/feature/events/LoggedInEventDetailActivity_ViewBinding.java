/*
 * Looks up six views of the activity's layout by id and writes each into the matching
 * package-visible field of the activity; unbind nulls those fields again. The one-argument
 * constructor searches the window's decor view, the two-argument one any given root. Each lookup
 * throws if its id is missing or the view has another type. A layout change that drops or retypes
 * one of these ids therefore makes binding fail at once.
 */
package com.allelio.feature.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.allelio.R;

/**
 * Binds the header and tab views of LoggedInEventDetailActivity.
 */
public class LoggedInEventDetailActivity_ViewBinding implements Unbinder {
  private LoggedInEventDetailActivity target;

  @UiThread
  public LoggedInEventDetailActivity_ViewBinding(LoggedInEventDetailActivity target) {
    // The decor view is the lookup root, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoggedInEventDetailActivity_ViewBinding(LoggedInEventDetailActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_event, "field 'imageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggedInEventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a second unbind hits the null check above and
    // throws instead of running twice.
    this.target = null;

    // Dropping these references stops the binding-filled fields from keeping the old views
    // reachable through the activity.
    target.imageView = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tvEventDate = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
