/*
 * Holds the four int columns of one bookmarkpage row. It is Serializable so a list of these can
 * travel as the "all" Intent extra read by BookmarkPagesActivity.
 */
package com.qualetia.pcmbhandbooks;

import java.io.Serializable;

public class BookmarkPageModel implements Serializable {
    /**
     * Each field defaults to 0 until set. addRows sets all four from cursor columns 0 to 3.
     */
    int id,field,chapterno,pageno;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getPageno() {
        return pageno;
    }
    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
    public int getChapterno() {
        return chapterno;
    }
    public void setChapterno(int chapterno) {
        this.chapterno = chapterno;
    }
    public int getField() {
        return field;
    }
    public void setField(int field) {
        this.field = field;
    }
}
