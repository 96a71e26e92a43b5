/*
 * These tests drive the logged-in landing by logging in through the logged-out landing's login
 * form and building LandingActivity from the intent that form starts. The activity field holds
 * that landing, and shown(), drawer(), tapDrawer() and sheet() all read it, so each test calls
 * logInThroughTheScreen first. The current screen is found as the fragment in the content frame,
 * and the drawer as the fragment in the navigation container. Results are read from views, from
 * AppPrefence's stored session and permissions, and from the test server's stored lists.
 */
package com.allelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.core.component.NavigationDrawerFragment;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.common.Views;
import com.allelio.feature.communities.FeedbackPlaceHolderFragment;
import com.allelio.feature.communities.fragments.ChapterListFragment;
import com.allelio.feature.communities.fragments.EventWorkshopFragment;
import com.allelio.feature.communities.fragments.MyCommunitesMemberFragment;
import com.allelio.feature.events.UpcomingEventListFragment;
import com.allelio.feature.profile.NewUserProfileFragment;
import com.allelio.feature.profile.PurchaseListFragment;
import com.allelio.feature.whatshappening.ui.WhatsHappeningFragment;
import com.allelio.feature.workshop_enrollment.ui.RefreshTokenBottomSheet;
import com.allelio.rest.model.Organisation;
import com.allelio.tcc.ui.BaseSplashActivity;
import com.allelio.ui.fragments.AboutUsFragment;
import com.allelio.ui.fragments.AllTrainingFragment;
import com.allelio.ui.fragments.GiftListFragment;
import com.allelio.ui.fragments.MyTrainingFragment;
import com.allelio.utils.AppPrefence;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in landing screen and its drawer, reached through the login screen.
 */
public class LandingTest extends AppTest {

    /**
     * Set by logInThroughTheScreen and replaced when a test follows the splash reload to a new
     * landing. It is null before login, so the helpers throw NullPointerException if called too
     * early.
     */
    private LandingActivity activity;

    /** Logs in on the logged-out landing's login screen and opens the landing it starts. */
    private void logInThroughTheScreen(boolean remember) {
        // Built fresh on each call, so each test logs in on its own logged-out landing.
        LoggedOutLandingActivity loggedOut = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        NavigationView nav = loggedOut.findViewById(R.id.nav_view);
        // The login link sits in the navigation view's first header view. Clicking it brings up
        // the form whose fields are filled below.
        nav.getHeaderView(0).findViewById(R.id.tv_login).performClick();
        // findViewById returns null until the form's views are attached, so setting the fields
        // before this wait would throw.
        idleUntil(() -> loggedOut.findViewById(R.id.et_username) != null);
        ((EditText) loggedOut.findViewById(R.id.et_username)).setText("alice");
        ((EditText) loggedOut.findViewById(R.id.et_password)).setText("alice123");
        ((CheckBox) loggedOut.findViewById(R.id.cb_remember)).setChecked(remember);
        // The remember flag is the only input that differs between callers: true in most tests,
        // false in the chapter-list test.
        loggedOut.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        idleUntil(() -> shadowOf(loggedOut).peekNextStartedActivity() != null);
        // The landing is built from the login screen's own intent, so every extra the login screen
        // put on it reaches LandingActivity.
        activity = Robolectric.buildActivity(LandingActivity.class, shadowOf(loggedOut).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the fragment now in content_frag, or null when there is none; tests compare its type
     * to see which screen is open.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frag);
    }

    /**
     * The cast throws ClassCastException if some other fragment type occupies navigation_fragment.
     */
    private NavigationDrawerFragment drawer() {
        return (NavigationDrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_fragment);
    }

