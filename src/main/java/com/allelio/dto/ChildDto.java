/*
 * Pairs a title string with an Android id resource value; the @IdRes annotations let lint flag
 * callers that pass some other int.
 */
package com.allelio.dto;

import androidx.annotation.IdRes;

public class ChildDto {
    String childTitle;
    @IdRes int navId;
    public ChildDto(String childTitle,@IdRes int navId) {
        this.childTitle = childTitle;
        this.navId = navId;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public int getNavId() {
        return navId;
    }
}
