/*
 * These tests drive LoggedOutLandingActivity under Robolectric: they open the register item of the
 * navigation drawer, fill the registration form and submit it, then check the user record through
 * server.find. The first test picks "Riverside Makers" in AllOrganisationFragment and registers.
 * It expects LoginFragment, checks the stored organisation and password, then logs in and reads
 * the name from the LandingActivity drawer header. The second test leaves out the last name and
 * the organisation. It expects error texts and no stored user.
 */
package com.allelio.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.common.Views;
import com.allelio.feature.login.LoginFragment;
import com.allelio.tcc.communites.AllOrganisationFragment;
import com.allelio.ui.LandingActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Registering a member from the logged-out drawer's register screen.
 */
public class RegistrationTest extends AppTest {

    /**
     * Set by openRegistration, so each test calls that first, before shown(), screen() or fill()
     * touch it.
     */
    private LoggedOutLandingActivity activity;

    /**
     * The fragment now in content_frag; the idleUntil conditions use it to tell which screen the
     * activity shows.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frag);
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Each call builds a fresh activity and picks nav_register through the menu, as a tap in the
     * drawer would; et_first_name being found marks the form as shown.
     */
    private void openRegistration() {
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_register, 0);
        idleUntil(() -> activity.findViewById(R.id.et_first_name) != null);
    }

    /**
     * The id must name an EditText in the current view tree; otherwise the cast fails, or
     * findViewById gives null and setText throws.
     */
    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersAMemberWithTheChosenOrganisation() {
        openRegistration();
        activity.findViewById(R.id.tv_select_organisation).performClick();
        // Both the fragment and the "Riverside Makers" row must be present before the click on the
        // next line.
        idleUntil(() -> shown() instanceof AllOrganisationFragment && Views.withText(screen(), "Riverside Makers") != null);
        Views.withText(screen(), "Riverside Makers").performClick();
        // Back on RegistrationFragment, the chosen name must now show on the form.
        idleUntil(() -> Views.withText(screen(), "Riverside Makers") != null && shown() instanceof RegistrationFragment);

        fill(R.id.et_first_name, "Erin");
        fill(R.id.et_last_name, "Evans");
        fill(R.id.et_email, "erin@example.org");
        fill(R.id.et_username, "erin");
        fill(R.id.et_password, "erin1234");
        activity.findViewById(R.id.btn_submit_register).performClick();
        // A valid submission leads to LoginFragment, whose et_username, et_password and btn_login
        // the login step below fills and clicks.
        idleUntil(() -> shown() instanceof LoginFragment);

        JsonObject erin = server.find("users", "username", "erin");
        // The first entry of the stored user's organizations array is compared as the text "2".
        assertEquals("2", erin.getAsJsonArray("organizations").get(0).getAsString());
        assertEquals("erin1234", erin.get("password").getAsString());

        // The new member, given a picture, logs in and the drawer header shows the name.
        fill(R.id.et_username, "erin");
        fill(R.id.et_password, "erin1234");
        activity.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Robolectric only records the start request, so the test builds LandingActivity from that
        // intent itself.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The name view sits in navigation_fragment's view, not in the activity's own layout.
        TextView name = landing.getSupportFragmentManager().findFragmentById(R.id.navigation_fragment).getView().findViewById(R.id.tv_profile_name);
        assertEquals("Erin Evans", name.getText().toString());
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        openRegistration();
        fill(R.id.et_first_name, "Erin");
        fill(R.id.et_email, "erin@example.org");
        fill(R.id.et_username, "erin");
        fill(R.id.et_password, "erin1234");
        activity.findViewById(R.id.btn_submit_register).performClick();
        idleUntil(() -> Views.withText(screen(), "Last name required") != null);

        // No organisation was picked, so the organisation field must carry an error as well.
        assertNotNull(((android.widget.TextView) activity.findViewById(R.id.tv_select_organisation)).getError());
        // The refused form must not have reached the server: no user named "erin" exists.
        assertNull(server.find("users", "username", "erin"));
    }
}
