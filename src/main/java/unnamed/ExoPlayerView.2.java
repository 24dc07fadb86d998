package unnamed;
import android.graphics.Typeface;
import android.view.View;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Secondary subtitle settings are written both to their fields and to the published state through
 * updateState, so the two stay in step after every change.
 */
public final class ExoPlayerView implements PlaybackListener2, LifecycleCallbacks {
    public static final Set PASSTHROUGH_CODECS_SUPPORTED;

    public boolean isReleased;
    public Map initialSettings;
    public ArrayList externalSubtitles;
    public long startPositionMs;
    public long durationMs;
    public PlaybackSession playbackSession;
    public SecondarySubtitleLoad secondarySubtitleLoad;

    // Secondary subtitle state
    public Integer secondarySubtitleTrackId;
    public String secondarySubtitleUrl;
    public String secondarySubtitleCodec;
    public long secondarySubtitleDelayMs;

    public q61 trackSelector;
    public EventDispatcher eventDispatcher;
    public int videoWidth;
    public ProgressTracker progressTracker;
    public PendingJob pendingJob;
    public boolean isFocusRequested;
    public boolean hasAudioOnlyMode;
    public int videoHeight;
    public boolean isHandlingError;
    public boolean isPrepared;
    public final boolean useSurfaceView;
    public View videoView;
    public final q35 subtitlePaint;
    public final PlayerCallbacks playerCallbacks;

    // Style and settings
    public boolean applyEmbeddedStyles;
    public boolean applyEmbeddedFontSizes;

    public final PlayerEventListener playerEventListener;
    public de1 player;
    public final SecondarySubtitleOverlay secondarySubtitleOverlay;

    // ─────────────────────────────────────────────────────────────────────────────
    // Track helpers
    // ─────────────────────────────────────────────────────────────────────────────

    public final ArrayList getTrackInfo(int mediaType) {
        ArrayList result = new ArrayList<>();
        ArrayList tracksOfType = getTracksOfType(mediaType);
        // One-based and counts only tracks that survive the closed-caption filter, in the same
        // order as getSelectableTracks, so an "index" reported here is the one selectTrack
        // accepts.
        int index = 1;
        for (Object o : tracksOfType) {
            te5 info = (te5) o;
            int length = info.a;
            for (int i = 0; i < length; i++) {
                uq1 format = info.a(i);
                String sampleMimeType = format.o;
                String codecs = format.k;
                String language = format.d;
                // The same skip must stay in getSelectableTracks, or reported indexes would point
                // at different tracks.
                if (isClosedCaptionFormat(format)) continue;

                bs3 indexEntry = new bs3("index", index);

                String label = format.b != null ? q15.P0(format.b).toString() : null;
                if (label == null) {
                    label = "";
                }
                if (label.length() <= 0) {
                    // Build a label from the language and the codec when the track has none
                    String languageLabel = null;
                    // "und" and blank languages give no language part, so such tracks fall through
                    // to the codec or the generic name.
                    if (language != null && !q15.x0(language) && !language.equals("und")) {
                        languageLabel = language;
                        if (languageLabel.length() > 0) {
                            // Only the first character is upper-cased, for example "eng" becomes
                            // "Eng".
                            String first = String.valueOf(languageLabel.charAt(0)).toUpperCase(Locale.ROOT);
                            languageLabel = first + languageLabel.substring(1);
                        }
                    }

                    String codecLabel = null;
                    if (codecs != null && !q15.x0(codecs)) {
                        codecLabel = codecs;
                    } else if (sampleMimeType != null) {
                        String subtype = q15.K0(sampleMimeType, '.', sampleMimeType);
                        if (!q15.x0(subtype)) {
                            codecLabel = subtype.toUpperCase(Locale.ROOT);
                        }
                    }

                    // A language of "Eng" and a codec of "AAC" join as "Eng • AAC"; with neither,
                    // the label is generic, such as "Audio 2", "Subtitle 2" or "Track 2" for the
                    // second listed track.
                    ArrayList parts = lm.m0(new String[]{languageLabel, codecLabel});
                    if (!parts.isEmpty()) {
                        label = hd0.F0(parts, " \u2022 ", null, null, null, 62);
                    } else {
                        label = (mediaType != 1 ? mediaType != 3 ? "Track" : "Subtitle" : "Audio") + " " + index;
                    }
                }
                bs3 labelEntry = new bs3("label", label);

                boolean isSelected;
                // For text tracks the selection is asked of trackSelector by group and position,
                // not read from info.e.
                if (mediaType == 3) {
                    q61 selector = this.trackSelector;
                    if (selector == null) {
                        lc2.n0("trackSelector");
                        throw null;
                    }
                    isSelected = selector.j(info.b, i);
                } else {
                    isSelected = info.e[i];
                }
                Boolean selectedEntry = isSelected;
                bs3 selected = new bs3("selected", selectedEntry);
                bs3 keyValue = language == null ? new bs3("language", "") : new bs3("language", language);

                // Reported codec prefers the codecs string, then the sample MIME type, then an
                // empty string, so the entry is never null.
                String c = codecs;
                if (c == null) {
                    if (sampleMimeType == null) {
                        c = "";
                    } else {
                        c = sampleMimeType;
                    }
                }

                String codec = c;
                bs3 codecEntry = new bs3("codec", codec);

                Boolean supported = info.c(i);
                bs3 supportedEntry = new bs3("supported", supported);

                result.add(lv2.u0(new bs3[]{indexEntry, labelEntry, selected, keyValue, codecEntry, supportedEntry}));
                index++;
            }
        }
        return result;
    }

