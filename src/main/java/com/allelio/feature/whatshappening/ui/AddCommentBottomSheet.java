/*
 * Collects one line of comment or reply text in a bottom sheet and hands it back to whoever opened
 * it. A newInstance factory packs the action code and, for edits, the CommentDto into the
 * arguments. onCreate unpacks them and resolves the callback, setupDialog inflates the layout and
 * binds the views, and initView fills in either a hint or the existing text. Pressing the send
 * icon routes the text to the Callback method that matches USER_ACTION and then dismisses the
 * sheet. A listener given through setCallback before show is kept; otherwise the parent fragment
 * or the host activity is used.
 */
package com.allelio.feature.whatshappening.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.model.CommentDto;

/**
 * A  BottomSheetDialogFragment which is used to add /edit single comment
 * Usually user uses this features to add new a comment on posts.After entering a comment user should
 * hit done button i.e Send button {@link #ivSend}
 * <p>The activity where it is been used should implemnt the interface of the call back{@link Callback}</p>
 */
public class AddCommentBottomSheet extends BottomSheetDialogFragment {
    public static final int ACTION_NEW_COMMENT = 0;
    public static final int ACTION_EDIT_COMMENT = 2;
    /**
     * ACTION_EDIT_REPLY below has the same value 2 as ACTION_EDIT_COMMENT, so this code cannot
     * tell the two edit actions apart.
     */
    public static final int ACTION_NEW_REPLY = 3;
    /*Use for Edit reply*/
    public static final int ACTION_EDIT_REPLY = ACTION_EDIT_COMMENT;
    public static final String TAG = AddCommentBottomSheet.class.getSimpleName();
    int adapterPostion;
    CommentDto commentDto;
    Callback callback;
    String commentId;
    /**
     * Starts as the edit action, but every factory stores an action argument and onCreate
     * overwrites this field; an absent key would read back as 0, the new-comment action.
     */
    int USER_ACTION = ACTION_EDIT_COMMENT;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    View contentView;


    /**
     *
     * @param userAction - one of ACTION_NEW_COMMENT, ACTION_EDIT_COMMENT, ACTION_NEW_REPLY, ACTION_EDIT_REPLY
     * @param commentDto - comment text
     * @param adapterPostion - position of the view in adapter
     * @param commentId - comment Id for reply only
     */
    public static AddCommentBottomSheet newInstance(int userAction, String commentDto, int adapterPostion, String commentId) {
        // The reply path depends on key_comment_id and key_adapter_postion, which onCreate copies
        // into commentId and adapterPostion and onDone later passes to onNewReply.
        Bundle args = new Bundle();
        args.putInt("key_user_action", userAction);
        args.putString("key_comments", commentDto);
        args.putString("key_comment_id", commentId);
        args.putInt("key_adapter_postion", adapterPostion);
        AddCommentBottomSheet fragment = new AddCommentBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *  Overload method
     *  New/Edit A Comment
     * @param userAction  - ACTION_NEW_COMMENT or ACTION_EDIT_COMMENT
     * @param comments - comment text
     */
    public static AddCommentBottomSheet newInstance(int userAction, String comments) {
        Bundle args = new Bundle();
        args.putInt("key_user_action", userAction);
        args.putString("key_comments", comments);
        AddCommentBottomSheet fragment = new AddCommentBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param userAction - user action only, no comment data
     */
    public static AddCommentBottomSheet newInstance(int userAction) {
        Bundle args = new Bundle();
        args.putInt("key_user_action", userAction);
        AddCommentBottomSheet fragment = new AddCommentBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     *
     * @param userAction - user action
     * @param commentDto - comment object required for edit
     */
    public static AddCommentBottomSheet newInstance(int userAction, CommentDto commentDto) {
        // This is the only factory that stores a CommentDto, and the edit actions need it:
        // initView and onDone call methods on commentDto, which otherwise stays null.
        Bundle args = new Bundle();
        args.putInt("key_user_action", userAction);
        args.putParcelable("key_comment_dto", commentDto);
        AddCommentBottomSheet fragment = new AddCommentBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Looks up a listener only when setCallback has not already set one, checking the parent
     * fragment before the host activity. After the fragment is recreated its fields are empty
     * again, so this lookup is what reconnects the sheet.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            if (getParentFragment() instanceof Callback) {
                callback = (Callback) getParentFragment();
            } else if (getActivity() instanceof Callback) {
                callback = (Callback) getActivity();
            }
        }
        // getInt returns 0 for an absent key, so the shorter factories leave adapterPostion at 0
        // and commentId null.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            USER_ACTION = bundle.getInt("key_user_action");
            adapterPostion = bundle.getInt("key_adapter_postion");
            commentId = bundle.getString("key_comment_id");
            // The DTO is read only for edit actions; for new comments and new replies commentDto
            // stays null.
            if (USER_ACTION == ACTION_EDIT_COMMENT || USER_ACTION == ACTION_EDIT_REPLY) {
                commentDto = bundle.getParcelable("key_comment_dto");
            }

        }

    }

    /**
     * The views exist only after ButterKnife.bind, so initView must run after it and not before.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        AppLog.d(TAG, "onCreate" );
        contentView = View.inflate(getContext(), R.layout.wh_bottomsheet_comment, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
    }

    private void initView() {
        if (USER_ACTION == ACTION_NEW_COMMENT) {
            etComment.setHint(getString(R.string.text_hint_comment));
        } else if (USER_ACTION == ACTION_NEW_REPLY) {
            etComment.setHint(getString(R.string.text_hint_reply));
        } else {
            // Any action other than the two new ones is treated as an edit and prefills the field
            // from commentDto.
            etComment.setText(commentDto.getCommentContent());
        }

        // The listener is registered after the prefill above, so setting the initial text does not
        // toggle the send icon; only later edits do.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon shows only for more than three characters: "hi!!" has length 4 and
                // shows it, while "hi!" has length 3 and hides it.
                if (s.length() > 3) {
                    ivSend.setVisibility(View.VISIBLE);
                } else {
                    ivSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Must be called before show so that this listener takes precedence over the lookup in
     * onCreate.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Runs from the debounced click listener that the binding class attaches to the send icon.
     */
    @OnClick(R.id.iv_send)
    public void onDone() {
        if (callback != null) {
            if (USER_ACTION == ACTION_NEW_COMMENT) {
                String comment = etComment.getText().toString();
                callback.onNewComment(comment);
            } else if (USER_ACTION == ACTION_EDIT_COMMENT) {
                commentDto.setCommentContent(etComment.getText().toString());
                callback.onEditComment(commentDto);
            } else if (USER_ACTION == ACTION_NEW_REPLY) {
                callback.onNewReply(adapterPostion, commentId, etComment.getText().toString());
            } else if (USER_ACTION == ACTION_EDIT_REPLY) {
                commentDto.setCommentContent(etComment.getText().toString());
                callback.onEditReply(commentDto);
            }
        }
        // The sheet is dismissed even when no callback is set, and in that case the typed text is
        // dropped.
        dismiss();
    }

    /**
     * The host implements this interface, and each method matches one action code.
     */
    public interface Callback {
        void onNewComment(String comment);

        void onEditComment(CommentDto commentDto);

        void onNewReply(int adapterPosition, String commentId, String comment);

        void onEditReply(CommentDto replyDetails);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
