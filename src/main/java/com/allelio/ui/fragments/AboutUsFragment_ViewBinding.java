/*
 * Connects AboutUsFragment's annotated fields to views inside a source view, and undoes that in
 * unbind. The constructor finds each of the six social buttons, casts it to Button, stores it in
 * the fragment's field, keeps its own reference to it and attaches a click listener that calls the
 * matching navigate method. It then binds socialLayout and tvStatus by type. unbind clears the
 * fragment's fields and removes the listeners, and it can succeed only once.
 */
package com.allelio.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  /**
   * A non-null value means the bindings are active; unbind sets it to null.
   */
  private AboutUsFragment target;

  /**
   * These references let unbind remove the click listeners after the fragment's own fields have
   * been cleared.
   */
  private View viewBtnFacebook;

  private View viewBtnTwitter;

  private View viewBtnInstagram;

  private View viewBtnYoutube;

  private View viewBtnMedium;

  private View viewBtnLinkedIn;

  @UiThread
  public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The description names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_fb, "field 'btnFacebook' and method 'navigateToFb'");
    target.btnFacebook = Utils.castView(view, R.id.btn_fb, "field 'btnFacebook'", Button.class);
    viewBtnFacebook = view;
    // The debouncing listener ignores rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_twitter, "field 'btnTwitter' and method 'navigateToTwitter'");
    target.btnTwitter = Utils.castView(view, R.id.btn_twitter, "field 'btnTwitter'", Button.class);
    viewBtnTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_instagram, "field 'btnInstagram' and method 'navigateToInstagram'");
    target.btnInstagram = Utils.castView(view, R.id.btn_instagram, "field 'btnInstagram'", Button.class);
    viewBtnInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_youtube, "field 'btnYoutube' and method 'navigateToYoutube'");
    target.btnYoutube = Utils.castView(view, R.id.btn_youtube, "field 'btnYoutube'", Button.class);
    viewBtnYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToYoutube();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_medium, "field 'btnMedium' and method 'navigateToMedium'");
    target.btnMedium = Utils.castView(view, R.id.btn_medium, "field 'btnMedium'", Button.class);
    viewBtnMedium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToMedium();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_linkedin, "field 'btnLinkedIn' and method 'navigateToLinkedin'");
    target.btnLinkedIn = Utils.castView(view, R.id.btn_linkedin, "field 'btnLinkedIn'", Button.class);
    viewBtnLinkedIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToLinkedin();
      }
    });
    // These two views have no click handlers, so they are only looked up by type and assigned.
    target.socialLayout = Utils.findRequiredViewAsType(source, R.id.ll_social, "field 'socialLayout'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    // A second call throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFacebook = null;
    target.btnTwitter = null;
    target.btnInstagram = null;
    target.btnYoutube = null;
    target.btnMedium = null;
    target.btnLinkedIn = null;
    target.socialLayout = null;
    target.tvStatus = null;

    // Removing the listeners releases the fragment reference that each anonymous listener holds.
    viewBtnFacebook.setOnClickListener(null);
    viewBtnFacebook = null;
    viewBtnTwitter.setOnClickListener(null);
    viewBtnTwitter = null;
    viewBtnInstagram.setOnClickListener(null);
    viewBtnInstagram = null;
    viewBtnYoutube.setOnClickListener(null);
    viewBtnYoutube = null;
    viewBtnMedium.setOnClickListener(null);
    viewBtnMedium = null;
    viewBtnLinkedIn.setOnClickListener(null);
    viewBtnLinkedIn = null;
  }
}
