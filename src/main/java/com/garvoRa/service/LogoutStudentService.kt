package com.garvoRa.service

import android.content.Intent
import android.os.IBinder
import com.garvoRa.domain.feature.auth.useCase.GetLoggedInUserFromDatabaseUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AuthApi
import unnamed.Logger
import unnamed.LogoutRequest
import unnamed.Resource

/**
 * Started with action "start" on the way to the home screen, it stays with the app's task; when
 * the task is removed (the app swiped away), the stored student is logged out on the server
 * (student_logout) and the service stops.
 */
@AndroidEntryPoint
class LogoutStudentService : Hilt_LogoutStudentService() {
    @Inject
    lateinit var loggedInUserUseCase: GetLoggedInUserFromDatabaseUseCase

    @Inject
    lateinit var authApi: AuthApi

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        scope.launch {
            logout()
            stopSelf()
        }
    }

    private suspend fun logout() {
        try {
            loggedInUserUseCase.loadFlow(null)?.collect {
                if (it is Resource.Success) {
                    val response = authApi.logout(LogoutRequest().apply {
                        email = it.data.email
                        classId = "41"
                    })
                    Logger.e("logout ==>> ${response?.response?.message}")
                }
            }
        } catch (e: Exception) {
            Logger.e("Exception in logout ==>> %s", e.message)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
