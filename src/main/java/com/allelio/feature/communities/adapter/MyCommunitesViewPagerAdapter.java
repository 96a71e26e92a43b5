/*
 * Builds the pager for a community the user belongs to, with about, workshops and member tabs. A
 * leading Whats Happening tab is added when the stored permission allows viewing the wall. That
 * permission is read once in the constructor into showWhatsHappening, and both titleList and
 * getItem depend on it, so they stay in step for the adapter's lifetime. All four fragments are
 * created up front, the wall fragment even when its tab is hidden.
 */
package com.allelio.feature.communities.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelio.core.common.AppLog;
import com.allelio.feature.communities.fragments.EventWorkshopFragment;
import com.allelio.feature.communities.fragments.MyCommunitesMemberFragment;
import com.allelio.feature.whatshappening.ui.WhatsHappeningFragment;
import com.allelio.ui.fragments.AboutUsFragment;
import com.allelio.utils.AppPrefence;

import java.util.ArrayList;

/**
 * Extends FragmentStatePagerAdapter, which may destroy off-screen fragments and keep only their
 * saved state.
 */
public class MyCommunitesViewPagerAdapter extends FragmentStatePagerAdapter {
    private String TAG = MyCommunitesViewPagerAdapter.class.getSimpleName();
    ArrayList<String> titleList = new ArrayList<>();
    AboutUsFragment aboutUsFragment;
    EventWorkshopFragment nearMeFragment;
    MyCommunitesMemberFragment myCommunitesMemberFragment;
    WhatsHappeningFragment whatsHappeningFragment;
    boolean showWhatsHappening;

    public MyCommunitesViewPagerAdapter( FragmentManager supportFragmentManager ) {
        super(supportFragmentManager);
        titleList.add("About");
        titleList.add("Workshops");
        titleList.add("Member");
        this.aboutUsFragment = new AboutUsFragment();
        this.nearMeFragment = new EventWorkshopFragment();
        this.myCommunitesMemberFragment = new MyCommunitesMemberFragment();
        try {
            // Any exception along this call chain, such as a missing permission object, is caught
            // below and treated as no permission, so the tab is left out.
            showWhatsHappening = AppPrefence.getInstance().getUserWhatsHappeningPermission().getOrganizationPermission().canViewWall();
            if (showWhatsHappening) {
                // Inserted at index 0, so it becomes the first tab and the other three titles each
                // move right by one.
                titleList.add(0, "Whats Happening");
            }
        } catch (Exception e) {
            showWhatsHappening = false;
            AppLog.printStackStrace(e);
        }
        this.whatsHappeningFragment = new WhatsHappeningFragment();
    }

    @Override
    public CharSequence getPageTitle( int position ) {
        return titleList.get(position);
    }

    @Override
    public Fragment getItem( int position ) {

        // Without the "Whats Happening" tab every position shifts by one
        switch (showWhatsHappening ? position : position + 1) {
            // Example: without the permission, position 0 becomes 1 and returns aboutUsFragment,
            // and position 2 becomes 3 for the member tab; case 0 is then never reached.
            case 0:
                return whatsHappeningFragment;
            case 1:
                return aboutUsFragment;
            case 2:
                return nearMeFragment;
            case 3:
                return myCommunitesMemberFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Three tabs without the wall permission and four with it, always matching the positions
        // getItem maps.
        return titleList.size();
    }
}
