/*
 * Turns player callbacks into updates on the ExoPlayerView it holds. It retries pending track
 * choices, keeps the primary subtitle session's position and paused flag in step, matches the
 * display to the video frame rate, rewrites and merges subtitle cues, tries error recovery by
 * restarting playback, and sends events through PlayerEventChannel. Every handler reads and writes
 * fields of that one view, so retry counters, one-shot latches and pending indexes carry over from
 * one callback to the next. Several handlers end with sendState, so receivers get a state snapshot
 * taken after the changes.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.audio.AudioSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds no state of its own besides the view reference. Every effect lands on that view or on
 * PlayerEventChannel.
 */
public final class PlayerListenerImpl implements SubtitleCueListener {
    public final ExoPlayerView player;

    public PlayerListenerImpl(ExoPlayerView exoPlayerView) {
        this.player = exoPlayerView;
    }

    /**
     * Tracks change. Pending track choices are retried first, then tracks and state are
     * reported. A pending value that cannot be applied yet is kept for the next timeline update.
     */
    @Override
    public final void onTracksChanged(Tracks tracks) {
        // This only checks for null and throws NullPointerException on null. The tracks argument
        // is not used again; track data is read back through the view.
        tracks.getClass();
        ExoPlayerView exoPlayerView = this.player;
        exoPlayerView.onTimelineUpdated();
        // Skipped while tracks are being restored or liveSyncState is set, so those paths keep
        // control of the pending index.
        if (exoPlayerView.primarySubtitleIndex != null && !exoPlayerView.isRestoringTracks() && exoPlayerView.liveSyncState == null) {
            int intValue = exoPlayerView.primarySubtitleIndex.intValue();
            // The index is 1-based. It and the related fields are cleared once the text track
            // count reaches it. For example, index 2 clears with 2 or more tracks and stays
            // pending with 1.
            if (1 <= intValue) {
                if (intValue <= exoPlayerView.getTrackCount(C.TRACK_TYPE_TEXT)) {
                    exoPlayerView.primarySubtitleIndex = null;
                    exoPlayerView.primarySubtitleCodec = null;
                    exoPlayerView.primarySubtitleIsExternal = null;
                    exoPlayerView.primarySubtitleIsBitmap = null;
                    exoPlayerView.externalSubtitleUrl = null;
                }
            }
        }
        if (exoPlayerView.closedCaptionTrackId != null && exoPlayerView.liveSyncState == null) {
            int captionTrackId = exoPlayerView.closedCaptionTrackId.intValue();
            // When the selection succeeds, resetSubtitleState clears the id with the subtitle state.
            // Otherwise an in-range id is dropped and an out-of-range one waits.
            if (exoPlayerView.selectSecondaryTrack(captionTrackId)) {
                exoPlayerView.resetSubtitleState();
            } else if (1 <= captionTrackId && captionTrackId <= exoPlayerView.getCaptionTracks().size()) {
                exoPlayerView.closedCaptionTrackId = null;
            }
        }
        // Uses the same rule as the caption id: the index is cleared when selectTrackByIndex
        // succeeds, or when the 1-based index is within the audio track count. Zero, negative or
        // too-large values stay pending. Unlike the two blocks above, this one runs even while
        // liveSyncState is set.
        if (exoPlayerView.audioTrackIndex != null) {
            int audioIndex = exoPlayerView.audioTrackIndex.intValue();
            if (exoPlayerView.selectTrackByIndex(C.TRACK_TYPE_AUDIO, audioIndex) || (1 <= audioIndex && audioIndex <= exoPlayerView.getTrackCount(C.TRACK_TYPE_AUDIO))) {
                exoPlayerView.audioTrackIndex = null;
            }
        }
        exoPlayerView.selectSecondarySubtitleTrack();
        if (exoPlayerView.primarySubtitleView != null) {
            // Primary visibility is recomputed on each tracks change from subtitlesEnabled and
            // hasAssSubtitles. A track list without ASS subtitles therefore hides it even when
            // subtitles are enabled.
            exoPlayerView.primarySubtitleView.setPrimaryVisible(exoPlayerView.subtitlesEnabled && exoPlayerView.hasAssSubtitles());
        }
        // The track list goes out before the unsupported-video report and the state snapshot, so
        // receivers learn the new tracks first.
        exoPlayerView.sendTracksChanged();
        ExoPlayerView.reportUnsupportedVideo(exoPlayerView);
        exoPlayerView.sendState();
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        oldPosition.getClass();
        newPosition.getClass();
        // Only seek and seek-adjustment discontinuities are handled. Any other reason returns at
        // once, without rescheduling progress or sending state.
        if (reason != Player.DISCONTINUITY_REASON_SEEK) {
            if (reason != Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT) {
                return;
            }
        }
        // changed compares the two PositionInfo values field by field. A seek that lands on the
        // exact same item, period and position leaves it false, which skips the subtitle updates
        // but still reaches the progress reschedule and sendState.
        boolean changed = oldPosition.mediaItemIndex != newPosition.mediaItemIndex || !Intrinsics.areEqual(oldPosition.mediaItem, newPosition.mediaItem) || oldPosition.periodIndex != newPosition.periodIndex || !Intrinsics.areEqual(oldPosition.windowUid, newPosition.windowUid) || !Intrinsics.areEqual(oldPosition.periodUid, newPosition.periodUid) || oldPosition.positionMs != newPosition.positionMs || oldPosition.contentPositionMs != newPosition.contentPositionMs || oldPosition.adGroupIndex != newPosition.adGroupIndex || oldPosition.adIndexInAdGroup != newPosition.adIndexInAdGroup;
        ExoPlayerView exoPlayerView = this.player;
        if (changed) {
            exoPlayerView.handlePositionDiscontinuity();
            if (exoPlayerView.primarySubtitleView != null) {
                long positionMs = newPosition.positionMs;
                // A negative position, such as C.TIME_UNSET, leaves the session untouched.
                if (positionMs >= 0) {
                    // For example, 12345 ms becomes 12345000 µs. With an offsetUs of 500000,
                    // adjustedPositionUs becomes 11845000.
                    long positionUs = positionMs * 1000;
                    SubtitleSession subtitleSession = exoPlayerView.primarySubtitleView;
                    subtitleSession.positionUs = positionUs;
                    subtitleSession.adjustedPositionUs = positionUs - subtitleSession.offsetUs;
                }
            }
            // paused is written before seekTo, so the session already holds the player's play
            // state when the seek runs.
            if (exoPlayerView.subtitlesEnabled && exoPlayerView.hasAssSubtitles()) {
                if (exoPlayerView.primarySubtitleView != null) {
                    long positionMs = newPosition.positionMs;
                    // The SSA session is seeked only in fullscreen. Its paused flag mirrors the
                    // player's getPlayWhenReady() at the moment of the jump.
                    boolean paused = !exoPlayerView.player.getPlayWhenReady();
                    if (positionMs >= 0) {
                        SubtitleSession subtitleSession = exoPlayerView.primarySubtitleView;
                        subtitleSession.paused = paused;
                        subtitleSession.seekTo(positionMs * 1000);
                    }
                }
            }
        }
        // Any waiting progress task is removed before a new one is posted. At most one PlayerTask
        // 4 is pending, and it fires 200 ms after the latest seek.
        if (exoPlayerView.player.getPlayWhenReady() && (exoPlayerView.progressRefreshEnabled || exoPlayerView.isTunneling)) {
            PlayerTask pendingTask = exoPlayerView.pendingProgressTask;
            if (pendingTask != null) {
                exoPlayerView.mainHandler.removeCallbacks(pendingTask);
            }
            exoPlayerView.pendingProgressTask = new PlayerTask(exoPlayerView, 4);
            exoPlayerView.mainHandler.postDelayed(exoPlayerView.pendingProgressTask, 200L);
        }
        exoPlayerView.sendState();
    }

