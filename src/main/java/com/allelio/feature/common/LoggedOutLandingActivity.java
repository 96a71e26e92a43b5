/*
 * Sets up the logged-out screen. It reads login and register flags and a registration request from
 * the launching intent, and passes them to a LoggedOutPresenter, which loads the first fragment
 * for the toolbar-based layout. It then links a navigation drawer to the same toolbar. Fragments
 * reach the shared presenter and toolbar through getMainPresenter and getToolbar, so initView must
 * finish before a fragment calls them. The presenter also gets the NavigationView and can close
 * the drawer through closeDrawer.
 */
package com.allelio.feature.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.allelio.R;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.mvp.DashBoardMvp;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.mvp.presenter.LoggedOutPresenter;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.tcc.theme.AppText;

public class LoggedOutLandingActivity extends AppCompatActivity implements DashBoardMvp
        .View, MvpFragment.MainAccecsser {
    public static final String TAG = LoggedOutLandingActivity.class.getSimpleName();
    /**
     * Both flags start false and become true only when the matching intent extra is true, since a
     * missing extra reads as false. Both can be true together, and setDefaultFragment receives
     * both unchanged.
     */
    boolean flagDefaultAsLogin, flagDefaultAsRegister;
    DashBoardMvp.Presenter mPresenter;
    Toolbar toolBar;
    NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle abToggle;
    private RegistrationRequest registrationRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_drawerfragment_placeholder);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("key_login_flag", false)) {
            flagDefaultAsLogin = true;
        }
        if (intent.getBooleanExtra(AppText.KEY_REGISTER_FLAG, false)) {
            flagDefaultAsRegister = true;
        }
        // This is null when the intent carries no such extra, and it is passed to the presenter
        // unchanged.
        registrationRequest = intent.getParcelableExtra(getString(R.string.key_extra_registration));
        initView();
    }

    private void initView() {
        toolBar = (Toolbar) findViewById(R.id.toolbar_dashboard);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toolbar becomes the action bar before the presenter is created and loadFragment
        // receives it.
        setSupportActionBar(toolBar);
        mPresenter = new LoggedOutPresenter(this);
        // The request and both flags reach the presenter before loadFragment runs on it.
        mPresenter.setRegistrationRequest(registrationRequest);
        mPresenter.setDefaultFragment(flagDefaultAsLogin, flagDefaultAsRegister);
        mPresenter.loadFragment(toolBar);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon in the toolbar and opens or closes the drawer when
        // tapped. Calling syncState after addDrawerListener sets the icon to match the drawer's
        // current open or closed state.
        abToggle = new ActionBarDrawerToggle(this, drawerLayout, toolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        abToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(abToggle);
        abToggle.syncState();
        mPresenter.setNavigationView(navigationView, null);
    }

    @Override
    public void fetchOrganisationData() {

    }

    @Override
    public void updateProfilePic(String imageUrl, String userName, String userPost) {

    }

    @Override
    public void switchOrganisation(String s) {

    }

    @Override
    public void closeDrawer() {
        // DrawerLayout closes the child drawer whose layout gravity is the left edge.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public DashBoardMvp.Presenter getMainPresenter() {
        return mPresenter;
    }

    @Override
    public Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    public PermissionContract.Presenter getPermissionPresenter() {
        return null;
    }

    @Override
    public boolean getFlag() {
        return false;
    }

    @Override
    public LoginContract.Presenter getLoginPresenter() {
        return null;
    }
}
