// Stand-in for JsBridge: a WebView that keeps native handlers by name and lets the page call them.
//
// Protocol: the page calls WebViewJavascriptBridge.callHandler(name, data, callback) (script put in by
// BridgeWebViewClient after each page load). That loads yy://handler/<name>?data=<data>&callbackId=<id> in a
// hidden iframe; the client hands the URL here, the named handler runs, and its CallBackFunction answers by
// evaluating WebViewJavascriptBridge._onResponse(<id>, <answer>) in the page.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends android.webkit.WebView {

    static final String SCHEME = "yy://";

    private static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},nextId=1,frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){"
            + "var url='yy://handler/'+encodeURIComponent(name)+'?data='+encodeURIComponent(data==null?'':String(data));"
            + "if(callback){var id=String(nextId++);callbacks[id]=callback;url+='&callbackId='+id;}"
            + "frame.src=url;},"
            + "_onResponse:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb){cb(data);}}"
            + "};})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    void injectBridgeScript() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    void handleBridgeUrl(String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        BridgeHandler handler = name == null ? null : handlers.get(name);
        if (handler == null) {
            Log.w("BridgeWebView", "no handler for " + url);
            return;
        }
        String data = uri.getQueryParameter("data");
        final String callbackId = uri.getQueryParameter("callbackId");
        handler.handler(data == null ? "" : data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId != null) {
                    evaluateJavascript("WebViewJavascriptBridge._onResponse(" + JSONObject.quote(callbackId) + ","
                            + JSONObject.quote(answer == null ? "" : answer) + ");", null);
                }
            }
        });
    }
}
