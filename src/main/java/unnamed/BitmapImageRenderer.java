/*
 * Feeds still bitmaps into a GL shader program as a stream of timed frames. queueInputBitmap,
 * onReadyToAcceptInputFrame, signalEndOfCurrentInputStream and flush only submit tasks to the
 * inherited executor, and drawNextFrame draws at most one frame per call from the head of
 * pendingBitmaps. Each bitmap is uploaded to a texture once, reused for every timestamp its
 * iterator yields, then recycled after its last one. downstreamCapacity gates drawing, and
 * endOfInputPending holds back the end-of-input signal until the queue has drained.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Gainmap;
import android.os.Build;

import androidx.media3.common.C;

import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class BitmapImageRenderer extends BaseFrameRenderer {
    public ShaderProgram shaderProgram;
    public GlTextureInfo currentTexture;
    /**
     * Frames the shader program can still take; drawNextFrame draws nothing while it is 0 and uses
     * up one per frame.
     */
    public int downstreamCapacity;
    public boolean endOfInputPending;
    /**
     * True once the head bitmap's texture is uploaded, so later timestamps of the same bitmap
     * reuse that texture.
     */
    public boolean currentBitmapLoaded;
    public final GlContext glContext;
    public final LinkedBlockingQueue pendingBitmaps;
    public final boolean useHdr;

    public BitmapImageRenderer(GlContext glContext, VideoTaskExecutor executor, boolean useHdr) {
        super(executor);
        this.glContext = glContext;
        this.pendingBitmaps = new LinkedBlockingQueue<>();
        this.useHdr = useHdr;
    }

    @Override
    public final void release() throws VideoProcessingException {
        this.pendingBitmaps.clear();
        this.currentBitmapLoaded = false;
        this.endOfInputPending = false;
        this.downstreamCapacity = 0;
        GlTextureInfo texture = this.currentTexture;
        if (texture != null) {
            try {
                texture.release();
            } catch (GlException e) {
                throw VideoProcessingException.from(e, C.TIME_UNSET);
            }
            this.currentTexture = null;
        }
        super.release();
    }

    public final void drawNextFrame() throws VideoProcessingException {
        // Without a queued bitmap or spare capacity the call does nothing, so extra calls are
        // harmless no-ops.
        if (!this.pendingBitmaps.isEmpty() && this.downstreamCapacity != 0) {
            PendingBitmap pending = (PendingBitmap) this.pendingBitmaps.element();
            FrameInfo frameInfo = pending.frameInfo;
            TimestampIterator timestamps = pending.timestamps;
            Checks.checkState(timestamps.hasNext());
            long offsetUs = pending.frameInfo.offsetUs;
            Checks.checkState(timestamps.hasNext());
            int frameIndex = timestamps.framesRead++;
            // Frames are spaced from the bitmap's own offset: with frameDurationUs 33333.3 and
            // frame index 3, the fourth frame, elapsedUs rounds to 100000 and presentationTimeUs
            // is offsetUs plus 100000.
            long elapsedUs = Math.round(timestamps.frameDurationUs * frameIndex);
            Checks.checkState(elapsedUs >= 0L);
            long presentationTimeUs = elapsedUs + offsetUs;
            if (!this.currentBitmapLoaded) {
                this.currentBitmapLoaded = true;
                Bitmap bitmap = pending.bitmap;
                try {
                    // The previous bitmap's texture is released before a new one is made, so at
                    // most one bitmap texture is held at a time.
                    GlTextureInfo previousTexture = this.currentTexture;
                    if (previousTexture != null) {
                        previousTexture.release();
                    }
                    int textureId = GlUtil.generateTexture();
                    GlUtil.loadBitmap(textureId, bitmap);
                    Format inputFormat = frameInfo.format;
                    this.currentTexture = new GlTextureInfo(textureId, -1, inputFormat.width, inputFormat.height);
                    if (Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()) {
                        ShaderProgram program = this.shaderProgram;
                        program.getClass();
                        Gainmap gainmap = bitmap.getGainmap();
                        gainmap.getClass();
                        if (program.supportsGainmap) {
                            Gainmap lastGainmap = program.lastGainmap;
                            // The gainmap is uploaded again only when it differs from the last
                            // one, and its texture is created once and then overwritten in place.
                            if (lastGainmap == null || !CompatUtils.areGainmapsEqual(lastGainmap, gainmap)) {
                                program.gainmapUniformsUpdated = false;
                                program.lastGainmap = gainmap;
                                int gainmapTextureId = program.gainmapTextureId;
                                if (gainmapTextureId == -1) {
                                    Bitmap gainmapContents = gainmap.getGainmapContents();
                                    int newTextureId = GlUtil.generateTexture();
                                    GlUtil.loadBitmap(newTextureId, gainmapContents);
                                    program.gainmapTextureId = newTextureId;
                                } else {
                                    GlUtil.loadBitmap(gainmapTextureId, gainmap.getGainmapContents());
                                }
                            }
                        }
                    }
                    // HDR mode requires a shader program whose settings type is 1, or the state
                    // check throws; gainmapUniformsUpdated is cleared just as when a new gainmap
                    // is loaded.
                    if (this.useHdr) {
                        ShaderProgram program = this.shaderProgram;
                        program.getClass();
                        Checks.checkState(program.settings.type == 1);
                        program.hdrMode = true;
                        program.gainmapUniformsUpdated = false;
                    }
                } catch (GlException e) {
                    throw VideoProcessingException.from(e, C.TIME_UNSET);
                }
            }
            this.downstreamCapacity--;
            FrameConsumer consumer = this.shaderProgram;
            consumer.getClass();
            GlContext context = this.glContext;
            GlTextureInfo texture = this.currentTexture;
            texture.getClass();
            consumer.queueInputFrame(context, texture, presentationTimeUs);
            Format format = frameInfo.format;
            int width = format.width;
            int height = format.height;
            LinkedHashMap events = EventTrace.events;
            synchronized (EventTrace.class) {
            }
            // After the last timestamp the head bitmap is removed and recycled, and the next call
            // uploads the following bitmap. End of input reaches the shader program only once the
            // queue is empty, and only once per signal, since the flag is then cleared.
            if (!pending.timestamps.hasNext()) {
                this.currentBitmapLoaded = false;
                ((PendingBitmap) this.pendingBitmaps.remove()).bitmap.recycle();
                if (this.pendingBitmaps.isEmpty() && this.endOfInputPending) {
                    FrameConsumer finalConsumer = this.shaderProgram;
                    finalConsumer.getClass();
                    finalConsumer.signalEndOfInput();
                    EventTrace.logEndOfInput();
                    this.endOfInputPending = false;
                }
            }
        }
    }

    @Override
    public final int getPendingFrameCount() {
        // Always reports 0, whatever is queued.
        return 0;
    }

    @Override
    public final void queueInputBitmap(Bitmap bitmap, FrameInfo frameInfo, TimestampIterator timestamps) {
        // Queuing runs on the executor, not on the caller's thread.
        QueueBitmapTask task = new QueueBitmapTask(this, bitmap, frameInfo, timestamps);
        taskExecutor.submit(task, true);
    }

    @Override
    public final void onReadyToAcceptInputFrame() {
        taskExecutor.submit(new RendererTask(this, 1), true);
    }

    @Override
    public final void signalEndOfCurrentInputStream() {
        taskExecutor.submit(new RendererTask(this, 0), true);
    }

    @Override
    public final void setShaderProgram(ShaderProgram program) {
        // A new program starts with no capacity, so nothing is sent to it until the capacity is
        // raised again.
        this.downstreamCapacity = 0;
        this.shaderProgram = program;
    }

    @Override
    public final void flush() {
        taskExecutor.submit(new RendererTask(this, 2), true);
    }
}
