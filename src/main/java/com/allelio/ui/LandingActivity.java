/*
 * Shows the dashboard for one chosen organisation and lets the user switch to another. onCreate
 * reads the user details, organisation id and title, organisation list and community flag from the
 * launching Intent, and saves the id and title in AppPrefence. initView then sets up the toolbar,
 * MainPresenter, the navigation drawer and its toggle. A switch runs as a chain of callbacks:
 * switchOrganisation logs in again, onLoginSuccess asks for permissions, onSuccess opens a menu
 * item and fetches all permissions, and success restarts at BaseSplashActivity. The one
 * ProgressDialog is shown at the start of that chain and dismissed when it ends or fails.
 */
package com.allelio.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.allelio.R;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.component.NavigationDrawerFragment;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.DashBoardMvp;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.mvp.presenter.MainPresenter;
import com.allelio.mvp.presenter.PermissionPresenter;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.others.LoginRequest;
import com.allelio.tcc.theme.NavigationUtil;
import com.allelio.tcc.ui.BaseSplashActivity;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

public class LandingActivity extends AppCompatActivity implements DashBoardMvp.View, LoginContract.View, MvpFragment.MainAccecsser, PermissionContract.View {
    public static final String TAG = "LandingActivity";
    /**
     * Created in initView and returned to fragments through getMainPresenter; it is null until
     * onCreate has run initView.
     */
    DashBoardMvp.Presenter mPresenter;
    String title = "";
    String id;
    /**
     * Null when the Intent has no "my_organisation" extra, which is why onLoginSuccess checks it
     * before use.
     */
    ArrayList<Organisation> myOrgnizationList;
    Toolbar toolBar;
    NavigationDrawerFragment drawerFragment;
    private ActionBarDrawerToggle abToggle;
    private DrawerLayout drawerLayout;
    private UserDetails userDetails;
    /**
     * Created on the first switchOrganisation and reused after that; each dismiss path checks it
     * for null first.
     */
    ProgressDialog progressDialog;
    private boolean FLAG_FROM_COMMUNITY;
    LoginContract.Presenter loginPresenter;
    PermissionContract.Presenter permissionPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawerlayout);
        userDetails = getIntent().getParcelableExtra(getString(R.string.key_extra_user_details));
        title = getIntent().getStringExtra("title");
        id = getIntent().getStringExtra("id");
        // getExtras() is read directly here, so this line expects the Intent to carry at least one
        // extra.
        myOrgnizationList = getIntent().getExtras().getParcelableArrayList("my_organisation");
        FLAG_FROM_COMMUNITY = getIntent().getBooleanExtra("flag_from_community", false);

        // Here we need to store the currently selected Organisation Information
        AppPrefence.getInstance().setOrganisationId(id);
        AppPrefence.getInstance().setOrganisationTitle(title);


        // Runs after the preferences are written, and the drawer set up in initView is given the
        // same title.
        initView();
    }

    private void initView() {
        toolBar = findViewById(R.id.toolbar_dashboard);
        toolBar.setTitle(title);
        setSupportActionBar(toolBar);

        // The presenter gets this activity as its view, and it receives the toolbar only after
        // setSupportActionBar has made it the action bar.
        mPresenter = new MainPresenter(this);
        mPresenter.loadFragment(toolBar);

        mPresenter.setNavigationView(null, userDetails);

        drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer fragment comes from the layout set in onCreate and needs no transaction; its
        // setters must run before populateMenuFromPermission, which also writes to it.
        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_fragment);
        drawerFragment.setUserDetails(userDetails);
        drawerFragment.setOrganizationTitle(title);
        drawerFragment.setMyOrganisationList(myOrgnizationList);
        populateMenuFromPermission();

        // The toggle links the toolbar's home button to drawerLayout. syncState runs after the
        // listener is added so the icon matches the drawer's current open or closed state.
        abToggle = new ActionBarDrawerToggle(this, drawerLayout, toolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        abToggle.setDrawerIndicatorEnabled(true);

        drawerLayout.addDrawerListener(abToggle);
        abToggle.syncState();


    }

    /**
     * Updates the nav menu at runtime for selective visibility of nav menus,
     * based on the user's What's Happening permission.
     */
    private void populateMenuFromPermission() {
        // Starts from the theme's menu visibility map and replaces only the two What's Happening
        // entries.
        HashMap<String, Boolean> navigationMenuPermissionFromTheme = NavigationUtil.getNavigationMenuPermissionFromTheme();
        try {
            WhatsHappeningPermission.Data userWhatsHappeningPermission = AppPrefence.getInstance().getUserWhatsHappeningPermission();
            // Both flags are read before either put. If either read throws, for example because no
            // permission is stored, neither key changes and the theme's values remain.
            boolean canViewCommunityWall = userWhatsHappeningPermission.getOrganizationPermission().canViewWall();
            boolean canViewMemberWall = userWhatsHappeningPermission.getMemberPermission().canViewWall();

            // updating the permission hash map

            navigationMenuPermissionFromTheme.put("key_community_happening",canViewCommunityWall);
            navigationMenuPermissionFromTheme.put("key_member_whats_happening",canViewMemberWall);

        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }

        // Runs on both the success and the exception path, so the drawer always gets a map.
        drawerFragment.setPermissionHashMap(navigationMenuPermissionFromTheme);
    }

    @Override
    public void closeDrawer() {
        // Closes the drawer that slides in from the left edge.
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public boolean getFlag() {
        return FLAG_FROM_COMMUNITY;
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
    public void message(String msg) {
        dismissProgressDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public <E> void success(E data, int taskId) {
        // Only the all-permission task is handled; other task ids are ignored. It ends the switch
        // chain by restarting the splash screen with a reload flag and closing this activity.
        if (taskId == MvpModel.TYPE_ALL_PERMISSION) {
            dismissProgressDialog();
            Intent intent = new Intent(this, BaseSplashActivity.class);
            intent.putExtra("key_do_reload", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public <E> void onError(E data) {
        dismissProgressDialog();
        // String.valueOf turns a null payload into the text "null" instead of throwing.
        Toast.makeText(this, String.valueOf(data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public <E> void onSuccess(E data, int type) {
        // What's Happening permission
        if (type == MvpModel.TYPE_WHATS_HAPPENING_PERMISSION) {
            WhatsHappeningPermission.Data whatsHappeningPermission = (WhatsHappeningPermission.Data) data;
            // Defaults to false, so a missing organisation permission or an exception leads to
            // About Us.
            boolean canViewWall = false;
            try {
                canViewWall = whatsHappeningPermission.getOrganizationPermission().canViewWall();
            } catch (Exception e) {
                AppLog.printStackStrace(e);
            }
            // Opens the community What's Happening item when the wall is viewable; otherwise it
            // opens About Us.
            if (canViewWall) {
                mPresenter.onNavItemSelected(R.id.nav_community_whats_happening);
            } else {
                mPresenter.onNavItemSelected(R.id.nav_about_us);
            }
            // Asks for the full permission set next; its result comes back through success.
            getPermissionPresenter().fetchAllPermission();
        }
    }

    @Override
    public void onLoginTokenRefreshed() {

    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {
        drawerFragment.setUserDetails(userDetails);
        if (myOrgnizationList != null) {
            // The title shown after a switch comes from the organisation that AppPrefence picks
            // from the list. The drawer and the stored title are only updated when a list exists.
            String organizationTitle = AppPrefence.getInstance().getAppropriateOrganisation(myOrgnizationList).getName();
            drawerFragment.setOrganizationTitle(organizationTitle);
            AppPrefence.getInstance().setOrganisationTitle(organizationTitle);
        }
        // Continues the switch chain; the permission result comes back through onSuccess.
        getLoginPresenter().getAvailablePermission();
    }

    @Override
    public void fetchOrganisationData() {

    }

    @Override
    public void switchOrganisation(String id) {
        if (progressDialog == null) {
            // The dialog is not cancellable, so it stays up until a callback dismisses it.
            progressDialog = DialogUtils.getProgressDialog(this, "Switching", "Please wait", false);
        }
        progressDialog.show();
        // Logs in again with the credentials saved at login plus the chosen organisation id.
        getLoginPresenter().logIn(new LoginRequest(AppPrefence.getInstance().getUserLoginDetailsFromPref(), id));
    }

    @Override
    public LoginContract.Presenter getLoginPresenter() {
        // Uses the field if it is set; otherwise it builds a LoginPresenter bound to this
        // activity, which is not stored back into the field.
        return loginPresenter != null ? loginPresenter : new LoginPresenter(this);
    }

    @Override
    public PermissionContract.Presenter getPermissionPresenter() {
        // Falls back the same way as getLoginPresenter, creating an unstored PermissionPresenter
        // when the field is null.
        return permissionPresenter != null ? permissionPresenter : new PermissionPresenter(this);
    }

    @Override
    public void updateProfilePic(String imageUrl, String userName, String userPost) {
        drawerFragment.updateProfilePic(imageUrl, userName, userPost);
    }

    @Override
    public void onBackPressed() {
        // Back press shows the exit dialog instead of the default back behaviour.
        DialogUtils.exitDialog(this);
    }

    private void dismissProgressDialog() {
        // The isShowing check makes repeated dismiss calls from several callbacks harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
