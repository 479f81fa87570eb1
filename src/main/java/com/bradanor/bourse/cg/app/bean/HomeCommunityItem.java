/*
 * A community post record: id, title, author details, click count, pictures, two times,
 * description and digest. Only id, title, click count, add time, description and cover picture
 * have getters. The author fields, img, end time and digest can be set but not read back through
 * this class. Every field starts at its default (0 or null) until a setter fills it.
 */
package com.bradanor.bourse.cg.app.bean;

public class HomeCommunityItem {
    private int id;
    private String title;
    private int authorId;
    private String authorName;
    private String authorImg;
    /**
     * Nothing here counts clicks; the value changes only through setClickNum.
     */
    private int clickNum;
    private String img;
    private long addTime;
    private long endTime;
    private String description;
    private String digest;
    /**
     * Separate from img: each has its own setter, and only coverImg can be read here.
     */
    private String coverImg;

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

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }
}
