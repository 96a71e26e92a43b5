/*
 * Exercises the community screens from the logged-in and logged-out apps against the test server:
 * a community's tabs, joining versus subscribing, chapters, paging members, membership levels and
 * answering a poll. The private helpers share one pattern. They find a fragment by type through
 * nested fragment managers and wait until it has a view and its list has enough items. They then
 * force a layout so rows exist, find a row by the text of one of its views and tap it. Results are
 * checked both on screen and in the records the server holds.
 */
package com.allelio.feature.communities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.core.model.UserDetails;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.communities.fragments.ChapterListFragment;
import com.allelio.feature.communities.fragments.MemberLevelFragment;
import com.allelio.feature.communities.fragments.MyCommunitesMemberFragment;
import com.allelio.feature.feedback.ui.FeedbackDetailActivity;
import com.allelio.feature.feedback.ui.FeedbackListFragment;
import com.allelio.feature.profile.ProfileViewPagerActivity;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.rest.model.ErrorResponse;
import com.allelio.tcc.communites.AllOrganisationFragment;
import com.allelio.ui.LandingActivity;
import com.allelio.ui.fragments.AboutUsFragment;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Communities and feedback polls: a community's detail with its tabs, joining and
 * subscribing, chapters, the member list, membership levels and answering a poll; all from the
 * logged-in landing screen against the server stand-in.
 */
public class CommunitiesTest extends AppTest {

    /**
     * Logged-in landing screen of the current test. land() sets it in tests that use the drawer,
     * and open and openPoll read it.
     */
    private LandingActivity landing;

    /**
     * Taps a drawer entry and waits for its screen.
     */
    private <F extends Fragment> F open(int navId, Class<F> type) {
        tapDrawer(landing, navId);
        return waitFor(landing.getSupportFragmentManager(), type);
    }

    private <F extends Fragment> F waitFor(FragmentManager manager, Class<F> type) {
        Object[] found = {null};
        // The assignment inside the condition keeps the last match so it can be returned. A
        // fragment counts only once its view exists, since callers go straight to getView().
        idleUntil(() -> (found[0] = find(manager, type)) != null && ((Fragment) found[0]).getView() != null);
        return type.cast(found[0]);
    }

