/*
 * Binds the activity's toolbar, tab layout and view pager fields to their views by id, and clears
 * all three on unbind.
 */
package com.allelio.feature.training;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allelio.R;

public class MyWorkshopDetailActivity_ViewBinding implements Unbinder {
  private MyWorkshopDetailActivity target;

  @UiThread
  public MyWorkshopDetailActivity_ViewBinding(MyWorkshopDetailActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkshopDetailActivity_ViewBinding(MyWorkshopDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkshopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
