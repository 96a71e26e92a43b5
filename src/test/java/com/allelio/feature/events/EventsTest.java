/*
 * Robolectric UI tests that drive the event and training screens by tapping drawer entries, list
 * rows and buttons, then check the started intents, the shown views and the records the stub
 * server holds. The helpers chain together: land or market opens a host activity, shown waits for
 * its content fragment, rows waits for adapter data and lays the list out so rows exist as child
 * views, row picks a child by its text, and next builds the activity the last click started. The
 * landing and market fields hold the current host, so later helpers can read the intents it
 * started. Each test starts its own flow, and meetup bundles the path to the public event detail.
 */
package com.allelio.feature.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.activities.TrainingDetailActivity;
import com.allelio.feature.common.LoggedOutLandingActivity;
import com.allelio.feature.communities.CommunitiesActivity;
import com.allelio.feature.communities.fragments.EventWorkshopFragment;
import com.allelio.feature.events.fragments.AddGuestBottomSheet;
import com.allelio.feature.profile.ProfileViewPagerActivity;
import com.allelio.feature.training.FilterWorkshopBottomSheet;
import com.allelio.feature.training.MyWorkshopDetailActivity;
import com.allelio.rest.model.response.common.EventData;
import com.allelio.tcc.communites.AllOrganisationFragment;
import com.allelio.ui.LandingActivity;
import com.allelio.ui.fragments.ATDetailsFragment;
import com.allelio.ui.fragments.AllTrainingFragment;
import com.allelio.ui.fragments.MyTrainingFragment;
import com.allelio.ui.fragments.ParticipantFragment;
import com.allelio.ui.fragments.SummaryFragment;
import com.allelio.ui.fragments.WorkshopListFragment;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.allelio.stubs.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;


/**
 * Events and trainings: a community's events and workshops, the event detail screens,
 * RSVP, the gallery, the upcoming events list, a training with its workshops, a workshop's summary
 * and participants, and my trainings; from the logged-in landing screen against the stand-in.
 */
public class EventsTest extends AppTest {

    /**
     * Logged-in host set by land(); open() and several next() calls read it, so land() has to run
     * before them.
     */
    private LandingActivity landing;
    /**
     * Logged-out host, replaced on every market() call; tests pass it to next() to read the intent
     * its list started.
     */
    private LoggedOutLandingActivity market;

    /** Signs in and opens the landing screen. */
    private void land() throws Exception {
        landing = land("alice", "alice123");
    }

    /** Taps a drawer entry and waits for its screen. */
    private <F extends Fragment> F open(int navId, Class<F> type) {
        tapDrawer(landing, navId);
        return shown(landing, type);
    }

