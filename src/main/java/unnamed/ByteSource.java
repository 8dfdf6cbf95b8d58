package unnamed;

import java.io.Closeable;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Extends Closeable, so callers can release a source with try-with-resources.
 */
public interface ByteSource extends Closeable {
    long read(@NotNull Buffer sink, long byteCount) throws IOException;

    @NotNull
    Timeout2 timeout();

    @Override
    void close() throws IOException;
}
