/*
 * Finds CommunitiesActivity's toolbar, tab layout and view pager by id in a view tree and assigns
 * them to its fields. unbind clears those fields again. The one-argument constructor searches the
 * activity's whole decor view, so it works only after setContentView. A required lookup throws if
 * an id is missing or has the wrong type.
 */
package com.allelio.feature.communities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allelio.R;

public class CommunitiesActivity_ViewBinding implements Unbinder {
  private CommunitiesActivity target;

  @UiThread
  public CommunitiesActivity_ViewBinding(CommunitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunitiesActivity_ViewBinding(CommunitiesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitiesActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
