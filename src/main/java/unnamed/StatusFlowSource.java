/*
 * Java form of a Kotlin suspend function: the Continuation receives the Flow, and the Object
 * return may be the coroutine suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StatusFlowSource {
    @Nullable
    Object observeStatus(@Nullable RestApiServiceParameters request, @NotNull Continuation<? super Flow<? extends Resource<Boolean>>> continuation);
}
