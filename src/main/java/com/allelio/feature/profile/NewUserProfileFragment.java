/*
 * Shows one user's profile, read-only, in a series of cards, and opens an edit screen for a single
 * section. Presenters are created in onAttach and the user id is read in onCreate. onCreateView
 * binds the views and asks loginPresenter for the profile. The presenter replies through
 * onSuccess, which stores the UserProfileDto and calls initView to apply edit permissions,
 * register title click listeners and fill every section. Editing goes through startEditActivity
 * with request code 33, and a saved result in onActivityResult fetches the profile again, so the
 * cards are refilled by the same onSuccess path.
 */
package com.allelio.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.activities.NewEditProfileActivity;
import com.allelio.adapter.ProfileAddressAdapter;
import com.allelio.common.SpacingItemDecoration;
import com.allelio.common.ValidationUtils;
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.DateUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.dto.AddressWrapper;
import com.allelio.feature.whatshappening.adapter.GeneralListAdapter;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.mvp.presenter.PermissionPresenter;
import com.allelio.rest.model.common.profileDto.AddressProfileDto;
import com.allelio.rest.model.common.profileDto.AddressWrapperDto;
import com.allelio.rest.model.common.profileDto.BasicProfileDto;
import com.allelio.rest.model.common.profileDto.ContactProfileDto;
import com.allelio.rest.model.common.profileDto.GeneralProfileDto;
import com.allelio.rest.model.common.profileDto.ReferalProfileDto;
import com.allelio.rest.model.common.profileDto.ShortBio;
import com.allelio.rest.model.common.profileDto.StatusProfile;
import com.allelio.rest.model.common.profileDto.UserProfileDto;
import com.allelio.rest.model.common.profileDto.WorkProfileDto;
import com.allelio.ui.costumview.ProfileRowCostumTextView;
import com.allelio.ui.costumview.ProfileTitleRowCostumView;
import com.allelio.utils.AppPrefence;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Implements both presenter view contracts, so the login and permission presenters report results,
 * messages and errors back through the callbacks at the end of this class.
 */
public class NewUserProfileFragment extends MvpFragment implements PermissionContract.View, LoginContract.View {
    public static final String TAG = "NewUserProfileFragment";
    /**
     * The KEY_ constants identify profile sections: startEditActivity sends one as the edit-module
     * extra and uses it to choose which part of the profile to attach as data.
     */
    public static final String KEY_REFERAL = "referal";
    public static final String KEY_SHORT_BIO = "shortBio";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_STATUS = "status";
    public static final String KEY_WORK = "work";
    public static final String KEY_CONTACT = "contact";
    public static final String KEY_BASIC = "basic";
    /**
     * Public flag set false when an edit screen is launched and true when that screen reports a
     * saved profile; this class only writes it.
     */
    public boolean HAS_PROFILE_SAVED = false;
    View view;
    @BindView(R.id.img_person)
    @Nullable
    public CircleImageView circleImageView;

    @BindView(R.id.tv_profile_name)
    public TextView tvProfileName;

    @BindView(R.id.tv_postion)
    public TextView tvPosition;

    @BindView(R.id.prcv_last_name)
    ProfileRowCostumTextView prcvLastName;

    @BindView(R.id.prcv_basic_detail_language)
    ProfileRowCostumTextView prcvlanguage;

    @BindView(R.id.prcv_first_name)
    ProfileRowCostumTextView prcvFirstName;

    @BindView(R.id.prcv_basic_detail_gender)
    ProfileRowCostumTextView prcvGender;

    @BindView(R.id.prcv_basic_detail_race)
    ProfileRowCostumTextView prcvRace;

    @BindView(R.id.prcv_basic_detail_ethinicity)
    ProfileRowCostumTextView prcvEthinicity;

    @BindView(R.id.prcv_dob)
    ProfileRowCostumTextView prcvDob;

    @BindView(R.id.prcv_basic_detail_birth_place)
    ProfileRowCostumTextView prcvBirthPlace;

