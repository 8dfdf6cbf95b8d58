package com.garvoRa

import android.app.Application
import com.garvoRa.di.DaggerAppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import unnamed.StudentInfo

/**
 * The app. It holds the singleton component the Hilt runtime looks up (EntryPoints and the
 * activity component managers cast the Application to a GeneratedComponentManager), built on
 * first use, and the logged-in student.
 */
class ApplicationClass : Application(), GeneratedComponentManagerHolder {

    private val componentManager = ApplicationComponentManager {
        DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(this))
            .build()
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    companion object {
        /** The student signed in on this device, as the last login or profile load gave it. */
        @JvmStatic
        @Volatile
        var loggedInUser: StudentInfo? = null
            private set

        @JvmStatic
        fun setLoggedInUser(user: StudentInfo?) {
            loggedInUser = user
        }

        /** The profile the server returned for the signed-in student replaces the held one. */
        @JvmStatic
        fun saveUserProfile(user: StudentInfo?) {
            loggedInUser = user
        }
    }
}
