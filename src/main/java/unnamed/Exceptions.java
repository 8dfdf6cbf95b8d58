/*
 * Static helpers for Throwables: propagate always throws, wrapping through ExceptionHelper, and
 * throwIfFatal rethrows VirtualMachineError, ThreadDeath and LinkageError while returning normally
 * for anything else.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.util.ExceptionHelper;

public final class Exceptions {

    private Exceptions() {

        // Throwing here means even reflective construction yields no instance.
        throw new IllegalStateException("No instances!");

    }
    @NonNull
    public static RuntimeException propagate(@NonNull Throwable t) {

        // The RuntimeException return type lets callers write throw propagate(t), but the method
        // itself never returns.
        throw ExceptionHelper.wrapOrThrow(t);

    }

    public static void throwIfFatal(@NonNull Throwable t) {

        if (t instanceof VirtualMachineError) {

            throw (VirtualMachineError)t;

        } else if (t instanceof ThreadDeath) {

            throw (ThreadDeath)t;

        } else if (t instanceof LinkageError) {

            throw (LinkageError)t;

        }

    }
}
