/*
 * A mutable pair of a book title and the drawable resource id that RecyclerViewAdapter shows as
 * the book's thumbnail.
 */
package com.qualetia.pcmbhandbooks;

public class itemModel {
    private String Title;
    private int Thumbnail;

    public itemModel(String Title, int thumbnail) {
        this.Title = Title;
        this.Thumbnail = thumbnail;
    }

    public String getTitle() {
        return Title;
    }

    public int getThumbnail() {
        return Thumbnail;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setThumbnail(int thumbnail) {
        this.Thumbnail = thumbnail;
    }
}
