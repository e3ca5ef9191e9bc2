/*
 * Holds one line of text with its display state: whether it is a header, the two playing flags for
 * normal and slug playback, and the moreOpened and expanded flags. The flags are mutable so the
 * same item can be updated in place as the list is shown and used.
 */
package com.garsaren.portuguesparaviajar.model;

import java.io.Serializable;

public class SubCategoryItem implements Serializable{


    private boolean header;
    private boolean isPlayingNormal;
    private boolean isPlayingSlug;
    private boolean moreOpened;
    private boolean expanded;
    private String text;

    /**
     * Every flag starts false, so the item is a plain, collapsed line that is not playing.
     */
    public SubCategoryItem(String text){
        this.text = text;
    }

    /**
     * moreOpened and expanded are not set here and start false.
     */
    public SubCategoryItem(String text, boolean header, boolean isPlayingNormal, boolean isPlayingSlug) {
        this.text = text;
        this.header = header;
        this.isPlayingNormal = isPlayingNormal;
        this.isPlayingSlug = isPlayingSlug;
    }

    public boolean isExpanded() {
        return expanded;
    }


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isPlayingNormal() {
        return isPlayingNormal;
    }

    public boolean isPlayingSlug() {
        return isPlayingSlug;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setPlayingNormal(boolean playingNormal) {
        isPlayingNormal = playingNormal;
    }

    public void setPlayingSlug(boolean playingSlug) {
        isPlayingSlug = playingSlug;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isMoreOpened() {
        return moreOpened;
    }

    public void setMoreOpened(boolean moreOpened) {
        this.moreOpened = moreOpened;
    }

    public boolean isHeader() {
        return header;
    }

}
