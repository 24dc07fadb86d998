/*
 * Lets a caller receive a ByteBuffer through its single consume method.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferConsumer {
    void consume(ByteBuffer byteBuffer);
}
