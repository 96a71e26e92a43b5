/*
 * Shows a read-only user profile from a UserDetails passed in the fragment arguments, filling text
 * views with its values. The menu offers an edit item that opens EditProfileActivity with the same
 * details. onCreateOptionsMenu inflates that menu only when PermissionPresenter grants the
 * required permission. The order matters: onCreate reads the arguments, then onCreateView binds
 * the views, fills them and creates the presenter, all before the menu callback uses that state.
 * onDestroyView unbinds the views. The class is marked deprecated.
 */
package com.allelio.feature.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allelio.R;
import com.allelio.activities.EditProfileActivity;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.mvp.presenter.PermissionPresenter;
import com.allelio.utils.AppPrefence;

@Deprecated
public class UserProfileFragment extends Fragment implements PermissionContract.View {
    public static final String TAG = UserProfileFragment.class.getSimpleName();
    @BindView(R.id.iv_profile_pic)
    ImageView ivProfilePic;
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    /**
     * Bound to the tv_date view. initView writes the "Title: ..." line into it.
     */
    @BindView(R.id.tv_date)
    TextView tvTitle;
    @BindView(R.id.tv_profile_type)
    TextView tvProfileType;
    @BindView(R.id.tv_mem_id)
    TextView tvMemId;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_dob)
    TextView tvDob;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_prof_title)
    TextView tvProfTitle;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_member_since)
    TextView tvMemberSince;
    @BindView(R.id.tv_short_bio)
    TextView tvShortBio;

    View view;
    /**
     * Kept so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    /**
     * Read from the "key_user" argument in onCreate. It stays null when the fragment has no
     * arguments.
     */
    private UserDetails userDetails;
    private PermissionContract.Presenter permissionPresenter;

    public UserProfileFragment() {
    }

    /**
     * The details are passed as arguments, which survive recreation, so onCreate reads them back
     * each time.
     */
    public static UserProfileFragment newInstance(UserDetails userDetails) {
        Bundle args = new Bundle();
        args.putParcelable("key_user", userDetails);
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userDetails = getArguments().getParcelable("key_user");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        // Without this call the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.content_my_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // onCreateOptionsMenu reads permissionPresenter, so the presenter has to be set while the
        // view is created.
        initVar();
        return view;
    }

    private void initVar() {
        permissionPresenter = new PermissionPresenter(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking for null and then resetting to null keeps a repeated call from unbinding twice,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private void initView() {
        if (userDetails != null) {
            // A missing title shows as "n/a", both in tvProfTitle and after the "Title: " prefix.
            String title = userDetails.getTitle() == null ? "n/a" : userDetails.getTitle();

            tvCompany.setText(userDetails.getCompany());
            // Concatenating with "" turns the value into text.
            tvDob.setText("" + userDetails.getDob());
            tvEmail.setText(userDetails.getEmail());
            tvExperience.setText(userDetails.getExperience());
            tvGender.setText(userDetails.getGender());
            tvMemberSince.setText(userDetails.getCreatedAt());
            // The empty-string prefix matters for the int id: setText(int) would treat the number
            // as a string resource id.
            tvMemId.setText("" + userDetails.getId());
            tvPhone.setText(userDetails.getPhone());
            tvProfileName.setText(userDetails.getFullname());
            // Only userType 0 shows "Public". Any other value, for example 1 or -1, shows
            // "Private".
            tvProfileType.setText(userDetails.getUserType() == 0 ? "Public" : "Private");
            tvProfTitle.setText(title);
            tvShortBio.setText(userDetails.getBio());
            tvTitle.setText("Title: " + title);
            tvUname.setText(userDetails.getUsername());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            Intent editProfileIntent = new Intent(getActivity(), EditProfileActivity.class);
            // Passes the same UserDetails object from the arguments to the edit screen.
            editProfileIntent.putExtra(getString(R.string.key_extra_user_details), userDetails);
            startActivity(editProfileIntent);
        }
        // Always returns the superclass result, even after handling the edit item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The id is compared as text with the stored user id. For example, id 42 becomes "42" and
        // matches a stored "42", so the own-profile branch runs.
        int id = userDetails.getId();
        // Own profile needs permission 2, another user's profile needs permission 3
        if (AppPrefence.getInstance().getUserId().equals(String.valueOf(id))) {
            if (permissionPresenter.hasPermission(2)) {
                inflateMenu(menu, inflater);
            }
        } else {
            if (permissionPresenter.hasPermission(3)) {
                inflateMenu(menu, inflater);
            }
        }
    }

    private void inflateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.myprofile, menu);
    }

    @Override
    public void message(String msg) {
        // Messages appear anchored to the profile name view.
        MessageHandler.message(getActivity(), tvProfileName, msg);
    }

    @Override
    public <E> void success(E data, int requestCode) {

    }
}
