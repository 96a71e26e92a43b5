/*
 * Binds TrainingDetailActivity's @BindView fields. ButterKnife.bind(activity) reaches the
 * one-argument constructor, which looks up each view in the window's decor view and assigns it to
 * its field, and unbind sets those fields back to null.
 */
package com.allelio.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.allelio.R;

public class TrainingDetailActivity_ViewBinding implements Unbinder {
  private TrainingDetailActivity target;

  @UiThread
  public TrainingDetailActivity_ViewBinding(TrainingDetailActivity target) {
    // Searches the whole window, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingDetailActivity_ViewBinding(TrainingDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.ivCollapsing = Utils.findRequiredViewAsType(source, R.id.img_collapsing, "field 'ivCollapsing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.ivCollapsing = null;
  }
}
