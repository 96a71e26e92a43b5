/*
 * Shows organisation list 2 from the host activity in a two-column grid and switches the user into
 * a tapped community. A tap stores the choice, shows a progress dialog and logs in again with the
 * saved login details plus that organisation id. Login success starts a fetch of all permissions,
 * that result triggers a request for the available permissions, and the final onSuccess opens
 * LandingActivity with the chosen community. The progress dialog is closed by message, onError or
 * onSuccess.
 */
package com.allelio.feature.communities.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.common.GridSpacingItemDecoration;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.feature.communities.adapter.CommunitesViewPagerAdapter;
import com.allelio.feature.communities.adapter.FindCommunityListAdapter;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.mvp.presenter.PermissionPresenter;
import com.allelio.rest.others.LoginRequest;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.AppPrefence;

public class MyCommunitesFragment extends MvpFragment implements LoginContract.View, PermissionContract.View {

    private String TAG = MyCommunitesFragment.class.getSimpleName();
    public View view;


    @BindView(R.id.recyclerview_my_communities)
    public RecyclerView recyclerView;
    private FindCommunityListAdapter communityListAdapter;
    GridLayoutManager gridLayoutManager;
    private LoginPresenter mPresenter;
    private PermissionContract.Presenter permissionPresenter;
    /**
     * Set on each tap and kept until the last step of the switch, which puts them into the
     * LandingActivity intent.
     */
    private String ID, TITLE;
    private ProgressDialog progress;

    CommunitesViewPagerAdapter.DataAccesser accesser;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_communites, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        AppLog.d(TAG, "onCreate");
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        communityListAdapter = new FindCommunityListAdapter(getContext());
        communityListAdapter.setOnItemClickListner(new FindCommunityListAdapter.OnItemClickListner() {
            @Override
            public void onClick(String organisationTitle, String organisationId, String organisationIconUrl) {
                storeVariable(organisationTitle, organisationId);
                progress = DialogUtils.showProgressDialog(getActivity(), null, "Switching to selected community");
                // The request pairs the stored login details with the tapped organisation id, so
                // login is redone for that community.
                mPresenter.logIn(new LoginRequest(AppPrefence.getInstance().getUserLoginDetailsFromPref(), organisationId));
            }
        });
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(communityListAdapter);
        communityListAdapter.populateView(accesser.getOrganisationList(2));
    }

    private void storeVariable(String title, String id) {
        this.TITLE = title;
        this.ID = id;
        // The organisation id is written to preferences before login starts, so it is saved
        // whether or not login succeeds.
        AppPrefence.getInstance().setOrganisationId(ID);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mPresenter = new LoginPresenter((Activity) context, this);
        permissionPresenter = new PermissionPresenter((Activity) context, this);
        // The host must be an Activity and implement DataAccesser; otherwise these casts throw
        // ClassCastException.
        accesser = (CommunitesViewPagerAdapter.DataAccesser) context;
    }

    @Override
    public void message(String message) {
        dimissDialog();
        MessageHandler.message(getActivity(), recyclerView, message);
    }

    @Override
    public <E> void success(E response, int requestCode) {
        // Only the all-permission result moves the switch on; it asks for the available
        // permissions, whose result reaches onSuccess.
        if (requestCode == MvpModel.TYPE_ALL_PERMISSION)
            mPresenter.getAvailablePermission();
    }

    private void dimissDialog() {
        if (progress.isShowing())
            progress.dismiss();
    }

    @Override
    public <E> void onError(E error) {
        dimissDialog();
    }

    @Override
    public <E> void onSuccess(E response, int requestCode) {
        // The dialog is dismissed before the request code is checked, so any onSuccess call ends
        // the progress display.
        dimissDialog();
        // 20: available permissions loaded after switching community
        if (requestCode == MvpModel.TYPE_WHATS_HAPPENING_PERMISSION) {
            // Any exception while reading user details or starting the activity is logged and
            // swallowed, leaving the user on this screen.
            try {
                UserDetails userDetails = AppPrefence.getInstance().getUserDetails();
                Intent intent = new Intent(getActivity(), LandingActivity.class);
                intent.putExtra("title", TITLE);
                intent.putExtra("id", ID);
                intent.putExtra("flag_from_community", true);
                intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
                startActivity(intent);
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }

        }
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {
        // Login success does not go through onSuccess, so the progress dialog stays up while the
        // permissions load.
        AppLog.v(TAG, "fetching my permissions");
        permissionPresenter.fetchAllPermission();
    }

    @Override
    public void onLoginTokenRefreshed() {

    }
}
