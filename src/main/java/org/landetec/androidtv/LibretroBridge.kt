/*
 * Runs a libretro emulator core through JNI on behalf of a Flutter front end. Dart sends commands
 * over a method channel, such as load, start, pause, input and option changes. Core messages,
 * errors, geometry and controller changes go back through eventSink. load creates a surface
 * producer, calls nativeLoad, sizes the producer and hands its surface to native code, then starts
 * a thread that pumps PCM from nativeReadAudio into an AudioTrack; stop undoes all of this and
 * clears input state. Button input from wired pads, timed pulses and the method channel is kept in
 * separate per-port masks that are ORed before being published.
 */
package org.landetec.androidtv

import android.content.res.Resources
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.Surface
import androidx.annotation.Keep
import io.flutter.view.TextureRegistry.SurfaceProducer
import kotlin.math.max
import unnamed.TaskRunnable
import unnamed.ControllerType
import unnamed.GameEventStreamHandler
import unnamed.GameSurfaceCallback
import unnamed.InputDescriptor
import unnamed.StreamSink
import io.flutter.plugin.common.EventChannel
import io.flutter.embedding.engine.FlutterEngine
import unnamed.MethodResult
import unnamed.ChannelEndpoint

/**
 * Drives the native libretro runtime for the in-process game player and
 * bridges its console messages and video geometry to Dart.
 */
