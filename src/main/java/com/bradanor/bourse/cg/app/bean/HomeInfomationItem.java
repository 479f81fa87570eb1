/*
 * An article record. Getters exist only for id, title and add time. Hits, footer, end time, image,
 * description, click count and digest are write-only through this class. Every field starts at 0
 * or null until a setter fills it.
 */
package com.bradanor.bourse.cg.app.bean;

public class HomeInfomationItem {
    private int id;
    private String title;
    private int hits;
    private int footer;
    private long addTime;
    private long endTime;
    private String image;
    private String description;
    /**
     * Separate from hits; each is set on its own and neither is derived from the other.
     */
    private int clickCount;
    private String digest;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setFooter(int footer) {
        this.footer = footer;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