    /** Picks an entry of the logged-out landing's drawer (The Market, which the logged-in drawer hides). */
    private <F extends Fragment> F market(int navId, Class<F> type) {
        // A fresh logged-out activity is built on each call, so a second market() call leaves the
        // earlier one's screen behind; setup() takes it through create, start and resume before
        // the drawer is used.
        market = Robolectric.buildActivity(LoggedOutLandingActivity.class).setup().get();
        ((NavigationView) market.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        return shown(market, type);
    }

    /**
     * Returns the fragment in content_frag only once it is of the requested type and has a view,
     * so a leftover fragment of another type keeps the wait going instead of failing the cast.
     */
    private <F extends Fragment> F shown(AppCompatActivity host, Class<F> type) {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the found fragment back out.
        Object[] found = {null};
        FragmentManager manager = host.getSupportFragmentManager();
        // The assignment inside the condition stores the current candidate on every check, so the
        // final cast sees the fragment that passed all three tests.
        idleUntil(() -> (found[0] = manager.findFragmentById(R.id.content_frag)) != null
                && type.isInstance(found[0]) && ((Fragment) found[0]).getView() != null);
        return type.cast(found[0]);
    }

    /** Waits for the list to hold count rows and lays it out. */
    private RecyclerView rows(RecyclerView list, int count) {
        // The comparison is at least count, so a list holding more rows than asked for still
        // passes; the adapter stays null until the screen has set it.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        // Measuring and laying out at a fixed 1080 by 4000 pixels binds the rows now, giving the
        // RecyclerView child views for row() to search; the tall height keeps several rows inside
        // the laid-out area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row whose text view with the given id shows the text. */
    static View row(RecyclerView list, int id, String text) {
        // Only attached children are searched, that is, rows inside the laid-out area, not every
        // adapter position.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // contentEquals compares characters, so styled text still matches a plain String; rows
            // without the given id are skipped.
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries the wanted text, so a missing row names itself in the test
        // output.
        throw new AssertionError("no row " + text);
    }


    /** Starts the activity that the screen started last, as Android would. */
    private <A extends Activity> A next(Activity from, Class<A> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is taken once; a null intent makes the next line throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the captured intent gives the new activity the same extras that the
        // previous screen put into it.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling the main looper runs the work the new activity posted while starting, such as
        // fragment commits, before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The market's event list (drawer) opens the public event detail of the Annual Meetup. */
    private EventDetailActivity meetup() throws Exception {
        // Signs in, yet the list comes from the logged-out drawer, and next() below requires the
        // public EventDetailActivity to start from it.
        signIn("alice", "alice123");
        EventWorkshopFragment events = market(R.id.nav_market_event, EventWorkshopFragment.class);
        RecyclerView list = rows(events.getView().findViewById(R.id.recycler_workshop), 2);
        row(list, R.id.tv_event_title, "Annual Meetup").findViewById(R.id.cardView).performClick();
        EventDetailActivity detail = next(market, EventDetailActivity.class);
        // Two rows of the detail's list are awaited, so callers can look up the album row straight
        // away.
        rows(detail.recyclerView, 2);
        return detail;
    }

    /**
     * Looks up the stored RSVP record by event_id; the tests treat null as not yet sent and wait
     * on it.
     */
    private JsonObject rsvpOf(String eventId) {
        return server.find("rsvps", "event_id", eventId);
    }

    /**
     * From the logged-in drawer, the event row opens LoggedInEventDetailActivity with parcelled
     * EventData of id 301; that intent is only read, not started, so the second half opens the
     * community from the market drawer.
     */
    @Test
    public void communityEventsOpenTheEventAndTheWorkshop() throws Exception {
        land();
        EventWorkshopFragment events = open(R.id.nav_community_events, EventWorkshopFragment.class);
        RecyclerView list = rows(events.getView().findViewById(R.id.recycler_workshop), 1);
        row(list, R.id.tv_event_title, "Annual Meetup").findViewById(R.id.cardView).performClick();
        Intent detail = shadowOf(landing).getNextStartedActivity();
        assertEquals(LoggedInEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", ((EventData) detail.getParcelableExtra("event_data")).getId());

        // A workshop of the community's Workshops tab opens with its organisation.
        AllOrganisationFragment organisations = market(R.id.nav_market_community, AllOrganisationFragment.class);
        // The click goes to the title view found inside the organisation row, not to the row
        // itself.
        row(rows(organisations.recyclerView, 2), R.id.tv_title, "Allelio Community").findViewById(R.id.tv_title).performClick();
        CommunitiesActivity community = next(market, CommunitiesActivity.class);
        // Page 1 of the community's pager holds its workshops; page() selects it and waits for
        // that page's fragment.
        EventWorkshopFragment workshops = page(community, 1, EventWorkshopFragment.class);
        RecyclerView workshopList = rows(workshops.getView().findViewById(R.id.recycler_workshop), 2);
        row(workshopList, R.id.tv_title, "Leadership Basics - Spring").findViewById(R.id.relativeLayout_workshop).performClick();
        Intent workshop = shadowOf(community).getNextStartedActivity();
        assertEquals(MyWorkshopDetailActivity.class.getName(), workshop.getComponent().getClassName());
        // The workshop intent carries both its own id and its organisation id as strings.
        assertEquals("11", workshop.getStringExtra("id"));
        assertEquals("1", workshop.getStringExtra("training_org_id"));
    }

    /**
     * The public detail shows the street, adds the map fragment under the MAP_FRAGMENT tag, and
     * gives each album row a photo count text.
     */
    @Test
    public void eventDetailShowsThePlaceTheMapAndTheAlbums() throws Exception {
        EventDetailActivity detail = meetup();
        assertEquals("Town Hall, 1 Main Street", detail.tvStreet.getText().toString());
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("MAP_FRAGMENT") instanceof MapFragment);
        View album = row(detail.recyclerView, R.id.tv_gallery_title, "Meetup 2026");
        assertEquals("2 Photos", ((TextView) album.findViewById(R.id.tv_count_photos)).getText().toString());
    }

    /**
     * The logged-in detail puts the event into a two-tab pager; the street and the map sit in the
     * first page's fragment, not in the activity.
     */
    @Test
    public void loggedInEventDetailHasTheEventAndItsFeedbackTab() throws Exception {
        land();
        EventWorkshopFragment events = open(R.id.nav_community_events, EventWorkshopFragment.class);
        RecyclerView list = rows(events.getView().findViewById(R.id.recycler_workshop), 1);
        row(list, R.id.tv_event_title, "Annual Meetup").findViewById(R.id.cardView).performClick();
        LoggedInEventDetailActivity detail = next(landing, LoggedInEventDetailActivity.class);

        TabLayout tabs = detail.findViewById(R.id.sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Product", tabs.getTabAt(0).getText().toString());
        assertEquals("Feedback", tabs.getTabAt(1).getText().toString());
        // The Product page is read through the adapter's getItem(0), and the next line waits until
        // that fragment's tvStreet field has been set.
        EventDetailTabFragment product = (EventDetailTabFragment) detail.viewPagerAdapter.getItem(0);
        idleUntil(() -> product.tvStreet != null);
        assertEquals("Town Hall, 1 Main Street", product.tvStreet.getText().toString());
        // Here the map lives in the page fragment's child manager, whereas the public detail adds
        // it to the activity's manager.
        assertTrue(product.getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT") instanceof MapFragment);
    }

    /**
     * Will attend leads to EventRsvpActivity; after one guest is added and the form is submitted,
     * the stored record has response_status 1, the guest list, and a toast naming the guest count.
     */
    @Test
    public void willAttendWithAGuestIsStored() throws Exception {
        EventDetailActivity detail = meetup();
        detail.tvWillAttend.performClick();
        EventRsvpActivity rsvp = next(detail, EventRsvpActivity.class);

        rsvp.findViewById(R.id.btn_add).performClick();
        // Idling lets the bottom sheet's show transaction commit, so findFragmentByTag can find it
        // by the guest_bottom_sheet tag.
        shadowOf(Looper.getMainLooper()).idle();
        AddGuestBottomSheet sheet = (AddGuestBottomSheet) rsvp.getSupportFragmentManager().findFragmentByTag("guest_bottom_sheet");
        fillGuest(sheet, "Dan", "Doe", "5550100100", "dan@example.org");
        // tv_add checks the fields and, when they pass, puts the guest into the RSVP list; the
        // idle that follows runs that update before the count is read.
        sheet.getDialog().findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) rsvp.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        rsvp.findViewById(R.id.fab_submit).performClick();
        // The screen finishes once the submit has gone through, so waiting on isFinishing orders
        // the record lookup after the save.
        idleUntil(rsvp::isFinishing);
        JsonObject stored = rsvpOf("301");
        // Response codes in these tests are 1 for attending, 2 for not attending and 3 for maybe.
        assertEquals("1", stored.get("response_status").getAsString());
        assertEquals("dan@example.org", stored.getAsJsonArray("guests").get(0).getAsJsonObject().get("email").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("with 1 guest"));
    }

    /**
     * Fills the four fields of the sheet's dialog; setText replaces whatever an earlier call
     * typed, which the refusal test relies on when it refills the same sheet.
     */
    private static void fillGuest(AddGuestBottomSheet sheet, String first, String last, String contact, String email) {
        ((EditText) sheet.getDialog().findViewById(R.id.et_first_name)).setText(first);
        ((EditText) sheet.getDialog().findViewById(R.id.et_last_name)).setText(last);
        ((EditText) sheet.getDialog().findViewById(R.id.et_contact_number)).setText(contact);
        ((EditText) sheet.getDialog().findViewById(R.id.et_email_address)).setText(email);
    }

    /**
     * Not attending and maybe are sent straight from the detail screen without opening the RSVP
     * screen, and carry rsvp_type free.
     */
    @Test
    public void notAttendingAndMaybeAreSentWithTheirCodes() throws Exception {
        EventDetailActivity detail = meetup();
        detail.tvWillNotAttend.performClick();
        // The first response creates the record, so it is awaited until it is non-null before any
        // field is read.
        idleUntil(() -> rsvpOf("301") != null);
        assertEquals("2", rsvpOf("301").get("response_status").getAsString());
        assertEquals("free", rsvpOf("301").get("rsvp_type").getAsString());

        detail.tvMaybe.performClick();
        // The second response updates the same record; waiting on the value 3, rather than on
        // non-null, avoids reading the earlier code 2.
        idleUntil(() -> "3".equals(rsvpOf("301").get("response_status").getAsString()));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("maybe attending"));
    }

    /**
     * An empty first name, and then an email without an at sign, each put an error on their own
     * field; the sheet stays open and no guest reaches the list.
     */
    @Test
    public void aGuestWithoutNameOrWithABadEmailIsRefused() throws Exception {
        EventDetailActivity detail = meetup();
        detail.tvWillAttend.performClick();
        EventRsvpActivity rsvp = next(detail, EventRsvpActivity.class);
        rsvp.findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddGuestBottomSheet sheet = (AddGuestBottomSheet) rsvp.getSupportFragmentManager().findFragmentByTag("guest_bottom_sheet");

        fillGuest(sheet, "", "Doe", "5550100100", "dan@example.org");
        sheet.getDialog().findViewById(R.id.tv_add).performClick();
        assertEquals("Firstname is required", ((EditText) sheet.getDialog().findViewById(R.id.et_first_name)).getError().toString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame

        fillGuest(sheet, "Dan", "Doe", "5550100100", "dan.example.org");
        sheet.getDialog().findViewById(R.id.tv_add).performClick();
        assertEquals("Invalid email", ((EditText) sheet.getDialog().findViewById(R.id.et_email_address)).getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog().isShowing());
        // Zero rows shows that neither refused attempt added a guest.
        assertEquals(0, ((RecyclerView) rsvp.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * An album card opens the gallery, whose subtitle repeats the album's photo count; a thumbnail
     * then opens the viewer.
     */
    @Test
    public void anAlbumOpensItsGridAndThePhotoViewer() throws Exception {
        EventDetailActivity detail = meetup();
        row(detail.recyclerView, R.id.tv_gallery_title, "Meetup 2026").findViewById(R.id.cardView).performClick();
        EventGalleryActivity gallery = next(detail, EventGalleryActivity.class);
        assertEquals("2 Photos", gallery.getSupportActionBar().getSubtitle().toString());

        ImageGalleryFragment grid = (ImageGalleryFragment) gallery.getSupportFragmentManager().findFragmentByTag(ImageGalleryFragment.TAG);
        RecyclerView thumbnails = rows(grid.recyclerView, 2);
        // Tapping the second thumbnail, index 1, opens the viewer at pager position 1 of 2, so the
        // chosen position travels with the intent.
        thumbnails.getChildAt(1).findViewById(R.id.image).performClick();
        ImageDetailActivity viewer = next(gallery, ImageDetailActivity.class);
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertNotNull(viewer.findViewById(R.id.photo_view));
        assertTrue(viewer.findViewById(R.id.photo_view) instanceof PhotoView);
    }

    @Test
    public void upcomingEventsFromTheDrawerOpenTheEvent() throws Exception {
        land();
        UpcomingEventListFragment upcoming = open(R.id.nav_upcoming_events, UpcomingEventListFragment.class);
        // rows() waits for at least one row; the following equality then requires exactly one
        // upcoming event.
        RecyclerView list = rows(upcoming.recyclerView, 1);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, R.id.tv_event_title, "Annual Meetup").findViewById(R.id.cardView).performClick();
        EventDetailActivity detail = next(landing, EventDetailActivity.class);
        // The event title is read from the collapsing toolbar of the detail that the upcoming list
        // opened.
        assertEquals("Annual Meetup", detail.collapsingToolbarLayout.getTitle().toString());
    }

    /** The page of a tabbed screen's pager, shown as the user would swipe to it. */
    private <F extends Fragment> F page(AppCompatActivity activity, int position, Class<F> type) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        // A pager keeps neighbouring pages alive as fragments too; pager adapters mark only the
        // selected page menu-visible, so that flag picks the page the user swiped to.
        Object[] found = {null};
        idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // found[0] is overwritten on each match, so when several fragments match, the last
                // one in the manager's list is returned.
                if (type.isInstance(f) && f.isMenuVisible() && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Opens a training from a drawer's training list and its Workshop tab with the filter sheet. */
    private ChipGroup cityFilter(int navId, String name, WorkshopListFragment[] shown) throws Exception {
        // land() runs even for the market path, so the training is opened while signed in either
        // way.
        land();
        // The market training entry exists only in the logged-out drawer; any other id is tapped
        // in the logged-in drawer.
        AllTrainingFragment trainings = navId == R.id.nav_market_training
                ? market(navId, AllTrainingFragment.class) : open(navId, AllTrainingFragment.class);
        RecyclerView list = rows(trainings.getView().findViewById(R.id.recyclerview_upcoming_event), 1);
        row(list, R.id.tv_training_title, name).findViewById(R.id.image).performClick();
        // trainings.getActivity() is whichever host showed the list, landing or market, so next()
        // reads the intent from that activity.
        TrainingDetailActivity training = next(trainings.getActivity(), TrainingDetailActivity.class);
        // The workshop list fragment is also written into shown[0], an out parameter, so callers
        // reach it and its activity after receiving only the ChipGroup.
        WorkshopListFragment workshops = shown[0] = page(training, 1, WorkshopListFragment.class);
        rows(workshops.getView().findViewById(R.id.recycler_workshop), 2);
        shadowOf(training).clickMenuItem(R.id.action_filter);
        shadowOf(Looper.getMainLooper()).idle();
        // The filter sheet is taken as the first fragment in the workshop fragment's child
        // manager, so it must be first there.
        FilterWorkshopBottomSheet sheet = (FilterWorkshopBottomSheet) workshops.getChildFragmentManager().getFragments().get(0);
        return sheet.getDialog().findViewById(R.id.chipGroup);
    }

    /**
     * Two workshops are listed; picking one city chip leaves a single workshop, whose click sends
     * id 12, and the details tab then shows the training description.
     */
    @Test
    public void aTrainingListsItsWorkshopsAndFiltersThemByCity() throws Exception {
        WorkshopListFragment[] workshops = {null};
        ChipGroup chips = cityFilter(R.id.nav_community_training, "Community Leadership", workshops);
        TrainingDetailActivity training = (TrainingDetailActivity) workshops[0].getActivity();
        RecyclerView workshopList = rows(workshops[0].getView().findViewById(R.id.recycler_workshop), 2);
        assertEquals("12 Main Street", ((TextView) row(workshopList, R.id.tv_title, "Leadership Basics - Spring").findViewById(R.id.tv_street)).getText().toString());

        assertEquals(3, chips.getChildCount()); // All Cities, Springfield, Shelbyville
        // Chips are found by a tag equal to the city name.
        chips.findViewWithTag("Shelbyville").performClick();
        // rows() lays the list out again after filtering, so the remaining workshop is a child
        // view that row() can find.
        rows(workshopList, 1);
        assertEquals(1, workshopList.getAdapter().getItemCount());
        row(workshopList, R.id.tv_title, "Leadership Basics - Autumn").findViewById(R.id.relativeLayout_workshop).performClick();
        Intent workshop = shadowOf(training).getNextStartedActivity();
        assertEquals("12", workshop.getStringExtra("id"));
        // Page 0 is the training's details tab; its description may only be filled after the
        // switch, so the text is awaited.
        TextView description = page(training, 0, ATDetailsFragment.class).getView().findViewById(R.id.tv_description_value);
        idleUntil(() -> description.getText().toString().contains("Lead a chapter with confidence."));
    }

    /**
     * Two workshops in the same city give two chips, All Cities plus that city once, so duplicate
     * cities collapse to one chip.
     */
    @Test
    public void aCityOfSeveralWorkshopsIsOfferedOnce() throws Exception {
        ChipGroup chips = cityFilter(R.id.nav_market_training, "Intro to 3D Printing", new WorkshopListFragment[1]);
        assertEquals(2, chips.getChildCount()); // All Cities, Riverside
    }

    /** My trainings (drawer) open the enrolled workshop with every logged-in tab. */
    private MyWorkshopDetailActivity myWorkshop() throws Exception {
        land();
        MyTrainingFragment mine = open(R.id.nav_my_trainings, MyTrainingFragment.class);
        RecyclerView list = rows(mine.getView().findViewById(R.id.recycler_my_training), 1);
        // The enrolment row is found by its workshop name, while its title field shows the
        // training it belongs to.
        View enrolment = row(list, R.id.tv_value_workshop, "Leadership Basics - Spring");
        assertEquals("Community Leadership", ((TextView) enrolment.findViewById(R.id.tv_title)).getText().toString());
        enrolment.findViewById(R.id.relativeLayout_workshop).performClick();
        MyWorkshopDetailActivity workshop = next(landing, MyWorkshopDetailActivity.class);
        // The tabs are counted only after the pager adapter exists, since both helpers below index
        // tabs from the count.
        idleUntil(() -> ((ViewPager) workshop.findViewById(R.id.viewPager)).getAdapter() != null);
        return workshop;
    }

    @Test
    public void myTrainingsOpenTheWorkshopSummary() throws Exception {
        MyWorkshopDetailActivity workshop = myWorkshop();
        TabLayout tabs = workshop.findViewById(R.id.sliding_tabs);
        // Summary is found four tabs from the end and Participants three from the end; for
        // example, with six tabs they sit at indexes 2 and 3.
        assertEquals("Summary", tabs.getTabAt(tabs.getTabCount() - 4).getText().toString());
        assertEquals("Participants", tabs.getTabAt(tabs.getTabCount() - 3).getText().toString());

        SummaryFragment summary = page(workshop, tabs.getTabCount() - 4, SummaryFragment.class);
        RecyclerView schedule = rows(summary.getView().findViewById(R.id.recyclerView), 2);
        assertEquals(2, schedule.getAdapter().getItemCount());
        // The second list of the summary holds the instructors, looked up by name.
        RecyclerView instructors = rows(summary.getView().findViewById(R.id.recyclerview_1), 1);
        assertNotNull(row(instructors, R.id.tv_name, "Alice Adams"));
        assertNotNull(summary.getView().findViewById(R.id.fab_enroll));
    }

    @Test
    public void aParticipantOpensTheMembersProfile() throws Exception {
        MyWorkshopDetailActivity workshop = myWorkshop();
        TabLayout tabs = workshop.findViewById(R.id.sliding_tabs);
        ParticipantFragment participants = page(workshop, tabs.getTabCount() - 3, ParticipantFragment.class);
        RecyclerView grid = rows(participants.getView().findViewById(R.id.recyclerView), 1);
        row(grid, R.id.tv_name, "Alice Adams").findViewById(R.id.image).performClick();
        // peekNextStartedActivity leaves the intent queued, so the wait only checks that the
        // profile start has happened before getNextStartedActivity takes it.
        idleUntil(() -> shadowOf(workshop).peekNextStartedActivity() != null);
        Intent profile = shadowOf(workshop).getNextStartedActivity();
        assertEquals(ProfileViewPagerActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the followed flag as true; false is the default when the
        // extra is absent.
        assertTrue(profile.getBooleanExtra(workshop.getString(R.string.key_extra_user_followed), false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void communityEventsScrolledToTheEndAddTheSecondPageOnce() throws Exception {
        // Eleven more events of the community: twelve rows, two pages of ten.
        Field db = StubServer.class.getDeclaredField("db");
        // setAccessible lets the test read the stub server's private db field, a map from
        // collection name to stored rows.
        db.setAccessible(true);
        JsonArray stored = ((Map<String, JsonArray>) db.get(server)).get("events");
        for (int i = 1; i <= 11; i++) {
            // Each copy is a deep copy of the first stored event with ids 401 to 411, so the
            // copies share its community and its other fields.
            JsonObject copy = stored.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(400 + i));
            stored.add(copy);
        }
        land();
        EventWorkshopFragment events = open(R.id.nav_community_events, EventWorkshopFragment.class);
        RecyclerView list = events.getView().findViewById(R.id.recycler_workshop);
        // Exactly ten rows are awaited first, the first page; a first load returning all twelve
        // rows would never satisfy this check.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // An 800-pixel height, shorter than the 4000 used by rows(), leaves the ten rows
        // overflowing, so scrollBy can move the list to its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        // The large distance is clamped at the end of the list, which is where loading of the next
        // page is expected.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() > 10);
        // Exactly twelve shows that the second page of two rows was added once and not appended
        // twice.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * A signed-out user fills in their own details and one guest; the stored record keeps the
     * typed details under user_info and the guest under guests.
     */
    @Test
    public void aLoggedOutRsvpWithAGuestIsStoredUnderTheTypedDetails() throws Exception {
        EventWorkshopFragment events = market(R.id.nav_market_event, EventWorkshopFragment.class);
        RecyclerView list = rows(events.getView().findViewById(R.id.recycler_workshop), 2);
        row(list, R.id.tv_event_title, "Annual Meetup").findViewById(R.id.cardView).performClick();
        EventDetailActivity detail = next(market, EventDetailActivity.class);
        rows(detail.recyclerView, 2);
        detail.tvWillAttend.performClick();
        EventRsvpActivity rsvp = next(detail, EventRsvpActivity.class);
        // The loop runs twice through the same sheet: cv_user_info opens it for the attendee's own
        // details with the second name, and btn_add opens it for a guest.
        for (int id : new int[] {R.id.cv_user_info, R.id.btn_add}) {
            rsvp.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AddGuestBottomSheet sheet = (AddGuestBottomSheet) rsvp.getSupportFragmentManager().findFragmentByTag("guest_bottom_sheet");
            fillGuest(sheet, id == R.id.btn_add ? "Dan" : "Erin", "Doe", "5550100100", id == R.id.btn_add ? "dan@example.org" : "erin@example.org");
            sheet.getDialog().findViewById(R.id.tv_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        rsvp.findViewById(R.id.fab_submit).performClick();
        idleUntil(rsvp::isFinishing);
        JsonObject stored = rsvpOf("301");
        assertEquals("erin@example.org", stored.getAsJsonObject("user_info").get("email").getAsString());
        assertEquals("dan@example.org", stored.getAsJsonArray("guests").get(0).getAsJsonObject().get("email").getAsString());
    }
}
