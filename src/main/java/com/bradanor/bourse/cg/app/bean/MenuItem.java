/*
 * A menu entry with an id, an int icon and a title. The icon has no setter, so only the
 * three-argument constructor sets it; with the empty constructor it stays 0.
 */
package com.bradanor.bourse.cg.app.bean;

public class MenuItem {
    private int id;
    private int icon;
    private String title;

    public MenuItem() {
    }

    public MenuItem(int id, int icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
