/*
 * Base activity that wires Hilt dependency injection into BaseVideoActivity. Each constructor
 * registers a listener that injects the activity once its context is available, using an activity
 * component that is created lazily on first request. The default ViewModel factory is also routed
 * through Hilt, so view models get their dependencies.
 */
package com.garvoRa.videoPlayer.v2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.BaseVideoActivityInjector;

public abstract class Hilt_BaseVideoActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager() sees a manager fully
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_BaseVideoActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        registerContextListener();
    }

    public Hilt_BaseVideoActivity(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_BaseVideoActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: once the manager is set, the fast path skips the lock, and the
        // second check under the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // Keeps injection from running twice on the same instance, for example when a subclass
        // registers its own listener that also ends in injectActivity().
        if (!this.injected) {
            this.injected = true;
            ((BaseVideoActivityInjector) generatedComponent()).injectBaseVideoActivity((BaseVideoActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
