/*
 * Lists the feedback polls of one module instance, with pull to refresh. newInstance stores the
 * two ids, onCreate reads them back, onAttach creates the presenter, and onCreateView binds the
 * views and asks for the list. Replies come through LoginContract.View, and success, message and
 * error each hide the progress view and stop the refresh spinner. Tapping a row opens
 * FeedbackDetailActivity for a result, and result code 10 marks that row as answered and shows the
 * returned message.
 */
package com.allelio.feature.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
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
import com.allelio.core.LinearLayoutItemDecoration;
import com.allelio.core.adapter.FeebackPollsRecyclerviewAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.AppUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.dto.FeedbackPollsDto;
import com.allelio.mvp.presenter.LoginPresenter;

import java.util.ArrayList;

public class FeedbackListFragment extends Fragment implements FeebackPollsRecyclerviewAdapter.OnItemClickListner, LoginContract.View, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Used as the request code for the detail screen and matched again in onActivityResult.
     */
    public static final int RESULT_CODE_FEEDBACK_DETAIL = 25;
    public static String TAG = FeedbackListFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progress_view)
    public CircularProgressView circularProgressView;
    @BindView(R.id.tv_empty_feedback)
    TextView tvEmptyFeedback;
    public View view;
    private FeebackPollsRecyclerviewAdapter adapter;
    private LoginContract.Presenter loginPresenter;
    RadioGroup radioGroup;
    /**
     * Stays "" only when there are no arguments; a bundle that lacks a key yields null instead.
     */
    String INSTANCE_ID = "";
    String MODULE_ID = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            INSTANCE_ID = bundle.getString("key_instance_id");
            MODULE_ID = bundle.getString("key_module_id");
        }
    }

    public static FeedbackListFragment newInstance(String instanceId, String moduleId) {
        Bundle args = new Bundle();
        args.putString("key_instance_id", instanceId);
        args.putString("key_module_id", moduleId);
        FeedbackListFragment fragment = new FeedbackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feedback_poll, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimary, R.color.colorAccent);
        // The refresh spinner is stopped in whichever of onSuccess, message or onError answers the
        // request.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearLayoutItemDecoration(AppUtils.dpToPx(16.0F, getActivity())));
        adapter = new FeebackPollsRecyclerviewAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(this);
        // loginPresenter is already set here because onAttach runs before onCreateView.
        loginPresenter.getFeedbackList(MODULE_ID, INSTANCE_ID);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loginPresenter = new LoginPresenter(getActivity(), this);
    }

    private void startFeedbackDetailActivity(FeedbackPollsDto dto, int postion) {
        final Intent intent = new Intent(getActivity(), FeedbackDetailActivity.class);
        intent.putExtra(getString(R.string.key_extra_feedback_id), dto.getFeedbackId());
        // The type is shown as the detail screen's toolbar title, with "Feedback - " put in front.
        intent.putExtra(getString(R.string.key_extra_feedback_type), "Feedback - " + dto.getFeedbackType());
        // The detail screen hides its done button when this flag is true.
        intent.putExtra(getString(R.string.key_extra_feedback_user_respond), dto.hasResponded());
        // Sent so that the detail screen can return the same position when it finishes.
        intent.putExtra(getString(R.string.key_extra_adapter_postion), postion);
       startActivityForResult(intent, RESULT_CODE_FEEDBACK_DETAIL);
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }


    @Override
    public void onLoginTokenRefreshed() {

        // Repeats the list request after the presenter refreshes the login token.
        loginPresenter.getFeedbackList(MODULE_ID, INSTANCE_ID);
    }

    @Override
    public void message(String message) {
        circularProgressView.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        MessageHandler.message(getActivity(), circularProgressView,message);
    }

    @Override
    public <E> void onError(E e) {
        circularProgressView.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public <E> void onSuccess(E userDetails, int type) {
        circularProgressView.setVisibility(View.GONE);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Every successful reply is cast to a list of FeedbackPollsDto, whatever the type code.
        ArrayList<FeedbackPollsDto> dtos  = (ArrayList<FeedbackPollsDto>) userDetails;
        // An empty list shows the empty-state text, but it is still passed to the adapter so that
        // earlier rows are cleared.
        if (dtos.isEmpty()){
            tvEmptyFeedback.setVisibility(View.VISIBLE);
        }else {
            tvEmptyFeedback.setVisibility(View.GONE);
        }
        adapter.populateView(dtos);
    }


    @Override
    public void onRefresh() {
        loginPresenter.getFeedbackList( MODULE_ID, INSTANCE_ID);
    }

    @Override
    public void onClick(FeedbackPollsDto dto, int postion) {
        startFeedbackDetailActivity(dto, postion);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == RESULT_CODE_FEEDBACK_DETAIL) {
            AppLog.d(TAG, "result code passed");
            // Only code 10 carries data; any other result, including the user backing out, is just
            // logged, so data is read only in this branch.
            if (resultCode == 10) {
                AppLog.d(TAG, "result ok passed");
                // If the position extra is missing it falls back to 0, which would mark the first
                // row as answered.
                int postion = data.getIntExtra(getString(R.string.key_extra_adapter_postion), 0);
                String msg = data.getStringExtra("message");
                adapter.updateRowWithRespondedMessage(postion);
                MessageHandler.msg(getActivity(),circularProgressView,msg);
            } else
                AppLog.e(TAG, "result okay failed");
        } else
            AppLog.e(TAG, "result code failed");
    }

}
