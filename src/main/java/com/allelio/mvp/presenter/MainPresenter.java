/*
 * Drives the dashboard's navigation drawer and content area: it builds one instance of most screen
 * fragments up front, shows a starting screen, and swaps fragments into R.id.content_frag as
 * drawer items or profile views are tapped. The hosting activity doubles as the DashBoardMvp.View,
 * which closes the drawer, switches organisation and reaches the login presenter. loadFragment
 * must run first, since it sets the toolbar, the fragment manager and every cached fragment that
 * setTitle, replaceFragment and switchFragment use. Organisation and chapter switches write the
 * choice to AppPrefence and flag permissions for reload before handing off to the view.
 */
package com.allelio.mvp.presenter;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.DashBoardMvp;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.communities.FeedbackPlaceHolderFragment;
import com.allelio.feature.communities.fragments.ChapterListFragment;
import com.allelio.feature.communities.fragments.EventWorkshopFragment;
import com.allelio.feature.communities.fragments.MyCommunitesMemberFragment;
import com.allelio.feature.events.UpcomingEventListFragment;
import com.allelio.feature.profile.NewUserProfileFragment;
import com.allelio.feature.profile.PurchaseListFragment;
import com.allelio.feature.whatshappening.ui.WhatsHappeningFragment;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.common.profileDto.UserProfileDto;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.tcc.communites.AllOrganisationFragment;
import com.allelio.ui.fragments.AboutUsFragment;
import com.allelio.ui.fragments.AllTrainingFragment;
import com.allelio.ui.fragments.GiftListFragment;
import com.allelio.ui.fragments.MyTrainingFragment;
import com.allelio.ui.fragments.NewsAnnouncementFragment;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

/**
 * Registered as drawer listener, back-stack listener and click listener; drawer and click events
 * end in switchFragment, back-stack changes end in onBackStackChanged(String).
 */
public class MainPresenter implements DashBoardMvp.Presenter, NavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener {

    public static final String TAG = MainPresenter.class.getSimpleName();
    private AppCompatActivity activity;
    private DashBoardMvp.View mvpView;
    private UserDetails userDetails;
    private Toolbar toolbar;
    /**
     * Hold the lists last passed to setMyOrganisationList and setOtherOrganisationList; the
     * setters keep the caller's list object rather than copying it.
     */
    ArrayList<Organisation> myOrganisationDataList = new ArrayList<>();
    ArrayList<Organisation> otherOrganisationDataList = new ArrayList<>();
    private FragmentManager fragmentManager;

    /**
     * Created once in loadFragment and reused on every visit to the same drawer item, so returning
     * to a screen shows the same fragment object again.
     */
    private WhatsHappeningFragment communityWhatsHappeningFragment;
    private AboutUsFragment aboutUsFragment;
    private NewsAnnouncementFragment newsAnnouncementFragment;
    private EventWorkshopFragment marketEventFragment;
    private EventWorkshopFragment communityEventFragment;
    private UpcomingEventListFragment eventsFragment;
    private AllTrainingFragment marketTraining;
    private AllTrainingFragment allTrainingFragment;
    private MyTrainingFragment myTrainingFragment;
    private FeedbackPlaceHolderFragment feedbackFragment;
    private UpcomingEventListFragment upcomingEventListFragment;
    private WhatsHappeningFragment memberWhatsHappeningFragment;

    private GiftListFragment giftListFragment;
    private AllOrganisationFragment allOrganisationFragment;
    private PurchaseListFragment myPurchaseFragment;
    private ChapterListFragment chapterListFragment;

    /**
     * Rebuilt on each profile visit so that it carries the current user id.
     */
    private NewUserProfileFragment userProfileFragment;
    /**
     * Toolbar title captured in loadFragment; it is reused as the title whenever the about-us
     * screen is opened from the drawer.
     */
    private String toolbarTitle;
    private UserProfileDto userProfileDto;
    /**
     * Read from AppPrefence in loadFragment; showWhatsHappening stays false if reading it or its
     * organisation permission throws.
     */
    WhatsHappeningPermission.Data permission;
    boolean showWhatsHappening;

    /**
     * The activity must implement DashBoardMvp.View, otherwise this cast throws ClassCastException
     * at construction.
     */
    public MainPresenter(AppCompatActivity activity) {
        this.activity = activity;
        mvpView = (DashBoardMvp.View) activity;

    }

