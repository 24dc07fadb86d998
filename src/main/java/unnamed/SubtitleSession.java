package unnamed;

import android.content.Context;
import android.view.View;
import io.github.peerless2012.ass.AssFrame;
import io.github.peerless2012.ass.AssRender;
import io.github.peerless2012.ass.AssTrack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The ASS subtitle view (the player's part; only what TaskRunnable kind 17 needs): one render pass
 * at a time, queued on the view; a pass delivers the frame for the current position.
 */
public class SubtitleSession extends View {
    public final AtomicBoolean invalidated = new AtomicBoolean();
    public final AtomicBoolean renderQueued = new AtomicBoolean();
    public final State state = new State();
    public volatile long positionUs;
    public volatile int contentVersion;
    public volatile boolean released;
    public volatile boolean active = true;
    public AssTrack renderedTrack;
    public AssFrame frame;
    public int frameVersion = -1;
    /** The subtitle delay, and the position less it. */
    public volatile long offsetUs;
    public volatile long adjustedPositionUs;
    /** Set while playback is paused at a resync. */
    public volatile boolean paused;
    /** Told when the frame gains or loses its ink; null for none. */
    public volatile Runnable onInkChanged;

    public SubtitleSession(Context context) {
        super(context);
    }

    /** The view of the ASS renderer's track, drawn by its renderer. */
    public SubtitleSession(Context context, AssRenderer renderer) {
        super(context);
        renderer.bind(this);
    }

    /** The track and the renderer a pass reads, under this lock. */
    public static final class State {
        public AssTrack track;
        public AssRender render;
    }

    public void updateTrack(AssTrack track) {
        renderedTrack = track;
    }

    public void deliverFrame(AssFrame frame, int version, boolean hasTrack) {
        boolean hadInk = this.frame != null;
        this.frame = hasTrack ? frame : null;
        Runnable callback = onInkChanged;
        if (callback != null && hadInk != (this.frame != null)) {
            post(callback);
        }
        this.frameVersion = version;
        postInvalidate();
    }

    public void scheduleRender() {
        if (renderQueued.compareAndSet(false, true)) {
            post(new TaskRunnable(this, 17));
        }
    }

    /** Moves to a position and renders it. */
    public void seekTo(long positionUs) {
        this.positionUs = positionUs;
        this.adjustedPositionUs = positionUs - offsetUs;
        invalidated.set(true);
        scheduleRender();
    }

    /** Sets the subtitle delay and renders the position again with it. */
    public void setTimeOffsetUs(long offsetUs) {
        this.offsetUs = offsetUs;
        this.adjustedPositionUs = positionUs - offsetUs;
        invalidated.set(true);
        scheduleRender();
    }

    /** Shows the view (and keeps it rendering) while the primary subtitle is an ASS track. */
    public void setPrimaryVisible(boolean visible) {
        active = visible;
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnInkChanged(Runnable callback) {
        onInkChanged = callback;
    }

    /** Stops rendering for good. */
    public void release() {
        released = true;
        active = false;
    }
}
