/*
 * Dagger assisted factory: callers supply PlayerParams at call time to get a PlayerSession, and
 * Dagger generates the implementation.
 */
package unnamed;

import com.garvoRa.videoPlayer.argument.PlayerParams;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface PlayerFactory {

    @NotNull
    PlayerSession create(@NotNull PlayerParams params);

}
