/*
 * Binds UserProfileFragment's profile image and fourteen text views by id from the inflated root.
 * unbind clears all fifteen fields again. The fragment keeps the Unbinder returned by
 * ButterKnife.bind and calls it from onDestroyView.
 */
package com.allelio.feature.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  @UiThread
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the layout or
    // the view is not the stated type. Binding therefore fails at once instead of leaving a null
    // field.
    target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'ivProfilePic'", ImageView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    // The field tvTitle is filled from the tv_date id, so the "Title: ..." text appears in the
    // view with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvTitle'", TextView.class);
    target.tvProfileType = Utils.findRequiredViewAsType(source, R.id.tv_profile_type, "field 'tvProfileType'", TextView.class);
    target.tvMemId = Utils.findRequiredViewAsType(source, R.id.tv_mem_id, "field 'tvMemId'", TextView.class);
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvDob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tvDob'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvProfTitle = Utils.findRequiredViewAsType(source, R.id.tv_prof_title, "field 'tvProfTitle'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvMemberSince = Utils.findRequiredViewAsType(source, R.id.tv_member_since, "field 'tvMemberSince'", TextView.class);
    target.tvShortBio = Utils.findRequiredViewAsType(source, R.id.tv_short_bio, "field 'tvShortBio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind throws. The fragment nulls its Unbinder after the first call so that this
    // cannot happen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.ivProfilePic = null;
    target.tvProfileName = null;
    target.tvTitle = null;
    target.tvProfileType = null;
    target.tvMemId = null;
    target.tvUname = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvGender = null;
    target.tvDob = null;
    target.tvCompany = null;
    target.tvProfTitle = null;
    target.tvExperience = null;
    target.tvMemberSince = null;
    target.tvShortBio = null;
  }
}
