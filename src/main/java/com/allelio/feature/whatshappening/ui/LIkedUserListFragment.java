/*
 * Shows a dialog listing the users who liked a post. newInstance puts the given Likes list into
 * the fragment arguments under "list", and onCreate reads it back from there. onCreateView then
 * inflates the layout, binds the views and gives the list to a LikedUserListAdapter in a vertical
 * RecyclerView. Tapping the cancel image closes the dialog.
 */
package com.allelio.feature.whatshappening.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.core.whatshappening.model.Likes;
import com.allelio.feature.whatshappening.adapter.LikedUserListAdapter;

import java.util.ArrayList;

public class LIkedUserListFragment extends DialogFragment {

    View view;

    @BindView(R.id.rv_liked_usr_list)
    public RecyclerView recyclerView;

    @BindView(R.id.iv_cancel)
    public ImageView ivCancel;

    LikedUserListAdapter  adapter;

    public static final String TAG = LIkedUserListFragment.class.getSimpleName();

    ArrayList<Likes> arrayList;

    /**
     * Passing the list through the arguments, not a field, lets it be restored when the system
     * recreates the fragment.
     */
    public static LIkedUserListFragment newInstance(ArrayList<Likes> list) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("list",list);
        LIkedUserListFragment fragment = new LIkedUserListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            // onCreate runs before onCreateView, so arrayList is already set when initView builds
            // the adapter.
            arrayList = getArguments().getParcelableArrayList("list");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        view = inflater.inflate(R.layout.wh_dialog_fragment_likeduser_list, container, false);
        // Binding has to come before initView, which uses recyclerView. The same call also
        // connects onCancel to the cancel image.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }
    private void initView(View view) {
        adapter = new LikedUserListAdapter(getContext(),arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_cancel)
    public void onCancel(){
        getDialog().dismiss();
    }

}
