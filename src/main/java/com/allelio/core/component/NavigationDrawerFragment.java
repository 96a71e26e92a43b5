/*
 * Builds the app's navigation drawer: a header with profile picture, name and post, an
 * organisation-name toggle, and a body that shows either an expandable menu or a list of
 * organisations. onCreateView inflates the layout and wires every view and click handler through
 * linkView. The menu itself is built only when setPermissionHashMap runs, because its groups and
 * children depend on that map. Menu clicks, organisation rows and the profile picture all hand ids
 * or an Organisation to getMainPresenter(), which does the actual navigation.
 */
package com.allelio.core.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.allelio.R;
import com.allelio.core.MvpFragment;
import com.allelio.core.adapter.NavigationDrawerExpandableAdapter;
import com.allelio.core.adapter.OrganisationDrawerListAdapter;
import com.allelio.core.common.AppLog;
import com.allelio.core.model.NavigationModel;
import com.allelio.core.model.UserDetails;
import com.allelio.dto.ChildDto;
import com.allelio.rest.model.Organisation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class NavigationDrawerFragment extends MvpFragment {
    private NavigationDrawerExpandableAdapter expandableAdapter;
    private ImageView ivArrowDown, ivArrowUp;
    private TextView tvOrganisationName, tvProfileName, tvPost;
    private ExpandableListView expandableListView;
    public CircleImageView ivProfilePic;
    private RecyclerView orgRecyclerView;
    private OrganisationDrawerListAdapter organisationListAdapter;
    /**
     * Read with get and unboxed in if statements, so every key looked up in
     * getNavigationDrawerMenuList and handleParentChildPosition must be present; a missing key
     * returns null and unboxing it throws NullPointerException.
     */
    private HashMap<String, Boolean> permissionHashMap;

    private ArrayList<Organisation> myOrgnisation;
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    public View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment's host adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Fields are looked up here, before the view is returned, so later setters such as
        // setUserDetails and setMyOrganisationList find them non-null.
        linkView(view);
        return view;
    }


    /**
     * Rebuilds the menu from the current permissionHashMap and replaces the list's adapter, so
     * calling it again after a permission change refreshes the whole menu.
     */
    private void init() {
        expandableAdapter = new NavigationDrawerExpandableAdapter(getActivity(), getNavigationDrawerMenuList());
        expandableAdapter.setClickListner(new NavigationDrawerExpandableAdapter.ClickListner() {
            @Override
            public void onClick(int position, String title) {
                if (title.equals("Feedback")) {
                    handleParentPosition(3);
                } else if (title.equals("Log Out")) {
                    handleParentPosition(4);
                } else {
                    handleParentPosition(position);
                }
            }

            @Override
            public void onClick(int parentPosition, int childPosition) {
                // Child taps are mapped to menu ids by index rather than by the ChildDto's own id.
                handleParentChildPosition(parentPosition, childPosition);
            }

            @Override
            public void onId(int menuId) {
                // Forwards a menu id straight to the presenter with no index mapping.
                getMainPresenter().onNavItemSelected(menuId);
            }

            @Override
            public void onClick(int position) {

            }

            @Override
            public void onClick(int parentPosition, int childPosition, String title) {

            }
        });
        expandableListView.setAdapter(expandableAdapter);

    }

    public void setOrganizationTitle(String title) {
        tvOrganisationName.setText(title);
    }

    /**
     * Expects the fragment_navigation_drawer layout to contain every id used here. The
     * organisation adapter starts empty and is filled later by setMyOrganisationList.
     */
    private void linkView(View v) {
        ivArrowDown = (ImageView) v.findViewById(R.id.iv_switch_down);
        ivArrowUp = (ImageView) v.findViewById(R.id.iv_switch_up);
        ivProfilePic = (CircleImageView) v.findViewById(R.id.iv_profile_pic);
        expandableListView = (ExpandableListView) v.findViewById(R.id.expandable_list);
        tvOrganisationName = (TextView) v.findViewById(R.id.tv_org_name);
        tvProfileName = (TextView) v.findViewById(R.id.tv_profile_name);
        tvPost = (TextView) v.findViewById(R.id.tv_user_post);

        orgRecyclerView = (RecyclerView) v.findViewById(R.id.recylerview_organisation_list);
        orgRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        organisationListAdapter = new OrganisationDrawerListAdapter(getActivity());
        orgRecyclerView.setAdapter(organisationListAdapter);
        organisationListAdapter.setOnItemClickListner(new OrganisationDrawerListAdapter.OnItemClickListner() {
            @Override
            public void onClick(Organisation organisation) {
                // Picking an organisation only asks the presenter to switch; the drawer's title
                // and lists are not changed here.
                getMainPresenter().switchChapter(organisation);
            }
        });

        tvOrganisationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow is visible while the organisation list is open, so tapping the name
                // closes the list if it is open and opens it otherwise.
                if (ivArrowUp.isShown()) {
                    onArrowUp();
                } else {
                    onArrowDown();
                }
            }
        });
        ivArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowDown();
            }
        });

        ivArrowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowUp();
            }
        });
        ivProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses onClickItem rather than onNavItemSelected, unlike the menu entries.
                getMainPresenter().onClickItem(R.id.nav_user_profile);
            }
        });
    }

    /**
     * Must be called after onCreateView, since init sets the adapter on expandableListView, which
     * linkView assigns.
     */
    public void setPermissionHashMap(HashMap<String, Boolean> permissionHashMap) {
        this.permissionHashMap = permissionHashMap;
        init();
    }

    /**
     * Builds the group list in display order. A child or group whose permission is false is left
     * out, which shifts the indices of everything after it.
     */
    private ArrayList<NavigationModel> getNavigationDrawerMenuList() {


        ArrayList<NavigationModel> menuList = new ArrayList<>();
        ArrayList<ChildDto> childList = new ArrayList<>();
        // My Profile, My Trainings and My Gifts are always added; only Whats Happening and My
        // Purchase depend on permissions.
        if (permissionHashMap.get("key_member_whats_happening"))
            childList.add(new ChildDto("Whats Happening", R.id.nav_member_whats_happening));
        childList.add(new ChildDto("My Profile", R.id.nav_user_profile));
        childList.add(new ChildDto("My Trainings", R.id.nav_my_trainings));
        childList.add(new ChildDto("My Gifts", R.id.nav_gift));
        if (permissionHashMap.get("key_my_purchase"))
            childList.add(new ChildDto("My Purchase", R.id.nav_my_purchase));


        ArrayList<ChildDto> childListCom = new ArrayList<>();
        if (permissionHashMap.get("key_community_happening"))
            childListCom.add(new ChildDto("What's Happening", R.id.nav_community_whats_happening));
        if (permissionHashMap.get("key_aboutus"))
            childListCom.add(new ChildDto("About", R.id.nav_about_us));
        childListCom.add(new ChildDto("News", R.id.nav_news));
        if (permissionHashMap.get("key_members"))
            childListCom.add(new ChildDto("Members", R.id.nav_community_member));
        if (permissionHashMap.get("key_training"))
            childListCom.add(new ChildDto("Trainings", R.id.nav_community_training));
        if (permissionHashMap.get("key_events"))
            childListCom.add(new ChildDto("Events", R.id.nav_community_events));
        // key_events gates both Events and Upcoming Events, so they appear or vanish together.
        if (permissionHashMap.get("key_events"))
            childListCom.add(new ChildDto("Upcoming Events", R.id.nav_upcoming_events));
        if (permissionHashMap.get("key_chapters"))
            childListCom.add(new ChildDto("Chapters", R.id.nav_community_chapters));

        ArrayList<ChildDto> childListMarket = new ArrayList<>();
        childListMarket.add(new ChildDto("Communities", R.id.nav_market_community));
        childListMarket.add(new ChildDto("Trainings", R.id.nav_market_training));
        childListMarket.add(new ChildDto("Events", R.id.nav_market_event));

        // Groups with children pass 0 as their id, while Feedback and Log Out carry their own nav
        // ids and empty child lists, since they act on a direct tap.
        NavigationModel navigationModel = new NavigationModel(R.drawable.ic_home_black_24dp, "Profile", 0, childList);
        NavigationModel navigationModel1 = new NavigationModel(R.drawable.ic_account_balance_black_24dp,
                "Community", 0, childListCom);
        NavigationModel navigationModel2 = new NavigationModel(R.drawable.ic_store_black_24dp, "The Market", 0, childListMarket);
        NavigationModel navigationModel3 = new NavigationModel(R.drawable.ic_feedback_black_24dp, "Feedback", R.id.nav_feedback, new ArrayList<>());
        NavigationModel navigationModel4 = new NavigationModel(R.drawable.ic_power_settings_new_black_24dp, "Log Out", R.id.nav_logout, new ArrayList<>());


        // Profile and Log Out are always present, and Community, The Market and Feedback are
        // optional, so the menu has between two and five groups.
        menuList.add(navigationModel);

        if (permissionHashMap.get("key_node_community"))
            menuList.add(navigationModel1);
        if (permissionHashMap.get("key_node_market"))
            menuList.add(navigationModel2);
        if (permissionHashMap.get("key_feedback"))
            menuList.add(navigationModel3);
        menuList.add(navigationModel4);

        return menuList;

    }

    /**
     * Any exception is logged and swallowed. For example, a null details throws at getProfileUrl,
     * is caught, and leaves the header as it was. Picasso shows the placeholder until the image
     * loads.
     */
    public void setUserDetails(UserDetails details) {
        try {
            Picasso.with(getActivity()).load(details.getProfileUrl())
                    .placeholder(R.drawable.img_placeholder_user).into(ivProfilePic);
            tvProfileName.setText(details.getFullname());
            tvPost.setText(details.getTitle());
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }
    }

    /**
     * Shows the menu and hides the organisation list; onArrowDown does the reverse. The arrows
     * swap, so exactly one of them is visible after either call.
     */
    public void onArrowUp() {
        ivArrowUp.setVisibility(View.GONE);
        ivArrowDown.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.VISIBLE);
        orgRecyclerView.setVisibility(View.GONE);
    }

    public void onArrowDown() {
        ivArrowUp.setVisibility(View.VISIBLE);
        ivArrowDown.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        orgRecyclerView.setVisibility(View.VISIBLE);
    }

    public void setMyOrganisationList(ArrayList<Organisation> organisationList) {
        // The list reaches the adapter before the null check, so the adapter receives null as
        // well.
        organisationListAdapter.populateView(organisationList);
        // A null or empty list hides both arrows and the organisation name, so the list cannot be
        // opened. A non-empty list does not make them visible again.
        if (organisationList != null) {
            if (organisationList.isEmpty()) {
                ivArrowDown.setVisibility(View.GONE);
                ivArrowUp.setVisibility(View.GONE);
                tvOrganisationName.setVisibility(View.GONE);
            }
        } else {
            ivArrowDown.setVisibility(View.GONE);
            ivArrowUp.setVisibility(View.GONE);
            tvOrganisationName.setVisibility(View.GONE);
        }

    }

    /**
     * Only the fixed codes 3 (Feedback) and 4 (Log Out) from the title-based click handler lead
     * anywhere; any other value does nothing.
     */
    private void handleParentPosition(int parentPosition) {
        switch (parentPosition) {

            case 3:
                getMainPresenter().onNavItemSelected(R.id.nav_feedback);
                break;
            case 4:
                getMainPresenter().onNavItemSelected(R.id.nav_logout);
                break;
        }
    }

    /**
     * The group and child indices follow the order of the child lists built in
     * getNavigationDrawerMenuList when every key is true; without the Community group, group 1 is
     * The Market. Indices with no matching case do nothing.
     */
    private void handleParentChildPosition(int parentPosition, int childPosition) {
        if (parentPosition == 1 && !permissionHashMap.get("key_node_community")) {
            parentPosition = 2;
        }
        if (parentPosition == 0) {
            switch (childPosition) {
                case 0:
                    getMainPresenter().onNavItemSelected(R.id.nav_member_whats_happening);
                    break;
                case 1:
                    getMainPresenter().onNavItemSelected(R.id.nav_user_profile);
                    break;
                case 2:
                    getMainPresenter().onNavItemSelected(R.id.nav_my_trainings);
                    break;
                case 3:
                    getMainPresenter().onNavItemSelected(R.id.nav_gift);
                    break;
                case 4:
                    getMainPresenter().onNavItemSelected(R.id.nav_my_purchase);
                    break;

            }

        } else if (parentPosition == 1) {
            // Case 6 maps to Upcoming Events, which getNavigationDrawerMenuList adds right after
            // Events under the same key_events check.
            switch (childPosition) {
                case 0:
                    getMainPresenter().onNavItemSelected(R.id.nav_community_whats_happening);
                    break;
                case 1:
                    getMainPresenter().onNavItemSelected(R.id.nav_about_us);
                    break;
                case 2:
                    getMainPresenter().onNavItemSelected(R.id.nav_news);
                    break;
                case 3:
                    getMainPresenter().onNavItemSelected(R.id.nav_community_member);
                    break;
                case 4:
                    getMainPresenter().onNavItemSelected(R.id.nav_community_training);
                    break;
                case 5:
                    getMainPresenter().onNavItemSelected(R.id.nav_community_events);
                    break;
                case 6:
                    getMainPresenter().onNavItemSelected(R.id.nav_upcoming_events);
                    break;
                case 7:
                    getMainPresenter().onNavItemSelected(R.id.nav_community_chapters);
                    break;

            }
        } else if (parentPosition == 2) {
            switch (childPosition) {
                case 0:
                    getMainPresenter().onNavItemSelected(R.id.nav_market_community);
                    break;
                case 1:
                    getMainPresenter().onNavItemSelected(R.id.nav_market_training);
                    break;
                case 2:
                    getMainPresenter().onNavItemSelected(R.id.nav_market_event);
                    break;
            }
        }

    }


    /**
     * Reloads the picture and name the same way setUserDetails does, logging and swallowing any
     * exception. tvPost is not touched.
     */
    public void updateProfilePic(String imageUrl, String userName, String userPost) {
        try {
            Picasso.with(getActivity()).load(imageUrl)
                    .placeholder(R.drawable.img_placeholder_user).into(ivProfilePic);
            tvProfileName.setText(userName);
        } catch (Exception e) {
            AppLog.printStackStrace(e);
        }

    }
}
