/*
 * Single-method mapping from T to R that may throw checked exceptions.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface ThrowingFunction<T, R> {
        R apply(@NonNull T param) throws Exception;
}
