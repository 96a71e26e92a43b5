/*
 * Shows the questions of one feedback item and submits the answers. onCreate reads the feedback
 * id, toolbar title, list position and responded flag from intent extras, then initView asks the
 * presenter for the detail and sets up the list. The presenter replies through LoginContract.View:
 * a TYPE_FEEDBACK_DETAIL success fills the adapter, and a TYPE_SAVE_QUESTIONARE success returns
 * result code 10 with the position and message to the caller and finishes. The done button saves
 * only after the adapter validates the answers, and it is hidden when the user has already
 * responded.
 */
package com.allelio.feature.feedback.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelio.R;
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.feedback.ui.adapter.FeedbackDetailListAdapter;
import com.allelio.mvp.model.MvpModel;
import com.allelio.mvp.presenter.LoginPresenter;

import java.util.ArrayList;

public class FeedbackDetailActivity extends AppCompatActivity implements LoginContract.View {


    public static final String TAG = FeedbackDetailActivity.class.getSimpleName();
    @BindView(R.id.rv_feedback_detail)
    public RecyclerView recyclerView;
    @BindView(R.id.fab_done)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.progress_view)
    public CircularProgressView circularProgressView;

    private FeedbackDetailListAdapter adapter;
    /**
     * Position of the row in the calling list; it is echoed back in the result so the caller can
     * update that row.
     */
    private int ADAPTER_POSITION;
    private boolean hasUserResponded;
    private LoginContract.Presenter loginPresenter;
    private String toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        setContentView(R.layout.activity_feedbackactivity);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Without this extra, feedbackId stays null and is passed as null to both presenter
            // requests.
            feedbackId = getIntent().getStringExtra(getResources().getString(R.string.key_extra_feedback_id));
            toolbarTitle = getIntent().getStringExtra(getResources().getString(R.string.key_extra_feedback_type));
            ADAPTER_POSITION = getIntent().getIntExtra(getString(R.string.key_extra_adapter_postion), 0);
            hasUserResponded = getIntent().getBooleanExtra(getString(R.string.key_extra_feedback_user_respond), false);
        }
        initView();
    }

    private void initView() {
        getSupportActionBar().setTitle(toolbarTitle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loginPresenter = new LoginPresenter(this);
        // The request is made before the adapter is created, so onSuccess needs the adapter to be
        // assigned by the time the reply is delivered.
        loginPresenter.getFeedbackDetail(feedbackId);
        adapter = new FeedbackDetailListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(AppUtils.dpToPx(16.0F, getApplicationContext())));
        recyclerView.setAdapter(adapter);
        // An item that was already answered can be viewed but not submitted again.
        if (hasUserResponded) {
            floatingActionButton.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    @Override
    public void onLoginTokenRefreshed() {

    }

    @Override
    public void message(String message) {
        circularProgressView.setVisibility(View.GONE);
        MessageHandler.message(this, floatingActionButton, message);
    }

    @Override
    public <E> void onError(E e) {
        circularProgressView.setVisibility(View.GONE);
    }

    @Override
    public <E> void onSuccess(E data, int type) {
        if (type == MvpModel.TYPE_FEEDBACK_DETAIL) {
            // The data is treated as a raw ArrayList and handed straight to the adapter.
            ArrayList list = (ArrayList) data;
            circularProgressView.setVisibility(View.GONE);
            adapter.populateView(list);
        } else if (type == MvpModel.TYPE_SAVE_QUESTIONARE) {
            sendResult((String) data);
        }
    }

    private void sendResult(String msg) {
        Intent intent = new Intent();
        intent.putExtra("adapter_postion", ADAPTER_POSITION);
        intent.putExtra("message", msg);
        // Result code 10 is the value FeedbackListFragment checks before it marks the row as
        // answered.
        setResult(10, intent);
        finish();
    }

    private String feedbackId;

    @OnClick(R.id.fab_done)
    public void onFabDone() {
        // Submitting is blocked with an error message when the adapter reports missing required
        // answers.
        if (adapter.validate()) {
            loginPresenter.savePollsQuestionare(adapter.getSavedAnswer(), feedbackId);
        } else {
            MessageHandler.messageError(getApplicationContext(), floatingActionButton, "Required * field  missing ");
        }

    }

}
