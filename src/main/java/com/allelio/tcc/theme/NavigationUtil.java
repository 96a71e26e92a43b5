/*
 * Builds the navigation-menu visibility map from constants, keyed by the AppText menu keys. Each
 * call returns a new HashMap, so a caller can change its copy without affecting others. The flags
 * change only when the constants here are edited.
 */
package com.allelio.tcc.theme;

import java.util.HashMap;

public class NavigationUtil {

    //***** IDENTIFIER FOR ALL MENU ITEM ********

    private static final boolean showAboutUs = true;
    private static final boolean showChapter = true;
    private static final boolean showCommunityWhatsHappening = true;
    private static final boolean showMemberWhatsHappening = true;
    private static final boolean showMember = true;
    private static final boolean showTraining = true;
    private static final boolean showEvent = true;
    private static final boolean showFeedback = true;
    private static final boolean showMYPurchase = true;
    /**
     * The only flag set to false, so KEY_NODE_MARKERT maps to false.
     */
    private static final boolean showNodeMarket = false;
    private static final boolean showNodeCommunity = true;

    /**
     * Contains eleven entries. Keys not listed here, such as KEY_LOGOUT or KEY_GIFTS, are absent,
     * so get returns null for them rather than false.
     */
    public static HashMap<String, Boolean> getNavigationMenuPermissionFromTheme() {
        HashMap<String, Boolean> map = new HashMap<>();

        map.put(AppText.KEY_MEMBER_WHATSHAPPENING, showMemberWhatsHappening);
        map.put(AppText.KEY_COMMUNITY_WHATSHAPPENING, showCommunityWhatsHappening);
        map.put(AppText.KEY_ABOUTUS, showAboutUs);
        map.put(AppText.KEY_MEMBERS, showMember);
        map.put(AppText.KEY_TRAININGS, showTraining);
        map.put(AppText.KEY_EVENTS, showEvent);
        map.put(AppText.KEY_CHAPTERS, showChapter);
        map.put(AppText.KEY_FEEDBACK, showFeedback);
        map.put(AppText.KEY_MY_PURCHASE, showMYPurchase);
        map.put(AppText.KEY_NODE_MARKERT, showNodeMarket);
        map.put(AppText.KEY_NODE_COMMUNITY, showNodeCommunity);

        return map;
    }
}
