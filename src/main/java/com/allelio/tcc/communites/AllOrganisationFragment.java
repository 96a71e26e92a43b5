/*
 * Shows a two-column grid of organisations that a LoginPresenter loads, and lets the user pick
 * one. onAttach creates the presenter and marks loading. onCreateView binds the views, and
 * initView asks the presenter for the list. The presenter answers through onSuccess, message or
 * onError, each of which hides the progress view and resets the button and hint. A picked
 * organisation is wrapped in a RegistrationRequest, which opens RegistrationFragment in
 * registration mode and starts CommunitiesActivity otherwise. The search menu filters the adapter
 * against the full list kept in organisationArrayList.
 */
package com.allelio.tcc.communites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;
import com.allelio.common.GridSpacingItemDecoration;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.communities.CommunitiesActivity;
import com.allelio.feature.communities.adapter.FindCommunityListAdapter;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.ui.LandingActivity;
import com.allelio.ui.activities.RegistrationFragment;

import java.util.ArrayList;

/**
 * Used for selecting an organization
 * */
public class AllOrganisationFragment extends MvpFragment implements LoginContract.View {
    public static final String TAG = "AllOrganisationFragment";

    public static final String TAG_SELECT_ORG = "SelectOrganization";
    @BindView(R.id.recyclerview_find_communities)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.fab_next)
   FloatingActionButton fab;

    /**
     * The full, unfiltered list that search filters against and that closing search restores.
     * onCreate starts it empty, and onSuccess replaces it with the presenter result.
     */
    ArrayList<Organisation> organisationArrayList;
    private FindCommunityListAdapter communityListAdapter;
    /**
     * Read from the "key_registration_mode" argument. It decides both where a click leads and
     * whether the button or the hint is shown.
     */
    private boolean REGISTRATION_MODE;
    /**
     * Set true in onAttach before the load starts, and cleared by onSuccess and message. initView
     * uses it to choose between showing the progress view and showing the button or hint.
     */
    public boolean flagIsLoading;

    @BindView(R.id.tv_select_org)
    TextView tvSelectOrg;

    /**
     *
     * @param mode  true for organization select for registration, false otherwise
     * @return Class instance of current class
     */

    public static AllOrganisationFragment newInstance(boolean mode) {
        // The mode travels in the arguments Bundle, which the framework keeps when it recreates
        // the fragment, and onCreate reads it back from there.
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_registration_mode", mode);
        AllOrganisationFragment findCommunityFragment = new AllOrganisationFragment();
        findCommunityFragment.setArguments(bundle);
        return findCommunityFragment;
    }

    public View view;

    LoginContract.Presenter presenter;

    GridLayoutManager gridLayoutManager;
    RegistrationRequest registrationRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        organisationArrayList = new ArrayList<>();
        // Without arguments the mode stays false, the default for a boolean field.
        if(getArguments()!=null){
            REGISTRATION_MODE = getArguments().getBoolean("key_registration_mode", false);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find_communities, container, false);
        // Binding has to come first, because initView uses recyclerView, circularProgressView, fab
        // and tvSelectOrg. setHasOptionsMenu makes the framework call onCreateOptionsMenu.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        initView(view);
        return view;
    }

    private void initView(View v) {
        // Starts the load; the result comes back through onSuccess, message or onError.
        presenter.getAllOrganizationList();
        AppLog.d(TAG, "onCreate");
        if (flagIsLoading) {
            circularProgressView.setVisibility(View.VISIBLE);
        } else {
            showHideFab();
            circularProgressView.setVisibility(View.GONE);
        }

        // Two columns, vertical scrolling, not reversed.
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        communityListAdapter = new FindCommunityListAdapter(getActivity());
        communityListAdapter.setOnItemClickListner(new FindCommunityListAdapter.OnItemClickListner() {
            @Override
            public void onClick(String text, String orgId, String logoUrll) {

                // Each click builds a new request from the tapped item's organisation id, name and
                // logo URL.
                registrationRequest = new RegistrationRequest();
                registrationRequest.setOrgainzationId(orgId);
                registrationRequest.setOrganizationName(text);
                registrationRequest.setImageUrl(logoUrll);
                if(REGISTRATION_MODE) {
                    getMainPresenter().replaceFragment(RegistrationFragment.newInstance(registrationRequest), RegistrationFragment.TAG, getString(R.string.title_register_fragment));
                }else{
                    startDetailView(registrationRequest);
                }
            }

        });
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(communityListAdapter);
        // Shows the list held at this point: empty on first creation, or the loaded list when the
        // view is rebuilt after a load.
        communityListAdapter.populateView(organisationArrayList);

    }

    /**
     * The button is hidden first, then one of three cases applies. Inside LandingActivity, both
     * the button and the hint are gone. In registration mode, only the hint shows. Otherwise, only
     * the button shows.
     */
    private void showHideFab() {
        fab.hide();
        if((getActivity() instanceof LandingActivity)){
            fab.setVisibility(View.GONE);
            tvSelectOrg.setVisibility(View.GONE);

        }else if(REGISTRATION_MODE) {
            fab.setVisibility(View.GONE);
            tvSelectOrg.setVisibility(View.VISIBLE);
        }else{
            tvSelectOrg.setVisibility(View.GONE);
            fab.show();
        }
    }

    /**
     * Passes the id and title as separate extras, plus the whole request under the key from
     * R.string.key_extra_registration.
     */
    private void startDetailView(RegistrationRequest registrationRequest) {
        Intent intent = new Intent(getActivity(), CommunitiesActivity.class);
        intent.putExtra("id", registrationRequest.getOrgainzationId());
        intent.putExtra("title", registrationRequest.getOrganizationName());
        intent.putExtra(getString(R.string.key_extra_registration), registrationRequest);
        getActivity().startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created here, before onCreateView, because initView calls it straight
        // away.
        presenter = new LoginPresenter(getActivity(), this);
        flagIsLoading = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_findcommunites_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search view puts the full list back.
                communityListAdapter.populateView(organisationArrayList);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                AppLog.d(TAG, " onQuery Text Change " + newText);
                // The query is lower-cased, and the full list is passed on every change, so each
                // query starts again from all organisations.
                communityListAdapter.filter(newText.toLowerCase(), organisationArrayList);
                return false;
            }
        });


    }

    @OnClick(R.id.fab_next)
    public void onFabClicked(){
        // Forwards to the main presenter as if the login view had been clicked.
        getMainPresenter().onClickItem(R.id.tv_login);
    }

    //Callback methods
    @Override
    public void message(String msg) {
        // A plain message also ends loading, and the grid keeps what it shows.
        flagIsLoading = false;
        circularProgressView.setVisibility(View.GONE);
        showHideFab();

    }

    @Override
    public <E> void onError(E msg) {
        // Hides the progress view and resets the button and hint, and leaves the shown list as it
        // was.
        circularProgressView.setVisibility(View.GONE);
        showHideFab();
    }

    @Override
    public <E> void onSuccess(E data, int responsecode) {
        flagIsLoading = false;
        circularProgressView.setVisibility(View.GONE);
        // The presenter result is cast without a check and replaces the full list that search
        // works from.
        organisationArrayList = (ArrayList) data;
        communityListAdapter.populateView(organisationArrayList);

        showHideFab();
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {
         circularProgressView.setVisibility(View.GONE);

    }

    @Override
    public void onLoginTokenRefreshed() {

    }


}
