/*
 * Drives the dashboard shown while no user is logged in: it chooses the first screen, swaps
 * content fragments in response to drawer and header taps, and keeps the toolbar title and checked
 * drawer item in step with the back stack. Call setDefaultFragment and setRegistrationRequest
 * before loadFragment, because loadFragment picks and adds the initial fragment straight away.
 * loadFragment must also run before any navigation, since it creates the FragmentManager reference
 * and every reused fragment. A tap travels through onClick, onClickItem, onNavItemSelected,
 * switchFragment and replaceFragment, which pushes a named back-stack entry. onBackStackChanged
 * then reads the name of the top entry and updates the title and the checked item, so
 * setNavigationView must have run by then.
 */
package com.allelio.mvp.presenter;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.allelio.R;
import com.allelio.activities.ForgotPasswordActivity;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.DashBoardMvp;
import com.allelio.feature.communities.DepricicatedCommunitiesActivity;
import com.allelio.feature.communities.fragments.EventWorkshopFragment;
import com.allelio.feature.login.LoginFragment;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.tcc.communites.AllOrganisationFragment;
import com.allelio.ui.activities.RegistrationFragment;
import com.allelio.ui.fragments.AboutUsFragment;
import com.allelio.ui.fragments.AllTrainingFragment;
import com.allelio.ui.fragments.FeedbackFragment;

import java.util.ArrayList;

/**
 * Also serves as the navigation-item, back-stack and click listener, so a single instance receives
 * every UI event it reacts to.
 */
