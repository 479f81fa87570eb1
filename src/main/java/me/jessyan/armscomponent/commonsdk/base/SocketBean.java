package me.jessyan.armscomponent.commonsdk.base;

import java.util.List;

/**
 * One message of the market WebSocket: {"channel", "type", "ts", "data"}; values holds the
 * numbers of a K-line row when the message carries one.
 */
public class SocketBean {

    private String channel;
    private String type;
    private String ts;
    private Object data;
    private List<Double> values;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public List<Double> getValues() {
        return values;
    }

    public void setValues(List<Double> values) {
        this.values = values;
    }
}
