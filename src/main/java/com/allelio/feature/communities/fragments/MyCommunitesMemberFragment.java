/*
 * Shows community members in a two-column grid and fetches them page by page, ten per request.
 * onAttach builds the presenters and the shared query map and asks for page 0. Each reply reaches
 * onSuccess, which appends the users to userArrayList and hands the whole list to the adapter.
 * RecyclerViewLoadMore calls onLoadMore with the next page, which is stored in the map and
 * requested again while rlLoading is shown. Tapping a member checks a permission and then asks for
 * that user's details; onLoginSuccess opens the profile screen with them.
 */
package com.allelio.feature.communities.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.allelio.R;
import com.allelio.common.GridSpacingItemDecoration;
import com.allelio.common.RecyclerViewLoadMore;
import com.allelio.core.common.AppLog;
import com.allelio.core.common.DialogUtils;
import com.allelio.core.common.MessageHandler;
import com.allelio.core.model.UserDetails;
import com.allelio.core.mvp.LoginContract;
import com.allelio.core.mvp.PermissionContract;
import com.allelio.feature.communities.adapter.CommunityMemberListAdapter;
import com.allelio.feature.profile.ProfileViewPagerActivity;
import com.allelio.mvp.presenter.LoginPresenter;
import com.allelio.mvp.presenter.PermissionPresenter;
import com.allelio.rest.model.response.GetAllMemberResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCommunitesMemberFragment extends Fragment implements LoginContract.View,
        RecyclerViewLoadMore.LoadMoreListner,

        CommunityMemberListAdapter.OnItemClickListner,
        PermissionContract.View {

    public static String TAG = MyCommunitesMemberFragment.class.getSimpleName();

    @BindView(R.id.recyclerview_my_communities)
    public RecyclerView recyclerView;

    @BindView(R.id.progress_view)
    CircularProgressView circularProgressView;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    public View view;

    /**
     * Decides whether a freshly inflated view starts with the spinner visible; it is cleared once
     * any reply has arrived.
     */
    private boolean SHOW_PROGRESS;

    GridLayoutManager gridLayoutManager;
    private CommunityMemberListAdapter communityListAdapter;

    /**
     * Every member fetched so far, across all pages; it outlives the view, so a rebuilt view shows
     * them again.
     */
    private ArrayList<GetAllMemberResponse.Users> userArrayList;
    private LoginPresenter mPresenter;
    /**
     * One map is reused for every request: "length" stays at 10 and only "page" changes.
     */
    private HashMap<String, String> queryMap;
    private RecyclerViewLoadMore recyclerViewLoadMore;
    /**
     * Shown while a member's details load after a tap; null until the first tap.
     */
    private ProgressDialog progress;
    private String ID;
    private String TITLE;
    private PermissionContract.Presenter permissionPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate");
        userArrayList = new ArrayList<>();
        // Starts true so the first view shows the spinner; dimissDialog sets it false, so a view
        // rebuilt after data arrived starts without it.
        SHOW_PROGRESS = true;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.fragment_mycommunites_member_fragment, container, false);
        // The bound fields are null until this runs, so the visibility calls and initView must
        // come after it.
        ButterKnife.bind(this, view);
        rlLoading.setVisibility(View.GONE);
        if (SHOW_PROGRESS) {
            circularProgressView.setVisibility(View.VISIBLE);
        } else {
            circularProgressView.setVisibility(View.GONE);
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Two columns scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        communityListAdapter = new CommunityMemberListAdapter(getContext());
        communityListAdapter.setOnItemClickListner(this);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(communityListAdapter);
        // The load-more helper gets this fragment as its listener, so its page requests come back
        // through onLoadMore.
        recyclerViewLoadMore = new RecyclerViewLoadMore(this, recyclerView);
        // Hands over the list kept since onCreate, so members fetched before the view was rebuilt
        // show at once.
        communityListAdapter.populateView(userArrayList);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
        mPresenter = new LoginPresenter(activity, this);
        permissionPresenter = new PermissionPresenter(activity, this);
        queryMap = new HashMap<>();
        queryMap.put("length", "10");
        queryMap.put("page", "0");
        // The first page is requested here, before onCreateView, so the reply may arrive before or
        // after the views are bound.
        mPresenter.getAllMemberList(queryMap);

    }

    @Override
    public void message(String data) {
        dimissDialog();
        MessageHandler.message(getActivity(), circularProgressView, data);
    }

    private void dimissDialog() {
        // Cleanup shared by message, onError and onSuccess. A visible rlLoading means a load-more
        // request was running, so continueLoading lets the scroll listener ask again; the null
        // check covers replies that come before the views are bound.
        SHOW_PROGRESS = false;
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (rlLoading != null) {
            if (rlLoading.getVisibility() == View.VISIBLE) {
                recyclerViewLoadMore.continueLoading();
            }
            rlLoading.setVisibility(View.GONE);
            circularProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public <E> void onError(E error) {
        dimissDialog();
    }

    @Override
    public <E> void onSuccess(E response, int requestCode) {
        dimissDialog();
        // The cast expects getAllMemberList to deliver ResponseData; requestCode is not consulted.
        GetAllMemberResponse.ResponseData responseData = (GetAllMemberResponse.ResponseData) response;
        ArrayList<GetAllMemberResponse.Users> arrayList = responseData.getUsersArrayList();
        rlLoading.setVisibility(View.GONE);
        // A null or empty page ends paging. For example, ten users on page 0 are appended and
        // paging continues, while a later page with zero users calls stopLoading.
        if (arrayList != null && arrayList.size() > 0) {
            userArrayList.addAll(arrayList);
            recyclerViewLoadMore.continueLoading();
        } else {
            recyclerViewLoadMore.stopLoading();
        }
        circularProgressView.setVisibility(View.GONE);
        // The whole accumulated list is passed each time, not only the new page.
        communityListAdapter.populateView(userArrayList);
    }


    @Override
    public void onLoginSuccess(UserDetails userDetails) {
        if (progress.isShowing()) {
            progress.dismiss();
        }
        Intent intent = new Intent(getActivity(), ProfileViewPagerActivity.class);
        intent.putExtra(getString(R.string.key_extra_user_details), userDetails);
        intent.putExtra(getString(R.string.key_extra_user_followed), false);
        startActivity(intent);
    }

    @Override
    public void onLoginTokenRefreshed() {
        // Requests the current page again. The reply goes through onSuccess like any other page.
        onLoadMore(queryMap.get("page"));
    }

    @Override
    public void onLoadMore(String load) {
        rlLoading.setVisibility(View.VISIBLE);
        String pageNo = load;
        queryMap.put("page", pageNo);
        mPresenter.getAllMemberList(queryMap);
    }

    @Override
    public void onClick(String id, String userImage) {
        // Only when hasPermission(1) is true are the dialog and detail request started; otherwise
        // the tap does nothing.
        if (permissionPresenter.hasPermission(1))
        {
            progress = DialogUtils.showProgressDialog(getActivity(), null, "Loading Member Profile");
            mPresenter.getUserDetail(id);
        }
    }

    /**
     * Permission results are not used here; the permission is checked at tap time instead.
     */
    @Override

    public <E> void success(E response, int permission) {

    }
}
