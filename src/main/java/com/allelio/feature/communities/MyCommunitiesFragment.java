/*
 * Shows the user's communities as tabs built by MyCommunitesViewPagerAdapter in the child fragment
 * manager, opening on the first tab. Views are bound from the newly inflated layout before
 * initView uses them. The layout is the same one FeedbackPlaceHolderFragment inflates.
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
import com.allelio.feature.communities.adapter.MyCommunitesViewPagerAdapter;

@Deprecated
public class MyCommunitiesFragment extends Fragment {
    public static final String TAG = MyCommunitiesFragment.class.getSimpleName();

    View view;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewpager;

    private MyCommunitesViewPagerAdapter viewpagerAdapter;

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
        // The child fragment manager keeps the tab pages nested in this fragment rather than in
        // the activity.
        viewpagerAdapter = new MyCommunitesViewPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(viewpagerAdapter);
        // Index 0 is already the default for a new pager, so this line only states the first tab
        // explicitly.
        viewpager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewpager);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
