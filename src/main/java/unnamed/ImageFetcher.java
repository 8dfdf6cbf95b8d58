package unnamed;

import coil.request.ImageRequest;
import coil.size.Size;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles an image request that is passed along a {@link FetchChain}.
 */
public interface ImageFetcher {

    /**
     * Handles the request of the given [FetchChain].
     *
     * @return The result of the chain.
     */
    @Nullable Object fetch(@NotNull FetchChain chain, @NotNull Continuation<? super ImageState> continuation);

    interface FetchChain {

        /**
         * The current [ImageRequest].
         */
        @NotNull ImageRequest getRequest();

        /**
         * The requested size.
         */
        @NotNull Size getSize();

        /**
         * Create a new [FetchChain] with a different size.
         */
        @NotNull FetchChain withSize(@NotNull Size size);

        /**
         * Hands the request, possibly changed, to the next handler in the chain. Like fetch, it
         * takes a Continuation and may return the coroutine-suspended marker instead of a result.
         */
        @Nullable Object proceed(@NotNull ImageRequest request, @NotNull Continuation<? super ImageState> continuation);

    }
}
