/*
 * Feeds a single login page to a pager and keeps a handle on that page so organisation results can
 * be passed down to it. getItem builds a fresh page only when the fragment manager has none for
 * the position. instantiateItem also catches pages the manager restored or reused, so the callback
 * and the handle are set on both paths. onOrgIdObtained forwards through whichever page was stored
 * last.
 */
package com.allelio.feature.login.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allelio.feature.login.DomainFragment;
import com.allelio.feature.login.LoginViewpagerFragment;
import com.allelio.feature.login.callback.ViewPagerCallback;

public class LoginViewPagerAdapter extends FragmentPagerAdapter {


    private String TAG = LoginViewPagerAdapter.class.getSimpleName();
    LoginViewpagerFragment loginViewpagerFragment;
    DomainFragment domainFragment;

    ViewPagerCallback callback;

    public LoginViewPagerAdapter(FragmentManager fm, ViewPagerCallback callback) {
        super(fm);
        this.callback = callback;
    }

    /**
     * Runs only when the manager has no fragment for the position; the new page gets the callback
     * before it is returned so it can report navigation and progress.
     */
    @Override
    public Fragment getItem(int position) {
        loginViewpagerFragment = new LoginViewpagerFragment();
        loginViewpagerFragment.setViewPagerCallback(callback);
        return loginViewpagerFragment;
    }

    /**
     * After a restore the superclass hands back the existing fragment without calling getItem,
     * which would leave the handle null and the restored page without a callback.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof LoginViewpagerFragment) {
            loginViewpagerFragment = (LoginViewpagerFragment) item;
            loginViewpagerFragment.setViewPagerCallback(callback);
        }
        return item;
    }

    @Override
    public int getCount() {
        // With a count of one, position is always 0, which is why getItem ignores it.
        return 1;
    }


    public void onOrgIdObtained(String orgId, String orgName, String currentDomain) {
        // Does nothing until a page has been instantiated, so early events are dropped.
        if (loginViewpagerFragment != null) {
            loginViewpagerFragment.onOrgIdObtained(orgId, orgName,currentDomain);
        }
    }

}
