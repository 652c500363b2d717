/*
 * Writes a ByteBuffer to JSON as base64 binary using Jackson's default base64 variant, covering
 * only the bytes from position to limit. A buffer with a backing array is written straight from
 * that array, and any other buffer is streamed through a read-only view.
 */
package com.fennevio.ia.internal;

import java.io.InputStream;
import java.nio.ByteBuffer;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.util.ByteBufferBackedInputStream;
import com.fasterxml.jackson.core.Base64Variants;

public final class ByteBufferWriter
extends StdScalarSerializer {
    @Override
    public final void serialize(Object object, JsonGenerator writer, SerializerProvider context) {
        try {
            ByteBuffer byteBuffer = (ByteBuffer)object;
            if (byteBuffer.hasArray()) {
                int position = byteBuffer.position();
                // The array offset is added because position counts from the buffer's own start.
                // For example, offset 4, position 2 and limit 10 write 8 bytes starting at array
                // index 6.
                writer.writeBinary(Base64Variants.getDefaultVariant(), byteBuffer.array(), byteBuffer.arrayOffset() + position, byteBuffer.limit() - position);
                return;
            }
            // Reading from a read-only view advances only the copy's position, so the caller's
            // buffer keeps its position.
            ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
            InputStream stream = new ByteBufferBackedInputStream(copy);
            writer.writeBinary(Base64Variants.getDefaultVariant(), stream, copy.remaining());
            stream.close();
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException are rethrown unchanged, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public ByteBufferWriter() {
        super(ByteBuffer.class);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
