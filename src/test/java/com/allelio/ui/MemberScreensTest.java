/*
 * Opens logged-in screens directly instead of through the login form: AppTest's signIn first, then
 * LandingActivity built from an intent carrying the organisation id, a title, an organisation list
 * and the user details. The helpers lay out RecyclerViews at a fixed size so their rows exist,
 * read text by view id, search view trees for visible text, and follow the next started activity.
 * Drawer screens are reached by menu id, feedback through the logged-out drawer, and joining
 * through CommunitiesActivity. Results are read from views, toasts and the test server's stored
 * lists.
 */
package com.allelio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.AppTest;
import com.allelio.MEApplication;
import com.allelio.R;
import com.allelio.activities.NewsDetailsActivity;
import com.allelio.activities.PurchaseDetailActivity;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.communities.CommunitiesActivity;
import com.allelio.mvp.presenter.GiftCodePresenter;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.ui.fragments.GiftListFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Screens of the logged-in drawer (purchases, gift codes, news, about us) and sending feedback.
 */
public class MemberScreensTest extends AppTest {

    /** The logged-in landing as the login screen opens it, for the member's organisation. */
    private LandingActivity landing(String user, String password, String orgId) throws Exception {
        // signIn runs before the intent is built, so getUserDetails returns the details stored for
        // this member.
        signIn(user, password);
        // my_organisation is passed as an empty list rather than left out.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandingActivity.class)
                .putExtra("id", orgId).putExtra("title", "Community")
                .putExtra("my_organisation", new ArrayList<android.os.Parcelable>())
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_extra_user_details), MEApplication.getPrefence().getUserDetails());
        return Robolectric.buildActivity(LandingActivity.class, intent).setup().get();
    }

    /**
     * Waits until the list exists and, after a forced layout, has exactly count child views. These
     * are the laid-out rows that fit in 1080 by 1920, not the adapter's item count, and a count
     * above the target also keeps waiting.
     */
    private RecyclerView rows(FragmentActivity a, int id, int count) {
        idleUntil(() -> a.findViewById(id) != null && laidOut(a.findViewById(id)).getChildCount() == count);
        return a.findViewById(id);
    }

    /**
     * Measures the list at exactly 1080 by 1920 and lays it out at the origin; without this the
     * list has no child views to count or click.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Throws NullPointerException if the id is absent and ClassCastException if it names a view
     * that is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text contains the string, so "Invalid Email" would
     * also match "Invalid Email Address". A match counts only if isShown, which fails when the
     * view or any ancestor is not visible. A hidden match returns false for its branch only, so
     * the search goes on and one visible copy is enough.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v.isShown();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Builds the target from the same intent so its extras arrive. If nothing was started, next is
     * null and getComponent throws.
     */
    private <T extends FragmentActivity> T follow(FragmentActivity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void myPurchasesOpenTheWorkshopPurchaseDetail() throws Exception {
        LandingActivity a = landing("alice", "alice123", "1");
        tapDrawer(a, R.id.nav_my_purchase);
        RecyclerView list = rows(a, R.id.recycler_view, 3);
        assertEquals("Leadership Basics - Spring", text(list.getChildAt(1), R.id.tv_purchase_title));
        list.getChildAt(1).findViewById(R.id.cardView).performClick();
        PurchaseDetailActivity detail = follow(a, PurchaseDetailActivity.class);
        // progress_view turning GONE marks the detail load as finished before its fields are read.
        idleUntil(() -> detail.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        assertEquals("Leadership Basics - Spring", text(detail.getWindow().getDecorView(), R.id.tv_workshop_name));
        assertEquals("Community Leadership", text(detail.getWindow().getDecorView(), R.id.tv_training_name));
        // The total is shown as a dollar sign, a space and two decimal places.
        assertEquals("$ 465.00", text(detail.getWindow().getDecorView(), R.id.tv_total_amt));
    }

    @Test
    public void purchaseDetailErrorStopsTheSpinnerAndShowsTheMessage() {
        signIn("bob", "bob123");
        // Opens the detail directly for purchase id "502" of type workshop, as bob.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_extra_id), "502")
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_extra_type), "workshop");
        PurchaseDetailActivity detail = Robolectric.buildActivity(PurchaseDetailActivity.class, intent).setup().get();
        // The spinner must stop even though this load ends in an error.
        idleUntil(() -> detail.findViewById(R.id.progress_view).getVisibility() == View.GONE);
        // getRootView makes the search cover the whole window hierarchy.
        assertTrue(shows(detail.getWindow().getDecorView().getRootView(), "Purchase not found."));
    }

    @Test
    public void giftCodesAreListedWithTheirTraining() throws Exception {
        LandingActivity a = landing("alice", "alice123", "1");
        tapDrawer(a, R.id.nav_gift);
        // The gift list's id is recyclerView, a different id from the purchases' recycler_view.
        RecyclerView list = rows(a, R.id.recyclerView, 1);
        assertEquals("GIFT-3DP-ALICE", text(list.getChildAt(0), R.id.tv_unique_code));
        assertEquals("Intro to 3D Printing", text(list.getChildAt(0), R.id.tv_training_title));
        assertEquals("Free seat", text(list.getChildAt(0), R.id.tv_gift_name));
    }

    @Test
    public void giftCodeErrorReplyShowsItsMessage() throws Exception {
        LandingActivity a = landing("alice", "alice123", "1");
        tapDrawer(a, R.id.nav_gift);
        // Waiting for the fragment under GiftListFragment.TAG gives the presenter below a non-null
        // fragment.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag(GiftListFragment.TAG) != null);
        // what GiftCodeModel reports for a reply whose response_code is "error"
        new GiftCodePresenter(a.getSupportFragmentManager().findFragmentByTag(GiftListFragment.TAG)).onError("No gift codes for this organization.");
        // The toast must show the message passed to onError, unchanged.
        assertEquals("No gift codes for this organization.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsOfTheOrganisationOpenTheirDetail() throws Exception {
        LandingActivity a = landing("alice", "alice123", "1");
        tapDrawer(a, R.id.nav_news);
        RecyclerView list = rows(a, R.id.rv_news, 1);
        assertEquals("New chapter in the South", text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).performClick();
        NewsDetailsActivity detail = follow(a, NewsDetailsActivity.class);
        assertEquals("New chapter in the South", text(detail.getWindow().getDecorView(), R.id.tv_title));
        // trim means surrounding whitespace in the description does not count.
        assertEquals("The South Chapter opens in January.", text(detail.getWindow().getDecorView(), R.id.tv_description).trim());
    }

    @Test
    public void aboutUsShowsTheTextsAndEachSocialLink() throws Exception {
        // No drawer entry is tapped: for carol in organisation "2", the landing is expected to
        // open straight on about-us, marked by scroll_aboutus becoming visible.
        LandingActivity a = landing("carol", "carol123", "2");
        idleUntil(() -> a.findViewById(R.id.scroll_aboutus) != null && a.findViewById(R.id.scroll_aboutus).getVisibility() == View.VISIBLE);
        assertEquals("Makers by the river.", text(a.getWindow().getDecorView(), R.id.tv_who_we_are).trim());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_instagram).getVisibility());
        // The two social buttons are expected in opposite states: Instagram shown, Twitter hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_twitter).getVisibility());
        a.findViewById(R.id.btn_instagram).performClick();
        // The Instagram click must start an intent whose data string is the profile link.
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals("https://instagram.com/riversidemakers", browser.getDataString());
    }

    private LoggedOutLandingActivity openLoggedOutFeedback() {
        LoggedOutLandingActivity a = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        idleUntil(() -> a.findViewById(R.id.ed_feedback) != null);
        return a;
    }

    @Test
    public void feedbackIsSentFromTheLoggedOutDrawerAndAnEmptyMessageIsRefused() {
        LoggedOutLandingActivity a = openLoggedOutFeedback();
        ((TextView) a.findViewById(R.id.ed_uname)).setText("Eve");
        ((TextView) a.findViewById(R.id.ed_email)).setText("eve@example.org");
        // Here btn_login is the feedback form's send button. The message field is left empty, so
        // the send must be refused.
        a.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> shows(a.getWindow().getDecorView(), "Please fill all the fields."));
        // The refused send must not reach the server: sent_feedback stays empty.
        assertEquals(0, server.list("sent_feedback").size());
        // Idling the main looper lets work still pending from the refused attempt run before the
        // message is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) a.findViewById(R.id.ed_feedback)).setText("More evening classes, please.");
        a.findViewById(R.id.btn_login).performClick();
        // Exactly one entry is expected after the second send.
        idleUntil(() -> server.list("sent_feedback").size() == 1);
        assertEquals("Eve", server.list("sent_feedback").get(0).getAsJsonObject().get("name").getAsString());
        // The message field is emptied once the send succeeds.
        idleUntil(() -> ((TextView) a.findViewById(R.id.ed_feedback)).getText().length() == 0);
        assertNotNull(server.find("sent_feedback", "message", "More evening classes, please."));
    }

    @Test
    public void feedbackWithAMistypedEmailIsRefusedForThatReasonAlone() {
        LoggedOutLandingActivity a = openLoggedOutFeedback();
        ((TextView) a.findViewById(R.id.ed_uname)).setText("Eve");
        ((TextView) a.findViewById(R.id.ed_email)).setText("eve@");
        ((TextView) a.findViewById(R.id.ed_feedback)).setText("More evening classes, please.");
        a.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> shows(a.getWindow().getDecorView(), "Invalid Email Address"));
        // All three fields are filled, so only the email message should appear, not the fill-all
        // one.
        assertFalse(shows(a.getWindow().getDecorView(), "Please fill all the fields."));
        assertEquals(0, server.list("sent_feedback").size());
    }

    @Test
    public void aMemberJoinsAnotherOrganisationFromItsAboutTab() {
        signIn("bob", "bob123");
        // Besides signIn, the username and password are also stored in preferences.
        MEApplication.getPrefence().setUserLoginDetailsToPref("bob", "bob123");
        RegistrationRequest org = new RegistrationRequest();
        org.setOrgainzationId("2");
        org.setOrganizationName("Riverside Makers");
        // as the organisations list opens one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunitiesActivity.class)
                .putExtra("id", "2").putExtra("title", "Riverside Makers")
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_extra_registration), org);
        // The activity is built with organisation id "2" and a registration object naming
        // Riverside Makers.
        FragmentActivity a = Robolectric.buildActivity(CommunitiesActivity.class, intent).setup().get();
        idleUntil(() -> a.findViewById(R.id.fab_join) != null);
        // For a signed-in member only the join button is offered; fab_register stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.fab_register).getVisibility());
        a.findViewById(R.id.fab_join).performClick();
        // Success is read from the server's record for bob: his organizations array, as JSON text,
        // must contain the quoted "2", and the quotes keep ids such as "12" from matching.
        idleUntil(() -> server.find("users", "username", "bob").getAsJsonArray("organizations").toString().contains("\"2\""));
    }
}
