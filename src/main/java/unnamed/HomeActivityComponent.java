package unnamed;

import com.garvoRa.features.home.HomeActivity;

/**
 * Injects HomeActivity's fields; the activity component implements it and Hilt_HomeActivity casts
 * the component to it.
 */
public interface HomeActivityComponent {
    void injectHomeActivity(HomeActivity activity);
}
