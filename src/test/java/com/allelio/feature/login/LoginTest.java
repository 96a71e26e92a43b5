/*
 * Drives the logged-out login flow under Robolectric. Each test opens the login screen through the
 * drawer header, fills both fields and taps login. It then checks one outcome: the started landing
 * intent and saved preferences, an error text in the window, or what the server recorded. The
 * activity field is set by openLogin and read by logIn and screen, so every test calls openLogin
 * first. The forgot-password test builds the next screen from the intent the login screen started,
 * so the extras travel exactly as the app sends them.
 */
package com.allelio.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.activities.ForgotPasswordActivity;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.common.Views;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.AppPrefence;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen of the logged-out drawer, its forgot-password screen and its error messages.
 */
public class LoginTest extends AppTest {

    /**
     * Null until openLogin runs; logIn and screen dereference it without a check.
     */
    private LoggedOutLandingActivity activity;

    /** Opens the logged-out landing and its login screen from the drawer header. */
    private void openLogin() {
        // setup() takes the activity through create, start and resume, so the drawer and its
        // header view exist before the click below.
        activity = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.tv_login).performClick();
        // The login screen appears only after the click is processed; waiting for et_username
        // makes sure logIn finds its fields instead of null.
        idleUntil(() -> activity.findViewById(R.id.et_username) != null);
    }

    /**
     * Fills both fields and taps login but does not wait, so each caller follows it with idleUntil
     * for the outcome it expects.
     */
    private void logIn(String username, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Searching from the decor view covers the whole window, not just the content view, when
     * looking for an error text.
     */
    private View screen() {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void logsInToTheLandingScreen() throws Exception {
        openLogin();
        ((CheckBox) activity.findViewById(R.id.cb_remember)).setChecked(true);
        // The checkbox is ticked before the tap so that isRemembered can be checked once login
        // completes.
        logIn("alice", "alice123");
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity below then
        // takes it off the queue.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), started.getComponent().getClassName());
        // The organisation id travels with the other extras.
        assertEquals("1", started.getStringExtra("id"));
        // The organisation list comes from the login result; alice is expected to belong to two.
        assertEquals(2, started.getParcelableArrayListExtra("my_organisation").size());
        assertNotNull(AppPrefence.getInstance().getUserTokenFromPref());
        assertTrue(AppPrefence.getInstance().hasUserLoggedIn());
        assertTrue(AppPrefence.getInstance().getAllPermission().getMember().canEditUser());
        assertTrue(AppPrefence.getInstance().isRemembered());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        openLogin();
        logIn("alice", "wrong");
        idleUntil(() -> Views.withText(screen(), "Invalid username or password.") != null);
        // After a refused login the button must be enabled again so the user can retry, and no
        // logged-in flag is stored.
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        assertFalse(AppPrefence.getInstance().hasUserLoggedIn());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() {
        openLogin();
        logIn("", "");
        idleUntil(() -> Views.withText(screen(), "Username required") != null);
        assertNotNull(Views.withText(screen(), "Password required"));
        // An empty tokens list shows that no token was issued, so the empty fields were refused
        // locally before any login request.
        assertEquals(0, server.list("tokens").size());
    }

    @Test
    public void offlineAndServerDownShowTheirMessages() {
        openLogin();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the second half of the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network the app treats the device as offline and shows its no-internet
        // text without calling the server.
        shadowOf(manager).setActiveNetworkInfo(null);
        logIn("alice", "alice123");
        idleUntil(() -> Views.withText(screen(), "No internet! Check your internet and try again") != null);

        // Restoring the network and then stopping the server separates the two errors: the request
        // is now attempted, but it cannot connect.
        shadowOf(manager).setActiveNetworkInfo(online);
        server.stop();
        logIn("alice", "alice123");
        idleUntil(() -> Views.withText(screen(), "Network error") != null);
    }

    @Test
    public void forgotPasswordSendsTheUsername() {
        openLogin();
        activity.findViewById(R.id.btn_forget_password).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), started.getComponent().getClassName());

        // Building from the started intent hands its extras to the forgot-password screen, just as
        // a real start would.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, started).setup().get();
        ((EditText) forgot.findViewById(R.id.ed_uname)).setText("bob");
        forgot.findViewById(R.id.btn_login).performClick();
        // The screen finishes after the reset request succeeds, and the toast is read only after
        // that.
        idleUntil(forgot::isFinishing);
        assertEquals("Password reset instructions have been sent to bob@example.org.", ShadowToast.getTextOfLatestToast());
        // The first recorded password reset must carry the username typed in the field.
        assertEquals("bob", server.list("password_resets").get(0).getAsJsonObject().get("username").getAsString());
    }
}
