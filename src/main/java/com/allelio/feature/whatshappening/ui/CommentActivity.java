/*
 * Shows the comment thread of one wall post and passes the user's actions on it to a presenter.
 * onCreate reads the post id and type from the intent, derives add, edit and delete rights from
 * stored permissions, builds the list, and then asks the presenter for comments. Results come back
 * through the WhatsHappeningContract.View methods such as populateData. Adding, editing and
 * replying go through AddCommentBottomSheet, whose Callback methods update the adapter locally and
 * send a CommentRequest to the presenter. Swipe-to-refresh and a refreshed login token both fetch
 * the list again.
 */
package com.allelio.feature.whatshappening.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.whatshappening.CommentVhListner;
import com.allelio.core.whatshappening.model.CommentDto;
import com.allelio.core.whatshappening.model.Likes;
import com.allelio.core.whatshappening.model.request.CommentRequest;
import com.allelio.core.whatshappening.model.response.WhatsHappeningPermission;
import com.allelio.core.whatshappening.mvp.WhatsHappeningContract;
import com.allelio.feature.whatshappening.adapter.WhatsHappeningCommentAdapter;
import com.allelio.mvp.presenter.WhatsHappeningPresenter;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentActivity extends AppCompatActivity implements WhatsHappeningContract.View, CommentVhListner, AddCommentBottomSheet.Callback, SwipeRefreshLayout.OnRefreshListener, WhatsHappeningCommentAdapter.AdapterClickListner {
    public static String TAG = CommentActivity.class.getSimpleName();
    WhatsHappeningCommentAdapter adapter;
    WhatsHappeningContract.Presenter presenter;
    /**
     * Both values come from intent extras; POST_TYPE also selects the permission set and is sent
     * as the post_type query value.
     */
    String WALL_POST_ID;
    String POST_TYPE;
    HashMap<String, String> queryHashMap;
    /**
     * All three flags stay false unless a permission branch below sets them; they decide whether
     * the FAB shows and are passed to the adapter.
     */
    boolean canComment;
    boolean canEditComment;
    boolean canDeleteComment;

    @BindView(R.id.swipeRefreshLayout)
    public
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recylerview_comment)
    RecyclerView recyclerView;
    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;
    @BindView(R.id.iv_no_comments)
    ImageView ivNoComments;
    @BindView(R.id.tv_no_comments)
    TextView tvNoComments;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wh_activity_comment_list);
        ButterKnife.bind(this);
        // The extras are keyed by string resources, so any caller must put them under the same
        // resource keys.
        if (getIntent() != null) {
            WALL_POST_ID = getIntent().getStringExtra(getString(R.string.key_extra_wall_post_id));
            POST_TYPE = getIntent().getStringExtra(getString(R.string.key_extra_post_type));
        }
        // A null POST_TYPE or null permission data makes a call here throw; the catch prints it
        // and the flags stay false, which hides the FAB and gives the adapter no rights. A post
        // type other than the three listed also leaves all three flags false.
        try {
            WhatsHappeningPermission.Data permission= AppPrefence.getInstance().getUserWhatsHappeningPermission();

            if(POST_TYPE.equals("workshop")){
                canComment=permission.getWorkshopPermission().canAddWallPostComment();
                canEditComment=permission.getWorkshopPermission().canEditWallPostComment();
                canDeleteComment=permission.getWorkshopPermission().canDeleteWallPostComment();
            }else if(POST_TYPE.equals("organization")){
                canComment=permission.getOrganizationPermission().canAddWallPostComment();
                canEditComment=permission.getOrganizationPermission().canEditWallPostComment();
                canDeleteComment=permission.getOrganizationPermission().canDeleteWallPostComment();

            }else if(POST_TYPE.equals("member")){
                canComment=permission.getMemberPermission().canAddWallPostComment();
                canEditComment=permission.getMemberPermission().canEditWallPostComment();
                canDeleteComment=permission.getMemberPermission().canDeleteWallPostComment();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // initView reads the permission flags, so it must come after the block above; the
        // presenter is created afterwards, so nothing in initView may use it.
        initVariables();
        initView();
        presenter = new WhatsHappeningPresenter(this);
        // Hides the empty-state views until the first result decides whether they should show.
        invalideView(View.GONE);
        presenter.fetchComment(WALL_POST_ID);
        // This is set after initView's hideProgress call, so the spinner stays visible while the
        // first fetch runs.
        circularProgressView.setVisibility(View.VISIBLE);
        AppLog.e(TAG,"Wall post id is " +WALL_POST_ID);
    }


    /**
     * Holds the extra query parameters sent with new comments and replies; it contains only
     * post_type.
     */
    private void initVariables() {
        queryHashMap = new HashMap<>();
        queryHashMap.put("post_type", POST_TYPE);

    }

    private void initView() {
        if(canComment){
            fab.show();
        }else {
            fab.hide();
        }

        // Enables the up arrow handled in onOptionsItemSelected; the theme must supply an action
        // bar, because the result is used without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideProgress();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent,
                R.color.colorPrimary, R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new WhatsHappeningCommentAdapter(this,canComment,canEditComment,canDeleteComment);
        adapter.setListner(this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Hides the spinner and passes the text to MessageHandler, with the progress view as its view
     * argument.
     */
    @Override
    public void message(String string) {
        hideProgress();
        MessageHandler.message(getApplicationContext(), circularProgressView, string);
    }

    /**
     * The raw cast checks only that the payload is an ArrayList; any other type throws
     * ClassCastException here.
     */
    @Override
    public <E> void populateData(E e) {
        ArrayList<CommentDto> commentDtos = (ArrayList) e;
        if (commentDtos.isEmpty()) {
            showNoComments(View.VISIBLE);
        } else {
            showNoComments(View.GONE);
        }
        // The refreshing flag tells the two fetch paths apart: a swipe or token refresh replaces
        // the list through refereshView, while the first load hides the spinner and calls
        // populateView.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.refereshView(commentDtos);

        }else {
            hideProgress();
            adapter.populateView(commentDtos);
        }
    }

    private void showNoComments(int visibility) {
        tvNoComments.setVisibility(visibility);
        ivNoComments.setVisibility(visibility);
    }

    @Override
    public void alert(String string) {

    }

    /**
     * onCreate uses this to set the empty-state views, so GONE hides both the text and the image.
     */
    @Override
    public void invalideView(int what) {
showNoComments(what);
    }

    @Override
    public <E> void onError(E e) {
        hideProgress();
    }

    @Override
    public <E> void onSuccess(E e, int what) {
        hideProgress();
    }

    /**
     * Turns the refresh indicator on before fetching again, so that populateData takes its refresh
     * branch.
     */
    @Override
    public void onLoginTokenRefreshed() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();

    }

    @Override
    public void onLikedUserList(List<Likes> dataList) {

    }

    @Override
    public void undoLike() {

    }

    @Override
    public void updateNewLike(int likeCount, int adapterPosition) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation closes the activity.
            case android.R.id.home:
                finish();
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.fab)
    public void onClickFab() {
        showCommentBottomSheet(AddCommentBottomSheet.ACTION_NEW_COMMENT);

    }

    /**
     * Each overload builds the sheet with the matching factory, sets this activity as its callback
     * before show, and then shows it.
     */
    private void showCommentBottomSheet(int userAction, CommentDto commentDto) {
        AddCommentBottomSheet addCommentBottomSheet =
                AddCommentBottomSheet.newInstance(userAction, commentDto);
        addCommentBottomSheet.setCallback(CommentActivity.this);
        addCommentBottomSheet.show(getSupportFragmentManager(), "taggger");

    }

    private void showCommentBottomSheet(int userAction) {
        AddCommentBottomSheet addCommentBottomSheet =
                AddCommentBottomSheet.newInstance(userAction);
        addCommentBottomSheet.setCallback(CommentActivity.this);
        addCommentBottomSheet.show(getSupportFragmentManager(), "taggger");
    }


    /**
     * Used for replies; addReply passes null as the comment text.
     */
    private void showCommentBottomSheet(int userAction, int adapterPosition, String commentId, String comment) {
        AddCommentBottomSheet addCommentBottomSheet =
                AddCommentBottomSheet.newInstance(userAction, comment, adapterPosition, commentId);
        addCommentBottomSheet.setCallback(CommentActivity.this);
        addCommentBottomSheet.show(getSupportFragmentManager(), "taggger");
    }

    private void hideProgress() {

        circularProgressView.setVisibility(View.GONE);
    }


    @Override
    public void addReply(String commentId, int adapterPostion) {
        showCommentBottomSheet(AddCommentBottomSheet.ACTION_NEW_REPLY, adapterPostion, commentId, null);
    }

    @Override
    public void editComment(CommentDto dtos, int adapterPostion) {
        showCommentBottomSheet(AddCommentBottomSheet.ACTION_EDIT_COMMENT, dtos);
    }

    /**
     * Removes the row before the server call, so the list does not wait for the presenter's
     * result.
     */
    @Override
    public void deleteComment(String commentId, int adapterPostion) {
        adapter.removeItem(adapterPostion);
        presenter.deleteComment(commentId);

    }


    /*Call back from bottom sheet dialog*/
    @Override
    public void onNewComment(String comment) {
        // The comment is sent to the presenter and also added to the adapter at once, from the raw
        // text and the post id.
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setContent(comment);
        commentRequest.setWallPostId(WALL_POST_ID);
        presenter.addNewComment(commentRequest, queryHashMap);
        adapter.addNewComment(comment, WALL_POST_ID);
    }

    @Override
    public void onEditComment(CommentDto commentDto) {
        adapter.onEditComment(commentDto);
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setContent(commentDto.getCommentContent());
        commentRequest.setPathId(commentDto.getPathId());
        // Only reply DTOs send their comment id; a top-level comment sends null here.
        if (commentDto.isReplyType()) {
            commentRequest.setCommentId(commentDto.getCommentId());
        }else {
            commentRequest.setCommentId(null);
        }

        commentRequest.setWallPostId(WALL_POST_ID);
        presenter.editComments(commentRequest);


    }

    @Override
    public void onNewReply(int adapterPosition, String commentId, String comment) {
        // Updates the adapter row at adapterPosition first, then sends a request carrying the
        // parent commentId and the same query map used for new comments.
        adapter.onReplyComment(adapterPosition, commentId, comment);
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setWallPostId(WALL_POST_ID);
        commentRequest.setCommentId(commentId);
        commentRequest.setContent(comment);
        commentRequest.setCommentId(commentId);
        presenter.addNewComment(commentRequest, queryHashMap);
    }

    /**
     * Sends the reply's comment id without a check, unlike onEditComment, which tests isReplyType
     * first.
     */
    @Override
    public void onEditReply(CommentDto replyDetails) {

        adapter.onEditComment(replyDetails);
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setContent(replyDetails.getCommentContent());
        commentRequest.setCommentId(replyDetails.getCommentId());
        commentRequest.setPathId(replyDetails.getPathId());
        commentRequest.setWallPostId(WALL_POST_ID);
        presenter.editComments(commentRequest);
    }

    /**
     * Hides the empty state while reloading; populateData shows it again if the new list is empty.
     */
    @Override
    public void onRefresh() {
        showNoComments(View.GONE);
        presenter.fetchComment(WALL_POST_ID);
    }

}
