/*
 * Pairs an ItemViewType value with the strings content, title and resImageId; the type and two
 * texts are public fields.
 */
package com.ixrirex.workapp.entity;

public class MultiTypeBean {
    public enum ItemViewType {
        text, imageText, multiTextAndImage
    }


    /**
     * Defaults to text, so an item whose type is never assigned counts as the text kind; it has no
     * accessor.
     */
    public ItemViewType mItemViewType = ItemViewType.text;
    public String content;
    public String title;
    /**
     * Package-private, so code outside this package reaches it only through its getter and setter.
     */
    String resImageId;


    public String getContent() {
        return content;
    }

    public String getResImageId() {
        return resImageId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResImageId(String resImageId) {
        this.resImageId = resImageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
