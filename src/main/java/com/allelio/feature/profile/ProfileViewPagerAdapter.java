/*
 * Provides the pages and tab titles for the profile pager. Only the "Profile" title is ever added,
 * so getCount() is 1. showWhatsHappening is never set and stays false, so getItem shifts each
 * position up by one. Page 0 therefore maps to case 1 and returns the profile fragment. The What's
 * Happening fragment is created but is reached only when the flag is true.
 */
package com.allelio.feature.profile;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allelio.core.model.UserDetails;
import com.allelio.feature.whatshappening.ui.WhatsHappeningFragment;

import java.util.ArrayList;

public class ProfileViewPagerAdapter extends FragmentStatePagerAdapter {
    private String TAG = ProfileViewPagerAdapter.class.getSimpleName();

    NewUserProfileFragment myProfileFragment;
    WhatsHappeningFragment whatsHappeningFragment = WhatsHappeningFragment.newInstance("member");
    ArrayList<String> title = new ArrayList<>();
    boolean showWhatsHappening;

    public ProfileViewPagerAdapter(FragmentManager fm, UserDetails userDetails, boolean hasFollowed) {
        super(fm);
        // The profile fragment receives the user id as a string and is created once, then reused
        // for every getItem call.
        myProfileFragment = NewUserProfileFragment.newInstance(String.valueOf(userDetails.getId()));
        title.add("Profile");

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // title drives both the tab text and getCount(), so each page must have an entry here.
        return title.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Without the What's Happening tab, the first page is the profile
        if (!showWhatsHappening) {
            position += 1;
        }
        switch (position) {
            case 0:
                return whatsHappeningFragment;
            case 1:
                return myProfileFragment;

        }
        // Any position that does not map to case 0 or 1 returns null.
        return null;
    }

    @Override
    public int getCount() {
        return title.size();
    }
}
