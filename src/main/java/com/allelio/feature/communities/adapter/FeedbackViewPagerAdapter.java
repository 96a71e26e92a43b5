/*
 * Backs a two-tab feedback pager: general feedback first, then feedback for one community. The
 * community id and name go only to the second fragment, at construction, so showing a different
 * community takes a new adapter.
 */
package com.allelio.feature.communities.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.feature.feedback.ui.FeedbackListFragment;
import com.allelio.ui.fragments.FeedbackFragment;

public class FeedbackViewPagerAdapter extends FragmentPagerAdapter {
    private String TAG = FeedbackViewPagerAdapter.class.getSimpleName();
    /**
     * Order matches getItem: position 0 is the general feedback fragment and position 1 is the
     * community list.
     */
    String[] title = {"General Feedback", "Community Feedback"};
    FeedbackFragment feedbackFragment;
    FeedbackListFragment feedbackPollsFragment ;

    public FeedbackViewPagerAdapter(FragmentManager supportFragmentManager, String communityID, String communityName) {
        super(supportFragmentManager);

        this.feedbackFragment= new FeedbackFragment();
        // The list fragment is created here once and scoped to the given community; getItem hands
        // back this same instance.
        this.feedbackPollsFragment= FeedbackListFragment.newInstance(communityID, communityName);
    }

    @Override
    public CharSequence getPageTitle( int position ) {
        return title[position];
    }

    @Override
    public Fragment getItem( int position ) {

        switch (position) {
            case 0:
                return feedbackFragment;
            case 1:
                return feedbackPollsFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return title.length;
    }
}
