/*
 * Lists membership levels fetched through LoginPresenter and opens a detail screen with the
 * requirements of a tapped level. onAttach creates the presenter, onCreate sets up an empty list,
 * and initView hands that list to the adapter before asking the presenter for the levels. The
 * result arrives in onSuccess, which swaps in the returned list. Messages from the presenter
 * appear against the list view, while errors and login callbacks are ignored.
 */
package com.allelio.feature.communities.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.model.dto.RequirementsDto;
import com.allelio.core.mvp.LoginContract;
import com.allelio.feature.communities.MemberLevelDetailActivity;
import com.allelio.feature.communities.adapter.MemberListAdapter;
import com.allelio.feature.communities.dto.MemberShipListingDto;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.rest.model.response.MemberShipListingResponse;

import java.util.ArrayList;

public class MemberLevelFragment extends Fragment implements LoginContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public View view;
    private String TAG = MemberLevelFragment.class.getSimpleName();
    private ArrayList<MemberShipListingDto> datalist;
    private MemberListAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LoginPresenter loginPresenter;
    /**
     * Starts empty so the adapter has a list to show before the request returns.
     */
    ArrayList<MemberShipListingResponse.MemberShipLevel> memberShipLevelArrayList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberShipLevelArrayList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        AppLog.d(TAG, "onCreate");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new MemberListAdapter(getActivity(), memberShipLevelArrayList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // The presenter is already set here because onAttach runs before onCreateView in the
        // fragment lifecycle.
        loginPresenter.getMemberShipLevel();
        mAdapter.setOnItemClickListner(new MemberListAdapter.OnItemClickListner() {
            @Override
            public void onClick(ArrayList<RequirementsDto> requirementsDtoArrayList) {
                // A null list and an empty list both show the same message. Only a non-empty list
                // opens the detail screen, passed as a parcelable list extra.
                if (requirementsDtoArrayList != null) {
                    if (requirementsDtoArrayList.size() > 0) {
                        Intent intent = new Intent(getActivity(), MemberLevelDetailActivity.class);
                        // putParcelableArrayListExtra requires RequirementsDto to be Parcelable;
                        // the list travels under the key "requirement_list".
                        intent.putParcelableArrayListExtra("requirement_list", requirementsDtoArrayList);
                        startActivity(intent);
                    } else
                        MessageHandler.message(getActivity(), recyclerView, "Requirement list for selected item is empty");
                } else
                    MessageHandler.message(getActivity(), recyclerView, "Requirement list for selected item is empty");

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so attaching to a non-activity context throws
        // ClassCastException.
        loginPresenter = new LoginPresenter((Activity) context, this);
    }


    @Override
    public void message(String message) {
        MessageHandler.message(getActivity(), recyclerView, message);
    }

    @Override
    public <E> void onSuccess(E response, int requestCode) {
        // 6: membership level list
        if (requestCode == 6) {
            // For this request code the response must be a MemberShipListingResponse.ResponseData,
            // or the cast throws; the field is replaced by the returned list, and that list is
            // given to the adapter.
            memberShipLevelArrayList = ((MemberShipListingResponse.ResponseData) response).getMemberShipLevelArrayList();
            mAdapter.populateView(this.memberShipLevelArrayList);
        }
    }

    @Override
    public <E> void onError(E error) {

    }

    @Override
    public void onLoginSuccess(UserDetails userDetails) {

    }

    @Override
    public void onLoginTokenRefreshed() {

    }

}
