/*
 * Marks a notification read, then pushes the update through the use case flow, whose results
 * ReadStatusCollector only logs.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.onStart
import unnamed.NotificationInfo

suspend fun HomeViewModel.MarkReadCoroutine(t: NotificationInfo?) {

    if (t == null) {return}
    t.apply {
        read = true
    }
    // The read flag stays set even when either return below skips sending the update.
    val updateNotificationUseCase = this.updateNotificationUseCase ?: return
    val flow = updateNotificationUseCase.loadFlow(t) ?: return
    flow.onStart {
        OnStartFlow()}
        .collect(ReadStatusCollector)
}
