package com.allelio.core.linkpreview;

/**
 * Receives the result of TextCrawler.makePreview on the main thread. isNull is true when the text
 * held no link or the page could not be read.
 */
public interface LinkPreviewCallback {

    void onPre();

    void onPos(SourceContent sourceContent, boolean isNull);

    /**
     * Same as above, with the id given to makePreview (a row position) handed back.
     */
    void onPos(SourceContent sourceContent, boolean isNull, int id);
}