    @BindView(R.id.prcv_t_size)
    ProfileRowCostumTextView prcvTshirtSize;

    @BindView(R.id.prcv_allergy)
    ProfileRowCostumTextView prcvAllergies;

    @BindView(R.id.prcv_contact_detail_email)
    ProfileRowCostumTextView prcvEmail;

    @BindView(R.id.prcv_contact_detail_username)
    ProfileRowCostumTextView prcvUserName;

    @BindView(R.id.prcv_contact_detail_cell_phone)
    ProfileRowCostumTextView prcvCellPhone;

    @BindView(R.id.prcv_contact_detail_workphone)
    ProfileRowCostumTextView prcvWorkPhone;

    @BindView(R.id.prcv_contact_detail_home_phone)
    ProfileRowCostumTextView prcvHomePhone;

    @BindView(R.id.prcv_work_edu_company)
    ProfileRowCostumTextView prcvCompany;

    @BindView(R.id.prcv_work_edu_occupation)
    ProfileRowCostumTextView prcvOccupation;

    @BindView(R.id.prcv_work_edu_degree)
    ProfileRowCostumTextView prcvDegree;

    @BindView(R.id.prcv_work_edu_industry)
    ProfileRowCostumTextView prcvIndustry;

    @BindView(R.id.prcv_status_status)
    ProfileRowCostumTextView prcvStatus;

    @BindView(R.id.prcv_status_membership_id)
    ProfileRowCostumTextView prcvMembershipId;

    @BindView(R.id.prcv_status_membership_status)
    ProfileRowCostumTextView prcvMembershipStatusLevel;

    @BindView(R.id.prcv_status_title)
    ProfileRowCostumTextView prcvTitle;

    @BindView(R.id.prcv_work_edu_experience)
    ProfileRowCostumTextView prcvExperience;

    @BindView(R.id.prcv_work_edu_universities)
    ProfileRowCostumTextView prcvUniversities;

    @BindView(R.id.ll_main_layout)
    LinearLayout llmainLayout;

     /*TitleView*/

    @BindView(R.id.ptrcv_basic_detail_title)
    public ProfileTitleRowCostumView profileTitle;

    @BindView(R.id.ptrcv_address)
    public ProfileTitleRowCostumView addressTitle;

    @BindView(R.id.ptrcv_contact)
    public ProfileTitleRowCostumView contactTitle;

    @BindView(R.id.ptrcv_short_bio)
    public ProfileTitleRowCostumView shortBioTitle;

    @BindView(R.id.ptrcv_status)
    public ProfileTitleRowCostumView statusTitle;

    @BindView(R.id.ptrcv_referal)
    public ProfileTitleRowCostumView referalTitle;

    @BindView(R.id.ptrcv_work)
    public ProfileTitleRowCostumView workTitle;

    @BindView(R.id.tv_short_bio)
    TextView tvShortBio;

    @BindView(R.id.cv_referal)
    CardView cvReferal;

    @BindView(R.id.cv_shortbio)
    CardView cvShortBio;

    @BindView(R.id.cv_profile_address)
    CardView cvAddress;

    @BindView(R.id.cv_profile_status)
    CardView cvStatus;

    @BindView(R.id.ll_work_education)
    CardView cvWorkEducation;

    @BindView(R.id.ll_contact_details)
    CardView cvContactDetail;


    @BindView(R.id.recycler_address)
    RecyclerView recyclerViewAddress;


    @BindView(R.id.recycler_referal)
    RecyclerView recyclerViewReferal;

    /**
     * Every presenter callback here (message, onError, onSuccess) hides this progress view.
     */
    @BindView(R.id.progress_view)
    public CircularProgressView circularProgressView;
    /**
     * Both presenters are built in onAttach, which runs before onCreateView, so they exist when
     * initVar issues the first request.
     */
    private LoginContract.Presenter loginPresenter;
    private PermissionContract.Presenter permissionPresenter;
    /**
     * Id of the profile being shown, taken from the fragment arguments; it is compared with the
     * stored ids to decide edit permission and is passed to the edit screen.
     */
    private String USER_ID;
    ProfileAddressAdapter profileAddressAdapter;

