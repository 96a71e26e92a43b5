/*
 * Robolectric tests drive the what's-happening wall end to end against the test server, then check
 * both the adapter rows and the records the server stored. Each test signs in through
 * signInWithWallPermission, which also fetches and stores the wall permissions. openWall then
 * builds the landing activity and fills the shared fields landing and wall. The row helpers read
 * those two fields, so openWall, or the workshop test's own setup, must run before any of them.
 * Screens started from the wall are caught by startNext and built as separate activities. Results
 * are handed back to landing by hand so that the wall reloads.
 */
package com.allelio.feature.whatshappening.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allelio.AppTest;
import com.allelio.R;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.feature.events.EventGalleryActivity;
import com.allelio.feature.training.MyWorkshopDetailActivity;
import com.allelio.mvp.model.MvpModel;
import com.allelio.rest.model.response.SuccessResponse;
import com.allelio.ui.LandingActivity;
import com.allelio.utils.ApiManager;
import com.allelio.utils.AppPrefence;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "what's happening" wall from the logged-in landing screen: feed, posting, editing and
 * deleting, likes and likers, comments and replies, attachments and link previews.
 */
public class WhatsHappeningTest extends AppTest {

    /**
     * Activity whose started intents startNext and the attachment test read. openWall sets it to
     * the landing screen; the workshop test sets it to the workshop screen instead.
     */
    private FragmentActivity landing;
    /**
     * Wall fragment under test; rows, row, rowOf, optionsDialog and chooseOption all read it, so
     * it must be set before they are called.
     */
    private WhatsHappeningFragment wall;

    // ---------------------------------------------------------------- jobs

    @Test
    public void feedLoadsNextPageRefreshesAndShowsMyPosts() throws Exception {
        // Ten posts by one member, made before a second member opens the wall, give the feed more
        // than one page: ten new posts plus the seeded post 701 make eleven.
        signInWithWallPermission("bob", "bob123");
        for (int i = 1; i <= 10; i++) {
            post("Bob's news " + i);
        }
        signInWithWallPermission("alice", "alice123");
        // The first page holds the ten newest posts below the composer row at index 0, hence 11
        // rows with the tenth post at index 1.
        openWall();
        // the composer row and the first page of ten, newest first
        assertEquals(11, rows().size());
        assertEquals("Bob's news 10", rows().get(1).getContents());

        // A short 800-pixel list with a huge scroll reaches the end of the list, which loads page
        // two; the one post left over, 701, makes 12 rows.
        RecyclerView list = layout(wall.recyclerView, 800);
        list.scrollBy(0, 100000);
        idleUntil(() -> rows().size() == 12);
        assertEquals("701", rows().get(11).getId());

        // The indicator is switched on first because the wait below treats its switching off as
        // the end of the refresh; back to 11 rows shows that a refresh reloads page one only.
        wall.swipeRefreshLayout.setRefreshing(true);
        wall.onRefresh();
        idleUntil(() -> !wall.swipeRefreshLayout.isRefreshing());
        assertEquals(11, rows().size());

        // The My posts filter leaves the composer plus 701, so 701 is the signed-in member's post,
        // which is also why the edit test can open it.
        shadowOf(landing).clickMenuItem(R.id.action_my_post);
        idleUntil(() -> rows().size() == 2);
        assertEquals("701", rows().get(1).getId());
    }

    @Test
    public void refreshInMyPostsKeepsOnlyTheUsersPosts() throws Exception {
        signInWithWallPermission("bob", "bob123");
        post("Bob's news");
        signInWithWallPermission("alice", "alice123");
        openWall();
        // After the other member's post, My posts shows two rows, the composer and 701, and the
        // refresh below must keep that filter rather than reload the whole feed.
        shadowOf(landing).clickMenuItem(R.id.action_my_post);
        idleUntil(() -> rows().size() == 2);

        wall.swipeRefreshLayout.setRefreshing(true);
        wall.onRefresh();
        idleUntil(() -> !wall.swipeRefreshLayout.isRefreshing());
        assertEquals(2, rows().size());
        assertEquals("701", rows().get(1).getId());
    }

