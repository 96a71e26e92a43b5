/*
 * Sets FeedbackPlaceHolderFragment's tab layout and view pager from the fragment's inflated view,
 * and nulls them on unbind. There is only a two-argument constructor, so the caller must pass the
 * root view, as onCreateView does through ButterKnife.bind(this, view).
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

public class FeedbackPlaceHolderFragment_ViewBinding implements Unbinder {
  private FeedbackPlaceHolderFragment target;

  @UiThread
  public FeedbackPlaceHolderFragment_ViewBinding(FeedbackPlaceHolderFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackPlaceHolderFragment target = this.target;
    // The target is already null after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
