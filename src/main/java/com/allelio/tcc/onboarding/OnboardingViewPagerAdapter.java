/*
 * Supplies the onboarding pager with four pages, each a new OnBoardingFragment for its index, and
 * with blank page titles. FragmentPagerAdapter keeps created fragments in the FragmentManager, so
 * getItem runs only for a page that has no existing fragment.
 */
package com.allelio.tcc.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class OnboardingViewPagerAdapter extends FragmentPagerAdapter {

    private String TAG = OnboardingViewPagerAdapter.class.getSimpleName();

    public OnboardingViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    OnBoardingFragment boardingFragment;

    @Override
    public Fragment getItem(int position) {

        new OnBoardingFragment();

        return OnBoardingFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Must not exceed the entries in the fragment's image array or in its two onboarding
        // string arrays.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public interface DataAccesser {

    }
}
