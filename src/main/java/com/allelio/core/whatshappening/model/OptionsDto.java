/*
 * Describes one row of an options list: either an item with an int icon value and a title, or a
 * footer row from addFooter, whose icons stay 0 and title stays null.
 */
package com.allelio.core.whatshappening.model;

public class OptionsDto {

    int icons;
    boolean footer;
    String title;

    public OptionsDto(int icons, String title) {
        this.icons = icons;
        this.title = title;
        this.footer=false;
    }

    public OptionsDto() {
    }

    public static OptionsDto addFooter() {
        OptionsDto optionsDto =new OptionsDto();
        optionsDto.footer =true;
        return optionsDto;
    }

    public int getIcons() {
        return icons;
    }

    public boolean isFooter() {
        return footer;
    }

    public String getTitle() {
        return title;
    }
}
