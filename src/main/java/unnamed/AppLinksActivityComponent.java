package unnamed;

import com.garvoRa.features.applinks.AppLinksActivity;

/**
 * Injects AppLinksActivity's fields; the activity component implements it and
 * Hilt_AppLinksActivity casts the component to it.
 */
public interface AppLinksActivityComponent {
    void injectAppLinksActivity(AppLinksActivity activity);
}
