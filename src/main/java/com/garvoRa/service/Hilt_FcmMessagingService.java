/*
 * Provides the Hilt setup beneath the Firebase messaging service. componentManager builds the
 * ServiceComponentManager lazily, and generatedComponent gets the component from it. inject casts
 * that component to FcmMessagingServiceInjector to fill the subclass's fields. onCreate runs
 * inject ahead of FirebaseMessagingService's own onCreate.
 */
package com.garvoRa.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that the annotation processor inserts for FcmMessagingService; it gives the service
 * its own component and injects it once, before the service's own onCreate runs.
 */
public abstract class Hilt_FcmMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that threads skipping the lock see a manager built under it whole.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked: the second test stops two threads that both saw null from each building a
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // injected is set before the call, so a second inject does nothing, even one made during the
    // injection.
    if (!injected) {
      injected = true;
      ((FcmMessagingServiceInjector) generatedComponent()).injectFcmMessagingService(UnsafeCasts.<FcmMessagingService>unsafeCast(this));
    }
  }
}