    /** Taps the drawer entry with that title (a group without children, or a child). */
    private void tapDrawer(String title) {
        ExpandableListView list = drawer().view.findViewById(R.id.expandable_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // getGroupView builds a fresh row with convertView null, so the click reaches only the
            // listeners the adapter attaches while building a row, not the row on screen.
            View group = adapter.getGroupView(g, true, null, list);
            // Only a childless group can match by its own title. A group that has children is
            // never clicked itself; its child rows are searched instead.
            if (adapter.getChildrenCount(g) == 0 && title.equals(((TextView) group.findViewById(R.id.tv_drawer_title_1)).getText().toString())) {
                group.findViewById(R.id.tv_drawer_title_1).performClick();
                return;
            }
            // Child rows keep their title under tv_drawer_title, a different id from the group
            // rows' tv_drawer_title_1.
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                TextView child = adapter.getChildView(g, c, false, null, list).findViewById(R.id.tv_drawer_title);
                if (title.equals(child.getText().toString())) {
                    child.performClick();
                    return;
                }
            }
        }
        // Reached when no childless group or child has exactly this text. The comparison is
        // whole-string and case-sensitive.
        throw new AssertionError("no drawer entry " + title);
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        logInThroughTheScreen(true);
        // The drawer header must show the full name of the member who logged in as alice.
        assertEquals("Alice Adams", ((TextView) drawer().view.findViewById(R.id.tv_profile_name)).getText().toString());
        // The login screen stored the wall permission, so the landing opens on the community wall.
        idleUntil(() -> shown() instanceof WhatsHappeningFragment);

