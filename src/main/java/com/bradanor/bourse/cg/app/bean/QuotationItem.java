/*
 * Carries one market quote row as display text: code, name, last price, change amount and rate,
 * volume, turnover and amplitude. It also holds a CNY price, a price, a unit, an icon URL, a list
 * position and a type. Equality and hashing depend only on lastPrice. Two quotes for different
 * codes with the same last price therefore compare equal and collide in hash-based collections.
 */
package com.bradanor.bourse.cg.app.bean;

import java.io.Serializable;

public class QuotationItem implements Serializable {
    private String code;
    private String name;
    /**
     * The one field that equals and hashCode look at; changing it on an item already used as a
     * HashSet element or HashMap key changes its hash.
     */
    private String lastPrice;
    private String changeAmount;
    private String changeRate;

    private String volume;
    private String turnover;
    private String amplitude;

    private int position;

    private int type;
    private String iconUrl;
    private String cnyPrice;
    private String price;
    private String unit;

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCode(String c) {
        this.code = c;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getVolume() {
        return volume;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    @Override
    public boolean equals(Object obj) {
        // A null lastPrice on this item, or a null other, throws NullPointerException inside the
        // try and yields false, so an item with a null lastPrice is unequal even to itself.
        QuotationItem other = (QuotationItem) obj;
        try {
            return this.getLastPrice().equals(other.getLastPrice());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null lastPrice hashes to 0; otherwise items that are equal by lastPrice get the same
        // String hash, which keeps hashCode consistent with equals.
        return lastPrice == null ? 0 : lastPrice.hashCode();
    }

    public String getTurnover() {
        return turnover;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getAmplitude() {
        return amplitude;
    }


    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }


    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCnyPrice() {
        return cnyPrice;
    }

    public void setCnyPrice(String cnyPrice) {
        this.cnyPrice = cnyPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
