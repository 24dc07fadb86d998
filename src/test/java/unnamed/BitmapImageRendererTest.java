/*
 * Feeds a bitmap to BitmapImageRenderer and checks what it passes to a recording downstream
 * shader. A frame is drawn only when the shader signals readiness. The bitmap is uploaded to one
 * texture that is reused for all of its timestamps, and end of input is forwarded only after the
 * last queued frame. Tasks run inline and errors go to a list, so each assertion sees the effect
 * of the calls just before it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapImageRendererTest {
    /** The downstream shader: samples each frame's texture and records its time. */
    private static final class Shader extends ShaderProgram {
        final List<Long> timesUs = new ArrayList<>();
        final List<Integer> textureIds = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        int endOfInputCount;

        Shader() {
            super(new Settings(1));
        }

        @Override
        public void queueInputFrame(GlContext glContext, GlTextureInfo texture, long presentationTimeUs) {
            timesUs.add(presentationTimeUs);
            textureIds.add(texture.texId);
            assertEquals(4, texture.width);
            assertEquals(2, texture.height);
            try {
                colors.add(GlUtil.readTexture(texture.texId).getPixel(3, 1));
            } catch (GlException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void signalEndOfInput() {
            endOfInputCount++;
        }
    }

    private final List<VideoProcessingException> errors = new ArrayList<>();
    private final Shader shader = new Shader();
    /**
     * Runnable::run executes every renderer task on the calling thread, and any
     * VideoProcessingException is added to errors instead of being thrown.
     */
    private final BitmapImageRenderer renderer = new BitmapImageRenderer(new GlContext(), new VideoTaskExecutor(Runnable::run, errors::add), false);

    private void queueRedBitmap(Bitmap bitmap) {
        FormatBuilder builder = new FormatBuilder();
        builder.width = 4;
        builder.height = 2;
        // eraseColor fills every pixel red before the bitmap is queued.
        bitmap.eraseColor(Color.RED);
        // 100 ms at 30 fps: three frames, 33333.3 us apart, shifted by the 1000 us offset.
        renderer.queueInputBitmap(bitmap, new FrameInfo(new Format(builder), 1000), new TimestampIterator(100_000, 30));
    }

    @Test
    public void drawsOneFramePerTimestampWithinCapacity() {
        renderer.setShaderProgram(shader);
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        queueRedBitmap(bitmap);
        // Queuing alone draws nothing; each frame waits for the shader's readiness signal.
        assertTrue(shader.timesUs.isEmpty());

        renderer.onReadyToAcceptInputFrame();
        renderer.onReadyToAcceptInputFrame();
        // End of stream arrives while the third frame is still pending, so it is held:
        // endOfInputCount stays 0 and the bitmap is not recycled yet.
        renderer.signalEndOfCurrentInputStream();
        assertEquals(Arrays.asList(1000L, 34333L), shader.timesUs);
        assertEquals(0, shader.endOfInputCount);
        assertFalse(bitmap.isRecycled());

        // The third signal draws the last frame at 1000 + 66667 = 67667 us, and the held end of
        // input is then forwarded once; the fourth signal finds nothing left.
        renderer.onReadyToAcceptInputFrame();
        renderer.onReadyToAcceptInputFrame();
        assertEquals(Arrays.asList(1000L, 34333L, 67667L), shader.timesUs);
        // Uploaded once, sampled three times; the bitmap is recycled after its last frame.
        assertEquals(1, shader.textureIds.stream().distinct().count());
        assertEquals(Arrays.asList(Color.RED, Color.RED, Color.RED), shader.colors);
        assertTrue(bitmap.isRecycled());
        assertEquals(1, shader.endOfInputCount);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void flushDropsQueuedBitmapsAndTheirTexture() {
        renderer.setShaderProgram(shader);
        queueRedBitmap(Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888));
        renderer.onReadyToAcceptInputFrame();
        int textureId = shader.textureIds.get(0);

        // Flush drops the two frames still pending and deletes their texture, so the next
        // readiness signal draws nothing.
        renderer.flush();
        renderer.onReadyToAcceptInputFrame();
        assertEquals(1, shader.timesUs.size());
        assertTrue(errors.isEmpty());
        try {
            GlUtil.readTexture(textureId);
            // This is thrown outside the catch for GlException, so a texture that can still be
            // read fails the test.
            throw new AssertionError("texture kept after flush");
        } catch (GlException expected) {
        }
    }
}
