package com.allelio.core.model;

import com.allelio.dto.ChildDto;

import java.util.ArrayList;

/**
 * One group of the logged-in drawer: its icon, title, the id it acts on and its child items.
 */
public class NavigationModel {

    private final int icons;
    private final String title;
    private final int navId;
    private final ArrayList<ChildDto> childMenuList;

    public NavigationModel(int icons, String title, int navId, ArrayList<ChildDto> childMenuList) {
        this.icons = icons;
        this.title = title;
        this.navId = navId;
        this.childMenuList = childMenuList != null ? childMenuList : new ArrayList<>();
    }

    public int getIcons() {
        return icons;
    }

    public String getTitle() {
        return title;
    }

    public int getNavId() {
        return navId;
    }

    public ArrayList<ChildDto> getChildMenuList() {
        return childMenuList;
    }
}