        // LinkedHashMap keeps insertion order, so the entries are tapped in the listed order and
        // each wait starts from the screen before it.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Whats Happening", WhatsHappeningFragment.class);
        screens.put("My Profile", NewUserProfileFragment.class);
        screens.put("My Trainings", MyTrainingFragment.class);
        screens.put("My Gifts", GiftListFragment.class);
        screens.put("My Purchase", PurchaseListFragment.class);
        screens.put("Members", MyCommunitesMemberFragment.class);
        screens.put("Trainings", AllTrainingFragment.class);
        screens.put("Events", EventWorkshopFragment.class);
        screens.put("Upcoming Events", UpcomingEventListFragment.class);
        screens.put("Chapters", ChapterListFragment.class);
        screens.put("Feedback", FeedbackPlaceHolderFragment.class);
        screens.put("About", AboutUsFragment.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            tapDrawer(screen.getKey());
            // The lambda captures this loop entry. The first entry, Whats Happening, is already
            // shown, so its wait can pass at once.
            idleUntil(() -> screen.getValue().isInstance(shown()));
        }
    }

    @Test
    public void switchingChapterReloadsThroughTheSplashWithPermissions() throws Exception {
        logInThroughTheScreen(true);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // Clicking the organisation name in the drawer opens the chapter choices; the wait then
        // looks for the Riverside Makers entry by its text.
        drawer().view.findViewById(R.id.tv_org_name).performClick();
        idleUntil(() -> Views.withText(drawer().view, "Riverside Makers") != null);
        Views.withText(drawer().view, "Riverside Makers").performClick();
        // Choosing a chapter ends with an activity being started; peek keeps it queued for the
        // next line.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent reload = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseSplashActivity.class.getName(), reload.getComponent().getClassName());
        // The default of false means a missing key_do_reload extra fails this check.
        assertTrue(reload.getBooleanExtra("key_do_reload", false));
        // The stored chapter and the organisation id must both now read "2", the chosen
        // organisation.
        assertEquals("2", AppPrefence.getInstance().getStoreChapter().getId());
        assertEquals("2", AppPrefence.getInstance().getOrganisationId());
        // Permissions were loaded for the new organisation and now gate the drawer and the first screen.
        assertTrue(AppPrefence.getInstance().getUserWhatsHappeningPermission().getOrganizationPermission().canViewWall());
        assertTrue(AppPrefence.getInstance().getAllPermission().getMember().canEditUser());

        // The splash is built from the reload intent itself, so it sees key_do_reload set to true.
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class, reload).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent landing = shadowOf(splash).getNextStartedActivity();
        // The drawer's chapter list carries the logo size it loads.
        Organisation chapter = landing.<Organisation>getParcelableArrayListExtra("my_organisation").get(0);
        // The expected small logo is the server's base URL followed by the image path, so the
        // assertion follows whatever base URL the test server has.
        assertEquals(server.baseUrl() + "img/chapter-downtown.png", chapter.getOrganisationLogo().getSmall());
        // activity now points at the landing the splash started, so shown() reads that landing
        // from here on.
        activity = Robolectric.buildActivity(LandingActivity.class, landing).setup().get();
        idleUntil(() -> shown() instanceof WhatsHappeningFragment);
        // Once the second landing is running, the organisation id is still "2", so starting it
        // does not bring back the earlier organisation.
        assertEquals("2", AppPrefence.getInstance().getOrganisationId());
    }

    @Test
    public void logInStoresTheWallPermissionSoOwnPostsOfferEditAndDelete() {
        logInThroughTheScreen(true);
        idleUntil(() -> shown() instanceof WhatsHappeningFragment);
        // The list is looked up inside the wall fragment's root view rather than in the activity.
        RecyclerView wall = shown().getView().findViewById(R.id.recyclerview_whatshappening);
        // More than one item is needed because the post at position 1 is the one opened below.
        idleUntil(() -> wall.getAdapter() != null && wall.getAdapter().getItemCount() > 1);
        // A RecyclerView has no child views until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null without them; 1080 by 3000 gives room
        // for the rows.
        wall.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        wall.layout(0, 0, 1080, 3000);
        // Post 701 is alice's own; an admin may edit and delete it.
        wall.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_options).performClick();
        // The options sheet is looked up by the tag "options" in the wall fragment's child
        // fragment manager, not the activity's.
        idleUntil(() -> shown().getChildFragmentManager().findFragmentByTag("options") != null);
        View options = shown().getChildFragmentManager().findFragmentByTag("options").getView();
        // Only the count of option rows is checked; what each row says is not read.
        assertEquals(2, ((RecyclerView) options.findViewById(R.id.recyclerview_option)).getAdapter().getItemCount());
    }

    @Test
    public void switchingChapterFromItsListWorksWithoutRememberMe() {
        // false, so the chapter switch is checked with no remembered login.
        logInThroughTheScreen(false);
        tapDrawer("Chapters");
        // The search covers the whole window because the chapter list is shown in the content
        // frame, not in the drawer. The row's grandparent is clicked and the dialog's positive
        // button confirms the choice.
        idleUntil(() -> Views.withText(activity.getWindow().getDecorView(), "North Chapter") != null);
        ((View) Views.withText(activity.getWindow().getDecorView(), "North Chapter").getParent().getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("key_do_reload", false));
        // The chapter chosen by the text North Chapter must be stored with id "101".
        assertEquals("101", AppPrefence.getInstance().getStoreChapter().getId());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToTheLoggedOutLanding() {
        logInThroughTheScreen(true);
        // No wait follows the tap, so the started activity must already be queued when the click
        // returns.
        tapDrawer("Log Out");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoggedOutLandingActivity.class.getName(), started.getComponent().getClassName());
        // isFinishing shows that log-out also finished the logged-in landing.
        assertTrue(activity.isFinishing());
        assertFalse(AppPrefence.getInstance().hasUserLoggedIn());
        // After log-out the stored token reads back as null.
        assertNull(AppPrefence.getInstance().getUserTokenFromPref());
        // The logged-out landing opens on the login form, as log-out asks.
        LoggedOutLandingActivity loggedOut = Robolectric.buildActivity(LoggedOutLandingActivity.class, started).setup().get();
        idleUntil(() -> loggedOut.findViewById(R.id.et_username) != null);
    }

    @Test
    public void expiredTokenOpensTheRefreshSheetWhichLogsInAgain() {
        logInThroughTheScreen(true);
        // The stored token is set to "expired" before Members is opened; the wait below expects
        // that screen's load to bring up the refresh sheet.
        AppPrefence.getInstance().setUserTokenToPref("expired");
        tapDrawer("Members");
        // The checks run in order: the sheet exists, its dialog has been created, and the dialog
        // is showing. Short-circuiting keeps getDialog() from being called on a null sheet.
        idleUntil(() -> sheet() != null && sheet().getDialog() != null && sheet().getDialog().isShowing());

        // The sheet's own login button logs in again; the wait treats the toast text as the sign
        // that the refresh has finished.
        sheet().getDialog().findViewById(R.id.btn_login).performClick();
        idleUntil(() -> "Token Refreshed".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("expired", AppPrefence.getInstance().getUserTokenFromPref());
        // The stored token must equal the token in the last entry of the server's tokens list.
        assertEquals(AppPrefence.getInstance().getUserTokenFromPref(),
                server.list("tokens").get(server.list("tokens").size() - 1).getAsJsonObject().get("token").getAsString());
    }

    /**
     * Scans only the activity's top-level fragments and returns null when no refresh sheet is
     * attached yet, which the wait above relies on.
     */
    private RefreshTokenBottomSheet sheet() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RefreshTokenBottomSheet) {
                return (RefreshTokenBottomSheet) fragment;
            }
        }
        return null;
    }
}
