/*
 * Binds the edit-profile screen's views into fields of EditProfileActivity and wires click
 * handlers, then undoes both on unbind. The constructor looks up each required view under a root
 * view, casts it and assigns the activity field. For clickable views it also attaches a debouncing
 * listener that calls back into the activity. Views that carry a listener are kept in this class's
 * own fields, because unbind must detach those listeners after the activity's fields are cleared.
 * The photo and the add-photo icon share one image handler, and three views share the date picker
 * handler.
 */
package com.allelio.activities;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.DatePickerTextView;
import com.allelio.ui.costumview.ProfileRowCostumTextView;
import com.allelio.ui.costumview.ProfileTitleRowCostumView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private EditProfileActivity target;

  /**
   * Kept apart from the activity's field so unbind can remove its click listener; the same holds
   * for the five other view fields below.
   */
  private View imgPersonView;

  private View tvProfileTypeView;

  private View datePickerTextViewView;

  private View icAddPhotoView;

  private View tvDobTitleView;

  private View icPickDateView;

  /**
   * Uses the activity window's decor view as the search root, so every looked-up id must exist
   * somewhere in the activity's inflated layout.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'genderSpinner'", Spinner.class);
    // The description names both the field and the method, so an error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.img_person, "field 'circleImageView' and method 'onCLickImage'");
    target.circleImageView = Utils.castView(view, R.id.img_person, "field 'circleImageView'", CircleImageView.class);
    imgPersonView = view;
    // Each listener captures the final target, so the activity stays reachable from the view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickImage();
      }
    });
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_profile_type, "field 'tvProfileType' and method 'onClickProfileType'");
    target.tvProfileType = Utils.castView(view, R.id.tv_profile_type, "field 'tvProfileType'", TextView.class);
    tvProfileTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileType();
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPosition'", TextView.class);
    target.prcvUserName = Utils.findRequiredViewAsType(source, R.id.prcv_username, "field 'prcvUserName'", ProfileRowCostumTextView.class);
    target.prcvEmail = Utils.findRequiredViewAsType(source, R.id.prcv_email, "field 'prcvEmail'", ProfileRowCostumTextView.class);
    target.prcvPhone = Utils.findRequiredViewAsType(source, R.id.prcv_phone, "field 'prcvPhone'", ProfileRowCostumTextView.class);
    target.prcvCompany = Utils.findRequiredViewAsType(source, R.id.prcv_company, "field 'prcvCompany'", ProfileRowCostumTextView.class);
    view = Utils.findRequiredView(source, R.id.date_picker_text_view, "field 'datePickerTextView' and method 'showDatePicker'");
    target.datePickerTextView = Utils.castView(view, R.id.date_picker_text_view, "field 'datePickerTextView'", DatePickerTextView.class);
    datePickerTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    target.prcvExperience = Utils.findRequiredViewAsType(source, R.id.prcv_experience, "field 'prcvExperience'", ProfileRowCostumTextView.class);
    target.prcvFirstName = Utils.findRequiredViewAsType(source, R.id.prcv_first_name, "field 'prcvFirstName'", ProfileRowCostumTextView.class);
    target.prcvLastName = Utils.findRequiredViewAsType(source, R.id.prcv_last_name, "field 'prcvLastName'", ProfileRowCostumTextView.class);
    target.prcvShortBio = Utils.findRequiredViewAsType(source, R.id.prcv_short_bio, "field 'prcvShortBio'", ProfileRowCostumTextView.class);
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_basic_detail_title, "field 'profileTitle'", ProfileTitleRowCostumView.class);
    // Only a click handler is bound here; no activity field receives this icon, so the view is
    // held only in icAddPhotoView.
    view = Utils.findRequiredView(source, R.id.ic_add_photo, "method 'onCLickImage'");
    icAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickImage();
      }
    });
    // This title and the icon below both open the same date picker as datePickerTextView, giving
    // three tap targets for one action.
    view = Utils.findRequiredView(source, R.id.tv_dob_title, "method 'showDatePicker'");
    tvDobTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_pick_date, "method 'showDatePicker'");
    icPickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a repeated unbind fail fast with the
    // exception instead of clearing twice.
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.genderSpinner = null;
    target.circleImageView = null;
    target.tvProfileName = null;
    target.tvProfileType = null;
    target.tvPosition = null;
    target.prcvUserName = null;
    target.prcvEmail = null;
    target.prcvPhone = null;
    target.prcvCompany = null;
    target.datePickerTextView = null;
    target.prcvExperience = null;
    target.prcvFirstName = null;
    target.prcvLastName = null;
    target.prcvShortBio = null;
    target.profileTitle = null;

    // Listeners are removed and not just dropped, because each anonymous listener still holds the
    // activity while the view keeps a reference to it.
    imgPersonView.setOnClickListener(null);
    imgPersonView = null;
    tvProfileTypeView.setOnClickListener(null);
    tvProfileTypeView = null;
    datePickerTextViewView.setOnClickListener(null);
    datePickerTextViewView = null;
    icAddPhotoView.setOnClickListener(null);
    icAddPhotoView = null;
    tvDobTitleView.setOnClickListener(null);
    tvDobTitleView = null;
    icPickDateView.setOnClickListener(null);
    icPickDateView = null;
  }
}
