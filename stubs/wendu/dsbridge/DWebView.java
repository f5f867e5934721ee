// Stand-in for DSBridge-Android's DWebView (wendu.dsbridge), in its X5 form (over com.tencent.smtt.sdk.WebView,
// since its caller sets X5 clients): JS calls _dsbridge.call(method, '{"data":..,"_dscbstub":cb}') to reach
// the @JavascriptInterface methods of the objects added with addJavascriptObject (sync: (Object) returning a
// value; async: (Object, CompletionHandler)); callHandler calls window._handleMessageFromNative, whose answer
// comes back through "_dsb.returnValue".
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class DWebView extends com.tencent.smtt.sdk.WebView {
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<Integer, OnReturnValue> returns = new HashMap<>();
    private int nextCallId;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String args) { return dispatch(method, args); }
        }, "_dsbridge");
    }

    /** Registers obj's @JavascriptInterface methods under namespace (null or "" for the default one). */
    public void addJavascriptObject(Object obj, String namespace) {
        objects.put(namespace == null ? "" : namespace, obj);
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++nextCallId;
        if (handler != null) returns.put(id, handler);
        try {
            JSONObject msg = new JSONObject();
            msg.put("callbackId", id);
            msg.put("method", method);
            msg.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
            // Each call goes to the page at once, even before the page has loaded, unlike
            // DSBridge, which holds calls made before the page's dsinit call and sends them
            // afterwards.
            runJs("window._handleMessageFromNative&&window._handleMessageFromNative(" + msg + ")");
        } catch (Exception e) {
            returns.remove(id);
        }
    }

    public void callHandler(String method, Object[] args) { callHandler(method, args, null); }

    private void runJs(final String script) {
        post(new Runnable() {
            @Override
            public void run() { evaluateJavascript(script, null); }
        });
    }

    @SuppressWarnings("unchecked")
    private String dispatch(String method, String argString) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            JSONObject args = new JSONObject(argString == null || argString.isEmpty() ? "{}" : argString);
            Object data = args.opt("data");
            if (data == JSONObject.NULL) data = null;
            if ("_dsb.returnValue".equals(method)) {
                JSONObject r = (JSONObject) data;
                int id = r.getInt("id");
                boolean complete = r.optBoolean("complete", true);
                OnReturnValue handler = complete ? returns.remove(id) : returns.get(id);
                if (handler != null) handler.onValue(r.opt("data"));
                ret.put("code", 0);
                return ret.toString();
            }
            int dot = method.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = dot < 0 ? method : method.substring(dot + 1);
            if (target == null) return ret.toString();
            final String callback = args.optString("_dscbstub", null);
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] p = m.getParameterTypes();
                if (p.length == 2 && p[1] == CompletionHandler.class && callback != null) {
                    m.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) { answer(retValue, true); }

                        @Override
                        public void complete() { answer(null, true); }

                        @Override
                        public void setProgressData(Object value) { answer(value, false); }

                        private void answer(Object value, boolean done) {
                            try {
                                JSONObject a = new JSONObject();
                                a.put("code", 0);
                                a.put("data", value == null ? JSONObject.NULL : value);
                                String js = "try{" + callback + "(" + a + ".data);" + (done ? "delete window." + callback + ";" : "") + "}catch(e){}";
                                runJs(js);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                    ret.put("code", 0);
                    return ret.toString();
                }
                if (p.length == 1) {
                    Object value = m.invoke(target, data);
                    ret.put("code", 0);
                    ret.put("data", value == null ? JSONObject.NULL : value);
                    return ret.toString();
                }
            }
        } catch (Exception e) {
            android.util.Log.e("DWebView", "call " + method + " failed", e);
        }
        return ret.toString();
    }
}