    @Test
    public void postStatusWithPicture() throws Exception {
        signInWithWallPermission("alice", "alice123");
        openWall();
        // Tapping the composer card at row 0 opens the post editor.
        row(0).itemView.findViewById(R.id.cardView).performClick();
        PostStatusActivity screen = startNext(PostStatusActivity.class);

        ((EditText) screen.findViewById(R.id.et_post_wall)).setText("Photos from the meetup");
        // The image button starts a pick request for a result; the file Uri is handed back as its
        // data, and the editor's picture grid then holds exactly that one file.
        screen.findViewById(R.id.fab_image).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("meetup.png"))));
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());

        shadowOf(screen).clickMenuItem(R.id.action_post);
        idleUntil(screen::isFinishing);
        // find returns the first stored record whose field equals the value, or null when there is
        // none, as the delete checks below rely on.
        JsonObject stored = server.find("wall_posts", "contents", "Photos from the meetup");
        assertEquals("alice's post on the community wall", "1001", stored.get("org_user_id").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());
        assertTrue(stored.getAsJsonArray("images").get(0).getAsString().endsWith("meetup.png"));
        // back on the wall, the feed is loaded again with the new post on top
        shadowOf(landing).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        idleUntil(() -> rows().size() == 3 && "Photos from the meetup".equals(rows().get(1).getContents()));
    }

    @Test
    public void editAndDeleteOwnPost() throws Exception {
        signInWithWallPermission("alice", "alice123");
        openWall();
        // Edit fills the editor with the stored text, which is only checked by prefix, and with
        // the post's single existing picture.
        chooseOption("701", "Edit");
        PostStatusActivity screen = startNext(PostStatusActivity.class);
        EditText text = screen.findViewById(R.id.et_post_wall);
        assertTrue(text.getText().toString().startsWith("Welcome to the new season!"));
        // The grid is laid out so that the picture's cancel button exists as a child view to
        // click.
        RecyclerView grid = layout(screen.recyclerView, 1000);
        assertEquals(1, grid.getAdapter().getItemCount());

        text.setText("Season starts in March");
        // Removing the existing picture must reach the server as a deletion, leaving the stored
        // images array empty.
        grid.getChildAt(0).findViewById(R.id.iv_cancel).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_post);
        idleUntil(screen::isFinishing);
        JsonObject stored = server.find("wall_posts", "id", "701");
        assertEquals("Season starts in March", stored.get("contents").getAsString());
        assertEquals("the removed picture is reported as deleted", 0, stored.getAsJsonArray("images").size());
        shadowOf(landing).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        idleUntil(() -> "Season starts in March".equals(rows().get(1).getContents()));

        // After the delete only the composer row is left, because 701 was the only post.
        chooseOption("701", "Delete");
        idleUntil(() -> server.find("wall_posts", "id", "701") == null);
        assertEquals(1, rows().size());
    }

    @Test
    public void workshopPostIsEditedOnItsWorkshopWall() throws Exception {
        signInWithWallPermission("alice", "alice123");
        // as "My trainings" opens an enrolled workshop; its first tab is the workshop's wall
        Intent intent = new Intent(context(), MyWorkshopDetailActivity.class)
                .putExtra("title", "Leadership Basics - Spring").putExtra("id", "11").putExtra("show_all_logged_tab", true);
        // landing is reassigned to the workshop screen so that startNext reads the editor intents
        // it starts.
        landing = Robolectric.buildActivity(MyWorkshopDetailActivity.class, intent).setup().get();
        // Scans every fragment on each idle pass until the wall has a view and its progress
        // spinner is gone, which marks the feed as loaded.
        idleUntil(() -> {
            for (Fragment f : landing.getSupportFragmentManager().getFragments()) {
                if (f instanceof WhatsHappeningFragment && f.getView() != null) wall = (WhatsHappeningFragment) f;
            }
            return wall != null && wall.circularProgressView.getVisibility() == View.GONE;
        });
        // On this wall the composer row opens the editor from a tap on the whole item, not on its
        // card.
        row(0).itemView.performClick();
        PostStatusActivity screen = startNext(PostStatusActivity.class);
        ((EditText) screen.findViewById(R.id.et_post_wall)).setText("Bring a notebook");
        shadowOf(screen).clickMenuItem(R.id.action_post);
        idleUntil(screen::isFinishing);
        assertEquals("11", server.find("wall_posts", "contents", "Bring a notebook").get("workshop_id").getAsString());
        shadowOf(landing).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
        // Two rows, composer plus the new post, show the workshop wall started with no posts of
        // its own.
        idleUntil(() -> rows().size() == 2);

        // The new post's id is read from the rows because it is assigned by the server.
        chooseOption(rows().get(1).getId(), "Edit");
        PostStatusActivity editor = startNext(PostStatusActivity.class);
        ((EditText) editor.findViewById(R.id.et_post_wall)).setText("Bring a notebook and a pen");
        shadowOf(editor).clickMenuItem(R.id.action_post);
        idleUntil(editor::isFinishing);
        JsonObject stored = server.find("wall_posts", "id", rows().get(1).getId());
        assertEquals("Bring a notebook and a pen", stored.get("contents").getAsString());
        // Editing must keep the post tied to its workshop, not move it to the community wall.
        assertEquals("11", stored.get("workshop_id").getAsString());
    }

    @Test
    public void likeUnlikeAndListLikers() {
        signInWithWallPermission("alice", "alice123");
        openWall();
        // Post 701 starts with one like by another member.
        View row = rowOf("701").itemView;
        TextView count = row.findViewById(R.id.tv_like_count);
        assertEquals("1 Likes", count.getText().toString());

        row.findViewById(R.id.iv_like).performClick();
        // The wait is on the server's likes array, so the count text and the liked flag are
        // checked only after the server recorded the like.
        idleUntil(() -> likers("701").size() == 2);
        // rowOf is called again after each change because the adapter may bind a fresh view
        // holder.
        assertEquals("2 Likes", ((TextView) rowOf("701").itemView.findViewById(R.id.tv_like_count)).getText().toString());
        assertTrue(rows().get(1).isLiked());

        rowOf("701").itemView.findViewById(R.id.iv_like).performClick();
        idleUntil(() -> likers("701").size() == 1);
        assertFalse(rows().get(1).isLiked());

        // Tapping the count opens the likers list as a child fragment tagged "likes_List"; after
        // the unlike only the original liker remains.
        rowOf("701").itemView.findViewById(R.id.tv_like_count).performClick();
        idleUntil(() -> wall.getChildFragmentManager().findFragmentByTag("likes_List") != null);
        LIkedUserListFragment likers = (LIkedUserListFragment) wall.getChildFragmentManager().findFragmentByTag("likes_List");
        RecyclerView names = layout(likers.recyclerView, 600);
        assertEquals("Bob Brown", ((TextView) names.getChildAt(0).findViewById(R.id.tv_profile_name)).getText().toString());
    }

    @Test
    public void commentsListAddReplyEditDelete() {
        signInWithWallPermission("alice", "alice123");
        openWall();
        // The comment count opens the comments screen for that post; its seeded thread has two
        // items.
        rowOf("701").itemView.findViewById(R.id.tv_comment_count).performClick();
        CommentActivity screen = startNext(CommentActivity.class);
        idleUntil(() -> screen.recyclerView.getAdapter().getItemCount() == 2);
        RecyclerView list = layout(screen.recyclerView, 1500);
        assertEquals("Looking forward to it!", text(list.getChildAt(0), R.id.tv_comments));
        assertEquals("See you there, Bob.", text(list.getChildAt(1), R.id.tv_comments));
        // The first comment belongs to another member, so its edit icon stays hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_edit).getVisibility());

        screen.fab.performClick();
        AddCommentBottomSheet sheet = sheet(screen);
        // The send icon stays hidden while the field is empty and appears once any text is typed.
        assertEquals(View.GONE, sheet.ivSend.getVisibility());
        sheet.etComment.setText("abcd");
        assertEquals(View.VISIBLE, sheet.ivSend.getVisibility());
        send(screen, "Count me in as well");
        idleUntil(() -> server.find("comments", "contents", "Count me in as well") != null);

        // Reply on the first comment sends a comment whose parent_id is that comment's id, 801.
        list.getChildAt(0).findViewById(R.id.tv_add_reply).performClick();
        send(screen, "Me too, Bob");
        idleUntil(() -> server.find("comments", "contents", "Me too, Bob") != null);
        assertEquals("801", server.find("comments", "contents", "Me too, Bob").get("parent_id").getAsString());

        screen.swipeRefreshLayout.setRefreshing(true);
        screen.onRefresh();
        idleUntil(() -> !screen.swipeRefreshLayout.isRefreshing());
        // After the refresh the list holds four items: the two seeded comments plus the new
        // comment and the new reply.
        assertEquals(4, screen.recyclerView.getAdapter().getItemCount());
        layout(list, 1500);
        // The child at index 1 is still comment 802, the signed-in member's own, which is why its
        // edit and delete icons can be used.
        View ownReply = list.getChildAt(1);
        assertEquals("See you there, Bob.", text(ownReply, R.id.tv_comments));
        ownReply.findViewById(R.id.iv_edit).performClick();
        send(screen, "See you there!");
        // Editing goes through the same sheet and send button and rewrites record 802 in place.
        idleUntil(() -> "See you there!".equals(server.find("comments", "id", "802").get("contents").getAsString()));

        layout(list, 1500).getChildAt(1).findViewById(R.id.iv_delete).performClick();
        idleUntil(() -> server.find("comments", "id", "802") == null);
        // Deleting 802 leaves three items, one fewer than after the refresh.
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void attachmentsOpenGalleryAndViewer() throws Exception {
        signInWithWallPermission("alice", "alice123");
        // Two picture files are posted before the wall opens, so this post sits at row 1, above
        // 701.
        post("Two pictures", png("one.png"), png("two.png"));
        openWall();

        // On the single-picture post the play/pause view opens the image viewer, whose pager then
        // holds that one picture.
        rowOf("701").itemView.findViewById(R.id.iv_play_pause).performClick();
        Intent single = shadowOf(landing).getNextStartedActivity();
        WhatsHappeningImageDetailActivity viewer = Robolectric.buildActivity(WhatsHappeningImageDetailActivity.class, single).setup().get();
        assertEquals(1, viewer.viewPager.getAdapter().getCount());

        // The second thumbnail of the two-picture post opens the gallery rather than the viewer.
        row(1).itemView.findViewById(R.id.iv_image2).performClick();
        EventGalleryActivity gallery = Robolectric.buildActivity(EventGalleryActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        WhatsHappeningGalleryFragment grid = (WhatsHappeningGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        // Tapping the second grid cell must pass position 1 to the viewer, which then shows both
        // pictures and opens on the second.
        layout(grid.recyclerView, 1000).getChildAt(1).findViewById(R.id.image).performClick();
        Intent second = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, second.getIntExtra(gallery.getString(R.string.key_extra_position), 0));
        ViewPager pager = Robolectric.buildActivity(WhatsHappeningImageDetailActivity.class, second).setup().get().viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void linkPreviewIsReadFromTheLinkedPage() {
        signInWithWallPermission("alice", "alice123");
        // The link points to a page on the test server, so the preview is read from that page.
        post("All the details: " + server.baseUrl() + "page/welcome");
        openWall();
        String linkPost = rows().get(1).getId();
        // The preview title is filled only after the page has been fetched, so the test waits for
        // it.
        idleUntil(() -> "Welcome to the new season".equals(text(rowOf(linkPost).itemView, R.id.tv_title)));
        View preview = rowOf(linkPost).itemView;
        assertEquals(View.VISIBLE, preview.findViewById(R.id.framelayout_preview).getVisibility());
        assertEquals(server.find("pages", "name", "welcome").get("description").getAsString(), text(preview, R.id.tv_description));
        // The url line shows only the host of the link, not the full address.
        assertEquals("127.0.0.1", text(preview, R.id.tv_url));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void emptyPostIsRefusedAndAFailedPostKeepsTheScreen() {
        signInWithWallPermission("alice", "alice123");
        openWall();
        row(0).itemView.findViewById(R.id.cardView).performClick();
        PostStatusActivity screen = startNext(PostStatusActivity.class);
        ((EditText) screen.findViewById(R.id.et_post_wall)).setText("   ");
        shadowOf(screen).clickMenuItem(R.id.action_post);
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_post_wall)).setText("Nobody will read this");
        // With the server stopped the post fails; the progress dialog closes and the editor stays
        // open, so the text is kept.
        server.stop();
        shadowOf(screen).clickMenuItem(R.id.action_post);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void onlyTheAuthorGetsOptionsAndOnlyThePermittedOnes() throws Exception {
        // The same member writes the post and opens the wall, so only that post has the options
        // icon and 701 has none.
        signInWithWallPermission("bob", "bob123");
        post("Bob's own post");
        openWall();
        assertEquals(View.GONE, rowOf("701").itemView.findViewById(R.id.iv_options).getVisibility());
        String own = rows().get(1).getId();
        rowOf(own).itemView.findViewById(R.id.iv_options).performClick();
        OptionDialogFragment options = optionsDialog();
        // members may edit but not delete their community posts
        assertEquals(1, options.recyclerView.getAdapter().getItemCount());
        assertEquals("Edit", text(layout(options.recyclerView, 300).getChildAt(0), R.id.tv_option));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and stores the wall permissions as the login screen does. */
    private void signInWithWallPermission(String user, String password) {
        // signIn logs in; the permission fetch after it fills the preferences that decide what the
        // wall shows and which options it offers.
        signIn(user, password);
        // A one-element array gives the anonymous callback a flag it can set while the local stays
        // effectively final.
        final boolean[] done = {false};
        ApiManager.getAvailablePermission(new Callback<WhatsHappeningPermission>() {
            @Override
            public void onResponse(Call<WhatsHappeningPermission> call, Response<WhatsHappeningPermission> response) {
                AppPrefence.getInstance().storeWhatsHappeningPermission(response.body().getResponseData());
                done[0] = true;
            }

            @Override
            public void onFailure(Call<WhatsHappeningPermission> call, Throwable t) {
            }
        });
        idleUntil(() -> done[0]);
    }

    /** The landing screen opens on the community wall when the user may view it. */
    private void openWall() {
        // The landing intent carries the community wall's title, id and an empty organisation
        // list, plus the stored user details.
        Intent intent = new Intent(context(), LandingActivity.class)
                .putExtra("title", "Allelio Community")
                .putExtra("id", "1")
                .putParcelableArrayListExtra("my_organisation", new ArrayList<>());
        try {
            intent.putExtra(context().getString(R.string.key_extra_user_details), AppPrefence.getInstance().getUserDetails());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ActivityController<LandingActivity> controller = Robolectric.buildActivity(LandingActivity.class, intent).setup();
        landing = controller.get();
        idleUntil(() -> landing.getSupportFragmentManager().findFragmentByTag("organization") != null);
        wall = (WhatsHappeningFragment) landing.getSupportFragmentManager().findFragmentByTag("organization");
        // More than one item means the composer row plus at least one post, so openWall needs a
        // feed that is not empty.
        idleUntil(() -> wall.adapter != null && wall.adapter.getItemCount() > 1);
        // A tall 3000-pixel layout attaches enough rows for the tests to find their view holders.
        layout(wall.recyclerView, 3000);
    }

    private static android.content.Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /**
     * Index 0 is always the composer entry; posts follow newest first.
     */
    private List<WhatsHappeningFeedDto> rows() {
        return wall.adapter.getDataList();
    }

    /**
     * Lays the list out again first, because a view holder exists only for a laid-out row; one
     * beyond the laid-out height comes back null.
     */
    private RecyclerView.ViewHolder row(int position) {
        layout(wall.recyclerView, 3000);
        return wall.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Finds the post by id among the adapter's data and fails the test when it is absent.
     */
    private RecyclerView.ViewHolder rowOf(String postId) {
        for (int i = 0; i < rows().size(); i++) {
            if (postId.equals(rows().get(i).getId())) {
                return row(i);
            }
        }
        throw new AssertionError("no row for post " + postId);
    }

    /**
     * Measures and lays out with an exact 1080-pixel width and the given height, so a test can
     * make rows attach or force a short list that scrolls.
     */
    private static RecyclerView layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Takes, and so consumes, the next intent started from landing, checks that it targets the
     * expected class, and builds that activity through setup.
     */
    private <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(landing).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The options dialog is a child fragment of the wall, tagged "options".
     */
    private OptionDialogFragment optionsDialog() {
        idleUntil(() -> wall.getChildFragmentManager().findFragmentByTag("options") != null);
        return (OptionDialogFragment) wall.getChildFragmentManager().findFragmentByTag("options");
    }

    private void chooseOption(String postId, String title) {
        rowOf(postId).itemView.findViewById(R.id.iv_options).performClick();
        // A 300-pixel list is tall enough for the option rows checked here.
        RecyclerView options = layout(optionsDialog().recyclerView, 300);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (title.equals(text(options.getChildAt(i), R.id.tv_option))) {
                options.getChildAt(i).performClick();
                // Waits until the dialog fragment is gone, so the chosen action has been handed on
                // before the caller goes on.
                idleUntil(() -> wall.getChildFragmentManager().findFragmentByTag("options") == null);
                return;
            }
        }
        throw new AssertionError("no option " + title);
    }

    /** The comment sheet, once it shows. */
    private AddCommentBottomSheet sheet(CommentActivity screen) {
        // The comment sheet's tag, spelled as it stands in the code.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("taggger") != null);
        return (AddCommentBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("taggger");
    }

    /** Types into the comment sheet that is showing and sends it. */
    private void send(CommentActivity screen, String comment) {
        AddCommentBottomSheet sheet = sheet(screen);
        sheet.etComment.setText(comment);
        sheet.ivSend.performClick();
        // Waits until the sheet is removed, which only happens once the send has been handled.
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("taggger") == null);
    }

    private JsonArray likers(String postId) {
        return server.find("wall_posts", "id", postId).getAsJsonArray("likes");
    }

    /**
     * Writes a small file of fixed bytes into the app's cache directory so that a real file can be
     * attached.
     */
    private File png(String name) throws Exception {
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        return file;
    }

    /** Posts on the community wall through the app's own call. */
    private void post(String content, File... images) {
        final boolean[] done = {false};
        // Each file becomes one multipart part under the field name "images[]"; with no files the
        // list stays empty.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File image : Arrays.asList(images)) {
            parts.add(MvpModel.getRequestFileBody("images[]", image));
        }
        // Posts through the app's own call with the same request bodies the editor would build,
        // content as the third body, and waits for the response callback.
        ApiManager.postWallStatus(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
                done[0] = true;
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
            }
        }, MvpModel.getRequestBody(" "), MvpModel.getRequestBody("organization"), MvpModel.getRequestBody(content), parts);
        idleUntil(() -> done[0]);
    }
}
