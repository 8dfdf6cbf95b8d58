// Stand-in for Play's AppUpdateManagerFactory (app-update 2.1.0), the only member the app calls.
// Play's update service lives in the Play Store app, which is not on this host: the library's own
// FakeAppUpdateManager answers instead, and it finds no update. Compiled ahead of the library's
// class of the same name.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new FakeAppUpdateManager(context);
    }
}
