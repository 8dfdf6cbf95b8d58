/*
 * Hilt injection layer for MainActivity on top of BaseVideoActivity. It registers its own context
 * listener and overrides injectActivity, so the component injects MainActivity rather than the
 * base type.
 */
package com.garvoRa.videoPlayer.v2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import unnamed.MainActivityInjector;

public abstract class Hilt_MainActivity extends BaseVideoActivity {
    private boolean injected = false;

    public Hilt_MainActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.injectActivity();
            }
        });
    }

    @Override
    public void injectActivity() {
        // Any context listener whose callback invokes injectActivity() reaches this override, so
        // the flag limits injectMainActivity to one call per instance.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
