/*
 * Signs in through land and reaches profiles from the drawer: one's own through the header
 * picture, another member's through the member grid. Each section's pencil starts
 * NewEditProfileActivity for a result. The test builds that activity from the requested intent,
 * saves, and hands the result back to the landing so the profile reloads. It then checks the
 * screen and the user record the server stores. The landing field is set at the start of each test
 * and read by openMyProfile, edit, saveAndReturn and openMemberFromList, and edit must precede
 * saveAndReturn on the same landing.
 */
package com.allelio.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.activities.EditProfileActivity;
import com.allelio.activities.NewEditProfileActivity;
import com.allelio.core.component.NavigationDrawerFragment;
import com.allelio.core.model.UserDetails;
import com.allelio.feature.communities.fragments.MyCommunitesMemberFragment;
import com.allelio.ui.LandingActivity;
import com.allelio.ui.costumview.ProfileRowCostumTextView;
import com.allelio.ui.costumview.ProfileTitleRowCostumView;
import com.allelio.utils.AppPrefence;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Member profiles: viewing one's own and another member's profile from
 * the drawer, editing its sections through the pencil of each section, changing the picture, and
 * the older single-screen editor; all against the server stand-in.
 */
public class ProfileTest extends AppTest {

    /**
     * Assigned by every test before any helper runs; it hosts the profile fragment and is the
     * activity that starts the edit screens.
     */
    private LandingActivity landing;

    /**
     * Taps a view and lets the main looper run (ButterKnife's click debounce is lifted there).
     */
    private void click(View view) {
        view.performClick();
        idle();
    }

    private void idle() {
        // Runs every task queued on the main looper now, so work a click posts takes effect before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row a list shows at a position, bound by its own adapter.
     */
    @SuppressWarnings("unchecked")
    private View row(RecyclerView list, int position) {
        // The unchecked cast is enough here because createViewHolder and bindViewHolder only need
        // the base ViewHolder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // A fresh holder is created and bound outside any layout pass, so rows can be read even
        // from a list that was never laid out. The holder is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private NewUserProfileFragment openMyProfile() {
        // The drawer fragment is found by its container id, and its view field gives access to the
        // header picture.
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) landing.getSupportFragmentManager().findFragmentById(R.id.navigation_fragment);
        drawer.view.findViewById(R.id.iv_profile_pic).performClick();
        return waitForProfile(landing);
    }

