package com.bradanor.bourse.cg.app.bean;

/**
 * One recent trade: price and amount as display text, side (1 = buy, anything else = sell) and the
 * formatted time.
 */
public class TradeItem {
    private String id;
    private String price;
    private String amount;
    private int side;
    private String time;

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getSide() {
        return side;
    }

    public void setSide(int side) {
        this.side = side;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
