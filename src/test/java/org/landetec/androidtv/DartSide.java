package org.landetec.androidtv;

import android.util.Base64;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.MethodCall;
import unnamed.MethodResult;
import unnamed.Messenger;

/**
 * The Dart side's stand-in: starts MainActivity, sends method calls on its engine's channels and
 * hands on each reply and every event as a line of text. Values cross as Flutter's standard types;
 * in JSON a byte array is written {"$bytes": "<base64>"}.
 */
public final class DartSide {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final List<Object> events = new ArrayList<>();
    private final Messenger messenger;
    private final Consumer<String> out;

    public DartSide(Consumer<String> out) {
        this.out = out;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        messenger = activity.getFlutterEngine().b.z;
        messenger.receiver = (channel, event) -> {
            events.add(event);
            out.accept("event " + channel + " " + write(event));
        };
    }

    /** Plays one line: channel, method, then JSON arguments (optional). Blank lines and # comments are skipped. */
    public Reply play(String line) throws JSONException {
        String[] parts = line.trim().split("\\s+", 3);
        if (parts[0].isEmpty() || parts[0].startsWith("#")) return null;
        return call(parts[0], parts[1], parts.length > 2 ? read(new JSONTokener(parts[2]).nextValue()) : null);
    }

    /** Sends a call, then runs what the main looper has due; the reply is filled in when it comes. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply(method);
        messenger.invoke(channel, new MethodCall(method, arguments), reply);
        ShadowLooper.idleMainLooper();
        // A reply that a background task sends later (DLNA) is waited for, up to 10 s.
        for (long end = System.currentTimeMillis() + 10000; reply.kind == null && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(5_000_000);
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    /** A reply: "success", "error" or "notImplemented", with its value or error fields. */
    public final class Reply implements MethodResult {
        private final String method;
        public String kind;
        public Object value;
        public String code;
        public String message;

        Reply(String method) {
            this.method = method;
        }

        @Override
        public void success(Object result) {
            kind = "success";
            value = result;
            out.accept("reply " + method + " success " + write(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            kind = "error";
            code = errorCode;
            message = errorMessage;
            out.accept("reply " + method + " error " + write(errorCode) + " " + write(errorMessage) + " " + write(errorDetails));
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
            out.accept("reply " + method + " notImplemented");
        }
    }

    /** JSON to Flutter's standard values: ints stay Integer within 32 bits, else Long; {"$bytes"} is a byte[]. */
    static Object read(Object json) throws JSONException {
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(read(array.get(i)));
            return list;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1 && object.has("$bytes")) return Base64.decode(object.getString("$bytes"), Base64.NO_WRAP);
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, read(object.get(key)));
            }
            return map;
        }
        return json;
    }

    static String write(Object value) {
        if (value == null) return "null";
        if (value instanceof String) return JSONObject.quote((String) value);
        if (value instanceof byte[]) return "{\"$bytes\":\"" + Base64.encodeToString((byte[]) value, Base64.NO_WRAP) + "\"}";
        StringBuilder text = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                text.append(text.length() == 0 ? "{" : ",").append(write(String.valueOf(entry.getKey()))).append(':').append(write(entry.getValue()));
            }
            return text.length() == 0 ? "{}" : text.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) text.append(text.length() == 0 ? "[" : ",").append(write(item));
            return text.length() == 0 ? "[]" : text.append(']').toString();
        }
        return String.valueOf(value);
    }
}