    private NewUserProfileFragment waitForProfile(androidx.fragment.app.FragmentActivity host) {
        // A one-element array lets the lambda store the fragment it finds.
        NewUserProfileFragment[] fragment = new NewUserProfileFragment[1];
        idleUntil(() -> {
            for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once llmainLayout exists and is visible, that is, once
                // its data has loaded. If several match, the last one in the manager's list wins.
                if (f instanceof NewUserProfileFragment && ((NewUserProfileFragment) f).llmainLayout != null
                        && ((NewUserProfileFragment) f).llmainLayout.getVisibility() == View.VISIBLE) {
                    fragment[0] = (NewUserProfileFragment) f;
                }
            }
            return fragment[0] != null;
        });
        return fragment[0];
    }

    /**
     * Taps the pencil of a section title and starts the edit screen the fragment asked for.
     */
    private NewEditProfileActivity edit(ProfileTitleRowCostumView title) {
        click(title.findViewById(R.id.iv_edit));
        // Peeking leaves the request queued; saveAndReturn later takes it with
        // getNextStartedActivityForResult to answer it.
        Intent intent = shadowOf(landing).peekNextStartedActivityForResult().intent;
        assertEquals(NewEditProfileActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewEditProfileActivity.class, intent).setup().get();
    }

    /**
     * Saves from the toolbar, waits for the screen to close with result 34 and hands the result
     * back to the profile, which reloads.
     */
    private NewUserProfileFragment saveAndReturn(NewEditProfileActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // The editor finishes on its own once the save call returns.
        idleUntil(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        // 34 is the code the editor finishes with after a successful save; the picture test
        // expects the same code.
        assertEquals(34, shadow.getResultCode());
        // Takes the request peeked in edit, whose intent receiveResult needs to route the answer.
        ShadowActivity.IntentForResult started = shadowOf(landing).getNextStartedActivityForResult();
        NewUserProfileFragment fragment = waitForProfile(landing);
        // Hiding the layout makes the next waitForProfile return only after the reload triggered
        // by the result makes it visible again, not the stale view.
        fragment.llmainLayout.setVisibility(View.GONE);
        shadowOf(landing).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        return waitForProfile(landing);
    }

    @Test
    public void ownProfileShowsEverySectionWithItsPencil() throws Exception {
        landing = land("alice", "alice123");
        NewUserProfileFragment profile = openMyProfile();

        assertEquals("Alice Adams", profile.tvProfileName.getText().toString());
        assertEquals("Alice", profile.prcvFirstName.getText());
        assertEquals("alice@example.org", profile.prcvEmail.getText());
        assertEquals("Acme Learning", profile.prcvCompany.getText());
        assertEquals("Chapter Lead", profile.tvPosition.getText().toString());
        assertEquals("Runs the North Chapter and loves teaching.", profile.tvShortBio.getText().toString().trim());
        // alice starts with one address and one referrer; the address test expects 2 after adding,
        // and the removal test expects 0.
        assertEquals(1, profile.recyclerViewAddress.getAdapter().getItemCount());
        assertEquals(1, profile.recyclerViewReferal.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, profile.contactTitle.findViewById(R.id.iv_edit).getVisibility());
        // The address, short bio and referrer sections show, with the pencils into their editors.
        assertTrue(profile.addressTitle.findViewById(R.id.iv_edit).isShown());
        assertTrue(profile.shortBioTitle.findViewById(R.id.iv_edit).isShown());
        assertTrue(profile.referalTitle.findViewById(R.id.iv_edit).isShown());
        // The status section is never editable.
        assertEquals(View.GONE, profile.statusTitle.findViewById(R.id.iv_edit).getVisibility());
    }

    /**
     * Opens the drawer's member list, taps a member's photo and opens the profile screen that the
     * tap starts (after GET user/detail).
     */
    private NewUserProfileFragment openMemberFromList(String fullName) {
        tapDrawer(landing, R.id.nav_community_member);
        idle();
        MyCommunitesMemberFragment members = (MyCommunitesMemberFragment) landing.getSupportFragmentManager()
                .findFragmentByTag(MyCommunitesMemberFragment.TAG);
        RecyclerView grid = members.getView().findViewById(R.id.recyclerview_my_communities);
        // Waits until more than one member is both in the adapter and bound as a child, so the
        // searched row is on screen.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1 && grid.getChildCount() > 1);
        // Only bound children are searched, and the loop does not stop at a match, so every row
        // with that name gets tapped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (fullName.equals(((TextView) row.findViewById(R.id.tv_username)).getText().toString())) {
                click(row.findViewById(R.id.image));
            }
        }
        Intent[] started = new Intent[1];
        // The assignment inside the condition captures the intent the moment it appears;
        // getNextStartedActivity also removes it from the queue.
        idleUntil(() -> (started[0] = shadowOf(landing).getNextStartedActivity()) != null);
        assertEquals(ProfileViewPagerActivity.class.getName(), started[0].getComponent().getClassName());
        ProfileViewPagerActivity viewer = Robolectric.buildActivity(ProfileViewPagerActivity.class, started[0]).setup().get();
        // Here the profile fragment lives in the viewer activity, not in the landing.
        return waitForProfile(viewer);
    }

    @Test
    public void anotherMembersProfileOpensFromTheMemberList() throws Exception {
        landing = land("alice", "alice123");
        NewUserProfileFragment profile = openMemberFromList("Bob Brown");

        assertEquals("Bob", profile.prcvFirstName.getText());
        assertEquals("Builder, learner.", profile.tvShortBio.getText().toString().trim());
        // alice is an admin: permission 3 lets her edit other members.
        assertEquals(View.VISIBLE, profile.profileTitle.findViewById(R.id.iv_edit).getVisibility());
    }

    @Test
    public void aMemberCannotEditAnotherMembersProfile() throws Exception {
        landing = land("bob", "bob123");
        NewUserProfileFragment profile = openMemberFromList("Alice Adams");

        assertEquals("Alice", profile.prcvFirstName.getText());
        // bob sees alice's profile with both the profile and the contact pencils hidden.
        assertEquals(View.GONE, profile.profileTitle.findViewById(R.id.iv_edit).getVisibility());
        assertEquals(View.GONE, profile.contactTitle.findViewById(R.id.iv_edit).getVisibility());
    }

    @Test
    public void editedContactIsSavedAndShownOnTheProfile() throws Exception {
        landing = land("alice", "alice123");
        NewEditProfileActivity editor = edit(openMyProfile().contactTitle);
        // The editor shows only the section whose pencil was tapped: the contact block is visible
        // and the basic detail card is hidden.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.test).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.cv_profile_basic_detail).getVisibility());
        assertEquals("alice@example.org", ((ProfileRowCostumTextView) editor.findViewById(R.id.prcv_email)).getText());

        ((ProfileRowCostumTextView) editor.findViewById(R.id.prcv_email)).getEditText().setText("alice@new.example.org");
        ((ProfileRowCostumTextView) editor.findViewById(R.id.prcv_contact_detail_cell_phone)).getEditText().setText("+1 555 9999");
        NewUserProfileFragment profile = saveAndReturn(editor);

        assertEquals("alice@new.example.org", profile.prcvEmail.getText());
        assertEquals("+1 555 9999", profile.prcvCellPhone.getText());
    }

    @Test
    public void emptyRequiredNameIsRefusedWithoutSaving() throws Exception {
        landing = land("alice", "alice123");
        NewEditProfileActivity editor = edit(openMyProfile().profileTitle);
        ProfileRowCostumTextView firstName = editor.findViewById(R.id.prcv_first_name);
        assertEquals("Alice", firstName.getText());

        // Whitespace alone must count as empty, so the editor is expected to trim before checking.
        firstName.getEditText().setText("  ");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        // Validation runs locally, so idling the looper is enough; the editor stays open with an
        // error on the field.
        idle();

        assertFalse(editor.isFinishing());
        assertNotNull(firstName.getEditText().getError());
    }

    @Test
    public void failedSaveClosesTheDialogAndShowsTheMessage() throws Exception {
        landing = land("alice", "alice123");
        NewEditProfileActivity editor = edit(openMyProfile().workTitle);
        // The server stops only after the editor has opened, so loading succeeds and just the save
        // fails.
        server.stop();

        shadowOf(editor).clickMenuItem(R.id.action_save);
        // The progress dialog must close on failure before the message is looked for.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(editor.isFinishing());
        // The snackbar is added to the window after the failure callback, so the test waits for
        // it.
        idleUntil(() -> editor.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Network error",
                ((TextView) editor.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    /**
     * Adds an address through the place picker, then edits that second address: it must
     * replace itself, not the first one.
     */
    @Test
    public void addedAndEditedAddressKeepsTheFirstOne() throws Exception {
        landing = land("alice", "alice123");
        NewEditProfileActivity editor = edit(openMyProfile().addressTitle);

        // The add button opens the address sheet under the tag "address_botttom_sheet", spelled as
        // the app uses it.
        click(editor.findViewById(R.id.iv_add));
        AddressBottomSheet sheet = (AddressBottomSheet) editor.getSupportFragmentManager().findFragmentByTag("address_botttom_sheet");
        click(sheet.getDialog().findViewById(R.id.iv_search));
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(PlaceAutocomplete.ACTION_PICK_PLACE, picker.intent.getAction());
        // The result carries only EXTRA_ADDRESS, and the sheet copies it into its address field.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PlaceAutocomplete.EXTRA_ADDRESS, "7 Pine Road"));
        assertEquals("7 Pine Road", sheet.prcvAddress.getText());
        sheet.prcvCity.getEditText().setText("Springfield");
        sheet.prcvState.getEditText().setText("IL");
        sheet.prcvCountry.getEditText().setText("USA");
        sheet.profileSpinner.setSelection(2);
        click(sheet.getDialog().findViewById(R.id.btn_save));

        RecyclerView list = editor.findViewById(R.id.recycler_address);
        // The new address is appended after alice's existing one, taking the count from 1 to 2.
        assertEquals(2, list.getAdapter().getItemCount());
        idleUntil(() -> list.getChildCount() == 2);
        // Child 1 is the newly added address, and its options button opens the "option" dialog.
        click(list.getChildAt(1).findViewById(R.id.iv_option));
        DialogFragment options = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("option");
        RecyclerView optionList = options.getDialog().findViewById(R.id.recyclerview_option);
        // The dialog lists two options; index 0 reopens the address sheet for that row.
        idleUntil(() -> optionList.getChildCount() == 2);
        click(optionList.getChildAt(0).findViewById(R.id.tv_option));
        AddressBottomSheet editSheet = (AddressBottomSheet) editor.getSupportFragmentManager().findFragmentByTag("address_botttom_sheet");
        // The reopened sheet holds the second address, which shows it edits the row that was
        // tapped.
        assertEquals("7 Pine Road", editSheet.prcvAddress.getText());
        editSheet.prcvCity.getEditText().setText("Shelbyville");
        click(editSheet.getDialog().findViewById(R.id.btn_save));

        NewUserProfileFragment profile = saveAndReturn(editor);
        assertEquals(2, profile.recyclerViewAddress.getAdapter().getItemCount());
        String first = ((ProfileRowCostumTextView) row(profile.recyclerViewAddress, 0).findViewById(R.id.prcv_address)).getText();
        String second = ((ProfileRowCostumTextView) row(profile.recyclerViewAddress, 1).findViewById(R.id.prcv_address)).getText();
        // If the edit had replaced index 0, the first row would read "7 Pine Road". Each assertion
        // message shows the actual text when it fails.
        assertTrue(first, first.startsWith("12 Elm Street Springfield"));
        assertTrue(second, second.startsWith("7 Pine Road Shelbyville"));
    }

    @Test
    public void referrersAddedFromTheMemberSearchAndAsNewPeople() throws Exception {
        landing = land("bob", "bob123");
        NewEditProfileActivity editor = edit(openMyProfile().referalTitle);

        click(editor.findViewById(R.id.iv_add_referal));
        ReferalBottomSheet sheet = (ReferalBottomSheet) editor.getSupportFragmentManager().findFragmentByTag(ReferalBottomSheet.TAG);
        sheet.prFirstName.getEditText().setText("Dana");
        sheet.prLastName.getEditText().setText("Diaz");
        sheet.prEmailAddress.getEditText().setText("dana@example.org");
        sheet.prCellPhone.getEditText().setText("+1 555 0404");
        click(sheet.getDialog().findViewById(R.id.btn_save));

        android.widget.AutoCompleteTextView search = editor.findViewById(R.id.tv_search);
        // Typing "Al" starts a member search, and the test waits until the dropdown has
        // suggestions.
        search.setText("Al");
        idleUntil(() -> search.getAdapter().getCount() > 0);
        // The listener is called directly with position 0 and null parent and view, so it must
        // work from the position alone.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        RecyclerView chips = editor.findViewById(R.id.recycler_referal);
        // Two chips: Dana, added as a new person, and the member picked from the search.
        assertEquals(2, chips.getAdapter().getItemCount());

        NewUserProfileFragment profile = saveAndReturn(editor);
        RecyclerView referrers = profile.recyclerViewReferal;
        assertEquals(2, referrers.getAdapter().getItemCount());
        // The order of the reloaded referrers is not checked; only that both names are present.
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(((TextView) row(referrers, i).findViewById(R.id.tv_option)).getText().toString());
        }
        assertTrue(names.toString(), names.contains("Alice Adams"));
        assertTrue(names.toString(), names.contains("Dana Diaz"));
    }

    /**
     * Removing the last referrer (a tap on its chip) saves an empty list, and the reloaded profile
     * no longer shows the old chip.
     */
    @Test
    public void removedLastReferrerLeavesTheProfile() throws Exception {
        landing = land("alice", "alice123");
        NewEditProfileActivity editor = edit(openMyProfile().referalTitle);
        RecyclerView chips = editor.findViewById(R.id.recycler_referal);
        // alice starts with one referrer, shown as a single chip.
        idleUntil(() -> chips.getChildCount() == 1);
        click(chips.getChildAt(0).findViewById(R.id.tv_option));
        // A tap on a chip removes it from the adapter at once, before any save.
        assertEquals(0, chips.getAdapter().getItemCount());

        NewUserProfileFragment profile = saveAndReturn(editor);
        // An empty referrer list may leave the adapter unset, so null is accepted as well as zero
        // items.
        assertTrue(profile.recyclerViewReferal.getAdapter() == null || profile.recyclerViewReferal.getAdapter().getItemCount() == 0);
        // "reffererrs" is the field name as stored on the server.
        assertEquals(0, server.find("users", "username", "alice").getAsJsonObject("profile").getAsJsonArray("reffererrs").size());
    }

    @Test
    public void pictureFromTheGalleryIsUploaded() throws Exception {
        landing = land("alice", "alice123");
        NewEditProfileActivity editor = edit(openMyProfile().profileTitle);
        // Writes a real 4 by 4 PNG into the cache, so the gallery result points at a readable
        // image file.
        File picture = new File(editor.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(picture);
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        click(editor.findViewById(R.id.img_person));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 in the choice dialog is expected to open the gallery, which the
        // ACTION_GET_CONTENT check confirms.
        choice.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // No save tap is needed: after the upload the editor finishes by itself with code 34 and a
        // message extra.
        idleUntil(editor::isFinishing);
        assertEquals(34, shadowOf(editor).getResultCode());
        assertNotNull(shadowOf(editor).getResultIntent().getStringExtra("message"));
        // The stored image path must contain "profile-", showing the upload replaced alice's
        // picture.
        assertTrue(server.find("users", "username", "alice").get("image").getAsString().contains("profile-"));
    }

    /**
     * The older single-screen profile: its edit action opens EditProfileActivity, which saves
     * through user/edit-profile/{userId}. Nothing in the app opens MyProfileActivity (it is
     * deprecated), so it is started here with the extra its edit path reads.
     */
    @Test
    public void olderProfileEditorSavesThroughEditProfile() throws Exception {
        landing = land("alice", "alice123");
        // The user details saved at login are passed as the extra that the edit path reads.
        UserDetails details = AppPrefence.getInstance().getUserDetails();
        Intent intent = new Intent(landing, MyProfileActivity.class)
                .putExtra(landing.getString(R.string.key_extra_user_details), details);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, intent).setup().get();
        shadowOf(profile).clickMenuItem(R.id.action_edit);
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), started.getComponent().getClassName());

        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, started).setup().get();
        ProfileRowCostumTextView email = editor.findViewById(R.id.prcv_email);
        // Clearing the email makes the save refuse it synchronously, so the error is set without
        // idling the looper.
        email.getEditText().setText("");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertNotNull(email.getEditText().getError());
        assertFalse(editor.isFinishing());

        email.getEditText().setText("alice@old.example.org");
        ((ProfileRowCostumTextView) editor.findViewById(R.id.prcv_company)).getEditText().setText("Old Co");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        idleUntil(editor::isFinishing);
        // The older editor stores the email under profile.contact and the company under
        // profile.work.
        com.google.gson.JsonObject stored = server.find("users", "username", "alice").getAsJsonObject("profile");
        assertEquals("alice@old.example.org", stored.getAsJsonObject("contact").get("email").getAsString());
        assertEquals("Old Co", stored.getAsJsonObject("work").get("company").getAsString());
    }
}
