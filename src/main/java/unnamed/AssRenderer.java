package unnamed;

import android.os.Handler;
import androidx.media3.common.Player;
import io.github.peerless2012.ass.AssRender;
import io.github.peerless2012.ass.AssTrack;
import kotlin.jvm.functions.Function0;

/**
 * The libass side of the player: the fonts, the ASS track being read and the renderer that draws it. A
 * new track or new events are handed to the ASS subtitle view (given later through {@link #viewSupplier}),
 * which renders them again. It listens to the player and its analytics as the view's renderer does.
 */
public final class AssRenderer implements Player.Listener, AnalyticsListener {
    public final GlyphCache glyphCache;
    public final AssRender render = new AssRender();
    /** The player's looper, for renderer callbacks. */
    public Handler handler;
    /** Gives the ASS subtitle view, or null before it exists. */
    public volatile Function0 viewSupplier;
    public volatile AssTrack track;

    public AssRenderer(GlyphCache glyphCache) {
        this.glyphCache = glyphCache;
    }

    /** Registers a font under its family name; throws on empty data. */
    public void addFont(String family, byte[] data) {
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("Empty font: " + family);
        }
        render.addFont(family, data);
    }

    /** The font registered under a family name, or null. */
    public byte[] font(String family) {
        synchronized (render) {
            return render.fonts.get(family);
        }
    }

    /** Starts a track with its header (the script info and styles). */
    public AssTrack newTrack(byte[] header) {
        AssTrack newTrack = new AssTrack(header);
        track = newTrack;
        bind(currentView());
        return newTrack;
    }

    /** Adds events to a track and has the view render again. */
    public void addEvents(AssTrack target, byte[] data) {
        target.readChunk(data);
        SubtitleSession view = currentView();
        if (view != null) {
            view.contentVersion++;
            view.scheduleRender();
        }
    }

    /** Hands the current track and the renderer to a view, which renders again. */
    public void bind(SubtitleSession view) {
        if (view == null) {
            return;
        }
        synchronized (view.state) {
            view.state.track = track;
            view.state.render = render;
        }
        view.contentVersion++;
        view.scheduleRender();
    }

    private SubtitleSession currentView() {
        Function0 supplier = viewSupplier;
        return supplier == null ? null : (SubtitleSession) supplier.invoke();
    }
}
