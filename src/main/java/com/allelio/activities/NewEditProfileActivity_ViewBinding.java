/*
 * Looks up every view of the profile-editing screen inside a given root view and stores each one
 * in the matching field of the activity. It also attaches click handlers that forward to the
 * activity's image, date-picker, referral and address methods. Every lookup except the add-photo
 * icon is required, so the constructor must run after the activity's layout is in place. Views
 * that received listeners are also kept in this object's own fields so that unbind can detach
 * those listeners later. unbind clears the activity's view fields and those listeners, and it may
 * be called only once per binding.
 */
package com.allelio.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelio.R;
import com.allelio.ui.costumview.DatePickerTextView;
import com.allelio.ui.costumview.ProfileRowCostumTextView;
import com.allelio.ui.costumview.ProfileTitleRowCostumView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the owner can release the bound views; the binding keeps a reference to
 * the activity until unbind runs.
 */
public class NewEditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private NewEditProfileActivity target;

  /**
   * Each of the following fields holds a view that was given a click listener, so that unbind can
   * detach it.
   */
  private View imgPersonView;

  /**
   * Separate from target.datePickerTextView: this copy belongs to the binding, and unbind clears
   * it after it clears the activity's field.
   */
  private View datePickerTextView;

  private View ivAddReferalView;

  /**
   * Stays null when the layout has no add-photo icon.
   */
  private View icAddPhotoView;

  private View tvDobTitleView;

  private View icPickDateView;

  private View ivAddView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups fail.
   */
  @UiThread
  public NewEditProfileActivity_ViewBinding(NewEditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A caller that passes a different root, such as an inflated layout, gets lookups confined to
   * that view tree.
   */
  @UiThread
  public NewEditProfileActivity_ViewBinding(final NewEditProfileActivity target, View source) {
    this.target = target;

    View view;
    // The avatar image is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.img_person, "field 'circleImageView'");
    target.circleImageView = Utils.castView(view, R.id.img_person, "field 'circleImageView'", CircleImageView.class);
    imgPersonView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls onCLickImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickImage();
      }
    });
    // Each findRequiredViewAsType call throws IllegalStateException, naming the field in its
    // message, when the id is missing or the view has the wrong class.
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
    target.cvBasicDetail = Utils.findRequiredViewAsType(source, R.id.cv_profile_basic_detail, "field 'cvBasicDetail'", CardView.class);
    target.profileTitle = Utils.findRequiredViewAsType(source, R.id.ptrcv_basic_detail_title, "field 'profileTitle'", ProfileTitleRowCostumView.class);
    target.prcvFirstName = Utils.findRequiredViewAsType(source, R.id.prcv_first_name, "field 'prcvFirstName'", ProfileRowCostumTextView.class);
    target.prcvLastName = Utils.findRequiredViewAsType(source, R.id.prcv_last_name, "field 'prcvLastName'", ProfileRowCostumTextView.class);
    target.prcvRace = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_race, "field 'prcvRace'", ProfileRowCostumTextView.class);
    target.prcvEthinicity = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_ethinicity, "field 'prcvEthinicity'", ProfileRowCostumTextView.class);
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'genderSpinner'", Spinner.class);
    target.prcvLanguage = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_language, "field 'prcvLanguage'", ProfileRowCostumTextView.class);
    target.prcvBirthPlace = Utils.findRequiredViewAsType(source, R.id.prcv_basic_detail_birth_place, "field 'prcvBirthPlace'", ProfileRowCostumTextView.class);
    // Three views route to showDatePicker: this text view, plus the date-of-birth title and the
    // pick-date icon bound further down.
    view = Utils.findRequiredView(source, R.id.date_picker_text_view, "field 'datePickerTextView' and method 'showDatePicker'");
    target.datePickerTextView = Utils.castView(view, R.id.date_picker_text_view, "field 'datePickerTextView'", DatePickerTextView.class);
    datePickerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePicker();
      }
    });
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_postion, "field 'tvPosition'", TextView.class);
    target.prcvAllergies = Utils.findRequiredViewAsType(source, R.id.prcv_allergy, "field 'prcvAllergies'", ProfileRowCostumTextView.class);
    target.prcvTShirtSize = Utils.findRequiredViewAsType(source, R.id.prcv_t_size, "field 'prcvTShirtSize'", ProfileRowCostumTextView.class);
    // The contact-detail card field is bound to the view whose id is test.
    target.cvContactDetail = Utils.findRequiredViewAsType(source, R.id.test, "field 'cvContactDetail'", CardView.class);
    target.prcvUserName = Utils.findRequiredViewAsType(source, R.id.prcv_username, "field 'prcvUserName'", ProfileRowCostumTextView.class);
    target.prcvEmail = Utils.findRequiredViewAsType(source, R.id.prcv_email, "field 'prcvEmail'", ProfileRowCostumTextView.class);
    target.prcvHomePhone = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_home_phone, "field 'prcvHomePhone'", ProfileRowCostumTextView.class);
    target.prcvWorkPhone = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_workphone, "field 'prcvWorkPhone'", ProfileRowCostumTextView.class);
    target.prcvCellPhone = Utils.findRequiredViewAsType(source, R.id.prcv_contact_detail_cell_phone, "field 'prcvCellPhone'", ProfileRowCostumTextView.class);
    target.cvStatus = Utils.findRequiredViewAsType(source, R.id.cv_profile_status, "field 'cvStatus'", CardView.class);
    target.prcvMembershipId = Utils.findRequiredViewAsType(source, R.id.prcv_status_membership_id, "field 'prcvMembershipId'", ProfileRowCostumTextView.class);
    target.prcvMembershipStatusLevel = Utils.findRequiredViewAsType(source, R.id.prcv_status_membership_status, "field 'prcvMembershipStatusLevel'", ProfileRowCostumTextView.class);
    target.prcvStatus = Utils.findRequiredViewAsType(source, R.id.prcv_status_status, "field 'prcvStatus'", ProfileRowCostumTextView.class);
    target.prcvTitle = Utils.findRequiredViewAsType(source, R.id.prcv_status_title, "field 'prcvTitle'", ProfileRowCostumTextView.class);
    target.cvWorkEducation = Utils.findRequiredViewAsType(source, R.id.ll_work_education, "field 'cvWorkEducation'", CardView.class);
    target.prcvCompany = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_company, "field 'prcvCompany'", ProfileRowCostumTextView.class);
    target.prcvExperience = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_experience, "field 'prcvExperience'", ProfileRowCostumTextView.class);
    target.prcvUniversities = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_universities, "field 'prcvUniversities'", ProfileRowCostumTextView.class);
    target.industrySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_industry, "field 'industrySpinner'", Spinner.class);
    target.occupationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_occupation, "field 'occupationSpinner'", Spinner.class);
    target.prcvDegree = Utils.findRequiredViewAsType(source, R.id.prcv_work_edu_degree, "field 'prcvDegree'", ProfileRowCostumTextView.class);
    target.cvShortBio = Utils.findRequiredViewAsType(source, R.id.cv_shortbio, "field 'cvShortBio'", CardView.class);
    target.tvShortBio = Utils.findRequiredViewAsType(source, R.id.et_short_bio, "field 'tvShortBio'", EditText.class);
    target.cvAddress = Utils.findRequiredViewAsType(source, R.id.cv_profile_address, "field 'cvAddress'", CardView.class);
    target.recyclerViewAddress = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'recyclerViewAddress'", RecyclerView.class);
    target.tvAutoCompleteSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvAutoCompleteSearch'", AutoCompleteTextView.class);
    // The add-referral icon is stored as a field and also triggers addRef.
    view = Utils.findRequiredView(source, R.id.iv_add_referal, "field 'ivAddReferal' and method 'addRef'");
    target.ivAddReferal = Utils.castView(view, R.id.iv_add_referal, "field 'ivAddReferal'", ImageView.class);
    ivAddReferalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addRef();
      }
    });
    target.cvReferal = Utils.findRequiredViewAsType(source, R.id.cv_referal, "field 'cvReferal'", CardView.class);
    target.recyclerViewReferal = Utils.findRequiredViewAsType(source, R.id.recycler_referal, "field 'recyclerViewReferal'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Unlike the other lookups, this one is not required: a layout without ic_add_photo binds fine
    // and simply gets no listener here, which is why unbind checks this field for null.
    view = source.findViewById(R.id.ic_add_photo);
    if (view != null) {
      icAddPhotoView = view;
      // Shares onCLickImage with the avatar, so tapping either one starts the same action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCLickImage();
        }
      });
    }
    // The title and the icon get listeners but no activity field; only the binding keeps a
    // reference to them.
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
    // The add-address icon likewise gets only a listener, which forwards to addAddress.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'addAddress'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  /**
   * Call at most once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewEditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, while the local copy still lets the rest of
    // the method reach the activity.
    this.target = null;

    // Nulling every bound field means that later reads of these fields in the activity return null
    // instead of views that are no longer bound.
    target.circleImageView = null;
    target.tvProfileName = null;
    target.cvBasicDetail = null;
    target.profileTitle = null;
    target.prcvFirstName = null;
    target.prcvLastName = null;
    target.prcvRace = null;
    target.prcvEthinicity = null;
    target.genderSpinner = null;
    target.prcvLanguage = null;
    target.prcvBirthPlace = null;
    target.datePickerTextView = null;
    target.tvPosition = null;
    target.prcvAllergies = null;
    target.prcvTShirtSize = null;
    target.cvContactDetail = null;
    target.prcvUserName = null;
    target.prcvEmail = null;
    target.prcvHomePhone = null;
    target.prcvWorkPhone = null;
    target.prcvCellPhone = null;
    target.cvStatus = null;
    target.prcvMembershipId = null;
    target.prcvMembershipStatusLevel = null;
    target.prcvStatus = null;
    target.prcvTitle = null;
    target.cvWorkEducation = null;
    target.prcvCompany = null;
    target.prcvExperience = null;
    target.prcvUniversities = null;
    target.industrySpinner = null;
    target.occupationSpinner = null;
    target.prcvDegree = null;
    target.cvShortBio = null;
    target.tvShortBio = null;
    target.cvAddress = null;
    target.recyclerViewAddress = null;
    target.tvAutoCompleteSearch = null;
    target.ivAddReferal = null;
    target.cvReferal = null;
    target.recyclerViewReferal = null;
    target.toolbar = null;

    // Removing the listeners releases the anonymous listeners, each of which captured the
    // activity, so these views no longer keep it reachable.
    imgPersonView.setOnClickListener(null);
    imgPersonView = null;
    datePickerTextView.setOnClickListener(null);
    datePickerTextView = null;
    ivAddReferalView.setOnClickListener(null);
    ivAddReferalView = null;
    // Guarded because the optional icon may never have been found.
    if (icAddPhotoView != null) {
      icAddPhotoView.setOnClickListener(null);
      icAddPhotoView = null;
    }
    tvDobTitleView.setOnClickListener(null);
    tvDobTitleView = null;
    icPickDateView.setOnClickListener(null);
    icPickDateView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