public class LoggedOutPresenter implements DashBoardMvp.Presenter,
        NavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener {

    public static final String TAG = "LoggedOutPresenter";

    private AppCompatActivity activity;
    /**
     * These flags are read when loadFragment runs and again whenever the back stack empties, so
     * the initial screen and its title stay consistent.
     */
    private boolean OPEN_LOGIN_FRAGMENT_BY_DEFAULT = false;
    private boolean OPEN_REGISTER_FRAGMENT_BY_DEFAULT = false;

    /**
     * Assigned in loadFragment and kept for the presenter's lifetime, so returning to a screen
     * reuses the same fragment instance.
     */
    private FragmentManager fragmentManager;
    private AllTrainingFragment allTrainingFragment;
    private LoginFragment loginFragment;
    private FeedbackFragment feedbackFragment;
    private EventWorkshopFragment nearMeEventFragment;
    private AboutUsFragment aboutUsFragment;
    private AllOrganisationFragment allOrganisationFragment;
    private RegistrationFragment registrationFragment;
    private RegistrationRequest registrationRequest;
    private Toolbar toolbar;
    private AllOrganisationFragment selectOrganisationFragment;
    private NavigationView navigationView;
    private DashBoardMvp.View mvpView;

    /**
     * The activity must implement DashBoardMvp.View, or the cast throws ClassCastException here.
     */
    public LoggedOutPresenter(AppCompatActivity activity) {
        this.activity = activity;
        this.mvpView = (DashBoardMvp.View) activity;
    }

    @Override
    public void setRegistrationRequest(RegistrationRequest registrationRequest) {
        this.registrationRequest = registrationRequest;
    }

    @Override
    public void replaceFragment(Fragment fragment, String fragmentName, String title) {
        setTitle(title);
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frag, fragment, fragmentName)
                    .addToBackStack(fragmentName)
                    .commit();
        }
    }

    @Override
    public void loadFragment(Toolbar toolbar) {
        this.toolbar = toolbar;
        fragmentManager = activity.getSupportFragmentManager();
        // Registering before the initial add means every later push or pop calls
        // onBackStackChanged on this presenter.
        fragmentManager.addOnBackStackChangedListener(this);
        loginFragment = new LoginFragment();
        feedbackFragment = new FeedbackFragment();
        // The "MODE_EVENT" string is the same literal that switchFragment and onBackStackChanged
        // use as this fragment's name.
        nearMeEventFragment = EventWorkshopFragment.newInstance("MODE_EVENT", true);
        allTrainingFragment = AllTrainingFragment.newInstance(true);
        registrationFragment = new RegistrationFragment();
        allOrganisationFragment = new AllOrganisationFragment();
        selectOrganisationFragment = AllOrganisationFragment.newInstance(true);
        initThemedAppFragment();
    }


    private void initTccAppDefaultFragment() {

        initDefaultFragmentTccApp();
    }

    private void initThemedAppFragment() {
        aboutUsFragment = new AboutUsFragment();
        // If either flag is set, a login or registration screen opens first; otherwise the
        // training list does.
        if (OPEN_LOGIN_FRAGMENT_BY_DEFAULT || OPEN_REGISTER_FRAGMENT_BY_DEFAULT) {
            initDefaultFragmentTccApp();
        } else {
            initDefaultThemedFragment();
        }
    }

    private void initDefaultThemedFragment() {
        toolbar.setTitle(activity.getString(R.string.title_my_training));
        // The add is not placed on the back stack, so popping every entry returns to this fragment
        // with a count of zero.
        fragmentManager.beginTransaction().add(R.id.content_frag, allTrainingFragment, AllTrainingFragment.TAG).commit();
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setDefaultFragment(boolean openLoginFragmentByDefault, boolean openRegisterFragmentByDefault) {
        this.OPEN_LOGIN_FRAGMENT_BY_DEFAULT = openLoginFragmentByDefault;
        this.OPEN_REGISTER_FRAGMENT_BY_DEFAULT = openRegisterFragmentByDefault;
    }

    @Override
    public void setNavigationView(NavigationView navigationView, UserDetails userProfileData) {
        // Delegates to the three-argument overload, passing null for the profile data and the
        // picture URL.
        setNavigationView(navigationView, null, null);
    }

    @Override
    public void setNavigationView(NavigationView navigationView, UserDetails userProfileData, String profilePicUrl) {
        // The first menu item starts checked; this overload also stores navigationView, which
        // onBackStackChanged needs later.
        navigationView.getMenu().getItem(0).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
        View headerLayout = navigationView.getHeaderView(0);
        initNavigationView(headerLayout, userProfileData, profilePicUrl);
        this.navigationView = navigationView;
    }

    /**
     * Only the login and register header links are wired up; userProfileData and profilePicUrl are
     * not read here.
     */
    private void initNavigationView(View headerLayout, UserDetails userProfileData, String profilePicUrl) {
        TextView tv_login = (TextView) headerLayout.findViewById(R.id.tv_login);
        TextView tv_register = (TextView) headerLayout.findViewById(R.id.tv_register);
        tv_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    /**
     * Maps a back-stack name to a toolbar title and a checked menu item by position (0, 2 or 3),
     * so reordering the drawer menu changes which item gets highlighted. A tag with no matching
     * branch leaves both unchanged.
     */
    @Override
    public void onBackStackChanged(String tag) {
        if (tag.equals("MODE_EVENT")) {
            setTitle(activity.getString(R.string.title_events));
            navigationView.getMenu().getItem(0).setChecked(true);
        } else if (tag.equals(AllTrainingFragment.TAG)) {
            navigationView.getMenu().getItem(0).setChecked(true);
            setTitle(activity.getString(R.string.title_all_training));
        } else if (tag.equals(FeedbackFragment.TAG)) {
            setTitle(activity.getString(R.string.title_activity_feedback));
            navigationView.getMenu().getItem(2).setChecked(true);
        } else if (tag.equals("SelectOrganization")) {
            navigationView.getMenu().getItem(0).setChecked(true);
            navigationView.getMenu().getItem(0).setChecked(false);
            setTitle(activity.getString(R.string.title_communites));
        } else if (tag.equals(AboutUsFragment.TAG)) {
            navigationView.getMenu().getItem(3).setCheckable(true);
            navigationView.getMenu().getItem(3).setChecked(true);
            setTitle(activity.getString(R.string.title_activity_about_us));
        } else if (tag.equals(LoginFragment.TAG)) {
            setTitle(activity.getString(R.string.title_login_fragment));
            navigationView.getMenu().getItem(0).setChecked(true);
            navigationView.getMenu().getItem(0).setChecked(false);
        } else if (tag.equals(RegistrationFragment.TAG)) {
            setTitle(activity.getString(R.string.title_register_fragment));
            navigationView.getMenu().getItem(0).setChecked(true);
            navigationView.getMenu().getItem(0).setChecked(false);
        }
    }

    @Override
    public void onClickItem(int id) {
        // Only the register ids, the login link, the organisation header and forgot-password are
        // handled; any other id does nothing.
        switch (id) {

            case R.id.tv_register:
            case R.id.btn_register:
            case R.id.nav_register:
                onNavItemSelected(id);
                break;

            case R.id.tv_org_name:
            case R.id.iv_switch_down:
                // If the view's flag is set, finishing the activity returns to the previous
                // screen; otherwise the communities screen opens, with "flag_from_landing" set.
                if (mvpView.getFlag()) {
                    activity.finish();
                } else {
                    Intent organisations = new Intent(activity, DepricicatedCommunitiesActivity.class);
                    organisations.putExtra("flag_from_landing", true);
                    activity.startActivity(organisations);
                }
                break;

            case R.id.btn_forget_password:
                Intent i = new Intent(activity, ForgotPasswordActivity.class);
                activity.startActivity(i);
                break;

            case R.id.tv_login:
                onNavItemSelected(R.id.tv_login);
                break;
        }
    }

    /**
     * With both flags false, this falls through to the login screen, just as when the login flag
     * is set.
     */
    private void initDefaultFragmentTccApp() {
        if (OPEN_LOGIN_FRAGMENT_BY_DEFAULT) {
            toolbar.setTitle("Login");
            fragmentManager.beginTransaction().add(R.id.content_frag, loginFragment, LoginFragment.TAG).commit();
        } else if (OPEN_REGISTER_FRAGMENT_BY_DEFAULT) {
            toolbar.setTitle(activity.getString(R.string.title_register_fragment));
            // A fresh RegistrationFragment is built from whatever registrationRequest held when
            // loadFragment ran, rather than the reused registrationFragment field.
            fragmentManager.beginTransaction().add(R.id.content_frag, RegistrationFragment.newInstance(registrationRequest), RegistrationFragment.TAG).commit();

        } else {
            toolbar.setTitle("Login");
            fragmentManager.beginTransaction().add(R.id.content_frag, loginFragment, LoginFragment.TAG).commit();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The tapped item is checked here, before the switch, and onBackStackChanged then
        // re-checks an item by position once the transaction commits.
        item.setChecked(true);
        return onNavItemSelected(item.getItemId());
    }

    @Override
    public boolean onNavItemSelected(int id) {
        // The drawer is closed after the fragment swap is requested, whether or not the id matched
        // a case.
        switchFragment(id);
        mvpView.closeDrawer();
        return false;

    }

    @Override
    public void switchFragment(int id) {
        // Each case passes a name that onBackStackChanged recognises, except
        // AllOrganisationFragment.TAG, whose entry leaves the title and checked item as
        // switchFragment set them.
        switch (id) {
            case R.id.nav_about_us:
                replaceFragment(aboutUsFragment, AboutUsFragment.TAG, activity.getString(R.string.title_activity_about_us));
                break;
            case R.id.nav_community_events:
            case R.id.nav_market_event:
                replaceFragment(nearMeEventFragment, "MODE_EVENT", activity.getString(R.string.title_event_fragment));
                break;
            case R.id.nav_community_training:
            case R.id.nav_market_training:
                replaceFragment(allTrainingFragment, AllTrainingFragment.TAG, activity.getString(R.string.title_all_training));
                break;
            case R.id.nav_feedback:
                // The title passed here ends in a trailing space, and it stays shown until the
                // back stack changes again.
                replaceFragment(feedbackFragment, FeedbackFragment.TAG, "Feedback ");
                break;
            case R.id.nav_market_community:
                replaceFragment(allOrganisationFragment, AllOrganisationFragment.TAG, activity.getString(R.string.title_market_place));
                break;
            case R.id.tv_register:
            case R.id.btn_register:
            case R.id.nav_register:
                replaceRegisterFragment();
                break;
            case R.id.tv_login:
                replaceFragment(loginFragment, LoginFragment.TAG, "Login");
                break;
        }
    }

    private void replaceRegisterFragment() {
        replaceFragment(registrationFragment, RegistrationFragment.TAG, activity.getString(R.string.title_register_fragment));
    }


    @Override
    public void onBackStackChanged() {
        // Only the top entry's name matters. For example, after opening login and then About us
        // the count is 2, entry 1 is AboutUsFragment.TAG, and the About us title is shown.
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount != 0) {
            String fragmentName = fragmentManager.getBackStackEntryAt(
                    fragmentManager.getBackStackEntryCount() - 1).getName().toString();
            onBackStackChanged(fragmentName);
        } else if (backStackCount == 0) {
            // An empty back stack, meaning the initial fragment is shown again, is handled like
            // the tag of that initial fragment.
            if (OPEN_LOGIN_FRAGMENT_BY_DEFAULT) {
                onBackStackChanged(LoginFragment.TAG);
            } else if (OPEN_REGISTER_FRAGMENT_BY_DEFAULT) {
                onBackStackChanged(RegistrationFragment.TAG);
            } else {
                onBackStackChanged(AllTrainingFragment.TAG);
            }
        }
    }

    /**
     * Both header links and any view wired to this listener are routed by view id through
     * onClickItem.
     */
    @Override
    public void onClick(View view) {
        onClickItem(view.getId());
    }

    @Override
    public ArrayList<Organisation> getMyOrganisation() {
        return null;
    }

    @Override
    public ArrayList<Organisation> getOthersOrganisation() {
        return null;
    }

    @Override
    public void setMyOrganisationList(ArrayList<Organisation> myOrganisationList) {

    }

    @Override
    public void setOtherOrganisationList(ArrayList<Organisation> otherOrganisationList) {

    }

    @Override
    public void switchChapter(Organisation selectedChapter) {

    }

    @Override
    public void switchOrganisation(Organisation organisation) {

    }

    @Override
    public void updateProfilePic(String imageUrl, String userName, String userPost) {

    }

}
