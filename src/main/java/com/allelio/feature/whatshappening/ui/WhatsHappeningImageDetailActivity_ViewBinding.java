/*
 * Finds the activity's ViewPager, either under the window's decor view or under a given root view,
 * and stores it in the activity's field. unbind clears the field and throws if the bindings were
 * already cleared.
 */
package com.allelio.feature.whatshappening.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

/**
 * Binds the image pager of the attachment viewer.
 */
public class WhatsHappeningImageDetailActivity_ViewBinding implements Unbinder {
  private WhatsHappeningImageDetailActivity target;

  @UiThread
  public WhatsHappeningImageDetailActivity_ViewBinding(WhatsHappeningImageDetailActivity target) {
    // The decor view is the lookup root, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains R.id.viewPager. The lookup throws IllegalStateException
   * when that view is absent or is not a ViewPager.
   */
  @UiThread
  public WhatsHappeningImageDetailActivity_ViewBinding(WhatsHappeningImageDetailActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsHappeningImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
