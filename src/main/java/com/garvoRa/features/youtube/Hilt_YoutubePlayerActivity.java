/*
 * Gives YoutubePlayerActivity its own Hilt activity component and injects the activity once, as
 * soon as it has a context. Both constructors register the context listener, which calls inject.
 * inject asks generatedComponent, which builds the component manager lazily under a lock, and
 * casts the component to YoutubePlayerActivityInjector. The default view-model factory is wrapped
 * so that Hilt view models can be created from this activity.
 */
package com.garvoRa.features.youtube;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Base that the annotation processor inserts for YoutubePlayerActivity; it gives the activity its own
 * component and injects it once.
 */
public abstract class Hilt_YoutubePlayerActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked read in componentManager sees a fully built manager set by
   * another thread.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run the injector at most once per instance, however often it is called.
   */
  private boolean injected = false;

  public Hilt_YoutubePlayerActivity() {
    registerContextListener();
  }

  public Hilt_YoutubePlayerActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Checked once without the lock and again inside it, so only one manager is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * componentManager calls this while holding the lock.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((YoutubePlayerActivityInjector) generatedComponent()).injectYoutubePlayerActivity(UnsafeCasts.<YoutubePlayerActivity>unsafeCast(this));
    }
  }
}