    @Override
    public void replaceFragment(Fragment fragment, String tag, String title) {
        // The title is set even when fragment is null, so a null fragment changes the toolbar but
        // leaves the content area as it was.
        setTitle(title);
        if (fragment != null) {
            // The tag doubles as the back-stack entry name, which lets onBackStackChanged report
            // the screen on top; for example, opening News pushes an entry named
            // NewsAnnouncementFragment.TAG.
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frag, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    @Override
    public void loadFragment(Toolbar toolbar) {
        this.toolbar = toolbar;
        toolbarTitle = (String) toolbar.getTitle();
        // Must be set before the default screen is added below, since both init methods commit
        // through it.
        fragmentManager = activity.getSupportFragmentManager();
        communityWhatsHappeningFragment = WhatsHappeningFragment.newInstance("organization");
        aboutUsFragment = new AboutUsFragment();
        // Any exception here, such as a null permission or null organisation permission, falls
        // back to the about-us start screen instead of failing startup.
        try {
            permission = AppPrefence.getInstance().getUserWhatsHappeningPermission();
            showWhatsHappening = permission.getOrganizationPermission().canViewWall();
        } catch (Exception e) {
            showWhatsHappening = false;
            AppLog.printStackStrace(e);
        }
        // Start on the wall if the user may view it, otherwise on the about-us page
        if (showWhatsHappening) {
            initDefaultFragment();
        } else {
            initAboutUsAsDefaultFragment();
        }
        // Built after the start screen is committed; these are only shown later, through
        // switchFragment.
        marketTraining = AllTrainingFragment.newInstance(true);
        allTrainingFragment = new AllTrainingFragment();
        marketEventFragment = EventWorkshopFragment.newInstance("MODE_EVENT", true);
        communityEventFragment = EventWorkshopFragment.newInstance("MODE_EVENT", false);
        eventsFragment = new UpcomingEventListFragment();
        feedbackFragment = new FeedbackPlaceHolderFragment();
        myTrainingFragment = new MyTrainingFragment();
        newsAnnouncementFragment = new NewsAnnouncementFragment();
        upcomingEventListFragment = new UpcomingEventListFragment();
        giftListFragment = new GiftListFragment();
        allOrganisationFragment = new AllOrganisationFragment();
        myPurchaseFragment = new PurchaseListFragment();
        chapterListFragment = new ChapterListFragment();
        memberWhatsHappeningFragment = WhatsHappeningFragment.newInstance("member");
    }

    @Override
    public void setRegistrationRequest(RegistrationRequest registrationRequest) {

    }

    @Override
    public void onBackStackChanged(String s) {

    }

    @Override
    public void setTitle(String s) {
        // toolbar is null until loadFragment runs, so calling this earlier throws
        // NullPointerException.
        toolbar.setTitle(s);
    }

    @Override
    public void setDefaultFragment(boolean openLoginFragmentByDefault, boolean openRegisterFragmentByDefault) {

    }

    @Override
    public void setNavigationView(NavigationView navigationView, UserDetails userDetails) {
        // This overload only records the user; unlike the three-argument one it registers no
        // selection listener and checks no menu item.
        this.userDetails = userDetails;
    }

    @Override
    public void setNavigationView(NavigationView navigationView, UserDetails userDetails, String userTag) {
        this.userDetails = userDetails;
        // Marks the first menu entry as current and routes drawer taps to
        // onNavigationItemSelected.
        navigationView.getMenu().getItem(0).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void switchOrganisation(Organisation organisation) {
        // Preferences are written before mvpView.switchOrganisation, so the organisation id,
        // subdomain and reload flag are already stored when the view acts on the switch.
        mvpView.closeDrawer();
        AppPrefence.getInstance().setPermissionReload(true);
        AppPrefence.getInstance().setOrganisationId(organisation.getId());
        AppPrefence.getInstance().setSubDomain(organisation.getSubdomain());
        mvpView.switchOrganisation(organisation.getId());
    }

    @Override
    public void switchChapter(Organisation organisation) {
        // Same sequence as switchOrganisation, except the whole entry is stored as the chapter
        // instead of its id and subdomain.
        mvpView.closeDrawer();
        AppPrefence.getInstance().setPermissionReload(true);
        AppPrefence.getInstance().storeChapterDto(organisation);
        mvpView.switchOrganisation(organisation.getId());
    }

    @Override
    public void setMyOrganisationList(ArrayList<Organisation> data) {
        myOrganisationDataList = data;
    }

    @Override
    public ArrayList<Organisation> getMyOrganisation() {
        return null;
    }

    @Override
    public void setOtherOrganisationList(ArrayList<Organisation> data) {
        otherOrganisationDataList = data;
    }

    @Override
    public ArrayList<Organisation> getOthersOrganisation() {
        return null;
    }

    @Override
    public void updateProfilePic(String imageUrl, String userName, String userPost) {
        mvpView.updateProfilePic(imageUrl, userName, userPost);
    }

    @Override
    public void onClickItem(int id) {
        // Profile picture, profile name and the profile menu id all open the same profile screen;
        // any other id is ignored.
        switch (id) {
            case R.id.iv_profile_pic:
            case R.id.tv_profile_name:
            case R.id.nav_user_profile:
                onNavItemSelected(R.id.nav_user_profile);
                break;

        }
    }

    private void initDefaultFragment() {
        toolbar.setTitle("Whats Happening");
        // Added without a back-stack entry, so this start screen is the base that back navigation
        // ends on; its tag matches the one switchFragment uses for the community wall.
        fragmentManager.beginTransaction()
                .add(R.id.content_frag, communityWhatsHappeningFragment, "organization")
                .commit();
    }

    private void initAboutUsAsDefaultFragment() {
        // The about-us start screen takes its title from the stored organisation title.
        toolbar.setTitle(AppPrefence.getInstance().getOrganisationTitle());
        fragmentManager.beginTransaction().add(R.id.content_frag, aboutUsFragment, AboutUsFragment.TAG)
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The item is checked here because onNavItemSelected returns false, which tells
        // NavigationView not to mark the item selected by itself.
        menuItem.setChecked(true);
        return onNavItemSelected(id);
    }

    @Override
    public boolean onNavItemSelected(int id) {
        // Content is swapped before the drawer closes; the false result goes straight back to the
        // menu listener.
        switchFragment(id);
        mvpView.closeDrawer();
        return false;
    }

    @Override
    public void switchFragment(int id) {
        // Most cases reuse a fragment built in loadFragment; the member list and the profile are
        // created fresh on each visit. An id with no case does nothing.
        switch (id) {
            case R.id.nav_about_us:
                replaceFragment(aboutUsFragment, AboutUsFragment.TAG, toolbarTitle);
                break;
            case R.id.nav_community_whats_happening:
                replaceFragment(communityWhatsHappeningFragment, "organization", activity.getString(R.string.title_whats_happening));
                break;
            case R.id.nav_member_whats_happening:
                replaceFragment(memberWhatsHappeningFragment, "member", activity.getString(R.string.title_whats_happening));
                break;
            case R.id.nav_community_events:
                replaceFragment(communityEventFragment, "TAG_COMMUNITY_EVENT", activity.getString(R.string.title_event_fragment));
                break;
            case R.id.nav_upcoming_events:
                replaceFragment(upcomingEventListFragment, UpcomingEventListFragment.TAG, "Upcoming Events");
                break;
            case R.id.nav_market_event:
                replaceFragment(marketEventFragment, "MODE_EVENT", activity.getString(R.string.title_event_fragment));
                break;
            case R.id.nav_community_chapters:
                replaceFragment(chapterListFragment, ChapterListFragment.TAG, "Chapters");
                break;
            case R.id.nav_community_training:
                replaceFragment(allTrainingFragment, AllTrainingFragment.TAG, "Trainings");
                break;
            case R.id.nav_community_member:
                replaceFragment(new MyCommunitesMemberFragment(), MyCommunitesMemberFragment.TAG, "Member");
                break;
            case R.id.nav_feedback:
                replaceFragment(feedbackFragment, FeedbackPlaceHolderFragment.TAG, " Feedbacks ");
                break;
            case R.id.nav_gift:
                replaceFragment(giftListFragment, GiftListFragment.TAG, activity.getString(R.string.title_fragment_giftlist));
                break;
            case R.id.nav_logout:
                // Logs out through the login presenter, opens the logged-out landing screen with
                // key_login_flag set to true, and finishes this activity so back does not return
                // to the dashboard.
                mvpView.getLoginPresenter().onLogOut();
                Intent intent = new Intent(activity, LoggedOutLandingActivity.class);
                intent.putExtra("key_login_flag", true);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.nav_market_training:
                replaceFragment(marketTraining, AllTrainingFragment.TAG_GLOBAL_TRANINING, activity.getString(R.string.title_all_training));
                break;
            case R.id.nav_market_community:
                replaceFragment(allOrganisationFragment, AllOrganisationFragment.TAG, activity.getString(R.string.title_market_place));
                break;
            case R.id.nav_my_trainings:
                replaceFragment(myTrainingFragment, MyTrainingFragment.TAG, "My Trainings");
                break;
            case R.id.nav_user_profile:
                // userDetails comes from setNavigationView, so without that call this case throws
                // NullPointerException; the profile is opened by getId, while the org-user id is
                // only logged.
                AppLog.d(TAG, " orguser id is " + userDetails.getOrgUserId());
                AppLog.d(TAG, " user id is " + userDetails.getId());
                userProfileFragment = NewUserProfileFragment.newInstance(String.valueOf(userDetails.getId()));
                replaceFragment(userProfileFragment, NewUserProfileFragment.TAG, "My Profile");
                break;
            case R.id.nav_my_purchase:
                replaceFragment(myPurchaseFragment, PurchaseListFragment.TAG, "My Purchase");
                break;
            case R.id.nav_news:
                replaceFragment(newsAnnouncementFragment, NewsAnnouncementFragment.TAG, "News");
                break;
        }
    }

    @Override
    public void onBackStackChanged() {

        // Reports the name of the topmost back-stack entry, which replaceFragment set to the
        // fragment's tag; with an empty stack only the base screen remains, reported as
        // AboutUsFragment.TAG.
        int nCount = fragmentManager.getBackStackEntryCount();
        if (nCount != 0) {
            FragmentManager.BackStackEntry bse = fragmentManager.getBackStackEntryAt(nCount - 1);
            onBackStackChanged(bse.getName());
        } else if (nCount == 0) {

            onBackStackChanged(AboutUsFragment.TAG);
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view's id, so this one listener serves the profile picture, the
        // profile name and any other view it is attached to.
        onClickItem(v.getId());
    }
}