    /**
     * Summary (user id, image, name, user type, title) gathered while sections are filled and sent
     * whole to the edit screen as the general-profile extra.
     */
    GeneralProfileDto generalProfileDto;
    /**
     * Last profile received from the presenter; stays null until the first TYPE_USER_PROFILE
     * success, and startEditActivity reads its sections.
     */
    private UserProfileDto userProfileDto;
    GeneralListAdapter generalListAdapter;

    /**
     * Creates the fragment from a bare id string stored under key_user_id.
     */
    public static NewUserProfileFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("key_user_id", userId);
        NewUserProfileFragment fragment = new NewUserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the UserDetails under key_user and also its id, converted with String.valueOf, under
     * key_user_id.
     */
    public static NewUserProfileFragment newInstance(UserDetails details) {
        Bundle args = new Bundle();
        args.putParcelable("key_user", details);
        args.putString("key_user_id", String.valueOf(details.getId()));
        NewUserProfileFragment fragment = new NewUserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // USER_ID is read only from the "key_user_id" argument, which both newInstance overloads set.
        if (getArguments() != null) {
            USER_ID = getArguments().getString("key_user_id");
            AppLog.i(TAG, "user id " + USER_ID);
        }
        // The summary DTO is created once here with the user id; later refetches update the same
        // object.
        generalProfileDto = new GeneralProfileDto();
        generalProfileDto.setUserId(USER_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        // The layout is not attached to the container here because the fragment manager attaches
        // the returned view itself.
        view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, view);
        // Starts the profile request right after binding, because the response handler writes into
        // the bound views.
        initVar();
        return view;
    }


    /**
     * Runs only after a profile arrives, so edit rights, listeners and section contents are all
     * applied together against that profile. Permissions are checked against the stored user id
     * here, while onCreateOptionsMenu compares with the stored org user id.
     */
    private void initView() {
        // Permission 2 covers editing one's own profile, 3 editing other users' profiles
        if ((AppPrefence.getInstance().getUserId().equals(String.valueOf(USER_ID)))) {
            // Either branch hands one boolean to setEditablePermission, which applies it to every
            // title except status.
            boolean canEdit = permissionPresenter.hasPermission(2);
            AppLog.i(TAG, "permission to edit my profile " + canEdit);
            setEditablePermission(canEdit);

        } else {
            boolean canEdit = permissionPresenter.hasPermission(3);
            AppLog.i(TAG, "permission to edit others  profile " + canEdit);
            setEditablePermission(canEdit);
        }


        // Each title row opens the edit screen for its own section key; listeners are registered
        // again each time a profile is received.
        profileTitle.setOnClickListener(new ProfileTitleRowCostumView.OnClicklistner() {
            @Override
            public void clicked() {
                startEditActivity(KEY_BASIC);
            }
        });
        contactTitle.setOnClickListener(new ProfileTitleRowCostumView.OnClicklistner() {
            @Override
            public void clicked() {
                startEditActivity(KEY_CONTACT);
            }
        });
        workTitle.setOnClickListener(new ProfileTitleRowCostumView.OnClicklistner() {
            @Override
            public void clicked() {
                startEditActivity(KEY_WORK);
            }
        });

        statusTitle.setOnClickListener(new ProfileTitleRowCostumView.OnClicklistner() {
            @Override
            public void clicked() {
                startEditActivity(KEY_STATUS);
            }
        });

        addressTitle.setOnClickListener(new ProfileTitleRowCostumView.OnClicklistner() {
            @Override
            public void clicked() {
                startEditActivity(KEY_ADDRESS);
            }
        });

        shortBioTitle.setOnClickListener(new ProfileTitleRowCostumView.OnClicklistner() {
            @Override
            public void clicked() {
                startEditActivity(KEY_SHORT_BIO);
            }
        });

        referalTitle.setOnClickListener(new ProfileTitleRowCostumView.OnClicklistner() {
            @Override
            public void clicked() {
                startEditActivity(KEY_REFERAL);
            }
        });


        // The main layout is made visible only once a profile is present, and each setter handles
        // a null section on its own.
        if (userProfileDto != null) {
            llmainLayout.setVisibility(View.VISIBLE);
            setBasicProfile(userProfileDto.getBasicProfileDto());
            setContactProfile(userProfileDto.getContactProfileDto());
            setWorkProfile(userProfileDto.getWorkProfileDto());
            setStatusProfile(userProfileDto.getStatusProfile());
            setAddressProfile(userProfileDto.getAddressProfileDtoList());
            setShortBio(userProfileDto.getShortBio());
            setReferalProfile(userProfileDto.getReferalProfileDtoArrayList());


        }
    }

