/*
 * Binds MyProfileActivity's toolbar, profile image and fourteen text views by id, writing each
 * view it finds into the activity's matching field. unbind clears them all again. The target is
 * cleared first, so a second unbind throws.
 */
package com.allelio.feature.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelio.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
    private MyProfileActivity target;

    @UiThread
    public MyProfileActivity_ViewBinding(MyProfileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a wrong view class throws at once, with the
        // quoted field name in its message, so a layout change shows up at bind time rather than
        // later as a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_pic, "field 'ivProfilePic'", ImageView.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        // The field named tvTitle is bound to the view with id tv_date, and the activity writes
        // its "Title: " header text there.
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
        // The target is read and cleared before anything else, so a repeated unbind hits the
        // exception instead of clearing the fields twice.
        MyProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views, and any later use of
        // these fields would throw a NullPointerException.
        target.toolbar = null;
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
