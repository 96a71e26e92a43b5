/*
 * Sets MyCommunitiesFragment's tab layout and view pager from the view passed in, and fails if
 * either id is missing or has the wrong type. unbind clears both fields.
 */
package com.allelio.feature.communities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allelio.R;

public class MyCommunitiesFragment_ViewBinding implements Unbinder {
  private MyCommunitiesFragment target;

  @UiThread
  public MyCommunitiesFragment_ViewBinding(MyCommunitiesFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunitiesFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
