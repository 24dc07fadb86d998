package org.landetec.androidtv;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import unnamed.DeviceDocuments;
import unnamed.MethodCall;
import unnamed.MethodResult;
import unnamed.Messenger;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The Dart side's stand-in: starts MainActivity, sends method calls on its engine's channels and
 * hands on each reply and every event as a line of text. Values cross as Flutter's standard types;
 * in JSON a byte array is written {"$bytes": "<base64>"}.
 */
public final class DartSide {
    private static final long REPLY_WAIT_MS = 5000;
    private static final long UNTIL_WAIT_MS = 120000;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final List<Object> events = new ArrayList<>();
    /** Each event as printed, and where the newest call's events begin. */
    private final List<String> eventLines = new ArrayList<>();
    private int callMark;
    private final Messenger messenger;
    private final Consumer<String> out;

    public DartSide(Consumer<String> out) {
        this.out = out;
        // WorkManager as work-testing sets it up: work runs when the host says it is due ("!runDueWork").
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ProviderInfo documents = new ProviderInfo();
        documents.authority = DeviceDocuments.AUTHORITY;
        documents.exported = documents.grantUriPermissions = true;
        documents.readPermission = documents.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(DeviceDocuments.class).create(documents);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        messenger.receiver = (channel, event) -> {
            events.add(event);
            eventLines.add("event " + channel + " " + write(event));
            out.accept(eventLines.get(eventLines.size() - 1));
        };
    }

    /**
     * Plays one line: channel, method, then JSON arguments (optional). Blank lines and # comments are
     * skipped; $STORAGE stands for the device's shared storage folder. The host's lines: "!file PATH
     * TEXT" writes a file (and its folders); "!pick [URI]" answers the next activity started for a
     * result (in the order they started) with the URI, or cancels it. The gamepad and work lines
     * (Host.LINES) act as Android: "!attachGamepad {JSON}", "!key {JSON}", "!runDueWork" …. "!until PATTERN" runs the
     * main looper until an event since the last call matches the regular expression.
     */
    @SuppressWarnings("unchecked")
    public Reply play(String line) throws Exception {
        String[] parts = line.trim().replace("$STORAGE", Environment.getExternalStorageDirectory().getAbsolutePath()).split("\\s+", 3);
        if (parts[0].isEmpty() || parts[0].startsWith("#")) return null;
        if (Host.LINES.contains(parts[0])) {
            String[] host = line.trim().split("\\s+", 2);
            Object value = Host.act(activity, host[0].substring(1), host.length > 1 ? (Map<String, Object>) read(new JSONTokener(host[1]).nextValue()) : Map.of());
            ShadowLooper.idleMainLooper();
            out.accept("host " + host[0].substring(1) + " " + write(value));
            return null;
        }
        if (parts[0].equals("!file")) {
            File file = new File(parts[1]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (parts.length > 2 ? parts[2] : "").getBytes(StandardCharsets.UTF_8));
            return null;
        }
        if (parts[0].equals("!media")) {
            writeMedia(new File(parts[1]), Integer.parseInt(parts[2]));
            return null;
        }
        if (parts[0].equals("!until")) {
            // Another thread's result (the player's, a loader's): the main looper and its clock run until an event
            // printed since the last call matches the pattern, for a generous bound of real time.
            java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(line.trim().split("\\s+", 2)[1]);
            boolean came;
            for (long end = System.currentTimeMillis() + UNTIL_WAIT_MS; !(came = eventLines.subList(callMark, eventLines.size()).stream()
                    .anyMatch(event -> pattern.matcher(event).find())) && System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(2);
            }
            out.accept("host until " + pattern.pattern() + " " + came);
            return null;
        }
        if (parts[0].equals("!pick")) {
            ShadowActivity host = Shadows.shadowOf(activity);
            Intent picker = host.getNextStartedActivityForResult().intent;
            out.accept("picker " + picker.getAction() + (parts.length > 1 ? " picked " + parts[1] : " cancelled"));
            host.receiveResult(picker, parts.length > 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    parts.length > 1 ? new Intent().setData(Uri.parse(parts[1])) : null);
            ShadowLooper.idleMainLooper();
            return null;
        }
        return call(parts[0], parts[1], parts.length > 2 ? read(new JSONTokener(parts[2]).nextValue()) : null);
    }