    public final boolean selectSecondaryTrack(int index) {
        ArrayList trackRefs = getTrackRefs();
        boolean result = false;
        // The index is one-based; zero, negative or past-the-end values, and unsupported tracks,
        // return false without touching the selection.
        if (index > 0 && index <= trackRefs.size()) {
            TrackRef trackRef = (TrackRef) trackRefs.get(index - 1);
            if (trackRef.supported) {
                if (trySelectTrack(3, trackRef)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final ArrayList getSelectableTracks(int mediaType) {
        ArrayList result = new ArrayList<>();
        ArrayList tracks = getTracksOfType(mediaType);
        for (Object o : tracks) {
            te5 info = (te5) o;
            ie5 group = info.b;
            int length = info.a;
            for (int i = 0; i < length; i++) {
                uq1 format = info.a(i);
                if (isClosedCaptionFormat(format)) continue;
                // Keeps the group and the position within it, plus whether the track is supported.
                TrackRef t0 = new TrackRef(group, i, info.c(i));
                result.add(t0);
            }
        }
        return result;
    }

    public final void setSecondarySubtitle(Map params, boolean force) {
        String url = null;
        if (params != null) {
            Object value = params.get("url");
            if (value != null) {
                url = value.toString();
                // A blank url counts as no url.
                if (q15.x0(url)) {
                    url = null;
                }
            }
        }

        Object value1 = params != null ? params.get("codec") : null;
        String codec = value1 != null ? value1.toString() : null;

        Object value2 = params != null ? params.get("embeddedTrackId") : null;
        Number number = value2 instanceof Number ? (Number) value2 : null;
        Integer trackId = null;
        if (number != null) {
            int intValue = number.intValue();
            // Only positive numbers count as an embedded track id; zero, negatives and non-numeric
            // values mean none.
            if (intValue > 0) {
                trackId = intValue;
            }
        }

        // Without force, nothing happens unless the track id, url or codec actually changed.
        if (force || !lc2.f(trackId, secondarySubtitleTrackId) || !lc2.f(url, secondarySubtitleUrl)
                || !lc2.f(codec, secondarySubtitleCodec)) {
            secondarySubtitleUrl = url;
            secondarySubtitleCodec = codec;
            secondarySubtitleTrackId = trackId;
            updateState(new bs3("secondarySubtitleUrl", url), new bs3("secondarySubtitleCodec", codec),
                    new bs3("secondarySubtitleTrackId", trackId));
            q61 selector = this.trackSelector;
            if (selector == null) {
                lc2.n0("trackSelector");
                throw null;
            }
            selector.k(null);
            SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
            if (overlay == null) {
                lc2.n0("secondarySubtitleOverlay");
                throw null;
            }
            overlay.setEnabled(trackId != null || url != null, false);
            boolean reload = needsMediaReload();
            // With force, the fields, state and overlay are updated but nothing is reloaded or
            // loaded here.
            if (!force) {
                if (reload) {
                    // When the media has to be reloaded, the subtitle is not loaded here, and this
                    // method returns.
                    reloadMedia(player.L0(), player.p());
                    return;
                }
                // Clearing happens before the generation check, even when that check then skips
                // the load.
                clearSecondarySubtitle();
                if (trackId != null || url != null) {
                    SecondarySubtitleLoad load = secondarySubtitleLoad;
                    if (load != null) {
                        Long generation = load.mediaGeneration;
                        long current = getMediaGeneration();
                        // Already loaded for the current media
                        if (generation != null && generation.longValue() == current) {
                            return;
                        }
                    }
                    loadSecondarySubtitle();
                }
            }
        }
    }

    public final void setSecondarySubtitleStyle(Map params) {
        Object value = params != null ? params.get("fontSize") : null;
        Number number = value instanceof Number ? (Number) value : null;
        // Values that are missing or not numeric become null here and are passed on that way.
        Float fontSize = number == null ? null : number.floatValue();

        Object value1 = params != null ? params.get("verticalOffset") : null;
        Number number1 = value1 instanceof Number ? (Number) value1 : null;
        Float verticalOffset = number1 == null ? null : number1.floatValue();

        Object value2 = params != null ? params.get("textColor") : null;
        Number number2 = value2 instanceof Number ? (Number) value2 : null;
        Integer textColor = number2 == null ? null : number2.intValue();

        updateState(new bs3("secondarySubtitleFontSize", fontSize), new bs3("secondarySubtitleOffset", verticalOffset),
                new bs3("secondarySubtitleTextColor", textColor));
        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
        if (overlay == null) {
            lc2.n0("secondarySubtitleOverlay");
            throw null;
        }
        overlay.setStyleOverrides(fontSize, verticalOffset, textColor);
    }

    public final boolean selectTrack(int mediaType, int index) {
        ArrayList trackInfo = getSelectableTracks(mediaType);
        boolean result = false;
        if (index > 0 && index <= trackInfo.size()) {
            TrackRef trackRef = (TrackRef) trackInfo.get(index - 1);
            if (trackRef.supported) {
                if (trySelectTrack(mediaType, trackRef)) {
                    result = true;
                }
            }
        }
        return result;
    }

    public final void applyStyle(Map params) {
        Number number;
        Object value = params != null ? params.get("textColor") : null;
        if (value instanceof Number) {
            number = (Number) value;
        } else {
            number = null;
        }

        // Defaults apply on every call: -1 is opaque white as an Android color int, 0 is fully
        // transparent, and 400 is the weight. Absent colors therefore reset, while absent fontSize
        // and verticalOffset keep their earlier values.
        int textColor = number == null ? -1 : number.intValue();
        Object value1 = params != null ? params.get("backgroundColor") : null;
        if (value1 instanceof Number) {
            number = (Number) value1;
        } else {
            number = null;
        }

        int backgroundColor = number == null ? 0 : number.intValue();

        Object value2 = params != null ? params.get("strokeColor") : null;
        if (value2 instanceof Number) {
            number = (Number) value2;
        } else {
            number = null;
        }

        int strokeColor = number == null ? 0 : number.intValue();
        Object value3 = params != null ? params.get("fontSize") : null;
        if (value3 instanceof Number) {
            number = (Number) value3;
        } else {
            number = null;
        }
        Float fontSizeOverride = number == null ? null : number.floatValue();

        Object value4 = params != null ? params.get("fontWeight") : null;
        if (value4 instanceof Number) {
            number = (Number) value4;
        } else {
            number = null;
        }

        int fontWeight = number == null ? 400 : number.intValue();

        Object value5 = params != null ? params.get("bold") : null;
        Boolean it = value5 instanceof Boolean ? (Boolean) value5 : null;
        // An explicit bold flag wins; otherwise weight 600 and above is bold, for example 600 is
        // bold and 500 is not.
        boolean isBold = it == null ? fontWeight >= 600 : it.booleanValue();

        Object value6 = params != null ? params.get("verticalOffset") : null;
        if (value6 instanceof Number) {
            number = (Number) value6;
        } else {
            number = null;
        }
        Float verticalOffset = number == null ? null : number.floatValue();

        Object value7 = params != null ? params.get("applyEmbeddedStyles") : null;
        Boolean applyEmbeddedStylesOverride = value7 instanceof Boolean ? (Boolean) value7 : null;

        Object value8 = params != null ? params.get("applyEmbeddedFontSizes") : null;
        Boolean applyEmbeddedFontSizesOverride = value8 instanceof Boolean ? (Boolean) value8 : null;

        // Outline edge when a stroke color is set
        int edgeType = strokeColor != 0 ? 1 : 0;

        // Embedded style flags change only when given, and persist across calls otherwise.
        if (applyEmbeddedStylesOverride != null) {
            applyEmbeddedStyles = applyEmbeddedStylesOverride.booleanValue();
        }
        if (applyEmbeddedFontSizesOverride != null) {
            applyEmbeddedFontSizes = applyEmbeddedFontSizesOverride.booleanValue();
        }
        // Runs after the flags above are stored so it sees the new values.
        this.refreshStyle();

        Typeface typeface = Typeface.DEFAULT;
        // Style 1 is Typeface.BOLD.
        Typeface boldTypeface = isBold ? Typeface.create(typeface, 1) : typeface;
        e70 subtitleStyle = new e70(textColor, backgroundColor, 0, edgeType, strokeColor, boldTypeface);

        subtitlePaint.setStyle(subtitleStyle);
        if (fontSizeOverride != null) {
            // 24 maps to 0.06 of the view and 12 to 0.03; anything below 4 is raised to 0.01.
            float size = (fontSizeOverride / 24.0f) * 0.06f;
            if (size < 0.01f) {
                size = 0.01f;
            }
            subtitlePaint.setFractionalTextSize(size);
        }
        if (verticalOffset != null) {
            subtitlePaint.setBottomPaddingFraction(j10.m(verticalOffset, 0.0f, 0.95f));
        }

        SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
        if (overlay == null) {
            lc2.n0("secondarySubtitleOverlay");
            throw null;
        }
        boolean embeddedStyles = applyEmbeddedStyles;
        boolean embeddedFontSizes = applyEmbeddedFontSizes;
        // The secondary overlay gets the same colors, weight and embedded-style flags as the main
        // subtitles, so both tracks look alike.
        overlay.subtitleView.setApplyEmbeddedStyles(embeddedStyles);
        overlay.applyEmbeddedStyles = embeddedStyles;
        overlay.applyEmbeddedFontSizes = embeddedFontSizes;
        overlay.textColor = textColor;
        overlay.backgroundColor = backgroundColor;
        overlay.strokeColor = strokeColor;
        if (fontSizeOverride != null) {
            overlay.fontSize = fontSizeOverride.floatValue();
        }
        overlay.fontWeight = fontWeight;
        if (verticalOffset != null) {
            overlay.bottomPaddingFraction = j10.m(verticalOffset, 0.0f, 0.95f);
        }
        overlay.updateStyle();
        overlay.refresh();
    }

    public final void setSecondarySubtitleDelay(long delayMs) {
        Set keys = SubtitleSettings.KEYS;
        long clamped = j10.o(delayMs, -5000L, 5000L);
        // Compared after j10.o, so a request that yields the same stored value does not reload.
        boolean changed = secondarySubtitleDelayMs != clamped;
        secondarySubtitleDelayMs = clamped;
        // State is published even when the value did not change.
        updateState(new bs3[]{new bs3("secondarySubtitleDelayMs", clamped)});
        // A reload happens only if a secondary track id or url is set.
        if (changed && (secondarySubtitleTrackId != null || secondarySubtitleUrl != null)) {
            SecondarySubtitleOverlay overlay = secondarySubtitleOverlay;
            if (overlay == null) {
                lc2.n0("secondarySubtitleOverlay");
                throw null;
            }
            // Drop the cues loaded with the old delay before reloading
            o91 emptyCues = (o91) (overlay.cues = o91.u);
            // The displayed cues are swapped and redrawn only when some are showing.
            if (overlay.displayedCues != null) {
                overlay.displayedCues = emptyCues;
                overlay.refresh();
            }
            loadSecondarySubtitle();
        }
    }
}
