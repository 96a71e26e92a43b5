/*
 * Callbacks a feed row uses to pass user actions back to its host: liking, opening images, listing
 * likers, menus and commenting. Each passes the post, its attachments or its id.
 */
package com.allelio.core.whatshappening;

import android.view.View;

import com.allelio.core.whatshappening.model.AttatchmentFiles;

import java.util.List;

public interface ViewHolderInterface {


    void onToggledStatusLike(WhatsHappeningFeedDto dto);

    void onClickedImage(List<AttatchmentFiles> dto);


    void showLikeUserList(String Id);

    void showPopMenu(WhatsHappeningFeedDto dto, View view);

    void onComment(String Id);

    void onClickedMenuOption(WhatsHappeningFeedDto dto , boolean isPostAdmin);
}
