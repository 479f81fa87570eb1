/*
 * Turns JSON text from the market feed into display objects: the message type, candlestick lists,
 * raw socket values, order-book depth rows and trade rows. Every parse method has the same shape.
 * Empty input, or any exception while parsing (missing key, wrong type, short array), yields null
 * instead of a partial result, so callers must null-check. Candle prices are rounded to four
 * decimals by roundPrice. Depth and trade figures go through SortIconHelper.formatNumber with four
 * digits and are stored as strings. One shared instance comes from getInstance, and the class
 * declares no other fields.
 */
package com.bradanor.bourse.cg.app.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradanor.bourse.cg.app.bean.DeepItem;
import com.bradanor.bourse.cg.app.bean.TradeItem;
import com.bradanor.bourse.cg.app.utils.SortIconHelper;
import com.bradanor.bourse.cg.klinelib.entity.KLineEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.armscomponent.commonsdk.base.SocketBean;

public class MarketDataParser extends BaseParser {

    public static MarketDataParser instance;

    /**
     * Created on the first call and reused after that, so every caller shares one parser.
     */
    public static MarketDataParser getInstance() {
        if (instance == null) {
            instance = new MarketDataParser();
        }
        return instance;
    }

    /**
     * 获取类型
     */
    public String parseType(String data) {

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // Returns the top-level "type" string. Malformed text makes JSON.parseObject throw, which
        // gives null, and a missing key also reads as null.
        try {
            JSONObject object = JSON.parseObject(data);
            String type = object.getString("type");
            String ts = object.getString("ts");
            return type;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 获取K线
     */
    public List<KLineEntity> parseKLines(String data,String pattern) {

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            JSONObject object = JSON.parseObject(data);
            String status = object.getString("status");
            JSONArray dataArray = object.getJSONArray("data");
            List<KLineEntity> kLines = new ArrayList<>();
            // Each element of "data" is a numeric array read by position: 0 time, 1 volume, 3
            // open, 4 high, 5 low, 6 close. A row shorter than seven entries throws, and the catch
            // then drops the whole list.
            for (int i = 0; i < dataArray.size(); i++) {
                JSONArray array = dataArray.getJSONArray(i);
                String array_data = array.toJSONString();
                // Re-serialising the row and parsing it back yields a List of Double. A null entry
                // in the row fails at floatValue and ends in null.
                List<Double> kline = JSONObject.parseArray(array_data, Double.class);
                KLineEntity  temp = new KLineEntity();
                // The time is truncated to a long, then formatted with the caller's pattern for
                // display.
                temp.time = kline.get(0).longValue();
               temp.date = SortIconHelper.formatTime(temp.time,pattern);
                // For example, a volume of 12.345678 is stored as 12.3457.
                temp.volume = roundPrice(kline.get(1).floatValue());
                temp.high = roundPrice(kline.get(4).floatValue());
                temp.low = roundPrice(kline.get(5).floatValue());
                temp.open = roundPrice(kline.get(3).floatValue());
                temp.close = roundPrice(kline.get(6).floatValue());
                kLines.add(temp);
            }

            return kLines;
        } catch (Exception e) {
            return null;
        }

    }


    public SocketBean parseSocketBean(String data) {

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // Here "data" is one flat numeric array, kept unchanged as the bean's values next to the
        // type and ts strings. If "data" is absent, toJSONString throws, and the result is null.
        try {
            JSONObject object = JSON.parseObject(data);
            SocketBean temp = new SocketBean();
            String type = object.getString("type");
            String ts = object.getString("ts");
            JSONArray dataArray = object.getJSONArray("data");
            String array_data = dataArray.toJSONString();
            List<Double> kline = JSONObject.parseArray(array_data, Double.class);
            temp.setType(type);
            temp.setTs(ts);
            temp.setValues(kline);
            return temp;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 价格保留小数
     */
    private float roundPrice(float value) {
        // The float is widened to its exact binary value before rounding. For example, 1.23456f is
        // about 1.2345600128, which rounds half-up to 1.2346. Converting back to float gives the
        // nearest float to that, not an exact decimal.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(4, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取深度
     */
    public List<DeepItem> parseDepth(String data) {

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            JSONObject object = JSON.parseObject(data);
            JSONObject obj = object.getJSONObject("data");
            List<DeepItem> depths = new ArrayList<>();
            JSONArray bids = obj.getJSONArray("bids");
            JSONArray asks = obj.getJSONArray("asks");

            // each level takes two entries: price, amount
            int uiLength = 0;
            int bids_length = bids.size();
            int asks_length = asks.size();
            // The branches pick the shorter side's length, halved. For example, 30 bid entries and
            // 16 ask entries give 8 levels. The next line caps this at 10 levels.
            if (bids_length == asks_length) {
                uiLength = asks_length / 2;
            } else if (asks_length > bids_length) {
                uiLength = bids_length / 2;
            } else {
                uiLength = asks_length / 2;
            }
            uiLength = uiLength > 10 ? 10 : uiLength;
            List<Double> bidAmounts = new ArrayList<>();
            List<Double> askAmounts = new ArrayList<>();

            // The amounts are gathered in a first pass so each side's maximum is known before any
            // percentage is computed.
            for (int i = 0; i < uiLength; i++) {
                double bidAmount = bids.getDoubleValue(i * 2 + 1);
                double askAmount = asks.getDoubleValue(i * 2 + 1);
                bidAmounts.add(bidAmount);
                askAmounts.add(askAmount);
            }

            // With zero levels, Collections.max throws NoSuchElementException, so empty books give
            // null rather than an empty list.
            double maxBidAmount = Collections.max(bidAmounts);
            double maxAskAmount = Collections.max(askAmounts);


            for (int i = 0; i < uiLength; i++) {
                DeepItem item = new DeepItem();
                double bidPrice = bids.getDoubleValue(i * 2);
                double bidAmount = bids.getDoubleValue(i * 2 + 1);
                double askPrice = asks.getDoubleValue(i * 2);
                double askAmount = asks.getDoubleValue(i * 2 + 1);

                item.setBidPrice(SortIconHelper.formatNumber(bidPrice, 4)+"");
                item.setBidAmount(SortIconHelper.formatNumber(bidAmount, 4)+"");
                // This is the share of the side's largest amount, truncated. For example, 1.5
                // against a maximum of 4.0 gives 37. If every amount on a side is 0, 0/0 is NaN,
                // which casts to 0.
                item.setBidPercent((int)(bidAmount/ maxBidAmount * 100));
                item.setAskPrice(SortIconHelper.formatNumber(askPrice, 4)+"");
                item.setAskAmount(SortIconHelper.formatNumber(askAmount, 4)+"");
                item.setAskPercent((int)(askAmount/ maxAskAmount * 100));
                depths.add(item);
            }


            return depths;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 获取成交
     */
    public List<TradeItem> parseTrades(String data) {

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            JSONObject object = JSON.parseObject(data);
            JSONArray tradesArray = object.getJSONArray("data");
            List<TradeItem> trades = new ArrayList<>();
            int trades_length = tradesArray.size();
            // Each element is an object with id, price, amount, side and time. fastjson's
            // getDoubleValue and getIntValue read missing keys as 0.
            for (int i = 0; i < trades_length; i++) {
                JSONObject o = tradesArray.getJSONObject(i);
                TradeItem item = new TradeItem();
                String id = o.getString("id");
                double price = o.getDoubleValue("price");
                double amount = o.getDoubleValue("amount");
                int side = o.getIntValue("side");
                double time = o.getDoubleValue("time");
                // The time arrives as a double and is truncated to a long before it is formatted
                // with DateUtils.TIME_FORMAT.
                String time_format = SortIconHelper.formatTime((new Double(time).longValue()), me.jessyan.armscomponent.commonsdk.utils.DateUtils.TIME_FORMAT);
                item.setId(id);
                item.setPrice(SortIconHelper.formatNumber(price, 4)+"");
                item.setAmount(SortIconHelper.formatNumber(amount, 4)+"");
                item.setSide(side);
                item.setTime(time_format);

                trades.add(item);
            }
            return trades;
        } catch (Exception e) {
            return null;
        }

    }

}
