/*
 * Drives the logged-out landing screen through its navigation drawer against the test server. Each
 * drawer entry must show its fragment and title. Picking an organisation opens its community
 * screen and then registration with it preselected. A training's detail must show its description,
 * fee and workshops. Replies arrive on background threads and post back, so each test builds a
 * fresh activity and waits on the main looper with idleUntil.
 */
package com.allelio.feature.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.activities.TrainingDetailActivity;
import com.allelio.feature.communities.CommunitiesActivity;
import com.allelio.feature.login.LoginFragment;
import com.allelio.tcc.communites.AllOrganisationFragment;
import com.allelio.ui.activities.RegistrationFragment;
import com.allelio.ui.fragments.AboutUsFragment;
import com.allelio.ui.fragments.AllTrainingFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoggedOutLandingTest extends AppTest {

    private LoggedOutLandingActivity activity;

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frag);
    }

    /**
     * The menu action runs as a tap on the drawer item would. idleUntil with an always-true
     * condition is a single idle pass, so any work the selection posts to the main looper runs
     * before the caller checks shown().
     */
    private void pick(int menuId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(menuId, 0);
        idleUntil(() -> true);
    }

    @Test
    public void drawerOpensEachLoggedOutScreen() {
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        // The first screen appears only after the activity's start-up work runs on the main
        // looper, so it is awaited rather than asserted.
        idleUntil(() -> shown() instanceof AllTrainingFragment);

        pick(R.id.nav_about_us);
        assertTrue(shown() instanceof AboutUsFragment);
        // Before any community is picked, About Us shows the organisation of the app's api-key.
        idleUntil(() -> "Help neighbours learn from each other.".equals(
                ((TextView) activity.findViewById(R.id.tv_our_mission)).getText().toString().trim()));
        assertEquals(activity.getString(R.string.title_activity_about_us), activity.getToolbar().getTitle().toString());
        // Back to the first screen restores its title.
        activity.onBackPressed();
        // Going back is awaited because the earlier fragment returns only after the main looper
        // runs.
        idleUntil(() -> shown() instanceof AllTrainingFragment);
        assertEquals(activity.getString(R.string.title_all_training), activity.getToolbar().getTitle().toString());
        pick(R.id.nav_market_community);
        assertTrue(shown() instanceof AllOrganisationFragment);
        pick(R.id.nav_register);
        assertTrue(shown() instanceof RegistrationFragment);
        pick(R.id.nav_market_training);
        assertTrue(shown() instanceof AllTrainingFragment);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The login link sits in the drawer's header view, not its menu, so it is clicked
        // directly.
        nav.getHeaderView(0).findViewById(R.id.tv_login).performClick();
        idleUntil(() -> shown() instanceof LoginFragment);
    }

    @Test
    public void browsesOrganisationsOpensOneAndRegistersWithIt() {
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        pick(R.id.nav_market_community);
        View root = activity.getWindow().getDecorView();
        // Seeing one organisation title shows the list has loaded; the second title is then only
        // checked.
        idleUntil(() -> Views.withText(root, "Riverside Makers") != null);
        assertTrue(Views.withText(root, "Allelio Community") != null);

        Views.withText(root, "Riverside Makers").performClick();
        // Under Robolectric the tap only records the started intent. The community screen is built
        // from that intent by hand, and the intent carries the organisation id as a string extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommunitiesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("id"));
        CommunitiesActivity community = Robolectric.buildActivity(CommunitiesActivity.class, started).setup().get();
        idleUntil(() -> "Riverside Makers".equals(String.valueOf(community.getSupportActionBar().getTitle())));

        // About tab -> Register: the registration form opens with the community chosen.
        idleUntil(() -> community.findViewById(R.id.fab_register) != null);
        community.findViewById(R.id.fab_register).performClick();
        // Register starts the logged-out landing screen again, so the field is replaced by a new
        // activity built from that intent.
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class, shadowOf(community).getNextStartedActivity()).setup().get();
        idleUntil(() -> shown() instanceof RegistrationFragment);
        assertEquals("Riverside Makers", ((TextView) activity.findViewById(R.id.tv_select_organisation)).getText().toString());
    }

    @Test
    public void aTrainingWhoseDetailArrivesBeforeItsTabsShowsItInBothTabs() {
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idleUntil(() -> Views.withText(root, "Intro to 3D Printing") != null);
        ((View) Views.withText(root, "Intro to 3D Printing").getParent()).findViewById(R.id.image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The reply is taken before the screen's first layout, where the pager's tabs subscribe.
        ActivityController<TrainingDetailActivity> controller = Robolectric.buildActivity(TrainingDetailActivity.class, started).create();
        idleUntil(() -> controller.get().getDetailData() != null);
        TrainingDetailActivity training = controller.start().postCreate(null).resume().visible().get();
        TextView description = training.findViewById(R.id.tv_description_value);
        idleUntil(() -> description.getText().toString().contains("From model to print in two days."));
        // The fee row ends with its expiry date, the weekday set off by a comma.
        ViewGroup fees = training.findViewById(R.id.ll_fee);
        // The fee row's last child holds the expiry text, and only its ending is checked.
        assertTrue(((TextView) fees.getChildAt(fees.getChildCount() - 1)).getText().toString().endsWith(" 31, Dec, 2030, Tue"));
        ((ViewPager) training.findViewById(R.id.viewPager)).setCurrentItem(1);
        idleUntil(() -> Views.withText(root(training), "3D Printing Open Evening") != null);
        assertEquals(2, ((RecyclerView) training.findViewById(R.id.recycler_workshop)).getAdapter().getItemCount());
    }

    /**
     * Decor view of the detail screen, the root that Views.withText searches.
     */
    private static View root(TrainingDetailActivity training) {
        return training.getWindow().getDecorView();
    }
}
