/*
 * Binds the views of the NewUserProfileFragment layout to that fragment's fields, and later clears
 * them. The constructor looks up each view by id under the given root and checks that it has the
 * field's type. It then assigns the view to the matching field. unbind() sets every one of those
 * fields back to null and drops the target, so it can succeed only once per binding. The
 * constructor must run before the fragment reads any of these fields, and unbind() must come after
 * the fragment is done with them.
 */
package com.allelio.feature.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.ui.costumview.ProfileRowCostumTextView;
import com.allelio.ui.costumview.ProfileTitleRowCostumView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewUserProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. When it is null, this binding has already been
   * cleared, and unbind() uses that to reject a second call.
   */
  private NewUserProfileFragment target;

  @UiThread
  public NewUserProfileFragment_ViewBinding(NewUserProfileFragment target, View source) {
    this.target = target;

    // This is the only lookup that may find nothing. If the layout has no img_person,
    // circleImageView is set to null instead of failing, so fragment code must allow
    // circleImageView to be null.
    target.circleImageView = Utils.findOptionalViewAsType(source, R.id.img_person, "field 'circleImageView'", CircleImageView.class);
    // A required lookup fails with an exception if the id is absent or the view has another type.
    // The quoted description names the field in that error, which makes a layout mismatch
    // traceable to the field it broke.
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPosition'", TextView.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'circularProgressView'", CircularProgressView.class);
    // Each section of the screen has a title row of type ProfileTitleRowCostumView. The section's
    // value rows, of type ProfileRowCostumTextView, are bound after it.
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_basic_detail_title, "field 'profileTitle'", ProfileTitleRowCostumView.class);
    target.contactTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_contact, "field 'contactTitle'", ProfileTitleRowCostumView.class);
    target.workTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_work, "field 'workTitle'", ProfileTitleRowCostumView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_status, "field 'statusTitle'", ProfileTitleRowCostumView.class);
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_address, "field 'addressTitle'", ProfileTitleRowCostumView.class);
    target.shortBioTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_short_bio, "field 'shortBioTitle'", ProfileTitleRowCostumView.class);
    // llmainLayout must be a LinearLayout in the layout, because the type check rejects any other
    // container.
    target.llmainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'llmainLayout'", LinearLayout.class);
    target.prcvRace = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_race, "field 'prcvRace'", ProfileRowCostumTextView.class);
    target.prcvEthinicity = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_ethinicity, "field 'prcvEthinicity'", ProfileRowCostumTextView.class);
    target.prcvGender = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_gender, "field 'prcvGender'", ProfileRowCostumTextView.class);
    target.prcvlanguage = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_language, "field 'prcvlanguage'", ProfileRowCostumTextView.class);
    target.prcvDob = Utils.findRequiredViewAsType(source, R.id.prcv_dob, "field 'prcvDob'", ProfileRowCostumTextView.class);
    target.prcvBirthPlace = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_birth_place, "field 'prcvBirthPlace'", ProfileRowCostumTextView.class);
    // The view with id ll_contact_details must be a CardView for this lookup to succeed. A
    // LinearLayout there would throw, whatever the id's prefix suggests.
    target.cvContactDetail = Utils.findRequiredViewAsType(source, R.id.ll_contact_details, "field 'cvContactDetail'", CardView.class);
    target.prcvEmail = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_email, "field 'prcvEmail'", ProfileRowCostumTextView.class);
    target.prcvUserName = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_username, "field 'prcvUserName'", ProfileRowCostumTextView.class);
    target.prcvCellPhone = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_cell_phone, "field 'prcvCellPhone'", ProfileRowCostumTextView.class);
    target.prcvHomePhone = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_home_phone, "field 'prcvHomePhone'", ProfileRowCostumTextView.class);
    target.prcvWorkPhone = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_workphone, "field 'prcvWorkPhone'", ProfileRowCostumTextView.class);
    // The view with id ll_work_education must also be a CardView, although its id carries the ll_
    // prefix.
    target.cvWorkEducation = Utils.findRequiredViewAsType(source, R.id.ll_work_education, "field 'cvWorkEducation'", CardView.class);
    target.prcvDegree = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_degree, "field 'prcvDegree'", ProfileRowCostumTextView.class);
    target.prcvUniversities = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_universities, "field 'prcvUniversities'", ProfileRowCostumTextView.class);
    target.prcvCompany = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_company, "field 'prcvCompany'", ProfileRowCostumTextView.class);
    target.prcvIndustry = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_industry, "field 'prcvIndustry'", ProfileRowCostumTextView.class);
    target.prcvOccupation = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_occupation, "field 'prcvOccupation'", ProfileRowCostumTextView.class);
    target.prcvExperience = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_experience, "field 'prcvExperience'", ProfileRowCostumTextView.class);
    // cvStatus is the card holding the status rows. The rows bound after it through prcvTitle are
    // looked up from the same root, not from inside this card.
    target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cv_profile_status, "field 'cvStatus'", CardView.class);
    target.prcvMembershipId = Utils.findRequiredViewAsType(source, R.id.prcv_status_membership_id, "field 'prcvMembershipId'", ProfileRowCostumTextView.class);
    target.prcvFirstName = Utils.findRequiredViewAsType(source, R.id.prcv_first_name, "field 'prcvFirstName'", ProfileRowCostumTextView.class);
    target.prcvLastName = Utils.findRequiredViewAsType(source, R.id.prcv_last_name, "field 'prcvLastName'", ProfileRowCostumTextView.class);
    target.prcvAllergies = Utils.findRequiredViewAsType(source, R.id.prcv_allergy, "field 'prcvAllergies'", ProfileRowCostumTextView.class);
    target.prcvTshirtSize = Utils.findRequiredViewAsType(source, R.id.prcv_t_size, "field 'prcvTshirtSize'", ProfileRowCostumTextView.class);
    target.prcvMembershipStatusLevel = Utils.findRequiredViewAsType(source, R.id.prcv_status_membership_status, "field 'prcvMembershipStatusLevel'", ProfileRowCostumTextView.class);
    target.prcvStatus = Utils.findRequiredViewAsType(source, R.id.prcv_status_status, "field 'prcvStatus'", ProfileRowCostumTextView.class);
    target.prcvTitle = Utils.findRequiredViewAsType(source, R.id.prcv_status_title, "field 'prcvTitle'", ProfileRowCostumTextView.class);
    // The short bio section pairs a CardView with a plain TextView, not with a
    // ProfileRowCostumTextView.
    target.cvShortBio = Utils.findRequiredViewAsType(source, R.id.cv_shortbio, "field 'cvShortBio'", CardView.class);
    target.tvShortBio = Utils.findRequiredViewAsType(source, R.id.tv_short_bio, "field 'tvShortBio'", TextView.class);
    target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cv_profile_address, "field 'cvAddress'", CardView.class);
    // Address entries are shown through a RecyclerView, not through fixed rows. The binding only
    // finds the view; it does not set up the list.
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recyclerViewAddress'", RecyclerView.class);
    // The referral section has the same card-plus-list shape as the address section. Its title
    // row, referalTitle, is the last field bound.
    target.cvReferal = Utils.findRequiredViewAsType(source, R.id.cv_referal, "field 'cvReferal'", CardView.class);
    target.recyclerViewReferal = Utils.findRequiredViewAsType(source, R.id.recycler_referal, "field 'recyclerViewReferal'", RecyclerView.class);
    target.referalTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_referal, "field 'referalTitle'", ProfileTitleRowCostumView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the fields can still be reached after this.target
    // is set to null.
    NewUserProfileFragment target = this.target;
    // A second unbind(), or an unbind() after the target was already cleared, fails here instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so the binding gives up its reference to the
    // fragment even though the field resets follow.
    this.target = null;

    // Every field set by the constructor is reset here. Afterwards the fragment holds no reference
    // to these views, and any later access sees null.
    target.circleImageView = null;
    target.tvProfileName = null;
    target.tvPosition = null;
    target.circularProgressView = null;
    target.profileTitle = null;
    target.contactTitle = null;
    target.workTitle = null;
    target.statusTitle = null;
    target.addressTitle = null;
    target.shortBioTitle = null;
    target.llmainLayout = null;
    target.prcvRace = null;
    target.prcvEthinicity = null;
    target.prcvGender = null;
    target.prcvlanguage = null;
    target.prcvDob = null;
    target.prcvBirthPlace = null;
    target.cvContactDetail = null;
    target.prcvEmail = null;
    target.prcvUserName = null;
    target.prcvCellPhone = null;
    target.prcvHomePhone = null;
    target.prcvWorkPhone = null;
    target.cvWorkEducation = null;
    target.prcvDegree = null;
    target.prcvUniversities = null;
    target.prcvCompany = null;
    target.prcvIndustry = null;
    target.prcvOccupation = null;
    target.prcvExperience = null;
    target.cvStatus = null;
    target.prcvMembershipId = null;
    target.prcvFirstName = null;
    target.prcvLastName = null;
    target.prcvAllergies = null;
    target.prcvTshirtSize = null;
    target.prcvMembershipStatusLevel = null;
    target.prcvStatus = null;
    target.prcvTitle = null;
    target.cvShortBio = null;
    target.tvShortBio = null;
    target.cvAddress = null;
    target.recyclerViewAddress = null;
    target.cvReferal = null;
    target.recyclerViewReferal = null;
    target.referalTitle = null;
  }
}
