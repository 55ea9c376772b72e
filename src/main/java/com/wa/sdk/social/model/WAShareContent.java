package com.wa.sdk.social.model;

/**
 * What a game shares: a title and a link.
 */
public class WAShareContent {

    /**
     * Both fields are final, so sharing something else needs a new content.
     */
    private final String title;
    private final String link;

    public WAShareContent(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
