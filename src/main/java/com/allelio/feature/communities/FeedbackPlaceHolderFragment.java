/*
 * Shows feedback for the current organisation as tabs. FeedbackViewPagerAdapter receives the
 * organisation id from AppPrefence and the module name "organizations", and builds the pages in
 * the child fragment manager. The id is read when the fragment object is constructed, so it
 * reflects the organisation stored before that moment, not when the view is created.
 */
package com.allelio.feature.communities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.allelio.R;
import com.allelio.core.common.AppLog;
import com.allelio.feature.communities.adapter.FeedbackViewPagerAdapter;
import com.allelio.utils.AppPrefence;

public class FeedbackPlaceHolderFragment extends Fragment {
    public static final String TAG = FeedbackPlaceHolderFragment.class.getSimpleName();
    String instanceId = AppPrefence.getInstance().getOrganisationId();
    String module = "organizations";
    View view;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;

    private FeedbackViewPagerAdapter viewpagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mycommunites_detail, container, false);
        AppLog.d(TAG, "onCreate");
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The child fragment manager makes the pages belong to this fragment, so they follow its
        // lifecycle.
        viewpagerAdapter = new FeedbackViewPagerAdapter(getChildFragmentManager(), instanceId,  module);
        viewpager.setAdapter(viewpagerAdapter);
        tabLayout.setupWithViewPager(viewpager);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
