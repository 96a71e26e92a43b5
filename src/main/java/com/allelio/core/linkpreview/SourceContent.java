package com.allelio.core.linkpreview;

import java.util.ArrayList;
import java.util.List;

/**
 * What TextCrawler read from a linked page. url is the link as found in the text; cannonicalUrl
 * is the host of the page that answered, for display; images hold absolute URLs.
 */
public class SourceContent {

    String url = "";
    String cannonicalUrl = "";
    String title = "";
    String description = "";
    List<String> images = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public String getCannonicalUrl() {
        return cannonicalUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }
}
