/*
 * Shows up to thirty participants in a two-column grid and, on a tap, loads that participant's
 * profile and opens it. newInstance trims the list and stores it in the arguments, onCreate reads
 * it back, and onCreateView binds the layout and builds the adapter and presenter. A tap shows a
 * progress dialog and asks the LoginPresenter for the user's details. The outcome arrives through
 * the LoginContract.View methods: message, onError and onLoginSuccess each close the dialog before
 * showing a message or starting the profile screen.
 */
package com.allelio.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.adapter.ParticipantListAdapter;
import com.allelio.common.GridSpacingItemDecoration;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.model.dto.ParticipantDto;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.profile.ProfileViewPagerActivity;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

public class ParticipantFragment extends Fragment implements ParticipantListAdapter.OnItemClickListner, LoginContract.View {

    public static final String TAG = "ParticipantFragment";
    public View view;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * This holds the list read back from the arguments, and stays null when no arguments were set.
     */
    private ArrayList<ParticipantDto> participantDtoArrayList;

    public LoginContract.Presenter loginPresenter;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    ParticipantListAdapter participantListAdapter;
    private ProgressDialog progress;

    /**
     * A list of 45 participants stores only the first 30 (indexes 0 to 29); a list of 30 or fewer
     * is stored whole.
     */
    public static ParticipantFragment newInstance(ArrayList<ParticipantDto> participantDtoArrayList) {

        Bundle args = new Bundle();
        if (participantDtoArrayList.size() > 30) {
            int i = 0;
            ArrayList<ParticipantDto> list = new ArrayList<>();
            // The first thirty entries are copied into a new list, so the caller's list is left
            // unchanged.
            while (i < 30) {
                list.add(participantDtoArrayList.get(i));
                i++;
            }
            args.putParcelableArrayList("key_list", list);
        } else {
            args.putParcelableArrayList("key_list", participantDtoArrayList);
        }
        ParticipantFragment fragment = new ParticipantFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The list is read back under the same "key_list" key that newInstance used.
            participantDtoArrayList = getArguments().getParcelableArrayList("key_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_participant, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        AppLog.d(TAG, "onCreate");

        participantListAdapter = new ParticipantListAdapter(getActivity(), participantDtoArrayList);
        participantListAdapter.setOnItemClickListner(this);
        // This vertical grid of two columns is the manager the RecyclerView ends up with, because
        // it is set last.
        GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(participantListAdapter);
        // The presenter is given this fragment as its view, so request results arrive at the
        // callbacks below.
        loginPresenter = new LoginPresenter(getActivity(), this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClick(String id) {
        // to open participant info
        if (loginPresenter.hasPermission(1) && AppPrefence.getInstance().hasUserLoggedIn()) {
            // The dialog is kept in a field so that the result callbacks can close it.
            progress = DialogUtils.showProgressDialog(getActivity(), null,
                    "Loading Participant Profile");
            loginPresenter.getUserDetail(id);
        }
    }

    @Override
    public void onLoginTokenRefreshed() {

    }

    @Override
    public void message(String msg) {
        dismissProgressDialog();
        MessageHandler.message(getActivity(), recyclerView, msg);
    }

    @Override
    public <E> void onSuccess(E data, int requestCode) {

    }

    @Override
    public <E> void onError(E data) {
        dismissProgressDialog();
    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {
        // The dialog is closed first, then the profile screen opens with the loaded details and a
        // followed flag set to true.
        dismissProgressDialog();
        Intent intent = new Intent(getActivity(), ProfileViewPagerActivity.class);
        intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
        intent.putExtra(getString(R.string.key_extra_user_followed), true);
        startActivity(intent);
    }

    public void dismissProgressDialog() {
        // Checking isShowing avoids dismissing a dialog that is already closed.
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }
}
