/*
 * Shows the comments and replies of a wall post as one flat RecyclerView list, and picks a
 * top-level or reply row layout from each item's reply flag. The constructor reads the current
 * user's name, picture URL and org user id once from stored preferences. Those values are stamped
 * onto comments and replies added locally, which appear at once with the time "just now". The
 * hosting context must implement CommentVhListner, because every row holder is given it as its
 * listener. AdapterClickListner is told whether to show an empty view after adds and removals.
 */
package com.allelio.feature.whatshappening.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.UserDetails;
import com.allelio.core.whatshappening.CommentVhListner;
import com.allelio.core.whatshappening.model.CommentDto;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;
import java.util.HashMap;

public class WhatsHappeningCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = WhatsHappeningCommentAdapter.class.getSimpleName();

    /**
     * These are view type ids. getItemViewType returns one of them and onCreateViewHolder tests
     * it; any value other than TYPE_COMMENT produces a reply row.
     */
    public static final int TYPE_COMMENT = 11;
    public static final int TYPE_COMMENT_ANSWER = 22;

    private Context context;

    private ArrayList<CommentDto> datalist;
    private AdapterClickListner listner;

    /**
     * These stay empty strings if reading the stored user details fails in the constructor.
     */
    private String userFullName = "";
    private String userImageUrl = "";
    private String usrOrgId = "";
    private CommentVhListner commentVhListner;
    private boolean canAddComment, canEditComment, canDeleteComment;


    /**
     * The three permission flags are passed unchanged to every row holder created later. Reply
     * rows receive only the edit and delete flags.
     */
    public WhatsHappeningCommentAdapter(Context context, boolean canAddComment, boolean canEditComment, boolean canDeleteComment) {
        this.context = context;
        this.canAddComment = canAddComment;
        this.canEditComment = canEditComment;
        this.canDeleteComment = canDeleteComment;
        // Any exception while reading user details is logged and swallowed, so the adapter is
        // still built, with blank identity fields.
        try {
            UserDetails userDetails = AppPrefence.getInstance().getUserDetails();
            this.userFullName = userDetails.getFullname();
            this.userImageUrl = userDetails.getProfileUrl();
            this.usrOrgId = userDetails.getOrgUserId();
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());

        }
        datalist = new ArrayList<>();
        // The cast throws ClassCastException unless the context passed in implements
        // CommentVhListner.
        commentVhListner = (CommentVhListner) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_COMMENT) {
            view = inflater.inflate(R.layout.wh_row_user_comment, parent, false);
            VhComment vhComment = new VhComment(view, usrOrgId, canAddComment, canEditComment, canDeleteComment);
            vhComment.setListner(commentVhListner);
            return vhComment;
        } else {
            view = inflater.inflate(R.layout.wh_row_user_comment_reply, parent, false);
            VhCommentReply vhCommentReply = new VhCommentReply(view, usrOrgId, canEditComment, canDeleteComment);
            vhCommentReply.setListner(commentVhListner);
            return vhCommentReply;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentDto commentDto = getDataList().get(position);
        // The stored position gives onEditComment a fallback index when the edited DTO no longer
        // matches a list entry by equals.
        commentDto.setAdapterPostion(position);
        // The cast depends on getItemViewType testing the same isReplyType flag, so a reply item
        // is always bound to a VhCommentReply holder.
        if (commentDto.isReplyType()) {
            ((VhCommentReply) holder).bindView(commentDto);
        } else {
            ((VhComment) holder).bindView(commentDto);
        }
    }


    /**
     * Replaces the whole list, whereas populateView appends. Neither method calls checkEmptyView,
     * so the empty-view listener is not told about the new contents.
     */
    public void refereshView(ArrayList<CommentDto> datalist) {
        getDataList().clear();
        getDataList().addAll(datalist);
        notifyDataSetChanged();
    }

    public void populateView(ArrayList<CommentDto> datalist) {
        getDataList().addAll(datalist);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }


    @Override
    public int getItemViewType(int position) {
        if (datalist.get(position).isReplyType())
            return TYPE_COMMENT_ANSWER;
        return TYPE_COMMENT;
    }

    public void setListner(AdapterClickListner listner) {
        this.listner = listner;
    }

    /**
     * An out-of-range position throws from ArrayList.remove. For example, removing the only
     * comment leaves size 0, so the listener receives View.VISIBLE before the removal animation is
     * posted.
     */
    public void removeItem(int position) {
        getDataList().remove(position);
        checkEmptyView();
        notifyItemRemoved(position);
    }

    /**
     * Reports View.GONE while any item remains and View.VISIBLE when the list is empty. It does
     * nothing if no listener has been set.
     */
    private void checkEmptyView() {
        if (listner != null) {
            if (datalist.size() > 0)
                listner.invalideView(View.GONE);
            else
                listner.invalideView(View.VISIBLE);
        }
    }

    /**
     * Adds a top-level comment at the end of the list. For example, with three rows the new item
     * goes to index 3 and notifyItemInserted(3) is called.
     */
    public void addNewComment(String commentText, String wallPostId) {
        CommentDto commentDto = new CommentDto();
        commentDto.setCommentContent(commentText);
        commentDto.setWallPostId(wallPostId);
        commentDto.setReplyType(false);
        commentDto.setUserId(usrOrgId);
        commentDto.setProfileUrl(userImageUrl);
        commentDto.setUserName(userFullName);
        commentDto.setTime("just now");
        commentDto.setStatus(true);
        getDataList().add(commentDto);
        checkEmptyView();
        notifyItemInserted(getDataList().size() - 1);
    }

    public void addNewReply(String commentText, String replyId, int pos) {

    }

    private ArrayList<CommentDto> getDataList() {
        return datalist;
    }

    private int getReplyPostion(String replyId, int startingIndex) {
        HashMap map = new HashMap<>();
        for (int positon = startingIndex; positon < datalist.size(); positon++) {
            map.put(replyId, ++positon);
        }
        return (int) map.get(replyId);
    }

    /**
     * Finds the row holding the given DTO, falling back to the position stored at bind time, and
     * copies in only the new content.
     */
    public void onEditComment(CommentDto commentDto) {
        // indexOf compares with CommentDto.equals. When it returns -1, the position saved at bind
        // time is used instead, and that position must still be within range.
        int position = getDataList().indexOf(commentDto);
        if (position < 0)
            position = commentDto.getAdapterPostion();
        // Only the comment text is copied across; every other field of the stored DTO is left as
        // it was.
        CommentDto commentDto1 = getDataList().get(position);
        commentDto1.setCommentContent(commentDto.getCommentContent());
        notifyItemChanged(position);
    }

    /**
     * The reply goes directly below the given row. For example, replying to the comment at index 2
     * inserts the reply at index 3 and shifts the later rows down by one.
     */
    public void onReplyComment(int position, String commentId, String replyText) {
        ++position;
        CommentDto commentDto = new CommentDto();
        commentDto.setCommentContent(replyText);
        commentDto.setCommentId(commentId);
        commentDto.setReplyType(true);
        commentDto.setUserId(usrOrgId);
        commentDto.setProfileUrl(userImageUrl);
        commentDto.setUserName(userFullName);
        commentDto.setTime("just now");
        commentDto.setStatus(true);
        getDataList().add(position, commentDto);
        notifyItemInserted(position);
    }

    /**
     * invalideView receives a View visibility constant, either View.GONE or View.VISIBLE, from
     * checkEmptyView.
     */
    public interface AdapterClickListner {
        void invalideView(int isEmpty);
    }
}