    private static <F> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // getChildFragmentManager throws on a fragment that is not attached, so only added
            // fragments are searched further. The search is depth first, the first match in list
            // order wins, and a fragment nested in a tab host is still found.
            F child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private RecyclerView rows(RecyclerView list, int count) {
        // Waits for at least count items, then measures and lays out the list at 1080 by 3000
        // pixels so that it binds child views for them. Without a layout pass the list may have no
        // child views, and row() would find nothing.
        idleUntil(() -> list.getAdapter().getItemCount() >= count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    /** The row of a list whose text view with the given id shows the given text. */
    private static View row(RecyclerView list, int id, String text) {
        // Only attached children are searched, so the row must be among those laid out in the area
        // that rows() gave.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Exact match, unlike shows(), which accepts a substring.
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View root, String text) {
        // Accepts a substring and ignores visibility, unlike Views.withText.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void waitShown(Activity activity, String text) {
        idleUntil(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /**
     * getAsString turns a number into its string form, so a stored 2 matches "2".
     */
    private static boolean has(JsonObject user, String field, String value) {
        for (JsonElement e : user.getAsJsonArray(field)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a community from the logged-out drawer's Communities as a user taps it (the logged-in
     * drawer hides The Market).
     */
    private CommunitiesActivity openCommunity(String name) {
        // A fresh logged-out landing activity is built only to reach the organisations list. Its
        // started intent then builds the community screen.
        LoggedOutLandingActivity market = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        ((NavigationView) market.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_market_community, 0);
        AllOrganisationFragment organisations = waitFor(market.getSupportFragmentManager(), AllOrganisationFragment.class);
        // Waits for at least two organisations, lays them out, and taps the title view whose text
        // equals name.
        row(rows(organisations.recyclerView, 2), R.id.tv_title, name).findViewById(R.id.tv_title).performClick();
        Intent intent = shadowOf(market).getNextStartedActivity();
        assertEquals(CommunitiesActivity.class.getName(), intent.getComponent().getClassName());
        CommunitiesActivity community = Robolectric.buildActivity(CommunitiesActivity.class, intent).setup().get();
        // One idle pass lets work posted during setup run before the caller inspects the tabs.
        shadowOf(Looper.getMainLooper()).idle();
        return community;
    }

    private AboutUsFragment about(CommunitiesActivity community) {
        AboutUsFragment about = waitFor(community.getSupportFragmentManager(), AboutUsFragment.class);
        // The mission text is filled from a server reply, so non-empty text marks the About tab as
        // loaded.
        idleUntil(() -> ((TextView) about.getView().findViewById(R.id.tv_our_mission)).length() > 0);
        return about;
    }

    @Test
    public void communityDetailOpensFromTheOrganisationsWithItsTabs() throws Exception {
        signIn("bob", "bob123");
        CommunitiesActivity community = openCommunity("Riverside Makers");

        assertEquals("Riverside Makers", community.toolbar.getTitle().toString());
        // The tab order is fixed. Index 3 is selected later by
        // membershipLevelOpensItsRequirements.
        assertEquals(4, community.tabLayout.getTabCount());
        assertEquals("About", community.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Workshops", community.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Events", community.tabLayout.getTabAt(2).getText().toString());
        assertEquals("Member Levels", community.tabLayout.getTabAt(3).getText().toString());
        View about = about(community).getView();
        assertEquals("Make things together.",
                ((TextView) about.findViewById(R.id.tv_our_mission)).getText().toString().trim());
        assertEquals(View.VISIBLE, about.findViewById(R.id.fab_join).getVisibility());
    }

    @Test
    public void joiningACommunityMakesTheUserAMember() throws Exception {
        signIn("bob", "bob123");
        // The login screen keeps the credentials at each login; join sends them.
        AppPrefence.getInstance().setUserLoginDetailsToPref("bob", "bob123");
        CommunitiesActivity community = openCommunity("Riverside Makers");

        // The join is judged by the success text on screen and by the server's record of the user,
        // whose organizations must now include id 2.
        about(community).getView().findViewById(R.id.fab_join).performClick();

        waitShown(community, "Organisation Joined Successfully");
        assertTrue(has(server.find("users", "username", "bob"), "organizations", "2"));
    }

    @Test
    public void subscribingKeepsTheUserOutOfTheMembers() throws Exception {
        signIn("bob", "bob123");
        AppPrefence.getInstance().setUserLoginDetailsToPref("bob", "bob123");
        CommunitiesActivity community = openCommunity("Riverside Makers");

        // Subscribe must add a subscription record without adding the organisation to the user's
        // organizations.
        about(community).getView().findViewById(R.id.fab_subscribe).performClick();

        waitShown(community, "You are now subscribed to Riverside Makers.");
        // Each test starts a fresh server, so the first subscription record is this one.
        assertEquals("2", server.list("subscriptions").get(0).getAsJsonObject().get("organization_id").getAsString());
        assertFalse(has(server.find("users", "username", "bob"), "organizations", "2"));
    }

    @Test
    public void chaptersAreJoinedAndSwitchedFromTheirList() throws Exception {
        landing = land("alice", "alice123");
        // The chapter list is reached from the logged-in drawer and uses the upcoming-event list
        // id. At least two rows must load.
        ChapterListFragment chapters = open(R.id.nav_community_chapters, ChapterListFragment.class);
        RecyclerView list = rows((RecyclerView) chapters.getView().findViewById(R.id.recyclerview_upcoming_event), 2);

        row(list, R.id.tv_training_title, "South Chapter").performClick();
        // The row tap opens a confirmation dialog. ShadowDialog returns the most recent one, and
        // its positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "Are you sure to join South Chapter ?"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitShown(landing, "You have joined South Chapter.");
        // The confirmed chapter's id, 102, must land in the user's chapters array on the server.
        assertTrue(has(server.find("users", "username", "alice"), "chapters", "102"));

        // Confirming the second chapter's dialog makes it the stored chapter, id 101. The
        // preferences are read only after the main looper runs.
        row(list, R.id.tv_training_title, "North Chapter").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101", AppPrefence.getInstance().getStoreChapter().getId());
    }

    /** Registers members of the first organisation through the app's registration call. */
    private void registerMembers(int count) {
        // onResponse also runs for error replies, so replies of any status count here. Failures
        // are not counted, so one failed call makes the wait time out after ten seconds.
        int[] done = {0};
        for (int i = 0; i < count; i++) {
            RegistrationRequest request = new RegistrationRequest();
            request.setOrgainzationId("1");
            // Names, usernames and passwords are made distinct by the loop index, so index 3 gives
            // Member3, member3 and secret3.
            request.setFirstName("Member" + i);
            request.setLastName("Test");
            request.setEmail("member" + i + "@example.org");
            request.setUserName("member" + i);
            request.setPassword("secret" + i);
            ApiManager.registerMember(request, new Callback<ErrorResponse>() {
                @Override
                public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
                    done[0]++;
                }

                @Override
                public void onFailure(Call<ErrorResponse> call, Throwable t) {
                }
            });
        }
        idleUntil(() -> done[0] == count);
    }

    @Test
    public void memberListPagesAndOpensAMembersProfile() throws Exception {
        landing = land("alice", "alice123");
        // The first load must hold exactly ten members, one page, although more members exist.
        registerMembers(10);
        MyCommunitesMemberFragment members = open(R.id.nav_community_member, MyCommunitesMemberFragment.class);
        RecyclerView list = rows(members.recyclerView, 10);
        assertEquals(10, list.getAdapter().getItemCount());

        // The list shrinks to 200 pixels and scrolls far past its end, bringing its last row into
        // view. In this test that is what loads the next page, taking the total to 12.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200);
        list.scrollBy(0, 100000);
        rows(list, 12);
        assertEquals(12, list.getAdapter().getItemCount());

        // Tapping a member's picture starts the profile screen with that member's details as a
        // parcelable extra.
        row(list, R.id.tv_username, "Bob Brown").findViewById(R.id.image).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity can still take it.
        idleUntil(() -> shadowOf(landing).peekNextStartedActivity() != null);
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(ProfileViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        UserDetails bob = intent.getParcelableExtra(landing.getString(R.string.key_extra_user_details));
        assertEquals("bob@example.org", bob.getEmail());
    }

    @Test
    public void memberNamesReadInTheTwoColumnGrid() throws Exception {
        landing = land("alice", "alice123");
        RecyclerView list = open(R.id.nav_community_member, MyCommunitesMemberFragment.class).recyclerView;
        // Waits for laid-out children rather than adapter items, because widths are known only
        // after layout.
        idleUntil(() -> list.getChildCount() >= 2);

        TextView name = row(list, R.id.tv_username, "Alice Adams").findViewById(R.id.tv_username);
        // The name has the whole width of its cell, not what the picture and Follow leave of it.
        View cell = (View) name.getParent();
        // Inner width is the cell width minus left and right padding. A 540-pixel cell with 16
        // pixels on each side leaves 508 for the name.
        assertEquals(cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight(), name.getWidth());
    }

    @Test
    public void membershipLevelOpensItsRequirements() throws Exception {
        signIn("alice", "alice123");
        CommunitiesActivity community = openCommunity("Allelio Community");
        // Index 3 is the Member Levels tab asserted in the first test.
        community.tabLayout.getTabAt(3).select();
        MemberLevelFragment levels = waitFor(community.getSupportFragmentManager(), MemberLevelFragment.class);

        row(rows((RecyclerView) levels.getView().findViewById(R.id.recyclerView), 2), R.id.tv_title, "Mentor").performClick();

        Intent sent = shadowOf(community).getNextStartedActivity();
        // The intent crosses to the new screen as a parcel, as it does on a device.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position must go back to the start before the intent is read back; otherwise
        // createFromParcel reads from the end.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(MemberLevelDetailActivity.class.getName(), received.getComponent().getClassName());
        MemberLevelDetailActivity detail = Robolectric.buildActivity(MemberLevelDetailActivity.class, received).setup().get();
        // At least two requirements must load, and one row is also checked for its description
        // text anywhere in the row.
        RecyclerView requirements = rows(detail.recyclerView, 2);
        assertNotNull(row(requirements, R.id.tv_title, "Graduate"));
        assertTrue(shows(row(requirements, R.id.tv_title, "Volunteer"), "Help at two events."));
    }

    /** Opens the community polls tab of the drawer's Feedbacks and taps a poll. */
    private FeedbackDetailActivity openPoll(String title) {
        // The Feedbacks drawer entry opens a tab host, and tab 1 holds the community polls.
        open(R.id.nav_feedback, FeedbackPlaceHolderFragment.class).tabLayout.getTabAt(1).select();
        FeedbackListFragment polls = waitFor(landing.getSupportFragmentManager(), FeedbackListFragment.class);
        row(rows(polls.recyclerView, 1), R.id.tv_title, title).performClick();
        // The poll is started for a result. Its intent is peeked from the for-result queue and
        // stays there for the later result delivery.
        Intent intent = shadowOf(landing).peekNextStartedActivityForResult().intent;
        assertEquals(FeedbackDetailActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup().get();
        // Waits for three questions before the caller taps answers.
        rows(detail.recyclerView, 3);
        return detail;
    }

    private static CompoundButton button(View root, String text) {
        // Depth-first search for a radio button or check box whose label equals the text exactly.
        // The first one found wins.
        if (root instanceof CompoundButton && text.contentEquals(((CompoundButton) root).getText())) {
            return (CompoundButton) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            CompoundButton b = button(((ViewGroup) root).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** The answers the stand-in holds for a poll and user, as question id to values. */
    private JsonObject answers(String feedbackId, int userId) {
        // Returns null when the server holds no record for the poll and user, which the test for
        // an unanswered required question relies on.
        for (JsonElement e : server.list("feedback_answers")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("feedback_id").getAsString().equals(feedbackId) && row.get("user_id").getAsInt() == userId) {
                JsonObject out = new JsonObject();
                for (JsonElement a : row.getAsJsonArray("answers")) {
                    // Each answer's val is kept as stored, a JSON array even for a single choice
                    // or text, keyed by its question id.
                    out.add(a.getAsJsonObject().get("id").getAsString(), a.getAsJsonObject().get("val"));
                }
                return out;
            }
        }
        return null;
    }

    @Test
    public void answeringAPollSavesItAndMarksItResponded() throws Exception {
        landing = land("alice", "alice123");
        FeedbackDetailActivity detail = openPoll("Community survey 2030");
        assertEquals("Feedback - Survey", detail.getSupportActionBar().getTitle().toString());

        // One choice goes to question 4 and two to question 5, as the saved arrays below show. The
        // text box fills question 6.
        button(detail.recyclerView, "Weekly").performClick();
        button(detail.recyclerView, "Arts").performClick();
        button(detail.recyclerView, "Sports").performClick();
        ((EditText) detail.recyclerView.findViewById(R.id.et_answer)).setText("More evening talks");
        detail.findViewById(R.id.fab_done).performClick();

        // The detail screen finishing shows the answers went through. Robolectric does not route
        // results between separately built activities, so result code 10 and the result intent are
        // handed to the landing screen by hand.
        idleUntil(detail::isFinishing);
        ShadowActivity shadow = shadowOf(detail);
        assertEquals(10, shadow.getResultCode());
        shadowOf(landing).receiveResult(shadowOf(landing).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        waitShown(landing, "Thank you, your answers are saved.");
        FeedbackListFragment polls = find(landing.getSupportFragmentManager(), FeedbackListFragment.class);
        assertTrue(shows(row(rows(polls.recyclerView, 1), R.id.tv_title, "Community survey 2030"), "Responded"));
        // Poll 602 and user id 1 are the keys of the record this login writes.
        JsonObject saved = answers("602", 1);
        assertEquals("[\"Weekly\"]", saved.get("4").toString());
        assertEquals("[\"Arts\",\"Sports\"]", saved.get("5").toString());
        assertEquals("[\"More evening talks\"]", saved.get("6").toString());
    }

    @Test
    public void aPollWithARequiredQuestionUnansweredIsNotSent() throws Exception {
        landing = land("alice", "alice123");
        FeedbackDetailActivity detail = openPoll("Community survey 2030");

        button(detail.recyclerView, "Weekly").performClick();
        detail.findViewById(R.id.fab_done).performClick();

        // Only one required question is answered, so a message appears, the screen stays open and
        // nothing is stored.
        waitShown(detail, "Required * field  missing");
        assertFalse(detail.isFinishing());
        assertEquals(null, answers("602", 1));
    }

    @Test
    public void anEmptyTextAnswerIsSentAsNoAnswer() throws Exception {
        landing = land("alice", "alice123");
        FeedbackDetailActivity detail = openPoll("Community survey 2030");
        button(detail.recyclerView, "Rarely").performClick();
        button(detail.recyclerView, "Tech").performClick();
        EditText text = detail.recyclerView.findViewById(R.id.et_answer);
        // The field holds text once and is then cleared. The empty field must leave question 6 out
        // of the saved answers.
        text.setText("draft");
        text.setText("");

        detail.findViewById(R.id.fab_done).performClick();

        idleUntil(detail::isFinishing);
        assertEquals(10, shadowOf(detail).getResultCode());
        assertFalse(answers("602", 1).has("6"));
    }

    @Test
    public void anAnsweredPollOpensWithoutDone() throws Exception {
        landing = land("bob", "bob123");
        FeedbackDetailActivity detail = openPoll("Community survey 2030");

        // A user who has already answered sees the poll without a Done button, with the earlier
        // choice still checked.
        assertEquals(View.GONE, detail.findViewById(R.id.fab_done).getVisibility());
        assertTrue(button(detail.recyclerView, "Monthly").isChecked());
    }
}