    /**
     * "!media DIR MS": DIR/tone.wav, MS ms of a 440 Hz tone (8 kHz, 16-bit mono), DIR/subs.srt with two cues, DIR/subs.ass
     * with one, DIR/clip.mp4, DIR/dovi.mp4 and an H.264 decoder.
     */
    private static void writeMedia(File dir, int ms) throws IOException {
        dir.mkdirs();
        int frames = ms * 8;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + frames * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + frames * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(frames * 2);
        for (int i = 0; i < frames; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        Files.write(new File(dir, "tone.wav").toPath(), b.array());
        Files.write(new File(dir, "subs.srt").toPath(), ("1\n00:00:00,100 --> 00:00:00,800\nHello\n\n"
                + "2\n00:00:01,000 --> 00:00:01,500\nWorld\n").getBytes(StandardCharsets.UTF_8));
        writeMp4(new File(dir, "clip.mp4"), b.array(), frames, ms);
        writeDovi(new File(dir, "dovi.mp4"), ms);
        // The device's H.264 decoder (Robolectric's codec shadow): each frame comes out blank.
        android.media.MediaCodecInfo.CodecProfileLevel baseline = new android.media.MediaCodecInfo.CodecProfileLevel();
        baseline.profile = android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder")
                .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080))
                        .setProfileLevels(new android.media.MediaCodecInfo.CodecProfileLevel[] {baseline}).setColorFormats(new int[] {21}).build()).build());
        org.robolectric.shadows.ShadowMediaCodec.addDecoder("host.avc.decoder", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1024, 32 * 32 * 3 / 2, (in, out) -> out.put(new byte[out.remaining()])));
        Files.write(new File(dir, "subs.ass").toPath(), ("[Script Info]\nScriptType: v4.00+\n\n[V4+ Styles]\nFormat: Name, Fontname, Fontsize\n"
                + "Style: Default,Sans,24\n\n[Events]\nFormat: Layer, Start, End, Style, Text\n"
                + "Dialogue: 0,0:00:00.20,0:00:01.80,Default,{\\b1}Styled\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * DIR/clip.mp4: the tone's PCM as a 'sowt' audio track and a 32x32 H.264 track of 25 frames a second
     * (an SPS and PPS, then one small IDR slice a frame), mdat before moov.
     */
    private static void writeMp4(File file, byte[] wav, int frames, int ms) throws IOException {
        int videoFrames = ms / 40;
        byte[] pcm = java.util.Arrays.copyOfRange(wav, 44, wav.length), slice = {0, 0, 0, 4, 0x65, (byte) 0x88, (byte) 0x84, 0x21};
        java.io.ByteArrayOutputStream video = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < videoFrames; i++) video.write(slice);
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0), "isom".getBytes());
        int audioAt = ftyp.length + 8, videoAt = audioAt + pcm.length;
        byte[] sps = {0x67, 0x42, (byte) 0xC0, 0x0A, (byte) 0xDA, 0x25, (byte) 0x90}, pps = {0x68, (byte) 0xCE, 0x38, (byte) 0x80};
        byte[] avcC = box("avcC", new byte[] {1, 0x42, (byte) 0xC0, 0x0A, (byte) 0xFF, (byte) 0xE1, 0, 7}, sps, new byte[] {1, 0, 4}, pps);
        byte[] audioEntry = box("sowt", new byte[6], new byte[] {0, 1}, new byte[8], new byte[] {0, 1, 0, 16, 0, 0, 0, 0}, ints(8000 << 16));
        byte[] videoEntry = box("avc1", new byte[6], new byte[] {0, 1}, new byte[16], new byte[] {0, 32, 0, 32}, new byte[50], avcC);
        byte[] moov = movie(ms, track(1, "soun", 8000, frames, audioEntry, 2, audioAt, ms), track(2, "vide", 25, videoFrames, videoEntry, slice.length, videoAt, ms));
        Files.write(file.toPath(), concat(ftyp, box("mdat", pcm, video.toByteArray()), moov));
    }

    /** DIR/dovi.mp4: a 32x32 Dolby Vision profile 7 track (its dvcC: profile 7, level 6) of 25 frames a second. */
    private static void writeDovi(File file, int ms) throws IOException {
        int videoFrames = ms / 40;
        byte[] slice = {0, 0, 0, 1, 0x02, 0x01, 9};
        java.io.ByteArrayOutputStream video = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < videoFrames; i++) video.write(slice);
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0), "isom".getBytes());
        byte[] entry = box("dvhe", new byte[6], new byte[] {0, 1}, new byte[16], new byte[] {0, 32, 0, 32}, new byte[50],
                box("dvcC", new byte[] {1, 0, 7 << 1, 6 << 3}, new byte[20]));
        byte[] moov = movie(ms, track(1, "vide", 25, videoFrames, entry, slice.length, ftyp.length + 8, ms));
        Files.write(file.toPath(), concat(ftyp, box("mdat", video.toByteArray()), moov));
    }

    private static byte[] movie(int ms, byte[]... tracks) {
        return box("moov", box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), new byte[] {1, 0}, new byte[10], matrix(), new byte[24], ints(tracks.length + 1)),
                concat(tracks));
    }

    private static byte[] track(int id, String handler, int timescale, int samples, byte[] entry, int sampleSize, int offset, int ms) {
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 1, samples, 1)), box("stsc", ints(0, 1, 1, samples, 1)),
                box("stsz", ints(0, sampleSize, samples)), box("stco", ints(0, 1, offset)));
        return box("trak", box("tkhd", ints(7, 0, 0, id, 0, ms, 0, 0, 0, 0), matrix(), ints(handler.equals("vide") ? 32 << 16 : 0, handler.equals("vide") ? 32 << 16 : 0)),
                box("mdia", box("mdhd", ints(0, 0, 0, timescale, samples), new byte[] {0x55, (byte) 0xC4, 0, 0}), box("hdlr", ints(0, 0), handler.getBytes(), new byte[13]), box("minf", stbl)));
    }

    private static byte[] matrix() {
        return ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
    }

    private static byte[] ints(int... values) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(values.length * 4);
        for (int value : values) b.putInt(value);
        return b.array();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(body.length + 8), type.getBytes(), body);
    }

    private static byte[] concat(byte[]... parts) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    /** Sends a call, then runs what the main looper has due; the reply is filled in when it comes. */
    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply(method);
        callMark = eventLines.size();
        // A channel the activity's engine does not serve goes to the newest background engine that does.
        Messenger messenger = this.messenger;
        for (FlutterEngine engine : FlutterEngine.RUNNING) {
            if (!this.messenger.handles(channel) && engine.getDartExecutor().getBinaryMessenger().handles(channel)) messenger = engine.getDartExecutor().getBinaryMessenger();
        }
        messenger.invoke(channel, new MethodCall(method, arguments), reply);
        ShadowLooper.idleMainLooper();
        // A handler may answer from another thread through the main looper: wait a while for it.
        for (long end = System.currentTimeMillis() + REPLY_WAIT_MS; reply.kind == null && System.currentTimeMillis() < end; ) {
            Thread.yield();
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
