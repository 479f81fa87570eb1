/*
 * Holds a single expanded flag, which stays false until setExpanded(true).
 */
package com.bradanor.bourse.cg.app.bean;

public class HangOrder {
    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