    /**
     * Status is passed false in every case, so its title never offers editing whatever the
     * permission result; the other six titles follow isEditable.
     */
    private void setEditablePermission(boolean isEditable) {
        profileTitle.canEdit(isEditable);
        contactTitle.canEdit(isEditable);
        addressTitle.canEdit(isEditable);
        shortBioTitle.canEdit(isEditable);
        workTitle.canEdit(isEditable);
        statusTitle.canEdit(false);
        referalTitle.canEdit(isEditable);


    }

    /**
     * Builds one AddressWrapper per AddressProfileDto and shows them in a vertical list. A null
     * wrapper or null list skips the list setup, and an empty list also clears the adapter; in
     * both cases the address card is set visible.
     */
    private void setAddressProfile(AddressWrapperDto addressWrapperDto) {
        ArrayList<AddressWrapper> list = new ArrayList<>();

        if (addressWrapperDto != null && addressWrapperDto.getAddressProfileDtos() != null) {
            for (int i = 0; i < addressWrapperDto.getAddressProfileDtos().size(); i++) {
                AddressProfileDto addressProfileDto = addressWrapperDto.getAddressProfileDtos().get(i);

                // The display line joins five fields with single spaces; for example "1 Elm St",
                // "Dover", "19901", "DE", "US" gives "1 Elm St Dover 19901 DE US". String
                // concatenation writes a null field as the text null.
                String title = addressProfileDto.getAddress() + " "
                        + addressProfileDto.getCity() + " "
                        + addressProfileDto.getZip() + " "
                        + addressProfileDto.getState() + " "
                        + addressProfileDto.getCountry();

                // When the address type is null, the literal "Address" is used as the row label.
                String subTitle = addressProfileDto.getAddressType() == null ? "Address" : addressProfileDto.getAddressType();
                list.add(new AddressWrapper(subTitle, title));
            }

            // A new layout manager and adapter are created on every call, so a refetch replaces
            // the previous address list instead of appending to it.
            if (!list.isEmpty()) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerViewAddress.addItemDecoration(new LinearLayoutItemDecoration((int) AppUtils.dpToPx(0, getActivity())));
                recyclerViewAddress.setLayoutManager(linearLayoutManager);
                profileAddressAdapter = new ProfileAddressAdapter(getActivity(), list);
                recyclerViewAddress.setAdapter(profileAddressAdapter);


            } else {
                cvAddress.setVisibility(View.VISIBLE);
                recyclerViewAddress.setAdapter(null);
            }

        } else {
            cvAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns each referral into "firstname lastname" and shows the names with a flow layout that
     * wraps items across lines. With a null or empty list, the card is set visible and, for an
     * empty list, the adapter is cleared.
     */
    private void setReferalProfile(ArrayList<ReferalProfileDto> list) {
        ArrayList<String> referals = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {

                ReferalProfileDto referalProfileDto = list.get(i);

                String title = referalProfileDto.getFirstname() + " " + referalProfileDto.getLastname();

                referals.add(title);


            }
            if (!referals.isEmpty()) {

                FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                flowLayoutManager.setAutoMeasureEnabled(true);
                // The count check adds the spacing decoration, 8dp and 2dp converted to pixels,
                // only on the first non-empty call, so refetches do not stack extra spacing.
                if (recyclerViewReferal.getItemDecorationCount() == 0) recyclerViewReferal.addItemDecoration(new SpacingItemDecoration((int) AppUtils.dpToPx(8, getActivity()),
                        (int) AppUtils.dpToPx(2, getActivity())));
                recyclerViewReferal.setLayoutManager(flowLayoutManager);
                generalListAdapter = new GeneralListAdapter(getActivity(), referals, R.layout.adapter_referer_option);
                recyclerViewReferal.setAdapter(generalListAdapter);
            } else {
                cvReferal.setVisibility(View.VISIBLE);
                recyclerViewReferal.setAdapter(null);
            }
        } else {
            cvReferal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null ShortBio or an empty text sets the card visible, and the empty case also clears any
     * text left from an earlier profile.
     */
    private void setShortBio(ShortBio shortBio) {
        if (shortBio != null) {
            String shortBioData = shortBio.getShortBio();
            if (!ValidationUtils.isEmpty(shortBioData)) {
                // The bio is rendered as HTML through AppUtils.fromHtml, so markup in the stored
                // text becomes styled text.
                tvShortBio.setText(AppUtils.fromHtml(shortBioData));
            } else {
                cvShortBio.setVisibility(View.VISIBLE);
                tvShortBio.setText(null);
            }
        } else {
            cvShortBio.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null status hides the whole status card. Otherwise the organisation title falls back to
     * "n/a" for the header position line and the summary DTO.
     */
    private void setStatusProfile(StatusProfile statusProfile) {
        if (statusProfile != null) {
            String title = statusProfile.getOrganisationTitle() == null ? "n/a" : statusProfile.getOrganisationTitle();
            tvPosition.setText(title);
            prcvMembershipId.setText(statusProfile.getMembershipId());
            prcvMembershipStatusLevel.setText(statusProfile.getMembershipLevel());
            prcvStatus.setText(statusProfile.getMembershipStatusName());
            // This row receives the raw organisation title, without the "n/a" fallback used above.
            prcvTitle.setText(statusProfile.getOrganisationTitle());
            generalProfileDto.setUserTitle(title);
        } else {
            cvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the work and education rows straight from the DTO, with industry and occupation shown
     * as the values their id getters return; a null DTO hides the card.
     */
    private void setWorkProfile(WorkProfileDto workProfileDto) {
        if (workProfileDto != null) {


            prcvDegree.setText(workProfileDto.getDegree());
            prcvUniversities.setText(workProfileDto.getUniversity());
            prcvCompany.setText(workProfileDto.getCompany());
            prcvIndustry.setText(workProfileDto.getIndustryId());
            prcvExperience.setText(workProfileDto.getExperience());
            prcvOccupation.setText(workProfileDto.getOccupationId());
        } else {
            cvWorkEducation.setVisibility(View.GONE);
        }
    }

    /**
     * A null DTO hides the contact card.
     */
    private void setContactProfile(ContactProfileDto contactProfileDto) {
        if (contactProfileDto != null) {
            // Visibility is reset to VISIBLE here so that a card hidden by an earlier null contact
            // section shows again after a refetch.
            cvContactDetail.setVisibility(View.VISIBLE);

            prcvEmail.setText(contactProfileDto.getEmail());
            prcvUserName.setText(contactProfileDto.getUsername());
            prcvCellPhone.setText(contactProfileDto.getCellPhone());
            prcvHomePhone.setText(contactProfileDto.getHomePhone());
            prcvWorkPhone.setText(contactProfileDto.getWorkPhone());

        } else {
            cvContactDetail.setVisibility(View.GONE);


        }

    }


    /**
     * Fills the header and basic rows and copies image URL, full name and user type into the
     * summary DTO. A null DTO leaves all of these unchanged.
     */
    private void setBasicProfile(BasicProfileDto basicProfileDto) {
        if (basicProfileDto != null) {
            String imageurl = basicProfileDto.getImageUrl();
            // The photo is loaded only for a non-empty URL, and the placeholder drawable is shown
            // until Picasso finishes.
            if (!TextUtils.isEmpty(imageurl)) {
                Picasso.with(getActivity()).load(imageurl).placeholder(R.drawable.img_placeholder_user).into(circleImageView);
                AppLog.d(TAG, "image_test " + imageurl);
            }


            tvProfileName.setText(basicProfileDto.getFullName());
            prcvFirstName.setText(basicProfileDto.getFirstName());
            prcvLastName.setText(basicProfileDto.getLastName());
            prcvRace.setText(basicProfileDto.getRace());
            prcvEthinicity.setText(basicProfileDto.getEthnicity());
            prcvGender.setText(filterGender(basicProfileDto.getGender()));
            prcvlanguage.setText(basicProfileDto.getLanguages());
            prcvBirthPlace.setText(basicProfileDto.getBirthPlace());
            String dob = basicProfileDto.getDateOfbirth();
           // Sends the image URL and full name to the main presenter whenever one exists, even
           // when the URL is empty and no photo was loaded above.
           if(getMainPresenter()!=null) getMainPresenter().updateProfilePic(imageurl, basicProfileDto.getFullName(),"post");
            // A non-empty birth date is passed to DateUtils.formatDate with the pattern
            // yyyy-MM-dd, and an empty one clears the row.
            if (!ValidationUtils.isEmpty(dob)) {

                prcvDob.setText(DateUtils.formatDate(dob, "yyyy-MM-dd"));
            } else {
                prcvDob.setText(null);
            }
            // These values travel to the edit screen inside generalProfileDto.
            generalProfileDto.setImageUrl(basicProfileDto.getImageUrl());
            generalProfileDto.setProfileName(basicProfileDto.getFullName());
            generalProfileDto.setUserType(basicProfileDto.getUserType());
            prcvAllergies.setText(basicProfileDto.getAllergies());
            prcvTshirtSize.setText(basicProfileDto.getTshirtSize());
        }
    }

    /**
     * Keeps the gender only if it equals male or female ignoring case, and returns it with its
     * original casing, so "MALE" shows as "MALE". Null or any other value gives an empty string.
     */
    private String filterGender(String gender) {

        if (gender != null && (gender.toLowerCase().equals("male") || gender.toLowerCase().equals("female"))) {
            return gender;
        } else {
            return "";
        }

    }

    /**
     * Used for the first load, after a refreshed login token and after a saved edit. The answer
     * arrives later in onSuccess, and String.valueOf turns a null id into the text null.
     */
    private void initVar() {
        loginPresenter.getUserProfile(String.valueOf(USER_ID));


    }

    /**
     * Packs the section key, user id, summary DTO and that section's data into the intent for
     * NewEditProfileActivity. It relies on userProfileDto being set, which holds because the title
     * listeners are registered only in initView after a profile arrives.
     */
    private void startEditActivity(String module) {
        // The saved flag is cleared before launching so that only a later saved result sets it
        // again.
        setHasProfileSet(false);
        Intent intent = new Intent(getActivity(), NewEditProfileActivity.class);
        intent.putExtra(getString(R.string.key_extra_edit_module), module);
        intent.putExtra(getString(R.string.key_user_id), USER_ID);
        intent.putExtra(getString(R.string.key_extra_general_profile), generalProfileDto);


        // One branch per section key attaches that section's data. The basic branch first writes
        // USER_ID into the shared BasicProfileDto, and the last branch matches by suffix; of the
        // seven keys only KEY_REFERAL ends with "referal".
        if (module.equals(KEY_BASIC)) {
            BasicProfileDto basicProfileDto = userProfileDto.getBasicProfileDto();
            basicProfileDto.setUserId(USER_ID);
            intent.putExtra(getString(R.string.key_extra_profile_data), basicProfileDto);
        } else if (module.equals(KEY_ADDRESS)) {
            intent.putExtra(getString(R.string.key_extra_profile_data), userProfileDto.getAddressProfileDtoList());
        } else if (module.equals(KEY_CONTACT)) {
            intent.putExtra(getString(R.string.key_extra_profile_data), userProfileDto.getContactProfileDto());
        } else if (module.equals(KEY_SHORT_BIO)) {
            intent.putExtra(getString(R.string.key_extra_profile_data), userProfileDto.getShortBio());
        } else if (module.equals(KEY_WORK)) {
            intent.putExtra(getString(R.string.key_extra_profile_data), userProfileDto.getWorkProfileDto());
        } else if (module.equals(KEY_STATUS)) {
            intent.putExtra(getString(R.string.key_extra_profile_data), userProfileDto.getStatusProfile());
        } else if (module.endsWith(KEY_REFERAL)) {
            intent.putExtra(getString(R.string.key_extra_profile_data), userProfileDto.getReferalProfileDtoArrayList());
        }


        // Request code 33 is the value onActivityResult checks to recognise this edit screen's
        // result.
        startActivityForResult(intent, 33);
    }

    /**
     * The edit menu is added only if the user has permission 2 when the stored org user id equals
     * USER_ID, or permission 3 otherwise; without the permission no menu items are added.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
       if (AppPrefence.getInstance().getOrgUserId().equals(String.valueOf(USER_ID))){
            if (permissionPresenter.hasPermission(2)) {
                inflateMenu(menu, inflater);

            }
        } else if (permissionPresenter.hasPermission(3)) {
            inflateMenu(menu, inflater);

        }
    }

    private void inflateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.myprofile, menu);
    }

    /**
     * Hides the progress view, logs the text as an error, then shows it anchored to the profile
     * image view.
     */
    @Override
    public void message(String message) {
        circularProgressView.setVisibility(View.GONE);
        AppLog.e(TAG, message);
        MessageHandler.message(getActivity(), circleImageView, message);
    }

    @Override
    public <E> void onError(E e) {
        circularProgressView.setVisibility(View.GONE);
    }

    /**
     * Only TYPE_USER_PROFILE results are used; any other type just hides the progress view. The
     * unchecked cast assumes the presenter sends a UserProfileDto with that type.
     */
    @Override
    public <E> void onSuccess(E e, int type) {
        circularProgressView.setVisibility(View.GONE);
        if (type == MvpModel.TYPE_USER_PROFILE) {
            userProfileDto = (UserProfileDto) e;

            initView();

        }

    }

    @Override
    public <E> void success(E e, int type) {

    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    /**
     * Repeats the profile request once the presenter has refreshed the login token.
     */
    @Override
    public void onLoginTokenRefreshed() {
        initVar();
    }

    private void loadData() {

    }

    /**
     * Presenters are created here rather than in onCreate so they exist before onCreateView calls
     * initVar; each attach builds new instances bound to the current activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loginPresenter = new LoginPresenter(getActivity(), this);
        permissionPresenter = new PermissionPresenter(getActivity(), this);
    }

    /**
     * Results other than request code 33, or with a result code other than RESULT_PROFILE_SAVED,
     * are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 33) {

            AppLog.d(TAG, "result code passed");
            // On a saved result the flag is set, the "message" extra is read from the returned
            // intent, and the profile is fetched again.
            if (resultCode == NewEditProfileActivity.RESULT_PROFILE_SAVED) {
                setHasProfileSet(true);
                // Fetch the message String
                AppLog.d(TAG, "result ok passed");
                String msg = data.getStringExtra("message");
                // Refetching instead of patching the views locally makes onSuccess and initView
                // refill every card from the server's copy.
                initVar();

                MessageHandler.msg(getActivity(), circularProgressView, msg);
            } else {

                AppLog.e(TAG, "result okay failed");

            }
        } else {
            AppLog.e(TAG, "result code failed");

        }


    }


    /**
     * Only writer of HAS_PROFILE_SAVED, called by startEditActivity and onActivityResult.
     */
    private void setHasProfileSet(boolean hasProfileSaved) {
        this.HAS_PROFILE_SAVED = hasProfileSaved;
    }
}
