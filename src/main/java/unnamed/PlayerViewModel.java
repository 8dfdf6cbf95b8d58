/*
 * Androidx ViewModel that holds one MutableLiveData per player property: duration, speed,
 * position, volume, video width, repeat mode, session state and error code. Each getter returns
 * the same stored holder, so the code that sets a value and the observers that watch it share one
 * object for the life of the ViewModel.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class PlayerViewModel extends ViewModel {

    /**
     * Every holder is created empty, so getValue returns null until something sets it; observers
     * of any field must handle that.
     */
    @NotNull
    private final MutableLiveData<Long> duration = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Float> speed = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Long> position = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Float> volume = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Integer> videoWidth = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Integer> repeatMode = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Integer> sessionState = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Integer> errorCode = new MutableLiveData<>();

    /**
     * Returns the mutable holder itself, not a read-only view, so any caller can change the value.
     */
    @NotNull
    public final MutableLiveData<Float> getSpeed() {
        return this.speed;
    }

    @NotNull
    public final MutableLiveData<Integer> getErrorCode() {
        return this.errorCode;
    }

    @NotNull
    public final MutableLiveData<Long> getDuration() {
        return this.duration;
    }

    @NotNull
    public final MutableLiveData<Float> getVolume() {
        return this.volume;
    }

    @NotNull
    public final MutableLiveData<Long> getPosition() {
        return this.position;
    }

    @NotNull
    public final MutableLiveData<Integer> getRepeatMode() {
        return this.repeatMode;
    }

    @NotNull
    public final MutableLiveData<Integer> getSessionState() {
        return this.sessionState;
    }

    @NotNull
    public final MutableLiveData<Integer> getVideoWidth() {
        return this.videoWidth;
    }
}
