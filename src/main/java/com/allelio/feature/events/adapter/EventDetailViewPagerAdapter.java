/*
 * Supplies a two-page pager. Page 0 is an event detail tab built from the event data and product
 * id, and page 1 is a feedback list for the post and industry ids. Both fragments are created once
 * in the constructor and returned as-is by getItem. The title array gives both the tab labels and
 * the page count.
 */
package com.allelio.feature.events.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.feature.events.EventDetailTabFragment;
import com.allelio.feature.feedback.ui.FeedbackListFragment;
import com.allelio.rest.model.response.common.EventData;

public class EventDetailViewPagerAdapter extends FragmentPagerAdapter {

    private String TAG = EventDetailViewPagerAdapter.class.getSimpleName();
    FeedbackListFragment feedbackPollsFragment;
    EventDetailTabFragment eventDetailTabFragment;

    String[] title = new String[]{"Product", "Feedback"};

    public EventDetailViewPagerAdapter(FragmentManager fragmentManager, String postId, String industryId, EventData eventData,String productId) {
        super(fragmentManager);

        eventDetailTabFragment = EventDetailTabFragment.newInstance(eventData,productId);
        feedbackPollsFragment = FeedbackListFragment.newInstance(postId, industryId);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return eventDetailTabFragment;
            case 1:
                return feedbackPollsFragment;
            default:
                // getCount is title.length, which is 2, so the pager asks only for positions 0 and
                // 1.
                return null;
        }
    }

    @Override
    public int getCount() {
        return title.length;
    }
}
