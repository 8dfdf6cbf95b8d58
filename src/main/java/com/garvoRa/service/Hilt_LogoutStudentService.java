/*
 * Fills LogoutStudentService's injected fields. onCreate calls inject, which takes the component
 * from the lazily built ServiceComponentManager and casts it to LogoutStudentServiceInjector. The
 * fields are set before Service.onCreate runs, so they are ready by onStartCommand and
 * onTaskRemoved.
 */
package com.garvoRa.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that the annotation processor inserts for LogoutStudentService; it gives the service its
 * own component and injects it once, in onCreate.
 */
public abstract class Hilt_LogoutStudentService extends Service implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      // Locking only while the manager is null keeps later calls free of the lock.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // Set ahead of the injection, so a repeated onCreate or inject call injects nothing more.
      injected = true;
      ((LogoutStudentServiceInjector) generatedComponent()).injectLogoutStudentService(UnsafeCasts.<LogoutStudentService>unsafeCast(this));
    }
  }
}