    @Override
    public final void onRenderedFirstFrame() {
        ExoPlayerView exoPlayerView = this.player;
        // positionMs is the player's current position when the first frame is reported, boxed as a
        // Long.
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair[]{new Pair("event", "firstFrameRendered"), new Pair("positionMs", exoPlayerView.player.getCurrentPosition())}));
        // With no selected frame rate, display-rate matching is skipped and only the overlay latch
        // below runs.
        Number frameRate = ExoPlayerView.getSelectedFrameRate(exoPlayerView);
        if (frameRate != null) {
            float value = frameRate.floatValue();
            Float override = exoPlayerView.displayRefreshOverride;
            float[] rates = FrameRates.COMMON;
            float bestDiff = Float.MAX_VALUE;
            float nearest = value;
            // Scans exactly the first 8 entries of FrameRates.COMMON, so that array needs at least
            // 8. The strict less-than keeps the earlier entry when two entries are equally close.
            for (int i = 0; i < 8; i++) {
                float rate = rates[i];
                float diff = Math.abs(rate - value);
                if (diff < bestDiff) {
                    nearest = rate;
                    bestDiff = diff;
                }
            }
            // Snap to a known rate only when it lies within 0.08
            float snapped = bestDiff <= 0.08f ? nearest : value;
            // snapped is only compared with the override; applyDisplayFrameRate receives the raw
            // value. Example: with value 24.05 and a nearest entry of 24.0, the diff is 0.05, so
            // snapped is 24.0. If the override is already 24.0 the call is skipped; with a diff of
            // 0.1, snapped stays 24.05 and is compared as is.
            if (override == null || override.floatValue() != snapped) {
                exoPlayerView.applyDisplayFrameRate(value);
            }
        }
        // topOverlayHidden works as a one-shot latch here, so later frames leave the overlay alone.
        if (exoPlayerView.topOverlayHidden) {
            return;
        }
        exoPlayerView.topOverlayHidden = true;
        exoPlayerView.blackOverlayTop.setVisibility(View.GONE);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        // A loading change only pushes a fresh state snapshot.
        this.player.sendState();
    }

    /**
     * Width, height and pixel ratio are stored into videoWidth, videoHeight and pixelWidthHeightRatio
     * before the layout calls, so updateVideoLayout and updateBlackOverlay see the new values.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        videoSize.getClass();
        ExoPlayerView exoPlayerView = this.player;
        int width = videoSize.width;
        exoPlayerView.videoWidth = width;
        int height = videoSize.height;
        exoPlayerView.videoHeight = height;
        float ratio = videoSize.pixelWidthHeightRatio;
        exoPlayerView.pixelWidthHeightRatio = ratio;
        // Both layout calls run before the frame-rate check, using the fields set just above.
        exoPlayerView.applyVideoLayout();
        ExoPlayerView.layoutBottomOverlay(exoPlayerView);
        // Same nearest-rate check as in onRenderedFirstFrame. Keep both copies in step when changing
        // the 0.08 tolerance or the 8-entry scan.
        Number frameRate = ExoPlayerView.getSelectedFrameRate(exoPlayerView);
        if (frameRate != null) {
            float value = frameRate.floatValue();
            Float override = exoPlayerView.displayRefreshOverride;
            float[] rates = FrameRates.COMMON;
            float bestDiff = Float.MAX_VALUE;
            float nearest = value;
            for (int i = 0; i < 8; i++) {
                float rate = rates[i];
                float diff = Math.abs(rate - value);
                if (diff < bestDiff) {
                    nearest = rate;
                    bestDiff = diff;
                }
            }
            // Snap to a known rate only when it lies within 0.08
            float snapped = bestDiff <= 0.08f ? nearest : value;
            if (override == null || override.floatValue() != snapped) {
                exoPlayerView.applyDisplayFrameRate(value);
            }
        }
        // The event carries the same width, height and ratio that were stored on the view.
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair[]{new Pair("event", "videoSizeChanged"), new Pair("width", Integer.valueOf(width)), new Pair("height", Integer.valueOf(height)), new Pair("pixelWidthHeightRatio", Float.valueOf(ratio))}));
    }

    /**
     * Hands the new value to gainController through AudioGainController.EXECUTOR, then reapplies
     * audio effects.
     */
    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        ExoPlayerView exoPlayerView = this.player;
        AudioGainController gainController = exoPlayerView.gainController;
        gainController.getClass();
        // The new id and gainController travel in an IntArgTask queued on
        // AudioGainController.EXECUTOR instead of running inline. The executor task is queued even
        // when the id is unchanged.
        AudioGainController.EXECUTOR.execute(new IntArgTask(audioSessionId, 2, gainController));
        // The old effect session is closed only when a non-zero appliedAudioSessionId differs from
        // the new id. Example: applied 17 and new 23 closes it and then stores 23; applied 0
        // closes nothing.
        if (exoPlayerView.audioSessionId != audioSessionId) {
            int appliedId = exoPlayerView.appliedAudioSessionId;
            if (appliedId != 0 && appliedId != audioSessionId) {
                exoPlayerView.closeAudioEffectSession();
            }
            exoPlayerView.audioSessionId = audioSessionId;
        }
        // Runs on every callback, including a repeated id.
        exoPlayerView.applyAudioEffects();
    }

    @Override
    public final void onCues(SubtitleCueGroup cueGroup) {
        // Only checks for null; the cues themselves are read further down.
        cueGroup.getClass();
        ExoPlayerView exoPlayerView = this.player;
        // Takes the first text track the selector reports as selected. With none, format stays
        // null and no SubRip adjustment happens.
        ArrayList tracks = exoPlayerView.getSelectableTracks(C.TRACK_TYPE_TEXT);
        int size = tracks.size();
        int i = 0;
        TrackRef selectedTrack = null;
        while (true) {
            if (i >= size) {
                break;
            }
            Object track = tracks.get(i);
            i++;
            TrackRef candidate = (TrackRef) track;
            PlayerTrackSelector trackSelector = exoPlayerView.trackSelector;
            // trackSelector must be set before cues arrive; otherwise
            // Intrinsics.throwUninitializedPropertyAccessException is called and the method throws.
            if (trackSelector == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trackSelector");
                throw null;
            }
            // The loop breaks on the first selected candidate, so at most one text format is used
            // for the SubRip test below.
            if (trackSelector.isSelected(candidate.group, candidate.index)) {
                selectedTrack = candidate;
                break;
            }
        }
        Format format = null;
        if (selectedTrack != null) {
            MediaTrackGroup group = selectedTrack.group;
            int index = selectedTrack.index;
            // format is the selected track's Format inside its group, looked up by the track's
            // index.
            format = group.formats[index];
        }
        ReadOnlyList cues = cueGroup.cues;
        cues.getClass();
        ArrayList adjusted = new ArrayList(CollectionsKt.collectionSizeOrDefault(cues, 10));
        int cueCount = cues.size;
        int cueIndex = 0;
        while (cueIndex < cueCount) {
            Object item = cues.get(cueIndex);
            cueIndex++;
            SubtitleCue cue = (SubtitleCue) item;
            int anchor = cue.lineAnchor;
            // SubRip cues placed at line 0.08 or 0.92 are moved to the edge lines
            if (Intrinsics.areEqual(Intrinsics.areEqual(format != null ? format.sampleMimeType : null, "application/x-media3-cues") ? format.codecs : format != null ? format.sampleMimeType : null, "application/x-subrip") && cue.bitmap == null && cue.lineType == Cue.LINE_TYPE_FRACTION) {
                float line = cue.line;
                SubtitleCueBuilder builder = null;
                // The comparisons are exact float equality and need a matching anchor. 0.08 with
                // ANCHOR_TYPE_START becomes 0.0, and 0.92 with ANCHOR_TYPE_END becomes 1.0. A cue
                // at 0.08 anchored at the end stays where it is, and the anchor itself is never
                // changed.
                if (line == 0.08f && anchor == Cue.ANCHOR_TYPE_START) {
                    builder = cue.buildUpon();
                    builder.line = 0.0f;
                    builder.lineType = Cue.LINE_TYPE_FRACTION;
                } else if (line == 0.92f && anchor == Cue.ANCHOR_TYPE_END) {
                    builder = cue.buildUpon();
                    builder.line = 1.0f;
                    builder.lineType = Cue.LINE_TYPE_FRACTION;
                }
                if (builder != null) {
                    cue = builder.build();
                }
            }
            // Every cue is added, changed or not, so the input order is kept.
            adjusted.add(cue);
        }
        JoinKeepingSpansFunction joiner = JoinKeepingSpansFunction.JOIN_KEEPING_SPANS;
        // With zero or one cue there is nothing to merge, and adjusted is passed on as built.
        if (adjusted.size() >= 2) {
            // Text cues sharing the same layout are merged, joining their distinct texts
            HashMap keyIndexes = new HashMap();
            // keyIndexes maps a layout key to the slot of its first cue in merged. textsByIndex
            // maps that slot to its collected texts and gets an entry only when a second cue with
            // the same key arrives.
            HashMap textsByIndex = new HashMap();
            ArrayList merged = new ArrayList(adjusted.size());
            int mergeCount = adjusted.size();
            int mergeIndex = 0;
            while (mergeIndex < mergeCount) {
                Object item = adjusted.get(mergeIndex);
                mergeIndex++;
                SubtitleCue cue = (SubtitleCue) item;
                cue.getClass();
                CharSequence text = cue.text;
                // A cue gets no key if bitmap is non-null, verticalType is not Cue.TYPE_UNSET, or text is null
                // or matched by StringsKt.isBlank. Such cues are never merged and keep their place.
                CueStyleKey key = (cue.bitmap != null || cue.verticalType != Cue.TYPE_UNSET || text == null || StringsKt.isBlank(text)) ? null : new CueStyleKey(cue.textAlignment, cue.multiRowAlignment, cue.line, cue.lineType, cue.lineAnchor, cue.position, cue.positionAnchor, cue.size, cue.windowColorSet, cue.windowColor, cue.textSizeType, cue.textSize, cue.shearDegrees, cue.zIndex);
                Integer num = key == null ? null : (Integer) keyIndexes.get(key);
                if (num == null) {
                    if (key != null) {
                        // The slot is recorded before the cue is added, so it equals the cue's
                        // index in merged.
                        keyIndexes.put(key, Integer.valueOf(merged.size()));
                    }
                    merged.add(cue);
                } else {
                    if (text == null) {
                        Intrinsics.throwIllegalState("Required value was null.");
                        return;
                    }
                    Object texts = textsByIndex.get(num);
                    if (texts == null) {
                        CharSequence firstText = ((SubtitleCue) merged.get(num.intValue())).text;
                        if (firstText == null) {
                            Intrinsics.throwIllegalState("Required value was null.");
                            return;
                        }
                        // The list starts with the first cue's text, so later duplicates are also
                        // checked against it.
                        texts = CollectionsKt.mutableListOf(new CharSequence[]{firstText});
                        textsByIndex.put(num, texts);
                    }
                    List list = (List) texts;
                    int textCount = list.size();
                    int textIndex = 0;
                    while (true) {
                        // A text is appended only when StringsKt.contentEquals matches none already
                        // collected. Either way the duplicate cue itself is dropped.
                        if (textIndex >= textCount) {
                            list.add(text);
                            break;
                        }
                        Object existing = list.get(textIndex);
                        textIndex++;
                        // Example: three cues with the same layout and texts "A", "B" and "A" give
                        // the list ["A", "B"]. The second and third cues are dropped from merged.
                        if (StringsKt.contentEquals((CharSequence) existing, text)) {
                            break;
                        }
                    }
                }
            }
            // HashMap order does not matter here, because each entry rewrites only its own slot.
            Iterator it = textsByIndex.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                int intValue = ((Number) next.getKey()).intValue();
                List texts = (List) next.getValue();
                // A one-entry list means every duplicate matched the first text, and that cue
                // stays unchanged. Otherwise its text becomes the joined texts and bitmap is cleared.
                if (texts.size() >= 2) {
                    SubtitleCueBuilder builder = ((SubtitleCue) merged.get(intValue)).buildUpon();
                    // joiner.invoke turns the collected texts into one CharSequence, taken as the
                    // merged cue's text.
                    builder.text = (CharSequence) joiner.invoke(texts);
                    builder.bitmap = null;
                    // The merged cue replaces the first one in place, so its position among the
                    // other cues is kept.
                    merged.set(intValue, builder.build());
                }
            }
            adjusted = merged;
        }
        SecondarySubtitleOverlay overlay = exoPlayerView.secondarySubtitleOverlay;
        // Without an overlay, subtitleView gets the cues. With an overlay, the cues go only to it,
        // and only while it is visible; an invisible overlay drops the batch and subtitleView is
        // not updated either.
        if (overlay == null) {
            exoPlayerView.subtitleView.setCues(adjusted);
        } else {
            if (!overlay.visible) {
                return;
            }
            overlay.cues = adjusted;
            overlay.redraw();
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Only checks for null.
        error.getClass();
        ExoPlayerView exoPlayerView = this.player;
        // Ends true only when one of the recovery branches below restarted playback.
        boolean handleNativePlaybackError;
        // Recovery attempts in order; the first one that applies restarts playback
        recovery:
        {
            int streamRetryCount;
            // streamRetryCount steps 0, 1, 2, 3: at most three streaming restarts from 0, and none once
            // it reaches 3. Playback resumes if it was playing or autoPlayPending was set.
            if (exoPlayerView.isStreaming() && (streamRetryCount = exoPlayerView.streamRetryCount) < 3 && exoPlayerView.mediaUrl != null) {
                exoPlayerView.streamRetryCount = streamRetryCount + 1;
                long position = exoPlayerView.player.getCurrentPosition();
                // A negative position is clamped to 0. Example: with streamRetryCount at 2, this
                // is the third and last restart, and the count becomes 3.
                exoPlayerView.restartPlayback(position >= 0 ? position : 0L, exoPlayerView.autoPlayPending || exoPlayerView.player.getPlayWhenReady());
                handleNativePlaybackError = true;
                break recovery;
            }
            int errorCode = error.errorCode;
            int reclaimedRetryCount = exoPlayerView.reclaimedRetryCount;
            boolean active = exoPlayerView.isActive();
            // Error 4006 in the foreground is retried while reclaimedRetryCount is below 2, so at most
            // twice.
            if (errorCode == PlaybackException.ERROR_CODE_DECODING_RESOURCES_RECLAIMED && active && reclaimedRetryCount < 2 && exoPlayerView.mediaUrl != null) {
                exoPlayerView.reclaimedRetryCount++;
                long position = exoPlayerView.player.getCurrentPosition();
                exoPlayerView.restartPlayback(position >= 0 ? position : 0L, exoPlayerView.player.getPlayWhenReady());
                handleNativePlaybackError = true;
                break recovery;
            }
            if (Intrinsics.areEqual(exoPlayerView.mediaType, "audio") && (errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED || errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED) && !exoPlayerView.hasLeanbackFeature && !exoPlayerView.audioRetried) {
                // audioRetried is set before the mediaUrl check. With a null URL the attempt is
                // used up and control falls through to the later checks.
                exoPlayerView.audioRetried = true;
                if (exoPlayerView.mediaUrl != null) {
                    long position = exoPlayerView.player.getCurrentPosition();
                    if (position < 0) {
                        position = 0;
                    }
                    boolean playWhenReady = exoPlayerView.player.getPlayWhenReady();
                    // hasLeanbackFeature is set before updateTrackSelectionParameters, so the
                    // reapplied parameters take it into account before the restart.
                    exoPlayerView.hasLeanbackFeature = true;
                    exoPlayerView.updateTrackSelectionParameters();
                    exoPlayerView.restartPlayback(position, playWhenReady);
                    handleNativePlaybackError = true;
                    break recovery;
                }
            }
            // Runs once, gated by tunnelingRetried. Tunneling is disabled globally via
            // PlayerEventChannel.tunnelingDisabled before track parameters are reapplied.
            if (errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED && exoPlayerView.isTunneling && !exoPlayerView.tunnelingDisabled && !exoPlayerView.tunnelingRetried && exoPlayerView.mediaUrl != null) {
                exoPlayerView.tunnelingRetried = true;
                long position = exoPlayerView.player.getCurrentPosition();
                if (position < 0) {
                    position = 0;
                }
                boolean playWhenReady = exoPlayerView.player.getPlayWhenReady();
                if (!exoPlayerView.tunnelingDisabled) {
                    exoPlayerView.tunnelingDisabled = true;
                    PlayerEventChannel.tunnelingDisabled = true;
                    exoPlayerView.updateTrackSelectionParameters();
                }
                // The event is sent before the restart, whether or not tunneling had already been
                // disabled.
                PlayerEventChannel.sendEvent(Collections.singletonMap("event", "tunnelingDisabledOnAudioTrackFailure"));
                exoPlayerView.restartPlayback(position, playWhenReady);
                handleNativePlaybackError = true;
                break recovery;
            }
            IecPassthroughState iecState = exoPlayerView.iecState;
            // Needs iecState present, supported and not yet disabled; iecRetried limits this
            // attempt to once.
            if (iecState != null && (errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED || errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED) && !iecState.disabled && iecState.supported && !exoPlayerView.iecRetried && exoPlayerView.mediaUrl != null) {
                exoPlayerView.iecRetried = true;
                long position = exoPlayerView.player.getCurrentPosition();
                if (position < 0) {
                    position = 0;
                }
                boolean playWhenReady = exoPlayerView.player.getPlayWhenReady();
                // disabled is set before the parameters are reapplied, so the restarted playback
                // sees it.
                iecState.disabled = true;
                exoPlayerView.updateTrackSelectionParameters();
                PlayerEventChannel.sendEvent(Collections.singletonMap("event", "iecDisabledOnAudioTrackFailure"));
                exoPlayerView.restartPlayback(position, playWhenReady);
                handleNativePlaybackError = true;
                break recovery;
            }
            // Downmix is tried only for non-streaming media, when stereo downmix is not already on
            // and has not been tried.
            if ((errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED || errorCode == PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED) && !exoPlayerView.stereoDownmixEnabled && !exoPlayerView.stereoDownmixRetried && !exoPlayerView.isStreaming()) {
                Throwable cause = error;
                // Walks at most 6 levels of causes. An AudioSink.WriteException with code -6 or -32 ends recovery without
                // trying downmix.
                for (int depth = 0; cause != null && depth < 6; cause = cause.getCause(), depth++) {
                    if (cause instanceof AudioSink.WriteException) {
                        int sinkError = ((AudioSink.WriteException) cause).errorCode;
                        if (sinkError == -6 || sinkError == -32) {
                            handleNativePlaybackError = false;
                            break recovery;
                        }
                    }
                }
                // Unlike audioRetried, stereoDownmixRetried is set only once a URL exists, so a
                // null URL leaves the attempt open for a later error.
                if (exoPlayerView.mediaUrl != null) {
                    exoPlayerView.stereoDownmixRetried = true;
                    long position = exoPlayerView.player.getCurrentPosition();
                    if (position < 0) {
                        position = 0;
                    }
                    boolean playWhenReady = exoPlayerView.player.getPlayWhenReady();
                    // The latch is set before setStereoDownmix and the event, so both already see
                    // it as latched.
                    exoPlayerView.stereoDownmixLatched = true;
                    exoPlayerView.setStereoDownmix(true);
                    PlayerEventChannel.sendEvent(Collections.singletonMap("event", "stereoDownmixLatched"));
                    exoPlayerView.restartPlayback(position, playWhenReady);
                    handleNativePlaybackError = true;
                    break recovery;
                }
            }
            // No branch applied; the error is reported below.
            handleNativePlaybackError = false;
        }
        // On a retry only nativeErrorRetry is sent. The method returns, skipping the playerError
        // and error events and sendState.
        if (handleNativePlaybackError) {
            String errorCodeName = error.getErrorCodeName();
            String localizedMessage = error.getLocalizedMessage();
            PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair[]{new Pair("event", "nativeErrorRetry"), new Pair("errorCodeName", errorCodeName), new Pair("message", localizedMessage != null ? localizedMessage : "")}));
            return;
        }
        int code = error.errorCode;
        String str = null;
        // 2000 and 3001/3003 map to unsupported_container only while unsupportedContainerReported is unset.
        // 4004, 4005, 5001 and 5002 always map to unsupported_audio, and 4003 only for a renderer
        // format starting with audio/. Other codes send no playerError.
        if (code == PlaybackException.ERROR_CODE_IO_UNSPECIFIED) {
            // For code 2000 the error must also be an ExoPlaybackException of TYPE_SOURCE, with an
            // IllegalStateException carrying that exact message within three levels, starting at
            // the direct cause.
            if (!exoPlayerView.unsupportedContainerReported && error instanceof ExoPlaybackException) {
                ExoPlaybackException playbackError = (ExoPlaybackException) error;
                int type = playbackError.type;
                if (type == ExoPlaybackException.TYPE_SOURCE) {
                    Assertions.checkState(type == ExoPlaybackException.TYPE_SOURCE);
                    Throwable cause = playbackError.getCause();
                    cause.getClass();
                    int depth = 0;
                    for (Throwable current = (IOException) cause; current != null && depth < 3; current = current.getCause(), depth++) {
                        if (current instanceof IllegalStateException && Intrinsics.areEqual(current.getMessage(), "No valid varint length mask found")) {
                            str = "unsupported_container";
                            break;
                        }
                    }
                }
            }
        } else if (code != PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED && code != PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED) {
            if (code != PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED && code != PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED) {
                switch (code) {
                    case PlaybackException.ERROR_CODE_DECODING_FAILED:
                        // Code 4003 counts only for renderer errors whose format's sampleMimeType
                        // starts with "audio/"; otherwise str stays null.
                        if (error instanceof ExoPlaybackException && ((ExoPlaybackException) error).type == ExoPlaybackException.TYPE_RENDERER) {
                            androidx.media3.common.Format rendererFormat = ((ExoPlaybackException) error).rendererFormat;
                            if (rendererFormat != null && rendererFormat.sampleMimeType != null && StringsKt.startsWith(rendererFormat.sampleMimeType, "audio/", false)) {
                                str = "unsupported_audio";
                            }
                        }
                        break;
                    case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES:
                    case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED:
                        str = "unsupported_audio";
                        break;
                    default:
                        break;
                }
            } else {
                str = "unsupported_audio";
            }
        } else if (!exoPlayerView.unsupportedContainerReported) {
            str = "unsupported_container";
        }
        if (str != null) {
            // The first container report sets the flag. Later container errors on this view send
            // no playerError, but still send the generic error event below.
            if (str.equals("unsupported_container")) {
                exoPlayerView.unsupportedContainerReported = true;
            }
            String localizedMessage = error.getLocalizedMessage();
            Pair[] errorPairs = new Pair[7];
            errorPairs[0] = new Pair("event", "playerError");
            errorPairs[1] = new Pair("recoverable", Boolean.TRUE);
            errorPairs[2] = new Pair("kind", str);
            errorPairs[3] = new Pair("code", Integer.valueOf(code));
            errorPairs[4] = new Pair("message", localizedMessage != null ? localizedMessage : "");
            errorPairs[5] = new Pair("cause", ExoPlayerView.describeError(error));
            errorPairs[6] = new Pair("audioOffloadRetryTriggered", Boolean.valueOf(handleNativePlaybackError));
            PlayerEventChannel.sendEvent(MapsKt.mapOf(errorPairs));
        }
        // Sent for every error that was not retried, whether or not a playerError went out. A null
        // message becomes "Unknown Media3 playback error".
        String localizedMessage = error.getLocalizedMessage();
        Pair[] eventPairs = new Pair[4];
        eventPairs[0] = new Pair("event", "error");
        eventPairs[1] = new Pair("message", localizedMessage == null ? "Unknown Media3 playback error" : localizedMessage);
        eventPairs[2] = new Pair("errorCodeName", error.getErrorCodeName());
        eventPairs[3] = new Pair("cause", ExoPlayerView.describeError(error));
        PlayerEventChannel.sendEvent(MapsKt.mapOf(eventPairs));
        exoPlayerView.sendState();
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        ExoPlayerView exoPlayerView = this.player;
        // Resuming clears the subtitle session's paused flag; a pause does not set it here.
        if (playWhenReady) {
            SubtitleSession subtitleSession = exoPlayerView.primarySubtitleView;
            if (subtitleSession != null) {
                subtitleSession.paused = false;
            }
        }
        // For a paused stream, reason 1 clears lastPlayedAtMs and cancels auto-play. Any other reason
        // marks it for auto-play, which onPlaybackStateChanged resumes on state 3.
        if (!playWhenReady && exoPlayerView.isStreaming()) {
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
                exoPlayerView.lastPlayedAtMs = 0L;
                exoPlayerView.autoPlayPending = false;
            } else {
                exoPlayerView.autoPlayPending = true;
            }
        }
        if (!playWhenReady) {
            // Only a pause for reason 2 or 3 records the time and reason; every other case resets
            // pausedAtMs to 0.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY || reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                exoPlayerView.pausedAtMs = SystemClock.elapsedRealtime();
                exoPlayerView.pauseReason = reason;
            } else {
                exoPlayerView.pausedAtMs = 0L;
            }
        } else {
            exoPlayerView.pausedAtMs = 0L;
        }
        if (!exoPlayerView.isSuspended) {
            if (!playWhenReady) {
                // Every pause cancels any pending resume-state task, even one posted by an earlier
                // resume.
                exoPlayerView.clearResumeStateTask();
                // The flag is set only when pausing with getPlaybackState() at 3 and reason 1. The next
                // resume clears it and posts PlayerTask 5 for 3000 ms later, replacing any pending
                // one. None of this runs while isSuspended.
                exoPlayerView.userPausedWhileReady = exoPlayerView.player.getPlaybackState() == Player.STATE_READY && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST;
            } else if (exoPlayerView.userPausedWhileReady) {
                exoPlayerView.userPausedWhileReady = false;
                exoPlayerView.clearResumeStateTask();
                exoPlayerView.resumeStateTask = new PlayerTask(exoPlayerView, 5);
                exoPlayerView.mainHandler.postDelayed(exoPlayerView.resumeStateTask, 3000L);
            }
        }
        // State is sent first, then refreshStateUpdates runs, in every case.
        exoPlayerView.sendState();
        exoPlayerView.refreshStateUpdates();
    }

    /**
     * Pushes normalizationGainDb to the controller through the executor, then sets the level at 200
     * per volumeBoostLevel step; level 3 gives 600.
     */
    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        ExoPlayerView exoPlayerView = this.player;
        AudioGainController gainController = exoPlayerView.gainController;
        // The value is copied onto the controller before GainApplyTask is queued, so the task
        // reads the new value.
        gainController.normalizationGainDb = exoPlayerView.normalizationGainDb;
        AudioGainController.EXECUTOR.execute(new GainApplyTask(gainController, 0));
        exoPlayerView.gainController.setBoostLevel(200 * exoPlayerView.volumeBoostLevel);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        ExoPlayerView exoPlayerView = this.player;
        boolean overlayHidden = exoPlayerView.topOverlayHidden;
        // The overlay hides on a ready state (3) only while it is visible (0) and both stored
        // video dimensions are positive. topOverlayHidden latches this.
        if (!overlayHidden && playbackState == Player.STATE_READY && exoPlayerView.blackOverlayTop.getVisibility() == View.VISIBLE) {
            // With either dimension at 0 the overlay stays up; onRenderedFirstFrame can still hide
            // it later through the same latch.
            if (exoPlayerView.videoWidth > 0 && exoPlayerView.videoHeight > 0 && !overlayHidden) {
                exoPlayerView.topOverlayHidden = true;
                exoPlayerView.blackOverlayTop.setVisibility(View.GONE);
            }
        }
        // Completes the auto-play that onPlayWhenReadyChanged marked: a stream that becomes ready
        // with autoPlayPending set while paused is started again.
        if (exoPlayerView.isStreaming()) {
            if (playbackState == Player.STATE_READY && exoPlayerView.autoPlayPending && !exoPlayerView.player.getPlayWhenReady()) {
                exoPlayerView.player.setPlayWhenReady(true);
            }
        }
        if (playbackState == Player.STATE_READY) {
            // The unsupported-video report is repeated on each ready state, as well as on each
            // tracks change.
            ExoPlayerView.reportUnsupportedVideo(exoPlayerView);
        }
        exoPlayerView.sendState();
        // The completed event goes out only when this view is PlayerEventChannel.activeView.
        if (playbackState == Player.STATE_ENDED && PlayerEventChannel.activeView == exoPlayerView) {
            Map completedEvent = MapsKt.mapOf(new Pair[]{new Pair("event", "completed"), new Pair("completed", Boolean.TRUE)});
            Map playbackInfo = exoPlayerView.collectPlaybackDiagnostics();
            // The completed event's entries go in first. putAll then adds the diagnostics, so a
            // diagnostics key named "event" or "completed" would overwrite them.
            LinkedHashMap payload = new LinkedHashMap(completedEvent);
            payload.putAll(playbackInfo);
            PlayerEventChannel.sendEvent(payload);
        }
        // Runs for every state, after sendState and any completed event.
        exoPlayerView.refreshStateUpdates();
    }
}
