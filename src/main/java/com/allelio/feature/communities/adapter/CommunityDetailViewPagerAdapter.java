/*
 * Feeds a fixed four-tab community detail pager: about, workshops, events and member levels. Both
 * constructors build all four fragments up front and differ only in whether the about fragment
 * receives a RegistrationRequest. getItem returns those same instances, and the title array sets
 * both the count and the labels, so its order must match the switch.
 */
package com.allelio.feature.communities.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.feature.communities.fragments.EventWorkshopFragment;
import com.allelio.feature.communities.fragments.MemberLevelFragment;
import com.allelio.rest.model.request.RegistrationRequest;
import com.allelio.ui.fragments.AboutUsFragment;

public class CommunityDetailViewPagerAdapter extends FragmentPagerAdapter {
    private String TAG = CommunityDetailViewPagerAdapter.class.getSimpleName();
    /**
     * Index order matches the cases in getItem; adding a tab means adding both a title here and a
     * case there.
     */
    String[] title = {"About", "Workshops", "Events", "Member Levels"};
    AboutUsFragment aboutUsFragment;
    EventWorkshopFragment workshopListFragment;
    MemberLevelFragment memberListingFragment;
    EventWorkshopFragment eventListFragment;
    public CommunityDetailViewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.aboutUsFragment= new AboutUsFragment();
        // One fragment class serves both workshops and events; the only difference between the two
        // instances is the mode string passed to newInstance.
        this.workshopListFragment= EventWorkshopFragment.newInstance("MODE_WORKSHOP");
        this.memberListingFragment=new MemberLevelFragment();
        this.eventListFragment= EventWorkshopFragment.newInstance("MODE_EVENT");
    }
    public CommunityDetailViewPagerAdapter(FragmentManager supportFragmentManager, RegistrationRequest item) {
        super(supportFragmentManager);
        // Only the about page receives the item; the other three tabs are built exactly as in the
        // no-argument constructor.
        this.aboutUsFragment= AboutUsFragment.newInstance(item);
        this.workshopListFragment= EventWorkshopFragment.newInstance("MODE_WORKSHOP");
        this.memberListingFragment=new MemberLevelFragment();
        this.eventListFragment= EventWorkshopFragment.newInstance("MODE_EVENT");
    }

    @Override
    public CharSequence getPageTitle( int position ) {
        // A position outside 0 to 3 would throw ArrayIndexOutOfBoundsException; getCount keeps the
        // pager within that range.
        return title[position];
    }

    @Override
    public Fragment getItem( int position ) {

        switch (position) {
            case 0:
                return aboutUsFragment;
            case 1:
                return workshopListFragment;
            case 2:
                return eventListFragment;
            case 3:
                return  memberListingFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return title.length;
    }

    public interface DataAccesser {


    }
}
