/*
 * Holds one banner: picture address, link address, title and id. The two-argument constructor
 * fills only the picture and the link, leaving id 0 and title null. The empty constructor leaves
 * every field at its default for the setters.
 */
package com.bradanor.bourse.cg.app.bean;

public class BannerItem {
    private int id;
    private String imageUrl;
    private String targetUrl;
    private String title;

    public BannerItem() {
    }

    public BannerItem(String imageUrl, String targetUrl) {
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
