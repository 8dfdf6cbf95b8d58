/*
 * Drives the notification dialog from list fetch results. Loading shows the dialog, and every
 * finished state (success, error or empty) hides it again. A success first hands any non-null list
 * to callSetNotifications.
 */
package com.garvoRa.features.home.viewModel

import kotlinx.coroutines.flow.FlowCollector
import unnamed.Logger
import unnamed.NotificationInfo
import unnamed.Resource

class NotificationListCollector(private val model: HomeViewModel) :
     FlowCollector<Resource<out ArrayList<NotificationInfo>>> {
    override suspend fun emit(value: Resource<out ArrayList<NotificationInfo>>) {
        when (value) {
            is Resource.Loading -> {
                Logger.e("Loading")
                model.setShowDialog(true)
            }

            is Resource.Success -> {
                Logger.e("fetch doubts ==>> + ${value.data}")
                value.data?.let {
                    model.callSetNotifications(it)
                }
                // The dialog is hidden even when a Success carries a null list.
                model.setShowDialog(false)
            }

            is Resource.Error -> {
                Logger.e("Error + ${value.message}")
                model.setShowDialog(false)
            }

            is Resource.Empty -> {
                Logger.e("Empty")
                model.setShowDialog(false)
            }
        }
    }
}
