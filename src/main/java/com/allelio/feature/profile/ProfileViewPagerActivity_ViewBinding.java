/*
 * Binds the activity's toolbar, tab strip, pager and progress spinner to its fields, and clears
 * them again in unbind(). unbind() may be called only once; a second call throws.
 */
package com.allelio.feature.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.tabs.TabLayout;
import com.allelio.R;

public class ProfileViewPagerActivity_ViewBinding implements Unbinder {
  private ProfileViewPagerActivity target;

  @UiThread
  public ProfileViewPagerActivity_ViewBinding(ProfileViewPagerActivity target) {
    // The window's decor view is used as the root, so lookups search the whole content set by
    // setContentView. This constructor only works after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileViewPagerActivity_ViewBinding(ProfileViewPagerActivity target, View source) {
    this.target = target;

    // All four views are required. An id that is missing, or a view of a different type, throws
    // with the quoted field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileViewPagerActivity target = this.target;
    // The target being null shows this binding was already cleared, so a repeated unbind() fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.circularProgressView = null;
  }
}
