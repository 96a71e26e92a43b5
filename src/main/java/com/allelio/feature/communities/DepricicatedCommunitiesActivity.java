/*
 * Shows organisations in tabs for a user who may or may not be logged in. Two organisation lists
 * arrive as intent extras. When flag_from_landing is true, the screen instead asks LoginPresenter
 * for the lists and shows a spinner until onSuccess or onError arrives. Tab fragments read the
 * lists back through getOrganisationList and the toolbar through getToolbar. The continue button
 * is hidden for a logged-in user and shown otherwise.
 */
package com.allelio.feature.communities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.allelio.R;
import com.allelio.common.PermissionUtils;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.DashBoardMvp;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.communities.adapter.CommunitesViewPagerAdapter;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.response.OrganisationResponse;
import com.allelio.rest.others.LoginRequest;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

@Deprecated
public class DepricicatedCommunitiesActivity extends AppCompatActivity implements MvpFragment.MainAccecsser, CommunitesViewPagerAdapter.DataAccesser, LoginContract.View {
    public static final String TAG = DepricicatedCommunitiesActivity.class.getSimpleName();
    /**
     * This is read once in onCreate to decide the button's visibility. setupViewPager asks the
     * model again instead of using this field.
     */
    boolean HAS_USER_LOGGED_IN;
    LoginPresenter loginPresenter;
    private CommunitesViewPagerAdapter viewpagerAdapter;
    private boolean FLAG_FROM_LANDING = false;
    /**
     * The initial empty lists are replaced in onCreate by the intent extras, and again in
     * onSuccess.
     */
    ArrayList<Organisation> myOrganisationDataList = new ArrayList<>();
    ArrayList<Organisation> otherOrganisationDataList = new ArrayList<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;
    @BindView(R.id.fab_continue)
    FloatingActionButton continueFab;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_non_logged_communites);
        PermissionUtils.checkLocationPermission(this);
        ButterKnife.bind(this);
        FLAG_FROM_LANDING = getIntent().getBooleanExtra("flag_from_landing", false);
        Bundle bundle = getIntent().getExtras();
        // A list missing from the extras comes back null, and getOrganisationList then returns
        // null for that type.
        myOrganisationDataList = bundle.getParcelableArrayList("my_organisation");
        otherOrganisationDataList = bundle.getParcelableArrayList("other_organisation");
        loginPresenter = new LoginPresenter(this);
        HAS_USER_LOGGED_IN = loginPresenter.getModel().hasUserLoggedIn();
        initViewForLoggedUser();

    }

    private void initViewForLoggedUser() {
        toolbar.setTitle(getString(R.string.title_communites));
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (HAS_USER_LOGGED_IN)
            continueFab.hide();
        else continueFab.show();
        // When coming from the landing screen, the pager is not built here, only in onSuccess
        // after the fetch. No tabs appear until the fetch completes.
        if (FLAG_FROM_LANDING) {
            circularProgressView.setVisibility(View.VISIBLE);
            loginPresenter.getMyOrganisationList(new LoginRequest(AppPrefence.getInstance()
                    .getUserLoginDetailsFromPref()));
        } else {
            setupViewPager(loginPresenter.getModel().hasUserLoggedIn());
        }

    }

    private void setupViewPager(boolean userLoggedIn) {
        viewpagerAdapter = new CommunitesViewPagerAdapter(getSupportFragmentManager(), userLoggedIn);
        viewpager.setAdapter(viewpagerAdapter);
        // The pager opens on the page at index 1, the second tab. ViewPager clamps the index to
        // the last page if the adapter has fewer pages.
        viewpager.setCurrentItem(1);
        // Tab mode comes from the adapter rather than from the layout.
        tabLayout.setTabMode(viewpagerAdapter.getTabMode());
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public DashBoardMvp.Presenter getMainPresenter() {
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public ArrayList<Organisation> getOrganisationList(int type) {
        // Type 1 returns the other organisations, type 2 the user's own organisations, and any
        // other value returns null. For example, getOrganisationList(3) returns null.
        if (type == 1)
            return otherOrganisationDataList;
        else if (type == 2)
            return myOrganisationDataList;
        else return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            // Returning true marks the up press as handled, so super is skipped for it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void message(String message) {
        // Every response path (message, onError and onSuccess) hides the spinner first.
        circularProgressView.setVisibility(View.GONE);
        MessageHandler.message(getApplicationContext(), continueFab, message);
    }

    @OnClick(R.id.fab_continue)
    public void navigateToLoginActivity() {
    }

    @Override
    public <E> void onError(E response) {
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public <E> void onSuccess(E response, int typeOfRequest) {
        circularProgressView.setVisibility(View.GONE);
        // getMyOrganisationList is the only request this class starts. Its response is cast
        // straight to OrganisationResponse.Data without checking typeOfRequest.
        OrganisationResponse.Data organisationData = (OrganisationResponse.Data) response;
        otherOrganisationDataList = organisationData.getOtherOrganisationList();
        myOrganisationDataList = organisationData.getMyOrganisationList();
        // The fetched lists replace the intent lists before the pager is built, so tab fragments
        // read the new data through getOrganisationList.
        setupViewPager(loginPresenter.getModel().hasUserLoggedIn());
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    @Override
    public void onLoginTokenRefreshed() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to PermissionUtils after the framework's own handling.
        PermissionUtils.checkPermission(requestCode, permissions, grantResults);
    }
}
