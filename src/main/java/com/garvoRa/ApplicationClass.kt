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
 * first use.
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
        /** Called with the student signed in on this device, as the last login gave it. */
        @JvmStatic
        fun setLoggedInUser(user: StudentInfo?) {
        }

        /** Called with the profile the server returned for the signed-in student. */
        @JvmStatic
        fun saveUserProfile(user: StudentInfo?) {
        }
    }
}
