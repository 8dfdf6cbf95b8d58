/*
 * Declares a closeable byte source: read takes an okio Buffer and a long byte count, and timeout
 * returns an okio Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

import org.jetbrains.annotations.NotNull;

public interface ByteSource extends Closeable {
    long read(@NotNull Buffer sink, long byteCount) throws IOException;

    @NotNull
    Timeout timeout();

    @Override
    void close() throws IOException;
}
