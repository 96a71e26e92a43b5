/*
 * Shows a paged social feed of posts of one type (organization, member or workshop) and routes the
 * user's actions on posts to the presenter or to other screens. A shared query map holds the feed
 * request (post type, page, length, optional my_posts, wall_id and workshop_id). Pull-to-refresh
 * rebuilds the map, while scrolling and the All/My posts menu change only its page and mode.
 * populateData receives every feed response and picks replace or append by whether the swipe
 * refresh spinner is showing, so any path that wants the list replaced sets refreshing first.
 */
package com.allelio.feature.whatshappening.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.common.RecyclerViewLoadMore;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.whatshappening.ViewHolderInterface;
import com.allelio.core.whatshappening.WhatsHappeningFeedDto;
import com.allelio.core.whatshappening.model.AttatchmentFiles;
import com.allelio.core.whatshappening.model.Likes;
import com.allelio.core.whatshappening.model.response.ToggleLikeRequest;
import com.allelio.core.whatshappening.mvp.WhatsHappeningContract;
import com.allelio.feature.events.EventGalleryActivity;
import com.allelio.feature.profile.ProfileViewPagerActivity;
import com.allelio.feature.whatshappening.adapter.WhatsHappeningFeedAdapter;
import com.allelio.mvp.presenter.WhatsHappeningPresenter;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Is the presenter's view and the adapter's callback target, and gets load-more and
 * pull-to-refresh events from the list.
 */
