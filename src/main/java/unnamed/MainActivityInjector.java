package unnamed;

import com.garvoRa.videoPlayer.v2.MainActivity;

/**
 * Injects MainActivity's fields; the activity component implements it and Hilt_MainActivity casts
 * the component to it.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
