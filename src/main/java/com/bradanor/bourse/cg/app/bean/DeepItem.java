package com.bradanor.bourse.cg.app.bean;

/**
 * One order-book level: the bid (buy) side and the ask (sell) side, prices and amounts as display
 * text, and each side's bar width in percent of the largest amount on that side.
 */
public class DeepItem {
    private String bidPrice;
    private String bidAmount;
    private int bidPercent;
    private String askPrice;
    private String askAmount;
    private int askPercent;

    public String getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(String bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public int getBidPercent() {
        return bidPercent;
    }

    public void setBidPercent(int bidPercent) {
        this.bidPercent = bidPercent;
    }

    public String getAskPrice() {
        return askPrice;
    }

    public void setAskPrice(String askPrice) {
        this.askPrice = askPrice;
    }

    public String getAskAmount() {
        return askAmount;
    }

    public void setAskAmount(String askAmount) {
        this.askAmount = askAmount;
    }

    public int getAskPercent() {
        return askPercent;
    }

    public void setAskPercent(int askPercent) {
        this.askPercent = askPercent;
    }
}