@Keep
class LibretroBridge(
    flutterEngine: FlutterEngine,
    private val onActiveChanged: (Boolean) -> Unit = {},
    private val onBeforeResume: () -> Unit = {},
    private val onControllerTypeChanged: () -> Unit = {},
) {
    // Every event this class emits goes through this sink with a safe call, so events are silently
    // dropped while it is null; it is assigned from outside the class.
    @JvmField
    var eventSink: StreamSink? = null

    // The call handler installed in init routes every call on this channel to handle.
    private val control = ChannelEndpoint(flutterEngine.dartExecutor.binaryMessenger, "landetec/native_game_control")
    private val events = EventChannel(flutterEngine.dartExecutor.binaryMessenger, "landetec/native_game_events")
    // Source of the surface producers that load creates and stop releases.
    private val textures = flutterEngine.renderer
    // Used for delayed pulse releases and for moving native callbacks onto the main thread.
    private val mainHandler = Handler(Looper.getMainLooper())

    private var audioThread: Thread? = null
    private var audioTrack: AudioTrack? = null
    // Non-null from the producer's creation in load until stop, or until a failed load releases
    // it.
    private var surfaceProducer: SurfaceProducer? = null

    // Set by the pause call and cleared by resume and stop; onHostResume checks it so a pause the
    // user asked for survives a trip to the background.
    @JvmField
    @Volatile
    var userPaused = false

    // Written on the caller's thread and read by the audio loop, which exits on its next pass
    // after this turns false.
    @Volatile
    private var audioRunning = false

    // True only between a successful load and the next stop; it gates cache refreshes,
    // analogStickPorts, controller events and the host lifecycle hooks.
    @Volatile
    var isActive = false
        private set

    // While true, onPad and onPadState echo each button edge to Dart as a button event; stop
    // clears it.
    @Volatile
    var overlayOpen = false

    // Non-null only after a successful load; together with isActive it decides whether native
    // queries are re-run.
    private var loadedCore: String? = null

    /** Reported as the error message when the core shuts down. */
    @Volatile
    private var lastCoreMessage: String? = null
    // Always within 0..4 because setControllerCount clamps it.
    private var physicalControllerCount = 0
    private var navigationOnly = false

    // Per-port button masks, bit n = RETROPAD_* id n. Keeping the source
    // masks separate means a wired pad releasing a button cannot clear an
    // input the on-screen controls are still holding.
    private val physicalMasks = IntArray(MAX_PORTS)
    // Bits set by pulseButton and cleared again by its delayed release.
    private val pulseMasks = IntArray(MAX_PORTS)
    // Replaced wholesale by each setInput call, so a mask of 0 releases every method-channel
    // button on that port.
    private val methodMasks = IntArray(MAX_PORTS)

    // The last mask sent per port, so applyMask can skip unchanged ones; publishPadState updates
    // it too, keeping the comparison against what native code actually holds.
    private val publishedMasks = IntArray(MAX_PORTS)

    /** Last analog samples from wired pads:
     * `[lx, ly, rx, ry, lTrigger, rTrigger]` per port. See [publishPadState]
     * for how they combine with [methodAnalog]. */
    private val physicalAnalog = Array(MAX_PORTS) { IntArray(6) }

    /** Last analog samples from the method channel, same layout as [physicalAnalog]. */
    private val methodAnalog = Array(MAX_PORTS) { IntArray(6) }

    // Cached results of the native queries: refreshed while a game is active, emptied by stop and
    // by a failed load, and otherwise returned as they are.
    private var advertisedControllerTypes: List<ControllerType> = emptyList()
    private var advertisedInputDescriptors: List<InputDescriptor> = emptyList()

    init {
        // handle answers every call exactly once, including calls with invalid ports, which
        // succeed without effect.
        control.setCallHandler { call, result -> handle(call.method, call.arguments, result) }
        events.setStreamHandler(GameEventStreamHandler(this))
    }

    private fun handle(method: String, arguments: Any?, result: MethodResult) {
        @Suppress("UNCHECKED_CAST")
        val args = arguments as? Map<String, Any?> ?: emptyMap()
        when (method) {
            "setPointer" -> {
                // A missing or non-Int port defaults to 0; an out-of-range port is ignored but
                // still answered with success.
                val port = args["port"] as? Int ?: 0
                if (isValidPort(port)) {
                    val pressed = args["pressed"] as? Boolean ?: false
                    val x = args[""] as? Int ?: 0
                    val y = args[""] as? Int ?: 0
                    nativeSetPointer(port, pressed, x, y)
                }
                result.success(null)
            }
            "setPadState" -> {
                val port = args["port"] as? Int ?: 0
                if (isValidPort(port)) {
                    // The method-channel analog sample is overwritten in full, so a field missing
                    // from the call resets that slot to 0.
                    val analog = methodAnalog[port]
                    for (i in ANALOG_KEYS.indices) {
                        analog[i] = args[ANALOG_KEYS[i]] as? Int ?: 0
                    }
                    publishPadState(port)
                }
                result.success(null)
            }
            "analogStickPorts" -> result.success(analogStickPorts())
            "resume" -> {
                // The host callback runs before the pause flag is cleared and the core resumes.
                onBeforeResume()
                userPaused = false
                nativeResume()
                result.success(null)
            }
            "getControllerTypes" -> result.success(
                refreshControllerTypes().map {
                    mapOf("port" to it.port, "" to it.deviceType, "label" to it.label)
                },
            )
            "controllerCount" -> result.success(physicalControllerCount)
            "getOptions" -> result.success(parseOptions())
            "load" -> load(args, result)
            "stop" -> {
                stop()
                result.success(null)
            }
            "pause" -> {
                userPaused = true
                nativePause()
                result.success(null)
            }
            "start" -> {
                // Only a return of 0 counts as success; any other value is reported as
                // start_failed.
                if (nativeStart() == 0) {
                    result.success(null)
                } else {
                    result.error("start_failed", "The render thread could not be started.", null)
                }
            }
            "saveState" -> result.success(nativeSaveState())
            "getInputDescriptors" -> result.success(
                refreshInputDescriptors().map {
                    mapOf(
                        "port" to it.port,
                        "device" to it.device,
                        "index" to it.index,
                        "" to it.id,
                        "description" to it.description,
                    )
                },
            )
            "setOption" -> {
                val key = args[""] as? String
                val value = args["value"] as? String
                // A call missing the value or its key is ignored but still reported as success.
                if (key != null && value != null) {
                    nativeSetOption(key, value)
                }
                result.success(null)
            }
            "setControllerType" -> setControllerType(args, result)
            "setFastForward" -> {
                // The factor defaults to 1 when it is absent or not an Int.
                nativeSetFastForward(args["factor"] as? Int ?: 1)
                result.success(null)
            }
            "restart" -> {
                // After a successful reset both caches are re-read, so later queries reflect the
                // core's advertisements after the reset.
                if (nativeReset()) {
                    refreshControllerTypes()
                    refreshInputDescriptors()
                    result.success(null)
                } else {
                    result.error("restart_unavailable", "The emulator is not running.", null)
                }
            }
            "getCurrentOptions" -> {
                // Builds a map from each option's key to its current value; decodeOptions always
                // stores strings in both slots, so the casts hold, and a repeated key keeps the
                // later value.
                val current = HashMap<String, String>()
                for (option in parseOptions()) {
                    current[option[""] as String] = option["current"] as String
                }
                result.success(current)
            }
            "loadState" -> {
                val data = args["data"] as? ByteArray
                // Data that is missing or not a ByteArray answers false without calling native
                // code.
                result.success(data != null && nativeLoadState(data))
            }
            "setInput" -> {
                val port = args["port"] as? Int ?: 0
                if (isValidPort(port)) {
                    // A missing mask counts as 0, releasing every method-channel button on the
                    // port.
                    methodMasks[port] = args["mask"] as? Int ?: 0
                    applyMask(port)
                }
                result.success(null)
            }
            "pulseButton" -> {
                val port = args["port"] as? Int ?: 0
                // A missing index becomes -1, which pulseButton rejects; a missing duration
                // becomes 150 ms.
                val index = args["index"] as? Int ?: -1
                val durationMs = args["durationMs"] as? Int ?: 150
                pulseButton(port, index, durationMs)
                result.success(null)
            }
            "probeOptions" -> {
                // Reads a core's options without loading a game, decoding them with the same
                // decoder as getOptions.
                val corePath = args["corePath"] as? String
                val systemDir = args["systemDir"] as? String
                if (corePath != null && systemDir != null) {
                    result.success(decodeOptions(nativeProbeOptions(corePath, systemDir)))
                } else {
                    result.error("", "probeOptions needs corePath and systemDir", null)
                }
            }
            else -> result.notImplemented()
        }
    }

    /** Publishes the effective mask for [port] to the native input layer.
     * An out-of-range port is ignored, and an unchanged mask is not sent again. */
    private fun applyMask(port: Int) {
        if (!isValidPort(port)) return
        // Example: a physical mask of 0b0001 and a pulse mask of 0b0100 with no method mask give
        // 0b0101; calling again with the same sources sends nothing.
        val mask = physicalMasks[port] or pulseMasks[port] or methodMasks[port]
        if (publishedMasks[port] == mask) return
        publishedMasks[port] = mask
        nativeSetMask(port, mask)
    }

    /** Publishes the button and analog state of [port] to the native input layer.
     *
     * Values are never blended: each stick takes the wired values when the
     * wired stick is off-centre on either axis, otherwise the method-channel
     * values; each trigger likewise takes the wired value unless it is zero. */
    private fun publishPadState(port: Int) {
        // Unlike applyMask, this publishes even when nothing changed and does not check the port,
        // so callers must validate it first.
        val mask = physicalMasks[port] or pulseMasks[port] or methodMasks[port]
        publishedMasks[port] = mask

        val physical = physicalAnalog[port]
        val method = methodAnalog[port]
        // Example: a wired left stick at (0, 0) with method values (100, -50) sends (100, -50); a
        // wired stick at (0, 5) sends (0, 5) even though its x is zero.
        val physicalLeft = physical[0] != 0 || physical[1] != 0
        val physicalRight = physical[2] != 0 || physical[3] != 0

        nativeSetPadState(
            port, mask,
            if (physicalLeft) physical[0] else method[0],
            if (physicalLeft) physical[1] else method[1],
            if (physicalRight) physical[2] else method[2],
            if (physicalRight) physical[3] else method[3],
            physical[4].takeIf { it != 0 } ?: method[4],
            physical[5].takeIf { it != 0 } ?: method[5],
        )
    }

    /** Presses [index] on [port], releases it [durationMs] later. */
    private fun pulseButton(port: Int, index: Int, durationMs: Int) {
        // Only indices 0..15 are accepted; index 3, for instance, sets bit value 8.
        if (!isValidPort(port) || index !in 0 until 16) return
        val bit = 1 shl index
        pulseMasks[port] = pulseMasks[port] or bit
        applyMask(port)
        // The release clears only the pulse bit, so a button that another source still holds stays
        // pressed in the published mask.
        mainHandler.postDelayed({
            pulseMasks[port] = pulseMasks[port] and bit.inv()
            applyMask(port)
        }, durationMs.toLong())
    }

    // -- Lifecycle ---------------------------------------------------------

    /** A port that does not exist is answered, not obeyed. */
    private fun isValidPort(port: Int) = port in 0 until MAX_PORTS

    /** A presentable size for libretro's hardware-rendering target: the
     * core's render size scaled down to fit the display, never scaled up. */
    private fun hardwarePresentSize(): Pair<Int, Int>? {
        // Returns null when native code gives no size, fewer than two entries or a non-positive
        // side; callers then fall back to the core's base geometry.
        val size = nativeHwRenderSize() ?: return null
        val w = size.getOrNull(0) ?: return null
        val h = size.getOrNull(1) ?: return null
        if (w <= 0 || h <= 0) return null
        val dm = Resources.getSystem().displayMetrics
        val maxW = dm.widthPixels
        val maxH = dm.heightPixels
        // With no usable display metrics, the render size is returned unscaled.
        if (maxW <= 0 || maxH <= 0) return Pair(w, h)
        // The 1.0 cap prevents enlarging. Example: 3840x2160 on a 1920x1080 display scales by 0.5
        // to 1920x1080, while 640x480 gets min(3.0, 2.25, 1.0) = 1.0 and stays 640x480.
        val scale = minOf(maxW / w.toDouble(), maxH / h.toDouble(), 1.0)
        // Rounding is floored at 1 so a very thin source never gives a zero-sized target.
        val sw = max(1, Math.round(w * scale).toInt())
        val sh = max(1, Math.round(h * scale).toInt())
        return Pair(sw, sh)
    }

    // load checks every required string before anything is torn down, so a bad request leaves the
    // current game running.
    private fun load(request: Map<String, Any?>, result: MethodResult) {
        val core = request["core"] as? String
        val corePath = request["corePath"] as? String
        val contentPath = request[""] as? String
        val systemDir = request["systemDir"] as? String
        val saveDir = request["saveDir"] as? String
        val title = request["gameId"] as? String
        if (core == null || corePath == null || contentPath == null
            || systemDir == null || saveDir == null || title == null
        ) {
            result.error("", null, null)
            return
        }

        // Treat a reload like a fresh player.
        stop()

        // stop has already released the previous producer and audio thread by this point, so only
        // one of each exists at a time.
        @Suppress("UNCHECKED_CAST")
        val optionsMap = request["options"] as? Map<String, Any?> ?: emptyMap()
        // Hardware rendering stays on unless the request explicitly sets it to false.
        val hardwareRenderingEnabled = request["hardwareRenderingEnabled"] as? Boolean ?: true
        val keys = optionsMap.keys.toTypedArray()
        // keys and values are parallel arrays: values[i] belongs to keys[i], and every option
        // value must be a String.
        val values = keys.map { optionsMap[it] as String }.toTypedArray()

        // The producer is stored and its callback set before nativeLoad runs.
        val producer = textures.createSurfaceProducer(1).also {
            surfaceProducer = it
            it.setCallback(GameSurfaceCallback(this, it))
        }

        // On success the array holds width, height, aspect, fps and sample rate at indices 0 to 4;
        // null means the load failed.
        val loadInfo = nativeLoad(
            core, corePath, contentPath, systemDir, saveDir, title,
            keys, values, hardwareRenderingEnabled,
        )
        if (loadInfo == null) {
            // The failure path undoes only what load created; isActive is still false because stop
            // cleared it above.
            producer.getSurface()
            producer.release()
            surfaceProducer = null
            advertisedInputDescriptors = emptyList()
            advertisedControllerTypes = emptyList()
            loadedCore = null
            result.error("load_failed", null, null)
            return
        }

        // The caches are filled only once the core has loaded.
        advertisedControllerTypes = parseControllerTypes(nativeControllerTypes())
        advertisedInputDescriptors = parseInputDescriptors(nativeInputDescriptors())
        loadedCore = core

        val width = loadInfo[0].toInt()
        val height = loadInfo[1].toInt()
        // The producer uses the capped hardware size when one exists, while Dart is still told the
        // core's base width and height.
        val (pw, ph) = hardwarePresentSize() ?: (width to height)
        producer.setSize(pw, ph)
        // The surface is handed over only after the producer has its final size.
        nativeSetSurface(producer.getSurface())
        // The sample rate arrives as a double and is truncated to an Int for the AudioTrack.
        startAudio(loadInfo[4].toInt())

        // The game counts as active only after the surface and audio are in place.
        isActive = true
        onActiveChanged(true)

        result.success(mapOf(
            "textureId" to producer.id(),
            "width" to width,
            "height" to height,
            "aspect" to loadInfo[2],
            "fps" to loadInfo[3],
            "sampleRate" to loadInfo[4],
        ))
    }

    // stop also runs when nothing is loaded. It joins the audio thread before nativeStop, so no
    // nativeReadAudio call is in flight when the core stops, and it reports onActiveChanged(false)
    // every time, including the stop at the start of each load.
    fun stop() {
        val wasActive = isActive
        isActive = false
        userPaused = false
        lastCoreMessage = null
        advertisedInputDescriptors = emptyList()
        advertisedControllerTypes = emptyList()
        loadedCore = null

        stopAudio()
        // Masks held by native code are cleared only if a game was running; otherwise the arrays
        // are zeroed silently.
        if (wasActive) {
            // Publish the cleared masks to the native layer as well.
            resetAllMasks()
        } else {
            clearMaskArrays()
        }
        nativeStop()

        surfaceProducer?.getSurface()
        surfaceProducer?.release()
        surfaceProducer = null

        overlayOpen = false
        // Runs even when the bridge was already inactive.
        onActiveChanged(false)
    }

    /** Zeroes every mask and analog array in place, without publishing. */
    private fun clearMaskArrays() {
        // publishedMasks is zeroed too, so the next applyMask compares against zero.
        java.util.Arrays.fill(physicalMasks, 0)
        java.util.Arrays.fill(pulseMasks, 0)
        java.util.Arrays.fill(methodMasks, 0)
        java.util.Arrays.fill(publishedMasks, 0)
        for (port in 0 until MAX_PORTS) {
            java.util.Arrays.fill(physicalAnalog[port], 0)
            java.util.Arrays.fill(methodAnalog[port], 0)
        }
    }

    /** Clears every source mask and analog sample, publishing each port's mask. */
    private fun resetAllMasks() {
        // publishedMasks is left alone, so applyMask sends a zero only for ports whose last
        // published mask was nonzero.
        for (port in 0 until MAX_PORTS) {
            physicalMasks[port] = 0
            pulseMasks[port] = 0
            methodMasks[port] = 0
            java.util.Arrays.fill(physicalAnalog[port], 0)
            java.util.Arrays.fill(methodAnalog[port], 0)
            applyMask(port)
        }
    }

    // -- Audio -------------------------------------------------------------

    private fun startAudio(sampleRate: Int) {
        val track = buildAudioTrack(sampleRate)
        audioTrack = track
        // The track is playing before the thread starts writing into it.
        track.play()

        audioRunning = true
        val thread = Thread { runAudioLoop(track) }
        thread.name = "landetec.game.audio"
        audioThread = thread
        thread.start()
    }

    private fun runAudioLoop(track: AudioTrack) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
        // 256 frames of interleaved stereo shorts, which is 512 samples.
        val chunk = ShortArray(AUDIO_CHUNK_FRAMES * CHANNEL_COUNT)
        try {
            while (audioRunning) {
                // The return value is the number of frames filled, at most AUDIO_CHUNK_FRAMES.
                val frames = nativeReadAudio(chunk, AUDIO_CHUNK_FRAMES)
                if (frames > 0) {
                    // The sample count is frames times two; in stream mode the write blocks while
                    // the track buffer is full, which paces the loop.
                    track.write(chunk, 0, frames * CHANNEL_COUNT)
                }
                // Below a whole chunk means audio is behind or the core is
                // stalled; wait instead of spinning.
                if (frames < AUDIO_CHUNK_FRAMES) Thread.sleep(2)
            }
        } catch (interrupted: InterruptedException) {
            // The interrupt flag is restored and the loop ends.
            Thread.currentThread().interrupt()
        } catch (error: IllegalStateException) {
            // A track that has been stopped or released ends the loop instead of crashing the
            // thread.
            Log.w(TAG, "audio loop stopped: track no longer usable", error)
        }
    }

    private fun stopAudio() {
        // The flag is cleared first so the loop exits after its current pass; each track call is
        // wrapped so one failing call cannot abort the teardown.
        audioRunning = false
        runCatching { audioTrack?.pause() }
        runCatching { audioTrack?.flush() }
        runCatching { audioTrack?.stop() }
        // join waits without a timeout for the loop to finish.
        audioThread?.join()
        audioThread = null
        // The track is released only after the thread has exited and no longer writes to it.
        runCatching { audioTrack?.release() }
        audioTrack = null
    }

    private fun buildAudioTrack(sampleRate: Int): AudioTrack {
        val minimum = AudioTrack.getMinBufferSize(
            sampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
        )
        // The buffer holds at least 2048 bytes, which is 512 stereo 16-bit frames.
        val bufferSize = max(minimum, 2048)

        return AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(sampleRate)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                    .build(),
            )
            .setBufferSizeInBytes(bufferSize)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .apply {
                // Low-latency performance mode is requested only on API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                }
            }
            .build()
    }

    // -- Options and runtime control ----------------------------------------

    private fun parseOptions(): List<Map<String, Any?>> = decodeOptions(nativeOptions())

    /** The decoder the open path and the probe path share, so the two cannot
     * disagree about what a line means. A line is tab-separated: key, label,
     * current value, then the choices. A line with fewer than three fields is
     * dropped. */
    private fun decodeOptions(entries: Array<String>): List<Map<String, Any?>> =
        entries.mapNotNull { entry ->
            val fields = entry.split("\t")
            // Example: an entry with two fields is dropped, and one with exactly three fields
            // yields an empty choice list; each choice uses its text as both value and label.
            if (fields.size < 3) return@mapNotNull null
            mapOf(
                "" to fields[0],
                "label" to fields[1],
                "current" to fields[2],
                "choices" to fields.drop(3).map { mapOf("value" to it, "label" to it) },
            )
        }

    private fun parseControllerTypes(entries: Array<String>): List<ControllerType> =
        entries.mapNotNull {
            // An entry is kept only when it splits into exactly three parts with a non-negative
            // integer port and a numeric device type, and the third part becomes the label.
            val parts = it.split(*charArrayOf(), limit = 3)
            if (parts.size != 3) return@mapNotNull null
            val port = parts[0].toIntOrNull() ?: return@mapNotNull null
            if (port < 0) return@mapNotNull null
            val deviceType = parts[1].toLongOrNull() ?: return@mapNotNull null
            ControllerType(deviceType, parts[2], port)
        }

    private fun parseInputDescriptors(entries: Array<String>): List<InputDescriptor> =
        entries.mapNotNull {
            // Five parts are required, and any negative port, device, index or id drops the entry;
            // the fifth part is kept as the description.
            val parts = it.split(*charArrayOf(), limit = 5)
            if (parts.size != 5) return@mapNotNull null
            val port = parts[0].toIntOrNull() ?: return@mapNotNull null
            val device = parts[1].toLongOrNull() ?: return@mapNotNull null
            val index = parts[2].toIntOrNull() ?: return@mapNotNull null
            val id = parts[3].toLongOrNull() ?: return@mapNotNull null
            if (port < 0 || device < 0 || index < 0 || id < 0) return@mapNotNull null
            InputDescriptor(
                port, device, index, id, parts[4],
            )
        }

    // Native code is queried only while a game is loaded; otherwise the cached list is returned,
    // which is empty after stop.
    private fun refreshControllerTypes(): List<ControllerType> {
        if (isActive && loadedCore != null) {
            advertisedControllerTypes = parseControllerTypes(nativeControllerTypes())
        }
        return advertisedControllerTypes
    }

    private fun refreshInputDescriptors(): List<InputDescriptor> {
        if (isActive && loadedCore != null) {
            advertisedInputDescriptors = parseInputDescriptors(nativeInputDescriptors())
        }
        return advertisedInputDescriptors
    }

    private fun setControllerType(request: Map<String, Any?>, result: MethodResult) {
        // Accepting any Number lets Dart send either an Int or a Long.
        val port = (request["port"] as? Number)?.toInt()
        if (port == null || !isValidPort(port)) {
            result.error("invalid_controller_type", "Controller port must be between 0 and 3.", null)
            return
        }
        // The plain joypad is always accepted on a valid port, even when the core does not
        // advertise it; any other type must appear in the refreshed list.
        val deviceType = (request["deviceType"] as? Number)?.toLong() ?: RETRO_DEVICE_JOYPAD
        val isDefaultJoypad = deviceType == RETRO_DEVICE_JOYPAD
        val isAdvertised = refreshControllerTypes().any { it.port == port && it.deviceType == deviceType }
        if (!isDefaultJoypad && !isAdvertised) {
            result.error(
                "invalid_controller_type",
                "Device type $deviceType is not advertised for port $port.",
                null,
            )
            return
        }
        // A negative native result means the core refused the type; nothing is refreshed in that
        // case.
        if (nativeSetControllerType(port, deviceType) < 0) {
            result.error(
                "controller_type_failed",
                "The core rejected device type $deviceType for port $port.",
                null,
            )
            return
        }
        // On success the input descriptors are re-read before the host callback runs.
        refreshInputDescriptors()
        onControllerTypeChanged()
        result.success(null)
    }

    // -- Host lifecycle -----------------------------------------------------

    /**
     * Pauses the core and detaches its surface while the host is in the
     * background, unless the surface producer's callbacks are handling that.
     */
    fun onHostPause() {
        // userPaused is left unchanged, so onHostResume can tell a user pause from this background
        // pause.
        if (producerCallbacksObserved || !isActive) return
        nativePause()
        // Drop the producer surface too.
        nativeSetSurface(null)
    }

    fun onHostResume() {
        if (producerCallbacksObserved || !isActive) return
        // Without a producer neither the surface nor playback is restored.
        surfaceProducer?.let {
            nativeSetSurface(it.getSurface())
            if (!userPaused) nativeResume()
        }
    }

    // -- GLES texture-producer path ----------------------------------------
    //
    // Called from native code off the main thread, so these post their
    // work to the main looper instead of touching Flutter or Android
    // objects directly.

    fun onCoreMessage(message: String) {
        // The message is stored at once on the calling thread, so relayCoreShutdown can read it
        // even before the posted event is delivered.
        lastCoreMessage = message
        mainHandler.post { eventSink?.success(mapOf("event" to "coreMessage", "message" to message)) }
    }

    fun onCoreShutdown() {
        // Only this post runs on the native thread; the posted TaskRunnable runs later on the main
        // looper.
        mainHandler.post(TaskRunnable(this, 7))
    }

    fun onError(message: String) {
        mainHandler.post {
            eventSink?.success(mapOf("event" to "error", "message" to message))
        }
    }

    fun onGeometry(width: Int, height: Int, aspect: Double) {
        mainHandler.post {
            // Resize the producer (capped to the display), then hand the
            // native side its surface again.
            val producer = surfaceProducer
            // The event keeps the core's geometry, while the producer may be capped to the
            // display.
            val (pw, ph) = hardwarePresentSize() ?: (width to height)
            producer?.setSize(pw, ph)
            producer?.let { nativeSetSurface(it.getSurface()) }
            eventSink?.success(mapOf("event" to "videoGeometry", "width" to width, "height" to height, "aspect" to aspect))
        }
    }

    // -- On-screen controls -------------------------------------------------

    fun onMenu(port: Int = 0) {
        // Unlike the native callbacks, this sends directly without posting to the main looper.
        eventSink?.success(mapOf("event" to "menuPressed", "port" to port))
    }

    // Reports 0 whenever no game is loaded.
    fun analogStickPorts(): Int = if (isActive && loadedCore != null) nativeAnalogStickPorts() else 0

    fun setControllerCount(count: Int, navigationOnly: Boolean = false, force: Boolean = false) {
        // Example: a count of 6 is stored as 4 and -1 as 0. The state is saved even while
        // inactive, but an event goes out only when it changed or force is set, and only while
        // active.
        val clamped = count.coerceIn(0, 4)
        val changed = physicalControllerCount != clamped || this.navigationOnly != navigationOnly
        physicalControllerCount = clamped
        this.navigationOnly = navigationOnly
        if (!changed && !force) return
        if (!isActive) return
        eventSink?.success(mapOf(
            "event" to "controllersChanged",
            "count" to clamped,
            "navigationOnly" to navigationOnly,
        ))
    }

    fun onPad(port: Int, buttons: Int) {
        if (!isValidPort(port)) return
        // XOR marks the edges. Example: going from 0b0011 to 0b0110 gives 0b0101, so bit 0 was
        // released and bit 2 pressed.
        val changed = physicalMasks[port] xor buttons
        if (changed == 0) return
        physicalMasks[port] = buttons
        applyMask(port)
        if (overlayOpen) {
            var diff = changed
            while (diff != 0) {
                // diff and -diff isolates the lowest set bit, so edges are reported from the
                // lowest index up.
                val bit = diff and -diff
                diff = diff and bit.inv()
                val index = Integer.numberOfTrailingZeros(bit)
                eventSink?.success(mapOf("event" to "button", "index" to index, "pressed" to (buttons and bit != 0), "port" to port))
            }
        }
    }

    fun onPadState(
        port: Int, buttons: Int, lx: Int, ly: Int, rx: Int, ry: Int, lt: Int, rt: Int,
    ) {
        if (!isValidPort(port)) return
        // Here the pad state is published even when the buttons did not change, because the analog
        // values may have moved.
        val changed = physicalMasks[port] xor buttons
        physicalMasks[port] = buttons

        val analog = physicalAnalog[port]
        analog[0] = lx
        analog[1] = ly
        analog[2] = rx
        analog[3] = ry
        analog[4] = lt
        analog[5] = rt
        publishPadState(port)

        if (overlayOpen && changed != 0) {
            var diff = changed
            while (diff != 0) {
                val bit = diff and -diff
                diff = diff and bit.inv()
                val index = Integer.numberOfTrailingZeros(bit)
                eventSink?.success(mapOf("event" to "button", "index" to index, "pressed" to (buttons and bit != 0), "port" to port))
            }
        }
    }

    /** Drops every physical button source. Analog sources are not cleared. */
    fun resetPadMasks() {
        // Uses applyMask, so pulse and method-channel buttons stay held.
        for (port in 0 until MAX_PORTS) {
            physicalMasks[port] = 0
            applyMask(port)
        }
    }

    // -- Native declarations and companion values -------------------------

    private external fun nativeLoad(
        core: String, corePath: String, contentPath: String, systemDir: String,
        saveDir: String, title: String, keys: Array<String>, values: Array<String>,
        hardwareRenderingEnabled: Boolean,
    ): DoubleArray?

    private external fun nativeStart(): Int

    // Returns the number of stereo frames written into out.
    private external fun nativeReadAudio(out: ShortArray, frames: Int): Int

    external fun nativePause()

    external fun nativeResume()

    private external fun nativeSetFastForward(factor: Int)

    external fun nativeSetSurface(surface: Surface?)

    // Null or a short array makes hardwarePresentSize fall back to the core's base geometry.
    private external fun nativeHwRenderSize(): IntArray?

    @JvmField
    @Volatile
    var producerCallbacksObserved = false

    // Null passes straight through to Dart in the saveState reply.
    private external fun nativeSaveState(): ByteArray?

    private external fun nativeLoadState(data: ByteArray): Boolean

    private external fun nativeSetOption(key: String, value: String)

    private external fun nativeOptions(): Array<String>

    private external fun nativeProbeOptions(corePath: String, systemDir: String): Array<String>

    private external fun nativeAnalogStickPorts(): Int

    private external fun nativeControllerTypes(): Array<String>

    private external fun nativeInputDescriptors(): Array<String>

    // A negative return means the core rejected the device type.
    private external fun nativeSetControllerType(port: Int, deviceType: Long): Int

    private external fun nativeSetMask(port: Int, mask: Int)

    private external fun nativeSetPadState(
        port: Int, mask: Int, lx: Int, ly: Int, rx: Int, ry: Int, lt: Int, rt: Int,
    )

    private external fun nativeSetPointer(port: Int, pressed: Boolean, x: Int, y: Int)

    private external fun nativeReset(): Boolean

    private external fun nativeStop()

    companion object {
        private const val CHANNEL_COUNT = 2
        private const val AUDIO_CHUNK_FRAMES = 256
        // Valid ports are 0..3, and the per-port arrays are sized from this.
        private const val MAX_PORTS = 4
        private const val TAG = "LibretroBridge"
        // The libretro joypad device id, which setControllerType always accepts.
        private const val RETRO_DEVICE_JOYPAD = 1L
        // Entries follow the analog array layout; setPadState copies each entry's value into the
        // matching slot.
        private val ANALOG_KEYS = arrayOf("", "", "", "", "", "")

        /** Stops [bridge] and reports the core's last message (or a generic one) as an error event. */
        @JvmStatic
        fun relayCoreShutdown(bridge: LibretroBridge) {
            // The message is read before stop, because stop clears lastCoreMessage.
            val message = bridge.lastCoreMessage
            bridge.stop()
            bridge.eventSink?.success(mapOf("event" to "error", "message" to (message ?: "The emulator core stopped unexpectedly.")))
        }

        init {
            // The native library loads when the class is initialised, before any external method
            // can be called.
            System.loadLibrary("landetec_libretro")
        }
    }
}
