/*
 * Shows organisation list 1 from the host activity in a two-column grid and lets the user search
 * it from the options menu. onAttach takes the host as the data source, and initView, called from
 * onCreateView, uses it to fill the adapter. Tapping a card opens CommunitiesActivity for that
 * organisation, typing in the search box filters the grid, and closing the search box restores the
 * whole list. The class is marked deprecated.
 */
package com.allelio.feature.communities.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelio.R;
import com.allelio.common.GridSpacingItemDecoration;
import com.allelio.core.MvpFragment;
import com.allelio.core.common.AppLog;
import com.allelio.feature.communities.CommunitiesActivity;
import com.allelio.feature.communities.adapter.CommunitesViewPagerAdapter;
import com.allelio.feature.communities.adapter.FindCommunityListAdapter;

@Deprecated
public class FindCommunitiesFragment extends MvpFragment {
    private String TAG = FindCommunitiesFragment.class.getSimpleName();
    public View view;
    private CommunitesViewPagerAdapter.DataAccesser accesser;


    @BindView(R.id.recyclerview_find_communities)
    public RecyclerView recyclerView;
    private FindCommunityListAdapter communityListAdapter;
    GridLayoutManager gridLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find_communities, container, false);
        ButterKnife.bind(this, view);
        // Without this call onCreateOptionsMenu is never invoked, so no search action would
        // appear.
        setHasOptionsMenu(true);
        initView(view);
        return view;

    }

    private void initView(View view) {
        AppLog.d(TAG, "onCreate");
        gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false);
        communityListAdapter = new FindCommunityListAdapter(getContext());
        communityListAdapter.setOnItemClickListner(new FindCommunityListAdapter.OnItemClickListner() {
            @Override
            public void onClick(String organisationTitle, String organisationId, String organisationIconUrl) {
                // The click supplies title, id and icon URL; only the id and title go into the
                // intent, under "id" and "title".
                Intent intent = new Intent(getActivity(), CommunitiesActivity.class);
                intent.putExtra("id", organisationId);
                intent.putExtra("title", organisationTitle);
                getActivity().startActivity(intent);
            }
        });
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(communityListAdapter);
        // accesser is already set here because onAttach runs before onCreateView in the fragment
        // lifecycle.
        communityListAdapter.populateView(accesser.getOrganisationList(1));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DataAccesser; any other activity throws ClassCastException at
        // attach time.
        accesser = (CommunitesViewPagerAdapter.DataAccesser) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_findcommunites_menu, menu);

        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();

        // Returning false keeps SearchView's default close behaviour while the grid is reset to
        // the full list 1.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                AppLog.d(TAG, "size of organisation list " + accesser.getOrganisationList(1).size());
                communityListAdapter.populateView(accesser.getOrganisationList(1));
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering already happens
                // on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                AppLog.d(TAG, " onQuery Text Change " + newText);
                // The query is lowercased and the full list 1 is passed every time, so the adapter
                // always receives the complete source along with the query.
                communityListAdapter.filter(newText.toLowerCase(), accesser.getOrganisationList(1));
                return false;
            }
        });
    }
}
