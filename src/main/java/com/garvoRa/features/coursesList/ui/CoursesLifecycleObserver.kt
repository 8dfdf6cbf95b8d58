package com.garvoRa.features.coursesList.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.garvoRa.features.home.viewModel.HomeViewModel

/** The courses screen's observer: CoursesLifecycleEffect's ON_START step (decrypted copies cleared, level set again). */
internal class CoursesLifecycleObserver(
    private val owner: LifecycleOwner,
    private val model: HomeViewModel,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) =
        CoursesLifecycleEffect.onLifecycleEvent(model, source, event)
}
