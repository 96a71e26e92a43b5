/*
 * Declares the dashboard's view and presenter contracts. The presenter drives the navigation
 * drawer, fragment switching, titles and organisation lists. The view exposes the login and
 * permission presenters so dashboard code can reuse them, and the Model interface declares
 * nothing.
 */
package com.allelio.core.mvp;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.allelio.core.model.UserDetails;
import com.allelio.rest.model.Organisation;
import com.allelio.rest.model.request.RegistrationRequest;

import java.util.ArrayList;

public interface DashBoardMvp {

    interface View {

        void updateProfilePic(String imageUrl, String userName, String userPost);

        void switchOrganisation(String title);

        void fetchOrganisationData();

        void closeDrawer();

        LoginContract.Presenter getLoginPresenter();

        PermissionContract.Presenter getPermissionPresenter();

        boolean getFlag();
    }

    interface Presenter {

        /**
         * The overload below also takes an organisation name; this one takes only the navigation
         * view and the user details.
         */
        void setNavigationView(NavigationView navigationView, UserDetails userDetails);

        void setNavigationView(NavigationView navigationView, UserDetails userDetails, String orgName);

        void onClickItem(int menuItem);

        void setDefaultFragment(boolean openLoginFragmentByDefault, boolean openRegisterFragmentByDefault);

        void setTitle(String tag);

        /**
         * Own and other organisations are kept as two separate lists, each with its own getter and
         * setter; the setter for others names its parameter allOrganisationList.
         */
        ArrayList<Organisation> getMyOrganisation();

        void setMyOrganisationList(ArrayList<Organisation> myOrganisationList);

        ArrayList<Organisation> getOthersOrganisation();

        void setOtherOrganisationList(ArrayList<Organisation> allOrganisationList);

        void switchOrganisation(Organisation organisation);

        boolean onNavItemSelected(int itemId);

        void updateProfilePic(String imageUrl, String userName, String userPost);

        void switchChapter(Organisation organisation);

        /**
         * Takes an int action code, while onClickItem and onNavItemSelected take menu ids, and
         * only onNavItemSelected reports a boolean result.
         */
        void switchFragment(int userAction);

        void onBackStackChanged(String tag);

        /**
         * The tag and title are separate strings, so passing them in the wrong
         * order still compiles.
         */
        void replaceFragment(Fragment fragment, String tag, String title);

        void setRegistrationRequest(RegistrationRequest registrationRequest);

        void loadFragment(Toolbar toolbar);
    }

    interface Model {

    }

}