public class WhatsHappeningFragment extends Fragment implements WhatsHappeningContract.View, ViewHolderInterface, RecyclerViewLoadMore.LoadMoreListner, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "WhatsHappeningFragment";
    /**
     * Request code for the create and edit post screens; onActivityResult refreshes the feed on
     * any returning result.
     */
    private static final int POST_RESULT = 23;
    View view;
    WhatsHappeningFeedAdapter adapter;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.recyclerview_whatshappening)
    RecyclerView recyclerView;
    @BindView(R.id.tv_loadmore)
    TextView tvLoadMore;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Defaults to the organization feed when the fragment has no arguments.
     */
    private String POST_TYPE = TYPE_COMMUNITY;
    String WORKSHOP_ID ;
    private HashMap<String, String> hashMap;
    /**
     * Holds the last page number requested for each mode, starting at 1 for all posts and 0 for my
     * posts, and is updated by addPageToMap.
     */
    private HashMap<String, Integer> pageKeyhashMap;
    /**
     * True for all posts and false for only the user's posts; the options menu flips it, and it
     * also picks which menu is inflated.
     */
    private boolean SHOW_ALL_POST = true;
    private WhatsHappeningContract.Presenter mPresenter;
    public static final String TYPE_COMMUNITY = "organization";
    public static final String TYPE_MEMEBER = "member";
    public static final String TYPE_WORKSHOP = "workshop";

    private RecyclerViewLoadMore recyclerViewLoadMore;


    /**
     * Builds a feed for a post type that needs no workshop; the type is stored under "key_type"
     * for onCreate.
     */
    public static WhatsHappeningFragment newInstance(String postType) {
        Bundle args = new Bundle();
        args.putString("key_type", postType);
        WhatsHappeningFragment fragment = new WhatsHappeningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant for workshop feeds; the id is read back in onCreate only when postType is
     * TYPE_WORKSHOP.
     */
    public static WhatsHappeningFragment newInstance(String postType,String workshop_id) {
        Bundle args = new Bundle();
        args.putString("key_type", postType);
        args.putString("key_workshop_id", workshop_id);
        WhatsHappeningFragment fragment = new WhatsHappeningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            POST_TYPE = getArguments().getString("key_type");
            // A workshop id is kept only for workshop feeds, falling back to an empty string when
            // the argument is absent.
            if(POST_TYPE.equals(TYPE_WORKSHOP)) {
                WORKSHOP_ID=getArguments().getString("key_workshop_id","");
            }

        }
        // The query map is built here, before onCreateView sends the first request with it.
        setupQueryHashMap();
        pageKeyhashMap = new HashMap<>();
        pageKeyhashMap.put("view_all", 1);
        pageKeyhashMap.put("view_my", 0);
    }

    /**
     * Replaces hashMap with a new map. A later "page" is dropped, so every call starts again at
     * page 1 with 10 items; "my_posts" is kept while the screen shows only the user's posts.
     */
    private HashMap<String, String> setupQueryHashMap() {
        hashMap = new HashMap<>();
        hashMap.put("post_type", POST_TYPE);
        hashMap.put("page", "1");
        hashMap.put("length", "10");
        if (!SHOW_ALL_POST) {
            hashMap.put("my_posts", "1");
        }
        // Inside the profile pager the feed is limited to the wall of the org user id stored in
        // preferences.
        if (getActivity() instanceof ProfileViewPagerActivity) {
            hashMap.put("wall_id", AppPrefence.getInstance().getOrgUserId());

        }
        if(POST_TYPE.equals((TYPE_WORKSHOP))) {
            hashMap.put("workshop_id", WORKSHOP_ID);

        }
        return hashMap;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.wh_fragment_whats_happening, container, false);
        ButterKnife.bind(this, view);
        mPresenter = new WhatsHappeningPresenter(getActivity(), this);
        // The first page is requested with the map from onCreate; the list views and adapter are
        // set up right after.
        mPresenter.fetchWhatsHappeningFeed(hashMap);
        initView(view);
        return view;
    }

    private void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        tvLoadMore.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WhatsHappeningFeedAdapter(getActivity(), SHOW_ALL_POST, POST_TYPE);
        adapter.setViewHolderInterface(this);
        // The adapter's create-post click opens PostStatusActivity with the current type and
        // workshop id, and its result triggers a refresh.
        adapter.setListner(new WhatsHappeningFeedAdapter.AdapterClickListner() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), PostStatusActivity.class);
                intent.putExtra(getString(R.string.key_extra_post_type), POST_TYPE);
                intent.putExtra(getString(R.string.key_extra_workshop_id), WORKSHOP_ID);
                startActivityForResult(intent,POST_RESULT);
            }
        });
        recyclerView.setAdapter(adapter);
        // The load-more helper watches the list's scrolling and calls onLoadMore with the next
        // page number as a string.
        recyclerViewLoadMore = new RecyclerViewLoadMore(this, recyclerView);
        // The feed's pages count from "1", which onCreateView has asked for; scrolling asks for the next.
        recyclerViewLoadMore.resetCurrentPage(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public <E> void onSuccess(E t, int flag) {


    }

    @Override
    public <E> void onError(E e) {

    }

    @Override
    public void message(String message) {
        AppLog.d(TAG, message);
        circularProgressView.setVisibility(View.GONE);
        // Unlike alert, which only logs and hides the spinner, this also shows the text to the
        // user.
        MessageHandler.message(getActivity(), null, message);

    }

    @Override
    public void alert(String message) {
        AppLog.d(TAG, message);
        circularProgressView.setVisibility(View.GONE);

    }

    @Override
    public <E> void populateData(E data) {
        // A visible refresh spinner marks this response as a refresh (pull-to-refresh, token
        // refresh or return from another screen), so the list is replaced instead of appended to.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            ArrayList<WhatsHappeningFeedDto> dataList = (ArrayList<WhatsHappeningFeedDto>) data;
            adapter.refreshView(dataList);
        } else {
            tvLoadMore.setVisibility(View.GONE);
            circularProgressView.setVisibility(View.GONE);
            ArrayList<WhatsHappeningFeedDto> dataList = (ArrayList<WhatsHappeningFeedDto>) data;
            // An empty page tells the load-more helper there is nothing more to fetch; a non-empty
            // one lets scrolling request the next page.
            if (dataList.isEmpty()) {
                recyclerViewLoadMore.stopLoading();
            } else {
                recyclerViewLoadMore.continueLoading();
            }
            adapter.populateView(dataList);
        }

    }

    @Override
    public void onClickedMenuOption(WhatsHappeningFeedDto whatsHappeningFeedDto, boolean isPostAdmin) {


    }

    @Override
    public void onLikedUserList(List<Likes> likesList) {
        LIkedUserListFragment.newInstance((ArrayList<Likes>) likesList).show(getChildFragmentManager(), "likes_List");
    }

    @Override
    public void undoLike() {

    }

    @Override
    public void updateNewLike(int likeCount, int adapterPosition) {
        adapter.updateNewLikeCount(likeCount, adapterPosition);
    }

    @Override
    public void onLoginTokenRefreshed() {
        // The spinner is turned on first so that populateData replaces the list with the reloaded
        // first page.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onToggledStatusLike(WhatsHappeningFeedDto whatsHappeningFeedDto) {
        // The adapter position travels with the request, so the result can be applied to the right
        // row through updateNewLike.
        mPresenter.toggleLike(new ToggleLikeRequest(whatsHappeningFeedDto.getId(), null, whatsHappeningFeedDto.getAdapterPosition()));
    }

    @Override
    public void onComment(String id) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra(getString(R.string.key_extra_post_type), POST_TYPE);
        intent.putExtra(getString(R.string.key_extra_wall_post_id), id);
        startActivity(intent);
    }

    @Override
    public void showLikeUserList(String id) {
        mPresenter.getLikedUserListForWallPost(id);
    }

    @Override
    public void showPopMenu(WhatsHappeningFeedDto whatsHappeningFeedDto, View view) {
        OptionDialogFragment dialogFragment = OptionDialogFragment.newInstance(POST_TYPE, false, view);
        dialogFragment.show(getChildFragmentManager(), "options");
        dialogFragment.setCallback(new OptionDialogFragment.Callback() {
            @Override
            public void onShare() {
                AppLog.d(TAG, "share");

            }

            @Override
            public void onEdit() {
                Intent intent = new Intent(getActivity(), PostStatusActivity.class);
                intent.putExtra(getString(R.string.key_extra_post_type), POST_TYPE);
                intent.putExtra(getString(R.string.key_extra_feed_dto), whatsHappeningFeedDto);
                intent.putExtra(getString(R.string.key_extra_edit_post_mode), true);
                intent.putExtra(getString(R.string.key_extra_workshop_id), WORKSHOP_ID);
                startActivityForResult(intent, POST_RESULT);
            }

            @Override
            public void onDelete() {
                AppLog.d(TAG, "delete");
                // The row is removed from the list at once, before the server delete is requested.
                adapter.removeItem(whatsHappeningFeedDto.getAdapterPosition());
                mPresenter.deleteWallPost(whatsHappeningFeedDto.getId());
            }
        });
    }

    @Override
    public void onClickedImage(List<AttatchmentFiles> list) {
        // One attachment opens an image viewer or an external viewer by its mime type; any other
        // count, including zero, opens the gallery screen.
        if (list.size() == 1) {
            ArrayList<AttatchmentFiles>images=(ArrayList)list;
            String mime=images.get(0).getMimeType();
           if ((mime.equals("attatchment_image"))||(mime.equals("mimetype_images"))){
               Intent intent = new Intent(getActivity(), WhatsHappeningImageDetailActivity.class);
               // The list goes under the key "123", which WhatsHappeningImageDetailActivity reads;
               // no position is sent, so it opens on the first image.
               intent.putExtra("123", (ArrayList) list);
               startActivity(intent);
           }else{
               // For non-image files the URL is the attachment's base URL, a slash, then the file
               // name, handed to whatever app handles ACTION_VIEW.
               Uri uri =Uri.parse(images.get(0).getBaseUrlAttatchMent()+"/"+images.get(0).getFileName());
               Intent intent=new Intent();
               intent.setAction(Intent.ACTION_VIEW);
               intent.setData(uri);
               getActivity().startActivity(intent);
           }
        } else {
            Intent intent = new Intent(getActivity(), EventGalleryActivity.class);
            intent.putExtra(getString(R.string.key_extra_whatshappening_attatchments), (ArrayList) list);
            startActivity(intent);
        }

    }

    @Override
    public void onLoadMore(String page) {
        // Skipped while a refresh is showing, because populateData would then route this page's
        // response to refreshView and replace the list with it.
        if (!swipeRefreshLayout.isRefreshing()) {
            tvLoadMore.setVisibility(View.VISIBLE);
            AppLog.i(TAG, "on Load More " + page);
            // The page string is parsed to an int here, so a non-numeric page throws
            // NumberFormatException before any request is sent.
            addPageToMap(page);
            hashMap.put("page", page);
            adapter.loadmore();
            mPresenter.fetchWhatsHappeningFeed(hashMap);
        }
    }

    /**
     * Stores the page under the key of the current mode, for example page "3" in My posts mode
     * sets "view_my" to 3.
     */
    private void addPageToMap(String page) {
        int pageVal = Integer.parseInt(page);
        if (SHOW_ALL_POST) {
            pageKeyhashMap.put("view_all", pageVal);
        } else {
            pageKeyhashMap.put("view_my", pageVal);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Switching mode edits only my_posts in the shared map, then requests page 1 through
            // onLoadMore, which sets "page" to "1".
            case R.id.action_all_post:
                SHOW_ALL_POST = true;
                hashMap.remove("my_posts");
                // Pager is set to page "1", which is requested here, so the new mode starts from
                // its first page.
                recyclerViewLoadMore.resetCurrentPage(1);
                // invalidateOptionsMenu makes onCreateOptionsMenu run again and inflate the menu
                // that matches the new SHOW_ALL_POST value.
                getActivity().invalidateOptionsMenu();
                adapter.toggleMode(true);
                onLoadMore("1");
                break;
            case R.id.action_my_post:
                SHOW_ALL_POST = false;
                hashMap.put("my_posts", "1");
                getActivity().invalidateOptionsMenu();
                recyclerViewLoadMore.resetCurrentPage(1);
                adapter.toggleMode(false);
                onLoadMore("1");
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu is added inside the profile pager, so the All/My posts switch is not offered
        // there.
        if ((getActivity() instanceof ProfileViewPagerActivity)) {
            return;
        } else {
            if (SHOW_ALL_POST) {
                getActivity().getMenuInflater().inflate(R.menu.whats_happening_show_all_post, menu);
            } else {
                getActivity().getMenuInflater().inflate(R.menu.whats_happening_show_my_post, menu);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Rebuilds the query, which keeps "my_posts" in My posts mode and resets the page to 1.
        mPresenter.fetchWhatsHappeningFeed(setupQueryHashMap());
        recyclerViewLoadMore.resetCurrentPage(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // The spinner is set before onRefresh so that the reloaded first page replaces the
            // list in populateData.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
    }
}
