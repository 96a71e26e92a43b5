/*
 * Binds DepricicatedCommunitiesActivity's toolbar, tabs, pager, continue button and progress view
 * by id. Clicks on the continue button are routed to navigateToLoginActivity. unbind nulls every
 * bound field and removes the click listener, so it may run once, and only after the constructor
 * has bound the views.
 */
package com.allelio.feature.communities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.allelio.R;

public class DepricicatedCommunitiesActivity_ViewBinding implements Unbinder {
  private DepricicatedCommunitiesActivity target;

  /**
   * This keeps the continue button itself so unbind can detach its listener after
   * target.continueFab has been nulled.
   */
  private View view7f090125;

  @UiThread
  public DepricicatedCommunitiesActivity_ViewBinding(DepricicatedCommunitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepricicatedCommunitiesActivity_ViewBinding(final DepricicatedCommunitiesActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    // The button is looked up once as a plain View, so one reference serves the field cast, the
    // saved copy and the listener.
    view = Utils.findRequiredView(source, R.id.fab_continue, "field 'continueFab' and method 'navigateToLoginActivity'");
    target.continueFab = Utils.castView(view, R.id.fab_continue, "field 'continueFab'", FloatingActionButton.class);
    view7f090125 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls navigateToLoginActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToLoginActivity();
      }
    });
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepricicatedCommunitiesActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.continueFab = null;
    target.circularProgressView = null;

    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
