/*
 * A picture record of address, thumbnail address, height and width; only the address can be read
 * back. Being Serializable, it can travel as an Intent or Bundle extra.
 */
package com.bradanor.bourse.cg.app.bean;

import java.io.Serializable;

public class Image implements Serializable {
    private String url;
    private String thumbnail;
    private int height;
    private int width;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
