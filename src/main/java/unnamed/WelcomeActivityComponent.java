package unnamed;

import com.garvoRa.features.onboarding.WelcomeActivity;

/**
 * Injects WelcomeActivity's fields; the activity component implements it and Hilt_WelcomeActivity
 * casts the component to it.
 */
public interface WelcomeActivityComponent {
    void injectWelcomeActivity(WelcomeActivity activity);
}
