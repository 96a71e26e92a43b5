/*
 * Supplies the top-level community tabs, choosing the tab set from the login flag passed to the
 * constructor. Logged in, there are three tabs: find communities, my communities and near me.
 * Logged out, there are two: the market and near me. titleList alone sets both the count and the
 * labels. getItem maps positions onto fragments built once in the constructor, and getTabMode lets
 * the host choose scrolling tabs when more than two are shown.
 */
package com.allelio.feature.communities.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.allelio.feature.communities.fragments.EventWorkshopFragment;
import com.allelio.feature.communities.fragments.FindCommunitiesFragment;
import com.allelio.feature.communities.fragments.MyCommunitesFragment;
import com.allelio.rest.model.Organisation;

import java.util.ArrayList;

public class CommunitesViewPagerAdapter extends FragmentPagerAdapter {
    private String TAG = CommunitesViewPagerAdapter.class.getSimpleName();
    ArrayList<String> titleList = new ArrayList<>();
    MyCommunitesFragment myCommunitiesFragment;
    FindCommunitiesFragment findCommunitesFragment;
    EventWorkshopFragment nearMeFragment;
    /**
     * Fixed at construction and read by getItem to decide what position 1 means; titleList was
     * built from the same value, so titles and fragments agree.
     */
    boolean LoggedIn;

    public CommunitesViewPagerAdapter( FragmentManager supportFragmentManager, boolean LoggedIn ) {
        super(supportFragmentManager);
        this.LoggedIn = LoggedIn;
        if(LoggedIn){
            // Built only when logged in; otherwise it stays null, and getItem never returns it
            // because case 1 checks LoggedIn first.
            this.myCommunitiesFragment  =new MyCommunitesFragment();
            titleList.add("Find Communites");
            titleList.add("My Communities");
        }else{
            titleList.add("The Market");
        }
        titleList.add("Near Me");
        nearMeFragment  =new EventWorkshopFragment();
        findCommunitesFragment = new FindCommunitiesFragment();
    }

    @Override
    public CharSequence getPageTitle( int position ) {

        return titleList.get(position);
    }

    @Override
    public Fragment getItem( int position ) {
        switch (position) {
            case 0:
                return findCommunitesFragment;
            // Logged out, case 1 falls through to case 2, so position 1 returns nearMeFragment;
            // logged in, only position 2 reaches case 2, and the near me tab moves to the third
            // slot.
            case 1:
                // Without login the second tab is "Near Me"
                if(LoggedIn)
                    return myCommunitiesFragment;
            case 2:
                return nearMeFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return titleList.size();
    }

    public interface DataAccesser {
        public ArrayList<Organisation> getOrganisationList( int position );

    }

    public int getTabMode(){
        // Logged in gives three titles and MODE_SCROLLABLE; logged out gives two titles and
        // MODE_FIXED.
        return titleList.size() > 2 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED;
    }
}
